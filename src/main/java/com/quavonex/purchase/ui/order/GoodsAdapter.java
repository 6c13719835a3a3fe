/*
 * Binds each GoodsInfo in a supplied list to an item_order_goods row, loading its cover through
 * GlideManager and showing its name and formatted price.
 */
package com.quavonex.purchase.ui.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavonex.common.util.StringUtil;
import com.quavonex.common.util.glide.GlideManager;
import com.quavonex.purchase.R;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public GoodsAdapter(List<GoodsInfo> list) {
        super(R.layout.item_order_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        GlideManager.showTextbookCover(getContext(), item.getCover(), helper.getView(R.id.item_order_list_goods_cover));
        // The price goes through StringUtil.numberFormat with a bare %s pattern, the same
        // formatting the detail screen uses for its prices.
        helper.setText(R.id.item_order_list_goods_name, item.getName())
                .setText(R.id.item_order_list_goods_price, StringUtil.numberFormat("%s", item.getPrice()));
    }
}
