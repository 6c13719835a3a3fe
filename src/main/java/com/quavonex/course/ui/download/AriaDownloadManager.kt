/*
 * Wraps the Aria download library as one app-wide download controller and passes its task
 * callbacks on to UI listeners. init must run first to create and register the receiver; until
 * then every control call does nothing through the null-safe chain. download tags each task with a
 * courseId/itemId extend field. getDownloadList later queries that field by pattern and filters
 * the results by the current user name in the file path. Each state callback hands the task's
 * entity to every registered DownloadEntityListener, and destroy clears the listeners before it
 * stops and unregisters the receiver.
 */
package com.quavonex.course.ui.download

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.orm.DbEntity
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.util.Log
import com.quavonex.common.util.ToastUtil

object AriaDownloadManager : DownloadTaskListener {

    /**
     * Null until init runs; every public control method reaches it through safe calls, so each
     * does nothing before init.
     */
    private var downloader: DownloadReceiver? = null

    /**
     * Listeners are called in the order they were added; add does no duplicate check, so a
     * listener added twice is called twice and remove drops one copy.
     */
    private val downloadEntityListeners = ArrayList<DownloadEntityListener>()

    fun init() {
        // Binding this object as the receiver and then registering it is what routes Aria's task
        // callbacks to the overrides below.
        downloader = Aria.download(this)
        downloader?.register()
    }

    /**
     * Each forwarding callback ignores a null task and passes the task's entity to every listener,
     * so the UI refreshes one entity per event.
     */
    override fun onPre(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskPre(task: DownloadTask?) {

    }

    override fun onWait(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskResume(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskStart(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskStop(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskCancel(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        //强制判断出现下载空间不足的错误，toast提示用户
        val backFileSize = e != null &&
                e.message?.contains("下载失败，内存空间不足") == true
        if (backFileSize){
            ToastUtil.showShort("下载失败，内存空间不足")
        }

        // The storage check runs before the null-task return, so the toast still shows when Aria
        // reports the failure without a task.
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onTaskComplete(task: DownloadTask?) {
        Log.d("ccc","PVDownloadManager.onTaskComplete: $task")
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {

    }

    override fun onTaskRunning(task: DownloadTask?) {
        task ?: return
        for (listener in downloadEntityListeners) {
            listener.onUpdate(task.entity)
        }
    }

    /**
     * Returns tasks that are not group children, have a download path and carry this course id,
     * e.g. courseId 5 matches the extend field courseId-5,itemId-9 written by download.
     */
    fun getDownloadList(courseId: Int): List<DownloadEntity> {

        // An empty user name is replaced by default, because contains with an empty string would
        // let every file path through the filter below.
        val username = AppData.getInstance().username.let {
            if (it.isEmpty()) "default" else it
        }
        // The trailing comma keeps "courseId-1" from matching "courseId-12".
        val downloadedList = DbEntity.findDatas(
            DownloadEntity::class.java,
            "str like '%courseId-${courseId},%' and isGroupChild=? and downloadPath!=''",
            "false"
        )
            ?.filter {
                //只查询当前用户的下载任务
                it.filePath.contains(username)
            }
        // Paths are URL-decoded before the existence check; when a task's file is gone, the
        // returned entity is marked incomplete with state -1.
        downloadedList?.forEach {
            if (!FileUtils.isFileExists(EncodeUtils.urlDecode(it.filePath))) {
                //如果下载任务中对应的视频文件不存在
                it.isComplete = false
                it.state = -1
            }
        }
        // A null query result yields an empty list rather than null.
        return downloadedList ?: ArrayList()
    }

    /**
     * The extend field format must stay in step with the like pattern in getDownloadList; skipping
     * the permission and path-occupied checks lets create go ahead even if the target path is
     * already taken.
     */
    fun download(downloadPath: String, localFullPath: String, courseId: Int, itemId: Int) {
        downloader
            ?.load(downloadPath)
            ?.setExtendField("courseId-${courseId},itemId-${itemId}")
            ?.setFilePath(localFullPath)
            ?.ignoreCheckPermissions()
            ?.ignoreFilePathOccupy()
            ?.create()
    }

    fun stopAll() {
        downloader?.stopAllTask()
    }

    fun resumeAll() {
        downloader?.resumeAllTask()
    }

    fun stop(taskId: Long) {
        downloader?.load(taskId)?.ignoreCheckPermissions()?.stop()
    }

    fun resume(taskId: Long) {
        downloader?.load(taskId)?.ignoreCheckPermissions()?.resume()
    }

    /**
     * cancel(true) asks Aria to remove the downloaded file along with the task.
     */
    fun delete(taskId: Long) {
        downloader?.load(taskId)?.ignoreCheckPermissions()?.cancel(true)
    }

    /**
     * Listeners are cleared first, so the stop events that stopAllTask raises reach no screen; the
     * receiver is then unregistered and destroyed.
     */
    fun destroy() {
        downloadEntityListeners.clear()
        downloader?.stopAllTask()
        downloader?.unRegister()
        downloader?.destroy()
    }

    /**
     * Null listeners are ignored; this singleton holds strong references, so each added listener
     * should be removed by its owner.
     */
    fun addDownloadEntityListener(l: DownloadEntityListener?) {
        l ?: return
        downloadEntityListeners.add(l)
    }

    fun removeDownloadEntityListener(l: DownloadEntityListener?) {
        l ?: return
        downloadEntityListeners.remove(l)
    }

    fun removeAllDownloadEntityListener(){
        downloadEntityListeners.clear()
    }

}
