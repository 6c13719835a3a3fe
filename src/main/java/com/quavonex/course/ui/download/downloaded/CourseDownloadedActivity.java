/*
 * Shows one downloaded course offline: it loads the course's catalog tree into a list, plays a
 * tapped section in one of two player containers, and lets the user check sections and delete
 * them. Taps and deletions push media, play, resume and reset commands into
 * CourseDownloadedViewModel. The play state that comes back through that ViewModel decides whether
 * tapping the current section resumes, ignores or restarts it. nodeList is the shared catalog
 * tree, and selection, select-all and delete all change its CatalogNode objects in place. Rotation
 * and focus changes resize the player area and toggle the system bars through
 * updatePlayerViewMode.
 */
package com.quavonex.course.ui.download.downloaded;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.DebouncingUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.quavonex.common.BaseActivity;
import com.quavonex.common.util.StringUtil;
import com.quavonex.course.R;
import com.quavonex.course.databinding.ActivityCourseDownloadedBinding;
import com.quavonex.course.network.model.CatalogNode;
import com.quavonex.course.network.model.DownloadedCourse;
import com.quavonex.course.ui.download.DownloadManager;
import com.quavonex.course.ui.download.downloaded.player.DownloadedPVVideoPlayerFragment;
import com.quavonex.player.IPlayerFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseDownloadedActivity extends BaseActivity {
    private ActivityCourseDownloadedBinding binding;
    private int courseId;
    private CourseDownloadedViewModel viewModel;
    private DownloadedCatalogAdapter adapter;
    private final List<CatalogNode> nodeList = new ArrayList<>();
    /**
     * 0 is normal playback mode; DownloadedCatalogAdapter.MANAGE_MODE is set while the manage
     * checkbox is checked.
     */
    private int mode;
    /**
     * Tracks what the select-all button will do next, so unchecking any single section clears it.
     */
    private boolean allSelected = false;
    /**
     * The leaf section whose media is loaded in the player and whose row is marked selected; null
     * until the catalog arrives.
     */
    private CatalogNode selectedSection;
    /**
     * 1 means the polyv container is shown, 0 the aliyun one; every play, resume and reset command
     * carries this value.
     */
    private int currentPlayerType = 0;
    private int playState;
    /**
     * Stays null when DownloadManager has no record for courseId, in which case the title and info
     * text are never filled.
     */
    private DownloadedCourse course;
    private IPlayerFragment polyvPlayerFragment;


    /**
     * Started for a result because deleting any section sets RESULT_OK, so the caller can tell
     * that the downloads changed.
     */
    public static void start(Activity activity, int courseId, int requestCode) {
        Intent intent = new Intent(activity, CourseDownloadedActivity.class);
        intent.putExtra("course_id", courseId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // A missing extra yields course id 0.
        courseId = getIntent().getIntExtra("course_id", 0);
        binding = ActivityCourseDownloadedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initPolyvPlayer();
        initRecyclerView();
        setListener();
        // bindViewModel must run before the catalog observer below, because setMediaInfo and play
        // write to the viewModel field it assigns.
        bindViewModel();
        // showData fills the course field, which the delete button later reads for removeInfo and
        // the size text.
        showData();
        // This local variable hides the viewModel field only inside onCreate; setMediaInfo in the
        // lambda still uses the CourseDownloadedViewModel field.
        CourseCatalogViewModel viewModel = new ViewModelProvider(this).get(CourseCatalogViewModel.class);
        viewModel.getData().observe(this, courseCatalogInfos -> {
            nodeList.addAll(courseCatalogInfos);
            // getFirstSection marks the first leaf selected and expands its chapters, so the
            // player has media loaded before any tap.
            selectedSection = getFirstSection(nodeList);
            if (selectedSection != null) {
                setMediaInfo(selectedSection);
            }
            adapter.setList(nodeList);
        });
        viewModel.loadData(courseId);

    }

    private void initPolyvPlayer() {
        polyvPlayerFragment = DownloadedPVVideoPlayerFragment.newInstance(courseId);
        // The cast needs DownloadedPVVideoPlayerFragment to be a Fragment as well as an
        // IPlayerFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.polyvPlayer, (Fragment) polyvPlayerFragment).commit();
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(CourseDownloadedViewModel.class);
        // A back request posted to the ViewModel runs the same landscape-aware back() as the back
        // key.
        viewModel.getBackAction().observe(this, unused -> back());
        viewModel.getPlayState().observe(this, state -> playState = state);
    }

    private void updatePlayType() {
        // Type 1 shows the polyv container and any other value shows aliyun; INVISIBLE keeps the
        // hidden container's layout space.
        if (currentPlayerType == 1) {
            binding.aliyunPlayer.setVisibility(View.INVISIBLE);
            binding.polyvPlayer.setVisibility(View.VISIBLE);
        } else {
            binding.aliyunPlayer.setVisibility(View.VISIBLE);
            binding.polyvPlayer.setVisibility(View.INVISIBLE);
        }
    }

    private void initRecyclerView() {
        adapter = new DownloadedCatalogAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that comes within 400 ms of the last accepted one on the recycler view is
            // dropped, so a double tap cannot toggle twice.
            if (!DebouncingUtils.isValid(binding.recyclerView, 400)) {
                return;
            }
            if (view.getId() == R.id.downloaded_course_chapter) {
                this.adapter.expandOrCollapse(position, true, true, 110);
            }
            if (view.getId() == R.id.downloaded_course_section) {
                CatalogNode item = (CatalogNode) this.adapter.getItem(position);
                // In manage mode a section tap only flips its check; unchecking also resets
                // allSelected so the next button press selects all again.
                if (mode == DownloadedCatalogAdapter.MANAGE_MODE) {
                    item.setChecked(!item.isChecked());
                    if (!item.isChecked()) {
                        allSelected = false;
                        binding.btnSelect.setText("全选");
                    }
                    this.adapter.notifyItemChanged(position);
                } else {
                    // Re-tapping the playing section resumes it when paused (4), ignores it while
                    // playing (3) and otherwise sends play.
                    if (item.isSelected()) {
                        // 4: paused, 3: already playing
                        switch (playState) {
                            case 4:
                                viewModel.resume(currentPlayerType);
                                break;
                            case 3:
                                break;
                            default:
                                viewModel.play(currentPlayerType);
                                break;
                        }
                    } else {
                        // Media is loaded first so play carries the new player type; then the
                        // selected mark moves from the old row to this one and both rows are
                        // redrawn.
                        setMediaInfo(item);
                        viewModel.play(currentPlayerType);
                        if (selectedSection != null) {
                            selectedSection.setSelected(false);
                            this.adapter.notifyItemChanged(this.adapter.getItemPosition(selectedSection));
                        }
                        item.setSelected(true);
                        this.adapter.notifyItemChanged(position);
                        selectedSection = item;
                    }

                }
            }
        });
    }

    private void setMediaInfo(CatalogNode item) {
        // A section without media info leaves the player type and the loaded media unchanged.
        if (item.getMediaInfo() == null) {
            return;
        }
        if (item.getMediaInfo().isPolyv) {
            currentPlayerType = 1;
        } else {
            currentPlayerType = 0;
        }
        viewModel.setMediaInfo(item.getMediaInfo());
        updatePlayType();
    }

    private void setListener() {
        // Switching mode rebinds every row through notifyDataSetChanged and shows the delete bar
        // only while managing.
        binding.cbManage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.cbManage.setText("完成");
                mode = DownloadedCatalogAdapter.MANAGE_MODE;
            } else {
                binding.cbManage.setText("管理");
                mode = 0;
            }
            binding.deleteLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();

        });
        binding.btnSelect.setOnClickListener(v -> {
            // For example, pressing it while allSelected is false sets it true, relabels the
            // button "取消全选" and checks every leaf.
            allSelected = !allSelected;
            binding.btnSelect.setText(allSelected ? "取消全选" : "全选");
            if (allSelected) {
                selectAll();
            } else {
                unSelectAll();
            }
        });
        binding.btnDelete.setOnClickListener(v -> {
            // delete() has already removed checked leaves, emptied chapters and their files; an
            // empty catalog closes the screen with the result already set.
            delete();
            if (nodeList.isEmpty()) {
                finish();
                return;
            }
            // A fresh copy is handed to the adapter so it rebinds from the pruned tree, and the
            // info text is redrawn from course, which removeInfo just updated.
            adapter.setList(new ArrayList<>(nodeList));
            binding.tvInfo.setText(StringUtil.format("共%d节 | 共%s", course.getSectionCount(), android.text.format.Formatter.formatFileSize(getContext(), course.getTotalSize())));

        });
    }

    private void showData() {
        // DownloadManager is the local record of downloaded courses; a null result leaves the
        // header blank.
        course = DownloadManager.getInstance().getCourse(courseId);
        if (course == null) return;
        binding.tvCourseTitle.setText(course.getTitle());
        binding.tvInfo.setText(StringUtil.format("共%d节 | 共%s", course.getSectionCount(), android.text.format.Formatter.formatFileSize(getContext(), course.getTotalSize())));
    }

    private void selectAll() {
        changeCheckedState(nodeList, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only nodes with an empty child list count as sections and get their check changed; chapters
     * are walked recursively at any depth.
     */
    private void changeCheckedState(List<CatalogNode> nodeList, boolean b) {
        for (CatalogNode node : nodeList) {
            if (node.getChildList().isEmpty()) {
                node.setChecked(b);
            } else {
                changeCheckedState(node.getChildList(), b);
            }
        }
    }

    private void unSelectAll() {
        changeCheckedState(nodeList, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after the playing section was deleted: the player is reset using the old type, then the
     * new first section is selected and its media is loaded.
     */
    private void reset() {
        viewModel.reset(currentPlayerType);
        if (nodeList.isEmpty()) return;
        selectedSection = getFirstSection(nodeList);
        if (selectedSection == null) return;
        setMediaInfo(selectedSection);
    }

    /**
     * Follows the first child down each level, expanding each chapter on the way; for example,
     * [A[S1,S2], B] expands A and selects and returns S1; an empty list returns null.
     */
    private CatalogNode getFirstSection(List<CatalogNode> nodes) {
        if (nodes.isEmpty()) return null;
        CatalogNode node = nodes.get(0);
        if (node.getChildList().isEmpty()) {
            node.setSelected(true);
            return node;
        } else {
            node.setExpanded(true);
            return getFirstSection(node.getChildList());
        }

    }

    /**
     * 删除
     */
    private void delete() {
        // The loaded section is being removed only if it is checked; only then does the player
        // need resetting to another section.
        boolean isDelCur = false;
        if (selectedSection != null) {
            isDelCur = selectedSection.isChecked();
        }
        delete(nodeList);
        if (isDelCur) {
            reset();
        }
    }

    /**
     * Post-order walk: checked leaves are removed through the iterator, so removal during
     * iteration is allowed; each chapter is pruned first and dropped if that leaves it empty. For
     * example, Chapter[S1 checked, S2 checked] loses both sections and is then removed itself.
     */
    public void delete(List<CatalogNode> nodeList) {
        Iterator<CatalogNode> iterator = nodeList.iterator();
        while (iterator.hasNext()) {
            CatalogNode node = iterator.next();
            if (node.getChildList().isEmpty()) {
                if (node.isChecked()) {
                    iterator.remove();
                    // RESULT_OK is set as soon as one section is removed; the files go through
                    // DownloadManager and the course totals through removeInfo.
                    setResult(Activity.RESULT_OK);
                    if (node.getMediaInfo() != null) {
                        course.removeInfo(node.getMediaInfo());
                        DownloadManager.getInstance().deleteMedia(node.getMediaInfo());
                    }
                }
            } else {
                delete(node.getChildList());
                if (node.getChildList().isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout is reapplied on every focus gain as well as on rotation, so bars and cutout
        // mode match the current orientation.
        if (hasFocus) {
            updatePlayerViewMode();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_SHOW_BAR).init();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(params);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.playerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // In ConstraintLayout a height of 0 means match constraints, so in portrait the player
            // size comes from the layout's constraints.
            params.height = 0;
            binding.playerLayout.setLayoutParams(params);
        } else {
            // In landscape the system bars are hidden, content is not kept out of cutouts and the
            // player fills the whole screen.
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_BAR).init();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                getWindow().setAttributes(params);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.playerLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.playerLayout.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player fragment returns false, the key is reported as not handled and the
        // activity's default key handling, back included, does not run.
        if (polyvPlayerFragment != null && !polyvPlayerFragment.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // In landscape back() returns to portrait; otherwise the default back handling runs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            back();
        } else {
            super.onBackPressed();
        }
    }

    private void back() {
        // Leaving landscape locks the screen to portrait and relayouts the player; only in
        // portrait does back close the screen.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            //设置成竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            updatePlayerViewMode();
        } else {
            finish();
        }
    }
}
