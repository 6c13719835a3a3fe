/*
 * Keeps an in-memory picture of Polyv video downloads: a list of unfinished downloads, and
 * finished ones grouped into courses. init must run first; it starts the Polyv manager for the
 * current user, registers the progress callback, seeds the downloading list from Polyv's saved
 * tasks, and configures the Aliyun download manager and its encryption file. Each Polyv callback
 * is converted into an AliyunDownloadMediaInfo, which then adds, updates or removes a downloading
 * entry and, on completion, can file the video under its course. Screens register listeners for
 * changed list positions and read the very list objects this class mutates.
 */
package com.quavonex.course.ui.download;

import android.os.Environment;
import android.text.TextUtils;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.private_service.PrivateService;
import com.blankj.utilcode.util.FileUtils;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.quavonex.common.app.AppData;
import com.quavonex.common.util.Log;
import com.quavonex.course.network.model.DownloadedCourse;
import com.quavonex.course.network.model.DownloadingVideo;
import com.quavonex.player.AliyunDownloadMediaInfo;
import com.quavonex.player.PVDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * partly built instance.
     */
    private static volatile DownloadManager mInstance;

    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    private DownloadManager() {

    }

    private DownloadedCourseUpdateListener downloadedCourseUpdateListener;

    private DownloadListener downloadListener;


    /**
     * Single entry point for Polyv progress events. A completed event files the video under its
     * course and also drops it from the downloading list.
     */
    private PVDownloadManager.DownloadListener polyvDownloadListener = (polyvDownloadInfo, downloadState) -> {
        if (polyvDownloadInfo == null) {
            return;
        }

        AliyunDownloadMediaInfo downloadMediaInfo = convertMediaInfo(polyvDownloadInfo);
        downloadMediaInfo.setStatus(convertStatus(downloadState));

        if (downloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            onDownloadCompletion(downloadMediaInfo);
        }

        updateDownloadingVideo(downloadMediaInfo);
    };

    // Maps Polyv download states to Aliyun media statuses
    private AliyunDownloadMediaInfo.Status convertStatus(int downloadState) {

        // Both 3 and -3 map to Start; any state not listed, such as 0, becomes Idle. State 5 is
        // the one that init and getCourseList treat as finished.
        if (downloadState == 1) {
            return AliyunDownloadMediaInfo.Status.Prepare;
        } else if (downloadState == 2) {
            return AliyunDownloadMediaInfo.Status.Wait;
        } else if (downloadState == 3 || downloadState == -3) {
            return AliyunDownloadMediaInfo.Status.Start;
        } else if (downloadState == 4) {
            return AliyunDownloadMediaInfo.Status.Stop;
        } else if (downloadState == 5) {
            return AliyunDownloadMediaInfo.Status.Complete;
        } else if (downloadState == 6) {
            return AliyunDownloadMediaInfo.Status.Error;
        } else {
            return AliyunDownloadMediaInfo.Status.Idle;
        }

    }

    /**
     * Builds a fresh media info flagged isPolyv, so deleteDownloadingVideo and deleteMedia route
     * it back to Polyv. The node id fills both chapter and section id. Status is not set here;
     * callers set it from the raw state.
     */
    public AliyunDownloadMediaInfo convertMediaInfo(PolyvDownloadInfo polyvDownloadInfo) {
        AliyunDownloadMediaInfo downloadMediaInfo = new AliyunDownloadMediaInfo();
        downloadMediaInfo.setVid(polyvDownloadInfo.getVid());

        downloadMediaInfo.setCoverUrl(polyvDownloadInfo.getCover());
        downloadMediaInfo.setName(polyvDownloadInfo.getNodeName());
        downloadMediaInfo.setTitle(polyvDownloadInfo.getTitle());
        downloadMediaInfo.polyvDuration = polyvDownloadInfo.getDuration();

        downloadMediaInfo.isPolyv = true;

        downloadMediaInfo.setCourseId(polyvDownloadInfo.getCourseId());
        downloadMediaInfo.setCourseName(polyvDownloadInfo.getCourseName());
        downloadMediaInfo.setCourseCover(polyvDownloadInfo.getCourseCover());
        downloadMediaInfo.setChapterId(polyvDownloadInfo.getNodeId());
        downloadMediaInfo.setChapterName(polyvDownloadInfo.getNodeName());
        downloadMediaInfo.setSectionId(polyvDownloadInfo.getNodeId());
        // Progress is getPercent times 100 over getTotal, e.g. 512 of 1024 gives 50; a total of 0
        // or less yields 0 instead of dividing by zero.
        downloadMediaInfo.setProgress(polyvDownloadInfo.getTotal() > 0 ? (int) (polyvDownloadInfo.getPercent() * 100 / polyvDownloadInfo.getTotal()) : 0);
        downloadMediaInfo.setSize(polyvDownloadInfo.getTotal());
        return downloadMediaInfo;
    }


    private boolean containsPolyvInfo(PolyvDownloadInfo polyvDownloadInfo) {
        for (DownloadingVideo downloadingVideo : downloadingVideoList) {
            if (TextUtils.equals(downloadingVideo.getMedia().getVid(), polyvDownloadInfo.getVid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finished downloads grouped by course id. getCourseList rebuilds it in place and returns this
     * same instance, so anyone holding it sees later rebuilds.
     */
    private List<DownloadedCourse> courseList = new ArrayList<>();
    /**
     * Unfinished downloads in arrival order. getDownloadingVideoList hands out this exact list,
     * and listener positions index into it.
     */
    private List<DownloadingVideo> downloadingVideoList = new ArrayList<>();
    private List<DownloadingVideoListUpdateListener> downloadingUpdateListenerList = new ArrayList<>();
    private String downloadDir;

    private AliyunDownloadManager aliyunDownloadManager;

    public void init() {
        String username = AppData.getInstance().getUsername();
        // An empty username falls back to "default", the same fallback getDownloadDir uses, so the
        // Polyv account and the folder stay aligned.
        if (TextUtils.isEmpty(username)) {
            username = "default";
        }
        PVDownloadManager.getInstance().init(AppData.getInstance().getContext(), username);
        PVDownloadManager.getInstance().setDownloadingListener(polyvDownloadListener);
        downloadDir = getDownloadDir();

        List<PolyvDownloadInfo> polyvList = PVDownloadManager.getInstance().getDownloadList();
        for (PolyvDownloadInfo polyvDownloadInfo : polyvList) {
            // Only tasks not in state 5 seed the downloading list; finished ones are collected by
            // getCourseList instead.
            if(polyvDownloadInfo.getDownloadState() != 5){
                Log.d("ccc", "DownloadManager.init: ================ ");
                DownloadingVideo downloadingVideo = new DownloadingVideo();
                AliyunDownloadMediaInfo mediaInfo = convertMediaInfo(polyvDownloadInfo);
                mediaInfo.setStatus(convertStatus(polyvDownloadInfo.getDownloadState()));
                downloadingVideo.setMedia(mediaInfo);
                downloadingVideoList.add(downloadingVideo);
            }
        }

        aliyunDownloadManager = AliyunDownloadManager.getInstance(AppData.getInstance().getContext());
        // downloadDir is assigned earlier in init; createDownloadDir reads the same field, so it
        // only works after init.
        aliyunDownloadManager.setDownloadDir(downloadDir);

        aliyunDownloadManager.setMaxNum(1);
        // Takes the first external files dir. The path must be set on the manager before
        // PrivateService.initService reads it back.
        String savaDirectory = AppData.getInstance().getContext().getExternalFilesDirs(null)[0].getPath() + "/aliyun/";
        String filename = "encryptedApp.dat";
        String encryFile = savaDirectory + filename;
        aliyunDownloadManager.setEncryptFilePath(encryFile);
        PrivateService.initService(AppData.getInstance().getContext(), aliyunDownloadManager.getEncryptFilePath());
    }

    private String getDownloadDir() {
        String username = AppData.getInstance().getUsername();
        if (TextUtils.isEmpty(username)) {
            username = "default";
        }

        // A per-user folder under the app's Movies dir, e.g. username u1 gives
        // .../Movies/u1/video/.
        return AppData.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + username + "/video/";
    }

    /**
     * The Polyv callback is removed first, so nothing feeds the downloading list after it is
     * cleared. Listeners are not told about the clearing, and courseList is left as it is.
     */
    public void reset() {
        PVDownloadManager.getInstance().removeDownloadingListener();
        PVDownloadManager.getInstance().reset(AppData.getInstance().getContext());

        stopAll();
        downloadingVideoList.clear();
    }

    public void createDownloadDir() {
        if (!FileUtils.isFileExists(downloadDir)) {
            FileUtils.createOrExistsDir(downloadDir);
        }
    }

    public void startAll() {
    }

    public void stopAll() {
    }

    /**
     * Files the video under its course only while a course listener is registered; otherwise the
     * next getCourseList rebuild picks it up from Polyv's list.
     */
    private void onDownloadCompletion(AliyunDownloadMediaInfo mediaInfo) {
        if (downloadedCourseUpdateListener != null) {
            addDownloadedCourse(mediaInfo);
            downloadedCourseUpdateListener.onUpdate();
        }
    }

    /**
     * Matches by vid. An unknown vid is appended whatever its status; a known one is removed on
     * Complete or has its media replaced otherwise. Listeners get the item's index, so 0 means the
     * first entry changed.
     */
    private void updateDownloadingVideo(AliyunDownloadMediaInfo mediaInfo) {
        DownloadingVideo downloadingVideo = getVideo(mediaInfo.getVid());
        if (downloadingVideo == null) {

            // 新的任务
            downloadingVideo = new DownloadingVideo();
            downloadingVideo.setMedia(mediaInfo);
            downloadingVideoList.add(downloadingVideo);
            for (DownloadingVideoListUpdateListener downloadingUpdateListener : downloadingUpdateListenerList) {
                downloadingUpdateListener.onUpdate(downloadingVideoList.indexOf(downloadingVideo));
            }

        } else {
            if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                // 任务完成后需要从list中移除
                removeDownloadingVideo(downloadingVideo);
            } else {
                // 任务进度改变
                downloadingVideo.setMedia(mediaInfo);
                for (DownloadingVideoListUpdateListener downloadingUpdateListener : downloadingUpdateListenerList) {
                    downloadingUpdateListener.onUpdate(downloadingVideoList.indexOf(downloadingVideo));
                }
            }
        }
    }


    private DownloadingVideo getVideo(String vid) {
        for (DownloadingVideo video : downloadingVideoList) {
            if (TextUtils.equals(vid, video.getMedia().getVid())) {
                return video;
            }
        }
        return null;
    }

    /**
     * Polyv tasks are deleted through Polyv directly, others through deleteMedia. Either way the
     * entry leaves the list and listeners get its old position.
     */
    public void deleteDownloadingVideo(DownloadingVideo video) {
        if (video.getMedia().isPolyv) {
            PVDownloadManager.getInstance().delete(video.getMedia().getVid());
        } else {
            deleteMedia(video.getMedia());
        }
        removeDownloadingVideo(video);
    }

    private void removeDownloadingVideo(DownloadingVideo video) {
        // The position is read before removal because listeners need the index the item had; a
        // video not in the list yields -1.
        int position = downloadingVideoList.indexOf(video);
        downloadingVideoList.remove(video);
        for (DownloadingVideoListUpdateListener downloadingUpdateListener : downloadingUpdateListenerList) {
            downloadingUpdateListener.remove(position);
        }
    }

    public void deleteMedia(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo.isPolyv) {
            PVDownloadManager.getInstance().delete(mediaInfo.getVid());
        }
    }

    /**
     * Searches only courseList as last built, so it returns null for a course not yet collected by
     * getCourseList or by a completion.
     */
    public DownloadedCourse getCourse(int courseId) {
        for (DownloadedCourse downloadedCourse : courseList) {
            if (downloadedCourse.getId() == courseId) {
                return downloadedCourse;
            }
        }
        return null;
    }

    /**
     * Clears and refills the shared courseList from Polyv tasks in state 5, grouped by course id.
     */
    public List<DownloadedCourse> getCourseList() {
        courseList.clear();
        List<PolyvDownloadInfo> polyvList = PVDownloadManager.getInstance().getDownloadList();
        for (PolyvDownloadInfo polyvDownloadInfo : polyvList) {
            if(polyvDownloadInfo.getDownloadState() == 5){
                AliyunDownloadMediaInfo mediaInfo = convertMediaInfo(polyvDownloadInfo);
                mediaInfo.setStatus(convertStatus(polyvDownloadInfo.getDownloadState()));
                addDownloadedCourse(mediaInfo);
            }
        }
        return courseList;
    }

    /**
     * The first video of a course creates that course with the video's course id, cover and name;
     * later videos are appended to it.
     */
    private void addDownloadedCourse(AliyunDownloadMediaInfo info) {
        DownloadedCourse downloadedCourse = getCourse(info.getCourseId());
        if (downloadedCourse == null) {
            downloadedCourse = new DownloadedCourse();
            downloadedCourse.setId(info.getCourseId());
            downloadedCourse.setCover(info.getCourseCover());
            downloadedCourse.setTitle(info.getCourseName());
            downloadedCourse.addInfo(info);
            courseList.add(downloadedCourse);
        } else {
            downloadedCourse.addInfo(info);
        }
    }

    public List<DownloadingVideo> getDownloadingVideoList() {
        return downloadingVideoList;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void removeDownloadListener() {
        this.downloadListener = null;
    }

    /**
     * Single slot: setting replaces any earlier listener, and removing clears whichever one is
     * set.
     */
    public void setDownloadedCourseUpdateListener(DownloadedCourseUpdateListener updateListener) {
        this.downloadedCourseUpdateListener = updateListener;
    }

    public void removeDownloadedCourseUpdateListener() {
        this.downloadedCourseUpdateListener = null;
    }

    /**
     * Kept in a list so several screens can listen at once; removal needs the same instance.
     */
    public void addDownloadingVideoListUpdateListener(DownloadingVideoListUpdateListener updateListener) {
        this.downloadingUpdateListenerList.add(updateListener);
    }

    public void removeDownloadingVideoListUpdateListener(DownloadingVideoListUpdateListener updateListener) {
        this.downloadingUpdateListenerList.remove(updateListener);
    }

    public interface DownloadListener {

        void onDownload(AliyunDownloadMediaInfo media, int progress);
    }

    public interface DownloadedCourseUpdateListener {

        void onUpdate();
    }

    /**
     * Positions index into getDownloadingVideoList; for remove it is the index the item had before
     * removal.
     */
    public interface DownloadingVideoListUpdateListener {

        void onUpdate(int position);

        void remove(int position);
    }

}
