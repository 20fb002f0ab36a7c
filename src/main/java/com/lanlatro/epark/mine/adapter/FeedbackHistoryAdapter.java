/*
 * Adapter for the feedback history. It draws every entry with one layout showing the text, the
 * formatted submission time and a replied or unreplied label, and getListItem gives callers the
 * entry behind a position.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the feedback history: the text, its time and whether it has a reply.
 */
public class FeedbackHistoryAdapter extends MultiItemTypeAdapter<ResFeedbackInfo> {

    public FeedbackHistoryAdapter(Context context, List<ResFeedbackInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResFeedbackInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_feedback_history;
            }

            @Override
            public boolean isForViewType(ResFeedbackInfo item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ResFeedbackInfo info, int position) {
                holder.setText(R.id.tx_feedback_content, info.content);
                // addcomplainttime must hold a number of the kind Long.parseLong reads. Null or
                // empty shows an empty time.
                holder.setText(R.id.tx_feedback_time, TextUtils.isEmpty(info.addcomplainttime) ? ""
                        : DateDeserializer.format(Long.parseLong(info.addcomplainttime)));
                holder.setText(R.id.tx_feedback_state, info.isReplied() ? "已回复" : "未回复");
            }
        });
    }

    /** The entry at position, or null. */
    public ResFeedbackInfo getListItem(int position) {
        // Returns null for any position outside the list. With three entries, -1 and 3 both give
        // null, while 0 to 2 give entries.
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }
}
