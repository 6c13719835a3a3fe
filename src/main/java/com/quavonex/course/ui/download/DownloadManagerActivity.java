/*
 * Shows the download overview: finished downloads grouped into courses, plus a summary row for
 * downloads still in progress. The adapter is bound directly to DownloadManager's course list and
 * the row reads its downloading list, both shared instances, so the screen only has to refresh
 * views when the manager's listeners fire. The row shows the first downloading entry's chapter,
 * progress, size and status plus the total count. Listeners registered in onCreate are removed in
 * onDestroy.
 */
package com.quavonex.course.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.blankj.utilcode.util.DebouncingUtils;
import com.quavonex.common.BaseActivity;
import com.quavonex.common.R;
import com.quavonex.common.util.StringUtil;
import com.quavonex.course.databinding.ActivityDownloadManagerBinding;
import com.quavonex.course.network.model.DownloadedCourse;
import com.quavonex.course.network.model.DownloadingVideo;
import com.quavonex.course.ui.download.downloaded.CourseDownloadedActivity;
import com.quavonex.course.ui.download.downloaded.DownloadedCourseAdapter;
import com.quavonex.course.ui.download.downloading.DownloadingActivity;
import com.quavonex.player.AliyunDownloadMediaInfo;

import java.util.List;

public class DownloadManagerActivity extends BaseActivity {

    /**
     * Request code for opening a downloaded course, checked in onActivityResult.
     */
    private static final int CHECK_DOWNLOADED_COURSE = 291;

    private ActivityDownloadManagerBinding binding;
    /**
     * Calling getCourseList here rebuilds the manager's list when the activity is constructed; the
     * same object stays in use, so later rebuilds show through the adapter.
     */
    private final List<DownloadedCourse> courseList = DownloadManager.getInstance().getCourseList();
    private final List<DownloadingVideo> downloadList = DownloadManager.getInstance().getDownloadingVideoList();
    private DownloadedCourseAdapter adapter;
    private DownloadManager.DownloadedCourseUpdateListener downloadedUpdateListener;
    private DownloadManager.DownloadingVideoListUpdateListener downloadingUpdateListener;
    private AliyunDownloadMediaInfo currentMediaInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter must exist before initDownloadManager, whose course listener calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        initDownloadManager();

        setListener();
        showData();
    }

    private void initRecyclerView() {
        adapter = new DownloadedCourseAdapter(courseList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view_no_data);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Debounces taps so a burst of clicks opens only one course screen.
            if (!DebouncingUtils.isValid(binding.recyclerView)) {
                return;
            }

            CourseDownloadedActivity.start(getActivity(), courseList.get(position).getId(), CHECK_DOWNLOADED_COURSE);

        });
    }

    private void initDownloadManager() {
        downloadedUpdateListener = () -> adapter.notifyDataSetChanged();
        DownloadManager.getInstance().setDownloadedCourseUpdateListener(downloadedUpdateListener);

        // Position 0 or below means the displayed first entry changed or the index was -1, so the
        // whole row is redrawn; other positions change only the count and title.
        downloadingUpdateListener = new DownloadManager.DownloadingVideoListUpdateListener() {
            @Override
            public void onUpdate(int position) {
                if (position <= 0) {
                    updateDownloadingLayout();
                } else {
                    updateDownloadingCount();
                }
            }

            @Override
            public void remove(int position) {
                if (position <= 0) {
                    updateDownloadingLayout();
                } else {
                    updateDownloadingCount();
                }
            }
        };
        DownloadManager.getInstance().addDownloadingVideoListUpdateListener(downloadingUpdateListener);
    }

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.downloadingLayout.setOnClickListener(v -> DownloadingActivity.start(getContext()));
    }

    private void showData() {
        updateDownloadingLayout();
    }

    private void updateDownloadingLayout() {
        if (downloadList.isEmpty()) {
            binding.downloadingLayout.setVisibility(View.GONE);
        } else {
            // 目前正在下载中的视频显示
            AliyunDownloadMediaInfo mediaInfo = downloadList.get(0).getMedia();
            // Stored so updateDownloadingCount can rewrite the title without reading the list
            // again.
            currentMediaInfo = mediaInfo;
            if (mediaInfo == null) {
                binding.downloadingLayout.setVisibility(View.GONE);
                return;
            }
            binding.downloadingLayout.setVisibility(View.VISIBLE);

            if (downloadList.size() > 0) {
                binding.tvDownloadingCount.setVisibility(View.VISIBLE);
                binding.tvDownloadingCount.setText(StringUtil.format("%d", downloadList.size()));
            } else {
                binding.tvDownloadingCount.setVisibility(View.INVISIBLE);
            }

            binding.tvDownloadingTitle.setText(StringUtil.format("%s…共%d个", currentMediaInfo.getChapterName(), downloadList.size()));
            binding.downloadingProgress.setProgress(currentMediaInfo.getProgress());
            binding.tvDownloadedSize.setText(Formatter.formatFileSize(getContext(), (mediaInfo.getSize() * mediaInfo.getProgress() / 100)));
            // Shows downloaded over total size, where downloaded is size × progress / 100, e.g.
            // 200 MB at 25 gives "50 MB/200 MB".
            binding.tvDownloadedSize.setText(StringUtil.format("%s/%s", Formatter.formatFileSize(getContext(), (mediaInfo.getSize() * mediaInfo.getProgress() / 100)), Formatter.formatFileSize(getContext(), mediaInfo.getSize())));
            binding.tvDownloadingStatus.setText(getStatusString(currentMediaInfo.getStatus()));
        }
    }

    /**
     * Refreshes only the count badge and title from currentMediaInfo; returns early if the row has
     * never shown an entry.
     */
    public void updateDownloadingCount() {

        if (downloadList.size() > 0) {
            binding.tvDownloadingCount.setVisibility(View.VISIBLE);
            binding.tvDownloadingCount.setText(StringUtil.format("%d", downloadList.size()));
        } else {
            binding.tvDownloadingCount.setVisibility(View.INVISIBLE);
        }

        if (currentMediaInfo == null) {
            return;
        }
        binding.tvDownloadingTitle.setText(StringUtil.format("%s…共%d个", currentMediaInfo.getChapterName(), downloadList.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the shared course list in place; the return value is ignored because the
        // adapter already holds that same list.
        if (requestCode == CHECK_DOWNLOADED_COURSE && resultCode == RESULT_OK) {
            DownloadManager.getInstance().getCourseList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Idle and Prepare share one text; Complete and any other status fall to the empty default.
     */
    private String getStatusString(AliyunDownloadMediaInfo.Status status) {
        switch (status) {
            case Idle:
                return "准备下载";
            case Delete:
                return "文件已删除";
            case File:
                return "处理文件";
            case Error:
                return "下载失败";
            case Stop:
                return "下载暂停";
            case Wait:
                return "等待下载";
            case Prepare:
                return "准备下载";
            case Start:
                return "正在下载";
            default:
                return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DownloadManager has a single course-listener slot, so this clears it whichever screen
        // set it last; the downloading listener is removed by instance.
        if (downloadedUpdateListener != null) {
            DownloadManager.getInstance().removeDownloadedCourseUpdateListener();
            downloadedUpdateListener = null;
        }
        if (downloadingUpdateListener != null) {
            DownloadManager.getInstance().removeDownloadingVideoListUpdateListener(downloadingUpdateListener);
            downloadingUpdateListener = null;
        }
    }
}
