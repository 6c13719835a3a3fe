/*
 * Binds order items to one of two row layouts chosen by item type, and shows or hides each row's
 * action buttons from the order's state. Taps on the four registered buttons are not handled here;
 * the fragment's child-click listener tells them apart by view id. Load-more support comes from
 * the implemented module.
 */
package com.quavonex.purchase.ui.order.list;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavonex.common.util.StringUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.purchase.R;
import com.quavonex.purchase.ui.order.GoodsAdapter;
import com.quavonex.purchase.ui.order.OrderItem;

import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> implements LoadMoreModule {

    public OrderListAdapter(List<OrderItem> list) {
        super(list);
        // Item types 1 and 2 select different layouts; no layout is registered here for any other
        // type.
        addItemType(1,R.layout.item_order_list);
        addItemType(2,R.layout.item_order_list_2);
        addChildClickViewIds(R.id.item_order_list_detail);
        addChildClickViewIds(R.id.item_order_list_cancel_order);
        addChildClickViewIds(R.id.item_order_list_pay);
        addChildClickViewIds(R.id.item_order_list_delete_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderItem item) {
        if (item.getItemType() == 2){
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setAdapter(new GoodsAdapter(item.getList()));
            // The nested goods list is frozen, so it neither lays out again on its own nor
            // scrolls.
            recyclerView.suppressLayout(true);
            // In this layout, cancel and pay appear only for unpaid orders, and detail appears for
            // every other state; delete appears only when the deal succeeded.
            holder.setGone(R.id.item_order_list_delete_order,!item.dealSuccess())
                    .setGone(R.id.item_order_list_cancel_order,!item.orderUnpaid())
                    .setGone(R.id.item_order_list_detail,item.orderUnpaid())
                    .setGone(R.id.item_order_list_pay,!item.orderUnpaid());
        }else{
            // Every item type other than 2 takes this branch. Here cancel is hidden only when the
            // deal succeeded, so an order that is neither unpaid nor a successful deal still shows
            // it. The type label shows only for group buys.
            GlideManager.showTextbookCover(getContext(),item.getCourseCover(),holder.getView(R.id.item_order_list_course_cover));
            holder.setGone(R.id.item_order_list_delete_order,!item.dealSuccess())
                    .setGone(R.id.item_order_list_detail,item.orderUnpaid())
                    .setGone(R.id.item_order_list_cancel_order,item.dealSuccess())
                    .setGone(R.id.item_order_list_pay,!item.orderUnpaid())
                    .setGone(R.id.item_order_list_type,!item.isGroupBuy());
            holder.setText(R.id.item_order_list_course_name,item.getCourseName())
                  .setText(R.id.item_order_list_course_price, StringUtil.numberFormat("%s",item.getGoodsPrice()));
        }
        // These fields are common to both layouts; the state text and its colour both come from
        // the item.
        holder.setText(R.id.item_order_list_number, StringUtil.format("订单号：%s",item.getNumber()))
              .setText(R.id.item_order_list_state,item.getOrderState())
              .setTextColor(R.id.item_order_list_state,item.getStateTextColor())
              .setText(R.id.item_order_list_order_price,StringUtil.numberFormat("%s",item.getOrderPrice()));

    }
}
