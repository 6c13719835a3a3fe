/*
 * Binds one downloaded course to each list row: GlideManager loads the cover, and the title,
 * section count and total size are filled in. For example, a course with 5 sections shows "共5节",
 * and its byte total is turned into a readable size such as "45 MB" by Android's Formatter, whose
 * units depend on the device locale.
 */
package com.quavonex.course.ui.download.downloaded;

import android.text.format.Formatter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavonex.common.util.StringUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.course.R;
import com.quavonex.course.network.model.DownloadedCourse;

import java.util.List;

public class DownloadedCourseAdapter extends BaseQuickAdapter<DownloadedCourse, BaseViewHolder> {
    /**
     * Every row uses the item_downloaded_course layout, and the data list is passed straight to
     * BaseQuickAdapter.
     */
    public DownloadedCourseAdapter(@Nullable List<DownloadedCourse> data) {
        super(R.layout.item_downloaded_course, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadedCourse item) {
        GlideManager.showCourseCover(getContext(), item.getCover(), holder.getView(R.id.item_downloaded_course_cover));
        holder.setText(R.id.item_downloaded_course_name, item.getTitle())
                .setText(R.id.item_downloaded_course_section_count, StringUtil.format("共%d节", item.getSectionCount()))
                .setText(R.id.item_downloaded_course_video_size, Formatter.formatFileSize(getContext(), item.getTotalSize()));
    }
}
