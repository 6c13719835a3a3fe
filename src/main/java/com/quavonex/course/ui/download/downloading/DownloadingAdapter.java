/*
 * Binds each DownloadingVideo to a row showing its cover, course and section names,
 * downloaded/total size, status text, progress bar and an optional selection checkbox. The full
 * `convert` also sets the checkbox state and loads the cover. The payload overload handles PAYLOAD
 * updates and refreshes only the text, checkbox visibility and progress, so the cover is not
 * reloaded on every progress tick.
 */
package com.quavonex.course.ui.download.downloading;

import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.course.R;
import com.quavonex.course.network.model.DownloadingVideo;

import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadingVideo,BaseViewHolder> {
    /**
     * DownloadingActivity passes this value on progress updates. Any non-empty payload makes the
     * library call the three-argument convert instead of the full one.
     */
    public static final int PAYLOAD = 101;
    private boolean isCheckBoxVisible = false;

    public DownloadingAdapter(List<DownloadingVideo> data) {
        super(R.layout.item_downloading_video, data);
    }

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        // Rebinds every row so each checkbox is shown or hidden at once.
        isCheckBoxVisible = checkBoxVisible;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingVideo item) {
        CheckBox checkBox = helper.getView(R.id.item_downloading_video_cb);
        checkBox.setChecked(item.isChecked());
        ImageView ivCover = helper.getView(R.id.item_downloading_video_cover);
        GlideManager.showCourseCover(getContext(), item.getVideoCover(), ivCover);
        // The size shows the downloaded and total byte counts, each formatted for display and
        // joined with a slash. The checkbox is set gone whenever manage mode is off.
        helper.setText(R.id.item_downloading_video_course_name, item.getCourseName())
                .setGone(R.id.item_downloading_video_cb, !isCheckBoxVisible)
                .setText(R.id.item_downloading_video_section_name, item.getVideoName())
                .setText(R.id.item_downloading_video_size, String.format("%s/%s",
                        Formatter.formatFileSize(getContext(), item.getDownloadedSize()),
                        Formatter.formatFileSize(getContext(), item.getVideoSize())))
                .setText(R.id.item_downloading_video_status, item.getStatus());
        ProgressBar progressBar = helper.getView(R.id.item_downloading_video_progress);
        progressBar.setProgress(item.getProgress());
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingVideo item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // Unlike the full bind, this does not reset the checkbox's checked state or the cover
        // image.
        helper.setText(R.id.item_downloading_video_course_name, item.getCourseName())
                .setGone(R.id.item_downloading_video_cb, !isCheckBoxVisible)
                .setText(R.id.item_downloading_video_section_name, item.getVideoName())
                .setText(R.id.item_downloading_video_size, String.format("%s/%s",
                        Formatter.formatFileSize(getContext(), item.getDownloadedSize()),
                        Formatter.formatFileSize(getContext(), item.getVideoSize())))
                .setText(R.id.item_downloading_video_status, item.getStatus());
        ProgressBar progressBar = helper.getView(R.id.item_downloading_video_progress);
        progressBar.setProgress(item.getProgress());
    }
}
