package com.quavonex.course.ui.detail;

import android.os.Bundle;

import com.quavonex.course.ui.player.VideoPlayerFragment;

/**
 * 点播视频播放
 * <p>
 * The player of the textbook, material and teaching-video screens: the recorded-video player
 * (VideoPlayerFragment) for one course; the screens drive it through PlayerControllerViewModel.
 */
public class VodPlayerFragment extends VideoPlayerFragment {

    public static VodPlayerFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        // The id travels in the fragment's arguments, so it survives the fragment being recreated.
        bundle.putInt("course_id", courseId);
        VodPlayerFragment fragment = new VodPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
