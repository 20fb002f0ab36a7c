/*
 * Lists the user's month cards through a ListPresenter built in initView and opens a card's
 * details on tap. The list source, the place text and the detail screen come from the overridable
 * methods createModel, place and open. The presenter's hooks and the click listener call these, so
 * a subclass can change the tab without touching initView. The presenter is released in
 * onDestroyView.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.lanlatro.epark.card.request.MonthCardListApi;
import com.lanlatro.epark.card.ui.activity.CardDetailsActivity;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 路边月卡: the user's road month cards (getMonthCardListByMebid), one row each. A tab of other cards
 * gives its own list, place and detail ({@link CardParkLotFragment}).
 */
public class CardRoadFragment extends BasisFragment {
    /**
     * Built in initView and released in onDestroyView.
     */
    private ListPresenter<PloCardInfo> listPresenter;
    /**
     * Set by createAdapter to the list the adapter shows, and null before the first adapter is
     * made, so a tapped position maps straight to the shown card.
     */
    private List<PloCardInfo> cards;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void initView(View view) {
        ListNoDataView emptyView = (ListNoDataView) view.findViewById(R.id.card_list_no_data);
        emptyView.setContent("暂无月卡");
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this).setActivity(getActivity()).setEmptyView(emptyView)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.card_list_ptr_listview))
                .setMode(PullToRefreshBase.Mode.BOTH);
        listPresenter = new ListPresenter<PloCardInfo>(builder) {
            @Override
            public BaseListPresenter createModel() {
                // Delegates to the fragment's own method, so a subclass's override supplies the
                // model.
                return CardRoadFragment.this.createModel();
            }

            @Override
            public MultiItemTypeAdapter<PloCardInfo> createAdapter(Activity activity, List<PloCardInfo> data) {
                cards = data;
                return new MultiItemTypeAdapter<PloCardInfo>(activity, data).addItemViewDelegate(new ItemViewDelegate<PloCardInfo>() {
                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.item_pay_order;
                    }

                    @Override
                    public boolean isForViewType(PloCardInfo item, int position) {
                        return true;
                    }

                    @Override
                    public void convert(ViewHolder holder, PloCardInfo card, int position) {
                        // Rows reuse item_pay_order. The plate field gets the plate and status,
                        // the place field gets the place and validity span, and the money field
                        // gets the expiry note.
                        holder.setText(R.id.tv_order_plate, card.getCarnumber() + " " + card.getCardStatusDes());
                        // place(card) is the overridable hook. The begin and end times follow on a
                        // second line as "begin - end".
                        holder.setText(R.id.tv_order_place, place(card) + "\n" + card.getBegintime() + " - " + card.getFinaltime());
                        holder.setText(R.id.tv_order_money, card.getExpireinfo());
                    }
                });
            }
        };
        // 月卡详情（可续费）
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes open the id of the card at the tapped position in the adapter's list.
                open(cards.get(position).getId());
            }
        });
    }

    /** The cards of this tab. */
    protected BaseListPresenter createModel() {
        return new MonthCardListApi();
    }

    /** Where the card is valid: its road section. */
    protected String place(PloCardInfo card) {
        // The cast throws ClassCastException for any row that is not a CardInfo, so this default
        // needs the model to produce CardInfo rows.
        return ((CardInfo) card).getSectionString();
    }

    /** The card's detail, from which it is renewed. */
    protected void open(String id) {
        CardDetailsActivity.start(getActivity(), CardDetailsActivity.TYPE_MONTH_CARD, id);
    }

    @Override
    public void onDestroyView() {
        // Released together with the view hierarchy, since the presenter was built around views
        // found in this view.
        listPresenter.release();
        super.onDestroyView();
    }
}
