/*
 * A list adapter with a single row type for wallet history. One delegate takes every entry and
 * fills item_record with a title and a signed amount, both chosen by isRecharge, plus the remark
 * and the time.
 */
package com.lanlatro.epark.parking.adapter.rv.wallet;

import android.app.Activity;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the wallet history: what it was, when, and the money (+ for a top-up, - for a payment).
 */
public class WalletHistoryAdapter extends MultiItemTypeAdapter<WalletHistoryEntity> {

    public WalletHistoryAdapter(Activity activity, List<WalletHistoryEntity> datas) {
        super(activity, datas);
        addItemViewDelegate(new ItemViewDelegate<WalletHistoryEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_record;
            }

            @Override
            public boolean isForViewType(WalletHistoryEntity item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, WalletHistoryEntity item, int position) {
                // The same isRecharge test picks both the title and the sign, so they always
                // agree: a top-up shows 充值 with "+" before the formatted amount, and anything else
                // shows 消费 with "-".
                holder.setText(R.id.tx_record_title, item.isRecharge() ? "充值" : "消费");
                holder.setText(R.id.tx_record_money, (item.isRecharge() ? "+" : "-") + MoneyUtil.formatMoney(item.money));
                // The remark and the time are shown as the server sent them, with no formatting.
                holder.setText(R.id.tx_record_sub, item.remark);
                holder.setText(R.id.tx_record_time, item.time);
            }
        });
    }
}
