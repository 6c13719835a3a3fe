/*
 * Shows one paged list of orders, whose type comes from the fragment's arguments, through the
 * fragment's own view model. Each row offers refresh, load-more, detail, cancel, delete and pay
 * actions. pageIndex is the shared state: refresh and reload set it to 1, load-more increments it,
 * and the data observer reads it to decide whether a result replaces the list or is appended to
 * it. A successful cancel or delete raises the activity-scoped reload signal, which reloads every
 * page instead of editing the row in place.
 */
package com.quavonex.purchase.ui.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.quavonex.common.BaseFragment;
import com.quavonex.common.util.ActivityJumpUtil;
import com.quavonex.common.util.DialogUtils;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.Util;
import com.quavonex.purchase.R;
import com.quavonex.purchase.ui.order.OrderItem;
import com.quavonex.purchase.ui.order.detail.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    private OrderListViewModel viewModel;

    /**
     * This backing list is shared by reference with the adapter, so positions in click callbacks
     * index straight into it.
     */
    private List<OrderItem> list = new ArrayList<>();

    private int type;
    /**
     * Starts at 1 and is changed before each loadData call, so the observer can tell which page a
     * result belongs to.
     */
    private int pageIndex = 1;

    /**
     * Cleared after the first load, so only the first resume loads data; later loads come from
     * refresh, load-more or the reload signal.
     */
    private boolean isFirst = true;

    public static OrderListFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type must be read here, before any load, because the first load runs in onResume and
        // sends it.
        type = getArguments().getInt("type");
        return inflater.inflate(R.layout.fragment_order_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        initRecyclerView();
        bindViewModel();
        // Pull-to-refresh restarts from page 1; the observer then replaces the list and ends the
        // refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageIndex = 1;
            loadData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the pager resumes only the current page, this delays each tab's first request
        // until the tab is shown.
        if (isFirst){
            loadData();
            isFirst = false;
        }
    }

    private void initRecyclerView(){
        adapter = new OrderListAdapter(list);
        recyclerView.setAdapter(adapter);
        // A loading placeholder stays until the first result arrives; the observer then swaps it
        // for the no-orders view.
        adapter.setEmptyView(R.layout.empty_view_loading_data);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are dropped by debouncing keyed on the list view.
            if (!DebouncingUtils.isValid(recyclerView)){
                return;
            }
            OrderItem item = list.get(position);
            OrderDetailActivity.start(getActivity(),item.getId(),OrderListActivity.REQUEST_CODE_DETAIL);
        });

        // All four buttons registered by the adapter arrive here; the id checks are independent,
        // and each button matches only one of them.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!DebouncingUtils.isValid(recyclerView)){
                return;
            }
            OrderItem item = list.get(position);
            if (view.getId() == R.id.item_order_list_detail){
                OrderDetailActivity.start(getActivity(),item.getId(),OrderListActivity.REQUEST_CODE_DETAIL);
            }
            if (view.getId() == R.id.item_order_list_delete_order){
                // Group-buy orders go through the group call and other orders through the order
                // call; cancellation below branches the same way.
                if (item.isGroupBuy()){
                    deleteGroupBuy(item.getId());
                }else{
                    deleteOrder(item.getId());
                }

            }
            if (view.getId() == R.id.item_order_list_cancel_order){
                if (item.isGroupBuy()){
                    cancelGroupBuy(item.getId());
                }else{
                    cancelOrder(item.getId());
                }
            }
            if (view.getId() == R.id.item_order_list_pay){
                // The payment screen is started from the host activity with the pay request code,
                // so its result reaches the activity's onActivityResult.
                pay(item.getNumber(),item.getPrice());
            }
        });
    }


    private void bindViewModel(){
        // Looked up with the activity as owner, so this is the same instance the activity holds
        // and every page shares.
        OrderListActivityViewModel activityViewModel = new ViewModelProvider(getActivity()).get(OrderListActivityViewModel.class);
        // A reload resets to page 1 and requests again, whether the activity raised it from a
        // screen result or any page raised it after a cancel.
        activityViewModel.getReloadAction().observe(getViewLifecycleOwner(), unused -> {
            pageIndex = 1;
            loadData();
        });
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        viewModel.getData().observe(getViewLifecycleOwner(), list -> {
            // Page 1 replaces the contents, and a null result from a failed request leaves the
            // list empty but still ends the refresh. Later pages are appended, and an empty or
            // null page marks load-more as ended. For example, after page 3 returns 20 items,
            // load-more asks for page 4; if that returns nothing, loadMoreEnd stops further
            // requests.
            if (pageIndex == 1){
                adapter.setEmptyView(Util.getEmptyView(getContext(),"暂无订单"));
                refreshLayout.finishRefresh();
                this.list.clear();
                if (list != null){
                    this.list.addAll(list);
                }
                adapter.setList(this.list);
            }else{
                if (list != null && !list.isEmpty()){
                    this.list.addAll(list);
                    // The list was appended in place through the shared list reference, so the
                    // adapter is told about the change explicitly.
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                }else{
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        viewModel.getCancelResult().observe(getViewLifecycleOwner(), integer -> {
            // Null is posted on failure, when the error text reaches the user through the message
            // toast instead.
            if (integer == null) return;
            activityViewModel.reload();
        });
        viewModel.getCancelGroupResult().observe(getViewLifecycleOwner(), integer -> {
            if (integer == null) return;
            activityViewModel.reload();
        });
        // Error messages from any request appear as short toasts.
        viewModel.getMessage().observe(getViewLifecycleOwner(), s -> ToastUtil.showShort(s));
    }

    @Override
    protected void loadData() {
        viewModel.loadData(type,pageIndex);
    }

    /**
     * Confirming calls the view model's group cancellation with this id; on success the reload
     * signal refreshes every page.
     */
    private void deleteGroupBuy(int orderId){
        DialogUtils.showCustomDialog(getContext(), "确定删除订单吗", "",
                "点错了", "删除订单",
                null,v -> {
                    viewModel.cancelGroup(orderId);
                });
    }

    private void cancelGroupBuy(int orderId){
        DialogUtils.showCustomDialog(getContext(), "确定取消订单吗", "拼团成功前可随时取消拼团",
                "点错了", "取消订单",
                null,v -> {
                    viewModel.cancelGroup(orderId);
                });
    }

    /**
     * Confirming sends the order cancellation call with this id; on success the reload signal
     * refreshes every page.
     */
    private void deleteOrder(int orderId){
        DialogUtils.showCustomDialog(getContext(), "确定删除订单吗", "",
                "点错了", "删除订单",
                null,v -> {
                    viewModel.cancelOrder(orderId);
                });
    }
    private void cancelOrder(int orderId){
        DialogUtils.showCustomDialog(getContext(), "确定取消订单吗", "",
                "点错了", "取消订单",
                null,v -> {
                    viewModel.cancelOrder(orderId);
                });
    }

    private void pay(String orderNumber,double amount) {
        ActivityJumpUtil.jumpToPayment(getActivity(), orderNumber, true, OrderListActivity.REQUEST_CODE_PAY);
    }
}
