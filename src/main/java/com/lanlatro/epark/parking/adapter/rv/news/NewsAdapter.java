/*
 * A list adapter with a single row type: one delegate accepts every item and fills the
 * item_consultation layout from each notice's title and article text.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.app.Activity;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the parking news: the title of each notice and the start of its text.
 */
public class NewsAdapter extends MultiItemTypeAdapter<ParkConsuInfo> {

    public NewsAdapter(Activity activity, List<ParkConsuInfo> datas) {
        super(activity, datas);
        addItemViewDelegate(new ItemViewDelegate<ParkConsuInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_consultation;
            }

            @Override
            public boolean isForViewType(ParkConsuInfo item, int position) {
                // Accepting every item makes this the only row type; a second delegate would need
                // narrower tests here to be reached.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ParkConsuInfo item, int position) {
                holder.setText(R.id.tv_consultation_title, item.Title);
                // The whole article text is handed to the view, so any cut to its start is left to
                // the layout.
                holder.setText(R.id.tv_consultation_content, item.ArticleContent);
            }
        });
    }
}
