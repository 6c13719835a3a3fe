/*
 * Lists the downloads still in progress from the DownloadManager singleton. Tapping a row pauses
 * or resumes that item; in manage mode, tapping selects the row for deletion instead. The adapter
 * is built on the same list reference the activity reads, and the manager reports changes by
 * position through a listener. That listener is registered when the list is set up and removed in
 * onDestroy.
 */
package com.quavonex.course.ui.download.downloading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.DebouncingUtils;
import com.quavonex.common.BaseActivity;
import com.quavonex.course.databinding.ActivityDownloadingBinding;
import com.quavonex.course.network.model.DownloadingVideo;
import com.quavonex.course.ui.download.DownloadManager;
import com.quavonex.player.PVDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity {
    private ActivityDownloadingBinding binding;
    private final DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Read from downloadManager in a field initializer, so it must stay declared after that field.
     * The adapter is given this same reference.
     */
    private final List<DownloadingVideo> list = downloadManager.getDownloadingVideoList();
    private DownloadingAdapter adapter;
    /**
     * Tracks the select-all button state. Unchecking a single row clears it, but checking every
     * row by hand does not set it.
     */
    private boolean allSelected = false;
    private DownloadManager.DownloadingVideoListUpdateListener listener;

    public static void start(Context context) {
        Intent starter = new Intent(context, DownloadingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initRecyclerView();
        setListener();
    }

    private void initRecyclerView() {
        adapter = new DownloadingAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the frequent payload notifications from onUpdate redraw rows
        // without change animations.
        binding.recyclerView.setItemAnimator(null);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A second click on the list within 500 ms is dropped.
            if (!DebouncingUtils.isValid(binding.recyclerView, 500)) {
                return;
            }
            DownloadingVideo video = list.get(position);
            if (binding.cbManage.isChecked()) {
                video.setChecked(!video.isChecked());
                adapter1.notifyItemChanged(position);
                if (!video.isChecked()) {
                    binding.btnSelectAll.setText("全选");
                    allSelected = false;
                }
                // Delete stays enabled only while at least one row is checked; the scan stops at
                // the first checked row.
                boolean anyChecked = false;
                for (DownloadingVideo downloadingVideo : list) {
                    if (downloadingVideo.isChecked()) {
                        anyChecked = true;
                        break;
                    }
                }
                binding.btnDelete.setEnabled(anyChecked);
            } else {
                // Error and Stop restart the download, Complete does nothing, and any other status
                // stops it. Each action applies only to Polyv media; other media ignore the tap.
                switch (video.getMedia().getStatus()) {
                    case Error:
                    case Stop:
                        if (video.getMedia().isPolyv)
                            PVDownloadManager.getInstance()
                                    .start(this, video.getMedia().getVid());
                        break;
                    case Complete:
                        break;
                    default:
                        if (video.getMedia().isPolyv)
                            PVDownloadManager.getInstance().stop(video.getMedia().getVid());
                        break;
                }
            }
        });
        listener = new DownloadManager.DownloadingVideoListUpdateListener() {
            @Override
            public void onUpdate(int position) {
                // Passing PAYLOAD routes the rebind to the adapter's payload overload, which
                // leaves the cover image alone.
                adapter.notifyItemChanged(position, DownloadingAdapter.PAYLOAD);
            }

            @Override
            public void remove(int position) {
                adapter.notifyItemRemoved(position);
            }
        };
        downloadManager.addDownloadingVideoListUpdateListener(listener);
    }

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Checked means manage mode: the row checkboxes and the manage bar are shown and the
        // start/stop controls are hidden.
        binding.cbManage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.cbManage.setText(isChecked ? "完成" : "管理");
            adapter.setCheckBoxVisible(isChecked);
            binding.manageLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.controllerLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });
        binding.btnStartAll.setOnClickListener(v -> downloadManager.startAll());
        binding.btnStopAll.setOnClickListener(v -> downloadManager.stopAll());
        // Sets every row to the opposite of allSelected, then flips the flag. For example, from
        // false, all rows are checked, the label becomes 取消全选 and delete is enabled. An empty list
        // is ignored so the label does not flip.
        binding.btnSelectAll.setOnClickListener(v -> {
            if (list.isEmpty()) return;
            for (DownloadingVideo video : list) {
                video.setChecked(!allSelected);
            }
            allSelected = !allSelected;
            adapter.notifyDataSetChanged();
            binding.btnSelectAll.setText(allSelected ? "取消全选" : "全选");
            binding.btnDelete.setEnabled(allSelected);
        });
        binding.btnDelete.setOnClickListener(v -> {
            // Loops over a snapshot, so the loop is unaffected if a delete changes the list while
            // it runs.
            List<DownloadingVideo> tempList = new ArrayList<>(list);
            for (DownloadingVideo video : tempList) {
                if (video.isChecked())
                    downloadManager.deleteDownloadingVideo(video);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the manager stops notifying an adapter whose activity is
        // gone; the null check makes a repeated call harmless.
        if (listener != null) {
            downloadManager.removeDownloadingVideoListUpdateListener(listener);
            listener = null;
        }
    }
}
