/*
 * Shows one purchased order's detail. It reads the order id from the launching intent, asks
 * OrderDetailViewModel for the detail, and renders the result into state, goods, price and
 * action-button views. The last loaded OrderDetail is kept in a field that the pay button and the
 * goods-block click read, so both do nothing until a load succeeds. Cancel and delete both go
 * through confirmation dialogs to the same cancel request. A successful cancel or payment returns
 * RESULT_OK to the caller.
 */
package com.quavonex.purchase.ui.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DebouncingUtils;
import com.quavonex.common.BaseActivity;
import com.quavonex.common.util.ActivityJumpUtil;
import com.quavonex.common.util.DialogUtils;
import com.quavonex.common.util.StringUtil;
import com.quavonex.common.util.ToastUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.purchase.databinding.ActivityOrderDetailBinding;
import com.quavonex.purchase.ui.DefaultItemDecoration;
import com.quavonex.purchase.ui.order.GoodsAdapter;
import com.quavonex.purchase.ui.order.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 被购买详情
 */
public class OrderDetailActivity extends BaseActivity {

    private ActivityOrderDetailBinding binding;
    private OrderDetailViewModel viewModel;

    private int orderId;

    private OrderDetail data;

    /**
     * Shared with the adapter and refilled in place by showData, so the click handler's
     * list.get(position) reads the same items the adapter shows.
     */
    private List<GoodsInfo> list = new ArrayList<>();
    private GoodsAdapter adapter;

    /**
     * The caller's requestCode comes back with RESULT_OK on back press, on a successful cancel,
     * and after a successful payment.
     */
    public static void start(Activity activity, int id, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0 when the extra is missing, and that id is still requested.
        orderId = getIntent().getIntExtra("order_id", 0);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Adapter, listeners and observers are set up before the first load, so the response has
        // an adapter to fill and an observer to receive it.
        initRecyclerView();
        setListener();
        bindViewModel();

        showLoading();
        loadData();
    }

