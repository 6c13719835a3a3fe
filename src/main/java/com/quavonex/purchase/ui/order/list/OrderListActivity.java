/*
 * Hosts three order-list pages in a ViewPager linked to a TabLayout, and passes results from the
 * detail and payment screens back to them. Each page is an order-list fragment. The
 * activity-scoped view model is shared with those fragments, so a successful result here makes
 * every page observing it reload from its first page.
 */
package com.quavonex.purchase.ui.order.list;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.quavonex.common.BaseActivity;
import com.quavonex.common.app.AppData;
import com.quavonex.common.ui.CustomServiceDialogFragment;
import com.quavonex.common.util.Log;
import com.quavonex.purchase.databinding.ActivityOrderListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so the page can be opened through ARouter as well as through
 * start.
 */
@Route(path = "/purchase/orderList")
public class OrderListActivity extends BaseActivity {

    private ActivityOrderListBinding binding;
    public final static int REQUEST_CODE_DETAIL = 0x223;
    public final static int REQUEST_CODE_PAY = 0x123;

    /**
     * Launches with no extras; each page takes its content from its own type argument.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,OrderListActivity.class);
        context.startActivity(intent);
    }

    private OrderListActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViewPager();
        bindViewModel();
        binding.ivBack.setOnClickListener(v -> finish());
        // Taps are throttled with the window passed as 300, so repeated taps do not open several
        // service dialogs.
        throttleFirstClick(binding.ivCustomService, 300, unit -> {
            CustomServiceDialogFragment.Companion.newInstance(AppData.getInstance().getCustomQQNumber())
                    .show(getSupportFragmentManager(),"qq");
        });

    }

    private void bindViewModel(){
        // Scoped to this activity, so each fragment's ViewModelProvider(getActivity()) lookup
        // returns this same instance and observes its reload signal.
        viewModel = new ViewModelProvider(this).get(OrderListActivityViewModel.class);
    }

    private void initViewPager(){
        Adapter adapter = new Adapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive, so all of them stay subscribed to
        // reload signals whichever tab is shown.
        binding.viewPager.setOffscreenPageLimit(2);
        // The two listeners keep tab and page in sync both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
    }

    /**
     * The page list is built once; positions 0, 1 and 2 map to fragments built with types 0, 1 and
     * 4, which each fragment passes unchanged to its order query.
     */
    static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> list = new ArrayList<>();

        public Adapter(@NonNull FragmentManager fm) {
            // Only the visible page is resumed and the others stop at started, which is why each
            // fragment's first load waits until its tab is shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            list.add(OrderListFragment.newInstance(0));
            list.add(OrderListFragment.newInstance(1));
            list.add(OrderListFragment.newInstance(4));
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * The fragments start the detail and payment screens from this activity, so their results
     * arrive here rather than in the fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ccc","OrderListActivity.onActivityResult: resultCode = "+resultCode);
        // Either request code with RESULT_OK triggers one reload; a cancelled result or any other
        // request code leaves the lists as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAY){
            viewModel.reload();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAIL){
            viewModel.reload();
        }
    }
}
