/*
 * Keeps one in-memory list of Polyv download tasks in step with the SDK's download database and
 * downloaders, and reports each task's state to two optional listeners. init logs the user in and
 * fetches the SQLite helper; until then every database step is skipped. start(Context,
 * PolyvDownloadInfo) creates a task, getTask rebuilds the list from the database and attaches
 * listeners again, and the vid-based start, stop and delete act on the first list entry with that
 * vid. SDK callbacks pass through small static listener classes into the private onDownload, which
 * sends the state code to both listeners.
 */
package com.quavonex.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.PolyvUserClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderWaitingListener;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PVDownloadManager {

    /**
     * Live task list shared by every public method; getDownloadList and selectAll return this same
     * object, so callers see its changes and can alter it. Only getTask refills it from the
     * database.
     */
    private ArrayList<PolyvDownloadInfo> downloadList = new ArrayList<>();

    /**
     * Both listeners get the same state codes from onDownload; the one difference in this class is
     * that deleteDatabase passes the second listener a null info.
     */
    private DownloadListener downloadListener;
    private DownloadListener downloadingListener;

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }


    public void removeDownloadListener() {
        this.downloadListener = null;
    }

    public void setDownloadingListener(DownloadListener downloadingListener) {
        this.downloadingListener = downloadingListener;
    }

    public void removeDownloadingListener() {
        this.downloadingListener = null;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PVDownloadManager mInstance = null;
    /**
     * Static so the nested progress listener can write progress without a manager reference; it
     * stays null until init runs, and every database step checks for that.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private PVDownloadManager() {
    }

    public static PVDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (PVDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new PVDownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Logs out any previous user before logging userId in, then fetches the database helper; call
     * it before getTask or any start so that tasks are stored.
     */
    public void init(Context context, String userId) {
        reset(context);
        PolyvUserClient.getInstance().login(userId, context);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
    }

    /**
     * Returns an empty string when the SDK has no download directory set.
     */
    public String getDownloadPath() {
        return PolyvSDKClient.getInstance().getDownloadDir() != null ?
                PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath() : "";
    }

    /**
     * Order matters: the downloader is stopped before its files are removed, then the database row
     * is deleted (which notifies listeners with code 7), and only then is the entry dropped from
     * the list. A vid not in the list does nothing, even if files or rows for it exist.
     */
    public void delete(String vid) {
        Log.d("ccc", "PVDownloadManager.deleteDatabase: vid = " + vid);
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        PolyvDownloadInfo downloadInfo = null;
        for (PolyvDownloadInfo polyvDownloadInfo : downloadList) {
            if (TextUtils.equals(vid, polyvDownloadInfo.getVid())) {
                downloadInfo = polyvDownloadInfo;
                break;
            }
        }
        if (downloadInfo != null) {
            PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate()).stop();
            deleteLocalFile(vid);
            deleteDatabase(downloadInfo);
            downloadList.remove(downloadInfo);
        }
    }


    /**
     * Uses the part before the first underscore, so abc_2 matches every file in the download
     * directory whose name contains abc, not only one bitrate's files.
     */
    private void deleteLocalFile(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String vid = id.split("_")[0];
        if (vid == null) {
            return;
        }
        //先根据 vid 做本地删除
        String path = getDownloadPath();
        List<File> fileList = FileUtils.listFilesInDir(path);
        for (File file : fileList) {
            if (file.getName().contains(vid)) {
                FileUtils.delete(file);
            }
        }
    }

    /**
     * Removes the row and signals code 7; the first listener gets the info and the second gets
     * null, so the second must handle a null info.
     */
    public void deleteDatabase(PolyvDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (downloadSQLiteHelper != null) {
            downloadSQLiteHelper.delete(downloadInfo);
        }
        if (downloadListener != null) {
            downloadListener.onDownload(downloadInfo, 7);
        }
        if (downloadingListener != null) {
            downloadingListener.onDownload(null, 7);
        }
    }

    public void updateDatabase(PolyvDownloadInfo downloadInfo) {
        if (downloadSQLiteHelper != null) {
            downloadSQLiteHelper.update(downloadInfo);
        }
    }

    /**
     * Only logs the SDK user out; the database helper and the task list stay as they are.
     */
    public void reset(Context context) {
        PolyvUserClient.getInstance().logout(context);
    }

    /**
     * Resumes the downloader for the first list entry whose vid matches, using that entry's stored
     * bitrate; a vid not in the list is ignored. This overload attaches no listeners itself.
     */
    public void start(Context context, String vid) {
        Log.d("ccc", "PVDownloadManager.start: vid = " + vid);

        if (TextUtils.isEmpty(vid)) {
            return;
        }
        for (PolyvDownloadInfo polyvDownloadInfo : downloadList) {
            Log.d("ccc", "PVDownloadManager.start: " + polyvDownloadInfo.getVid());
            if (TextUtils.equals(vid, polyvDownloadInfo.getVid())) {
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate());
                Log.w("ccc", "PVDownloadManager.start: downloader ==== " + downloader);
                downloader.start(context);
                break;
            }
        }
    }

    /**
     * Like start(Context, String), this acts only on the first matching entry and ignores unknown
     * vids.
     */
    public void stop(String vid) {
        Log.d("ccc", "PVDownloadManager.stop: vid = " + vid);

        if (TextUtils.isEmpty(vid)) {
            return;
        }
        for (PolyvDownloadInfo polyvDownloadInfo : downloadList) {
            Log.d("ccc", "PVDownloadManager.stop: " + polyvDownloadInfo.getVid());
            if (TextUtils.equals(vid, polyvDownloadInfo.getVid())) {
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate());
                downloader.stop();
                break;
            }
        }
    }

    /**
     * Creates a new task: quality starts at the liuChang bitrate and is replaced by the video's
     * dfNum when the video JSON loads, which also fills in cover and file size. The info gets that
     * bitrate before it is inserted, so the row and the downloader key agree. Listeners are
     * attached before start so the first events are caught. The info is appended even if the same
     * vid is already listed, and vid-based calls then find only the earlier entry.
     */
    public void start(Context context, PolyvDownloadInfo downloadInfo) {
        if (downloadInfo == null) return;
        if (TextUtils.isEmpty(downloadInfo.getVid())) return;

        int quality = PolyvBitRate.liuChang.getNum();

        try {
            //加载视频信息
            Video video = PolyvSDKUtil.loadVideoJSON2Video(downloadInfo.getVid());
            if (video != null) {
                downloadInfo.setCover(video.getFirstImage());
                quality = video.getDfNum();
                downloadInfo.setFilesize(video.getFileSizeMatchVideoType(quality, 0));
            }
        } catch (JSONException e) {
            // A JSON failure is only logged; the download still starts at the default quality with
            // no cover or size set.
            Log.e("ccc", "PVDownloadManager.start: loadVideoJSON2Video", e);
        }
        downloadInfo.setBitrate(quality);
        if (downloadSQLiteHelper != null) {
            downloadSQLiteHelper.insert(downloadInfo);
        }
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), quality);
        downloader.setPolyvDownloadWaitingListener(new DownloaderWaitingListener(this, downloadInfo));
        downloader.setPolyvDownloadStartListener2(new DownloaderStartListener(this, downloadInfo));
        downloader.setPolyvDownloadStopListener(new DownloaderStopListener(this, downloadInfo));
        downloader.setPolyvDownloadProressListener2(new DownloaderProgressListener(this, downloadInfo));
        downloader.setPolyvDownloadSpeedListener(new DownloaderSpeedListener(this, downloadInfo));
        downloader.start(context);
        downloadList.add(downloadInfo);
    }

    public ArrayList<PolyvDownloadInfo> getDownloadList() {
        return downloadList;
    }

    public ArrayList<PolyvDownloadInfo> selectAll() {
        Log.d("ccc", "PVDownloadManager.selectAll: downloadList= " + downloadList.size());
        return downloadList;
    }

    /**
     * Replaces the list with every database row and derives each state from stored progress: 5
     * when progress reaches 100, else 3 if the downloader is running, 2 if it is queued, otherwise
     * 4. New listeners are bound to each downloader so later events update these same list
     * objects. Does nothing before init.
     */
    public void getTask() {
        if (downloadSQLiteHelper == null) {
            return;
        }
        downloadList.clear();
        downloadList.addAll(downloadSQLiteHelper.getAll());
        for (PolyvDownloadInfo polyvDownloadInfo : downloadList) {
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate(),polyvDownloadInfo.getFileType());
            Log.w("ccc", "PVDownloadManager.getTask: downloader ==== " + downloader );
            int progress = 0;
            if (polyvDownloadInfo.getTotal() != 0) {
                // percent holds the downloaded amount, so 150 of 200 gives 75; rows with total 0
                // stay at 0 and fall through to the other states.
                progress = (int) (polyvDownloadInfo.getPercent() * 100 / polyvDownloadInfo.getTotal());
            }
            if (progress == 100) {
                polyvDownloadInfo.setDownloadState(5);
            } else {
                if (downloader.isDownloading()) {
                    polyvDownloadInfo.setDownloadState(3);
                } else {
                    if (PolyvDownloaderManager.isWaitingDownload(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate())) {
                        polyvDownloadInfo.setDownloadState(2);
                    } else {
                        polyvDownloadInfo.setDownloadState(4);
                    }
                }
            }
            Log.d("ccc", "PVDownloadManager.getTask: getDownloadState =  "+polyvDownloadInfo.getDownloadState());

            downloader.setPolyvDownloadWaitingListener(new DownloaderWaitingListener(this, polyvDownloadInfo));
            downloader.setPolyvDownloadStartListener2(new DownloaderStartListener(this, polyvDownloadInfo));
            downloader.setPolyvDownloadStopListener(new DownloaderStopListener(this, polyvDownloadInfo));
            downloader.setPolyvDownloadProressListener2(new DownloaderProgressListener(this, polyvDownloadInfo));
            downloader.setPolyvDownloadSpeedListener(new DownloaderSpeedListener(this, polyvDownloadInfo));
        }
    }

    /**
     * Receives every downloader event from the listener classes: -3 start, 2 waiting, 3 progress
     * or speed, 4 stop, 5 success, 6 failure.
     */
    private void onDownload(PolyvDownloadInfo downloadInfo, int state) {

        //状态完成后修改 downloaded 状态
        if (state == 5) {
            for (PolyvDownloadInfo polyvDownloadInfo : downloadList) {
                if (TextUtils.equals(polyvDownloadInfo.getVid(), downloadInfo.getVid())) {
                    polyvDownloadInfo.setDownloadState(state);
                }
            }
        }

        if (downloadListener != null) {
            downloadListener.onDownload(downloadInfo, state);
        }

        if (downloadingListener != null) {
            downloadingListener.onDownload(downloadInfo, state);
        }

    }

    /**
     * Each listener class holds the manager through a WeakReference and skips the callback once it
     * is gone; its info is the same object stored in the list, so updates appear there directly.
     */
    private static class DownloaderStartListener implements IPolyvDownloaderStartListener2 {
        private WeakReference<PVDownloadManager> manager;
        private PolyvDownloadInfo downloadInfo;

        public DownloaderStartListener(PVDownloadManager manager, PolyvDownloadInfo downloadInfo) {
            super();
            this.manager = new WeakReference<>(manager);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onStart() {
            Log.w("ccc", "PVDownloadManager.onStart: ================================ " + downloadInfo.getVid());

            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, -3);
            }
        }
    }

    private static class DownloaderStopListener implements IPolyvDownloaderStopListener {
        private WeakReference<PVDownloadManager> manager;
        private PolyvDownloadInfo downloadInfo;

        public DownloaderStopListener(PVDownloadManager manager, PolyvDownloadInfo downloadInfo) {
            super();
            this.manager = new WeakReference<>(manager);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onStop() {
            Log.w("ccc", "PVDownloadManager.onStop: ================================ " + downloadInfo.getVid());
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 4);
            }
        }
    }

    private static class DownloaderWaitingListener implements IPolyvDownloaderWaitingListener {
        private WeakReference<PVDownloadManager> manager;
        private PolyvDownloadInfo downloadInfo;

        public DownloaderWaitingListener(PVDownloadManager manager, PolyvDownloadInfo downloadInfo) {
            super();
            this.manager = new WeakReference<>(manager);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onEnterWaiting() {
            Log.w("ccc", "PVDownloadManager.onEnterWaiting: ================================ " + downloadInfo.getVid());
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 2);
            }

        }
    }

    /**
     * Writes each progress step into the info and the database, then reports code 3.
     */
    private static class DownloaderProgressListener implements IPolyvDownloaderProgressListener2 {
        private WeakReference<PVDownloadManager> manager;
        private PolyvDownloadInfo downloadInfo;
        /**
         * Last total seen by onDownload, kept for onDownloadSuccess.
         */
        private long total;

        public DownloaderProgressListener(PVDownloadManager manager, PolyvDownloadInfo downloadInfo) {
            super();
            this.manager = new WeakReference<>(manager);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long count, long total) {
            this.total = total;
            downloadInfo.setPercent(count);
            downloadInfo.setTotal(total);
            if (downloadSQLiteHelper != null) {
                downloadSQLiteHelper.update(downloadInfo, count, total);
            }
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 3);
            }

        }

        /**
         * Writes full progress on success, using the last total for both values; if no progress
         * event arrived, total is forced to 1, so the stored ratio is 1 of 1 and getTask later
         * computes 100 and marks the task done.
         */
        @Override
        public void onDownloadSuccess(int count) {
            Log.d("ccc", "PVDownloadManager.onDownloadSuccess: " + downloadInfo.getTitle());

            //完成时需要把全部进度更新下，不然会出现未完成时的进度
            if (total == 0L) {
                total = 1L;
            }

            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            if (downloadSQLiteHelper != null) {
                downloadSQLiteHelper.update(downloadInfo, total, total);
            }
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 5);
            }

        }

        /**
         * Stores the SDK error code and a message built for the file type on the info only, then
         * reports code 6; the database row is not updated here.
         */
        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            Log.d("ccc", "PVDownloadManager.onDownloadFail: ");
            downloadInfo.setErrorCode(errorReason.getType().getCode());
            downloadInfo.setErrorMsg(PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType(), downloadInfo.getFileType()));
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 6);
            }
        }
    }

    /**
     * Receives an info and a state code from onDownload or deleteDatabase.
     */
    public interface DownloadListener {
        void onDownload(PolyvDownloadInfo downloadInfo, int state);
    }


    /**
     * Stores the speed on the info and reuses code 3, so listeners see speed changes as progress
     * updates.
     */
    private static class DownloaderSpeedListener implements IPolyvDownloaderSpeedListener {
        private WeakReference<PVDownloadManager> manager;
        private PolyvDownloadInfo downloadInfo;

        public DownloaderSpeedListener(PVDownloadManager manager, PolyvDownloadInfo downloadInfo) {
            this.manager = new WeakReference<>(manager);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onSpeed(int speed) {
            Log.d("ccc", "PVDownloadManager.onSpeed: ");
            downloadInfo.setSpeed(speed);
            if (manager.get() != null) {
                manager.get().onDownload(downloadInfo, 3);
            }
        }
    }


}