    private void initRecyclerView() {
        adapter = new GoodsAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#FFEBEBEB")));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops clicks that come too soon after a previous one on the recycler view, so a
            // double tap opens only one screen.
            if (!DebouncingUtils.isValid(binding.recyclerView)) {
                return;
            }

            GoodsInfo info = list.get(position);
            // Tag 1 opens course detail and tag 2 the course-pack screen, titled with the item's
            // name; other tags are ignored.
            switch (info.getJumpTag()) {
                case 1:
                    ActivityJumpUtil.jumpToCourseDetail(info.getJumpId());
                    break;
                case 2: // 进入课程包详情
                    ARouter.getInstance()
                            .build("/course/coursePack")
                            .withInt("id", info.getJumpId())
                            .withString("title", info.getName())
                            .navigation();
                    break;
            }
        });
    }

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> {
            // Back always reports RESULT_OK, even when nothing changed.
            setResult(RESULT_OK);
            finish();
        });
        binding.btnDeleteOrder.setOnClickListener(v -> showDeleteOrderDialog());
        binding.btnCancelOrder.setOnClickListener(v -> showCancelOrderDialog());
        binding.btnPay.setOnClickListener(v -> {
            if (data == null) {
                return;
            }

            // 291 is the request code that onActivityResult matches to reload after payment.
            ActivityJumpUtil.jumpToPayment(getActivity(), data.getOrderNo(), true, 291);
        });
        // 查看商品详情
        binding.goodsInfoLayout.setOnClickListener(v -> {
            checkGoodsDetail();
        });
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);

        viewModel.getData().observe(this, data -> {
            // On a failed load the ViewModel posts null, so data becomes null, showData returns
            // early and only the loading view is hidden.
            OrderDetailActivity.this.data = data;
            showData();
            hideLoading();
        });
        viewModel.getCancelResult().observe(this, success -> {
            if (success == null) {
                return;
            }
            // 取消订单
            hideLoading();
            // Loading is hidden for both outcomes, but only true closes the screen; on false the
            // screen stays open and the error arrives as a toast through getMessage.
            if (success) {
                setResult(RESULT_OK);
                finish();
            }
        });

        viewModel.getMessage().observe(this, message -> {
            ToastUtil.showShort(message);
        });
    }

    @Override
    protected void loadData() {
        viewModel.loadData(orderId);
    }

    private void showData() {
        if (data == null) {
            return;
        }

        binding.ivState.setImageResource(data.getStateIcon());
        binding.tvState.setText(data.getStateText());
        binding.stateLayout.setBackgroundResource(data.getStateBg());
        // The second check overrides the first: an unpaid order with an empty expiry time ends up
        // showing 赶快去看看吧.
        if (data.orderUnpaid()) {
            binding.text.setText("赶快去支付吧");
        }

        if (TextUtils.isEmpty(data.getExpiryTime())) {
            binding.text.setText("赶快去看看吧");
        }

        // A non-null list, even an empty one, hides the single-goods block and shows the list;
        // null shows the block with cover, name and goods total.
        if (data.getList() != null) {
            binding.goodsInfoLayout.setVisibility(View.GONE);
            list.clear();
            list.addAll(data.getList());
            adapter.notifyDataSetChanged();
        } else {
            binding.goodsInfoLayout.setVisibility(View.VISIBLE);
            GlideManager.showTextbookCover(getContext(), data.getGoodsCover(), binding.ivCover);
            binding.tvGoodsName.setText(data.getGoodsName());
            binding.tvGoodsPrice.setText(StringUtil.numberFormat("%s", data.getGoodsTotalPrice()));
        }

        binding.tvOrderNo.setText(StringUtil.format("订单号：%s", data.getOrderNo()));


        // An empty payment time hides the row, yet its label text is still set.
        if (TextUtils.isEmpty(data.getPaymentTime())) {
            binding.tvPaymentTime.setVisibility(View.GONE);
        }

        binding.tvPaymentTime.setText(StringUtil.format("支付时间：%s", data.getPaymentTime()));

        binding.tvGoodsTotalPrice.setText(StringUtil.numberFormat("%s", data.getGoodsTotalPrice()));

        // Discount rows appear only for positive amounts and are not hidden here, so their default
        // visibility comes from the layout.
        if (data.getSpecialDiscount() > 0) {
            binding.specialDiscountLayout.setVisibility(View.VISIBLE);
            binding.tvSpecialDeduction.setText(StringUtil.numberFormat("-%s", data.getSpecialDiscount()));
        }

        if (data.getDeductedFromCoupon() > 0) {
            binding.deductedFromCouponLayout.setVisibility(View.VISIBLE);
            binding.tvDeductedFromCoupon.setText(StringUtil.numberFormat("-%s", data.getDeductedFromCoupon()));
        }

        binding.tvOrderPrice.setText(StringUtil.numberFormat("%s", data.getOrderPrice()));

        // A finished deal offers only delete; otherwise cancel shows, and pay is added only when
        // isPay is 1.
        if (data.dealSuccess()) {
            binding.btnCancelOrder.setVisibility(View.GONE);
            binding.btnDeleteOrder.setVisibility(View.VISIBLE);
            binding.btnPay.setVisibility(View.GONE);

        } else {
            binding.btnCancelOrder.setVisibility(View.VISIBLE);
            binding.btnDeleteOrder.setVisibility(View.GONE);
            binding.btnPay.setVisibility(View.GONE);

            if (data.orderUnpaid()) {
                binding.btnPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports through the same cancelResult observer as cancelOrder, so success here also finishes
     * the screen.
     */
    private void cancelGroup() {
        showLoading();
        viewModel.cancelGroup(orderId);
    }

    private void checkGoodsDetail() {
        // Does nothing if the detail has not loaded. Tags 1 and
        // 3 both open course detail.
        if (data == null) {
            return;
        }
        switch (data.getJumpTag()) {
            case 1:
            case 3:
                ActivityJumpUtil.jumpToCourseDetail(data.getJumpId());
                break;
            case 2: // 进入课程包详情
                ARouter.getInstance()
                        .build("/course/coursePack")
                        .withInt("id", data.getJumpId())
                        .withString("title", data.getGoodsName())
                        .navigation();
                break;
        }
    }

    /**
     * Confirming deletion sends the same cancel request as showCancelOrderDialog.
     */
    private void showDeleteOrderDialog() {
        DialogUtils.showCustomDialog(getContext(), "确定删除订单吗", "",
                "点错了", "删除订单", null,
                v -> cancelOrder());
    }

    private void showCancelOrderDialog() {
        DialogUtils.showCustomDialog(getContext(), "确定取消订单吗", "",
                "点错了", "取消订单", null,
                v -> cancelOrder());
    }

    private void cancelOrder() {
        showLoading();
        viewModel.cancelOrder(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only a successful return from payment (291) is handled: the detail reloads and this
        // screen's result is set to RESULT_OK, so its caller also receives RESULT_OK.
        switch (requestCode) {
            case 291:
                showLoading();
                setResult(RESULT_OK);
                loadData();
                break;
        }
    }
}
