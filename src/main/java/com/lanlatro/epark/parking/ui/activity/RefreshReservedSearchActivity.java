/*
 * Loads the reservable sections once in initData through the presenter's ReserveApi model and
 * keeps them in a list that runs parallel to the text adapter. A tapped row's entry goes to the
 * presenter. The presenter is built with this screen as its view, so showReserveDetail must exist
 * even though this list never goes through it. The pending request is dropped in onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.lanlatro.epark.parking.contract.ReserveContract;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.model.ReserveApi;
import com.lanlatro.epark.parking.pay.ReservePresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.ApiSubscriber;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 预约车位: the sections that take reservations, from the server. A tap opens the apply page of
 * that section (ReservePresenter.openApplyPage), which closes this screen.
 */
public class RefreshReservedSearchActivity extends BasisActivity<ReservePresenter> implements ReserveContract.ReserveView {

    /**
     * Same order and length as the adapter's rows, so a row position indexes straight into it.
     */
    private final List<ResReservedStopInfo> sections = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The section request, kept so onDestroy can unsubscribe it.
     */
    private Subscription request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new ReservePresenter(this, this, new ReserveApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("预约车位", this, null);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.lv_reserved_search);
        // With no rows, the empty text shows in place of the list.
        list.setEmptyView(findViewById(R.id.tv_reserved_search_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openApplyPage(sections.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        request = presenter.getModel().getReservedSections()
                .compose(ApiScheduler.<ResBaseList<ResReservedStopInfo>>getInstance(true, this))
                .subscribe(new ApiSubscriber<ResBaseList<ResReservedStopInfo>>(this, this) {
                    @Override
                    protected void onSuccess(ResBaseList<ResReservedStopInfo> res) {
                        // Both lists are cleared together before refilling, so they stay in step
                        // and a second load does not double the rows; with null data they stay
                        // empty.
                        sections.clear();
                        adapter.clear();
                        if (res.data != null) {
                            for (ResReservedStopInfo info : res.data) {
                                sections.add(info);
                                // Row text is the name, two spaces, then the free count: a section
                                // named A with freenum 3 reads "A  空闲3个".
                                adapter.add(info.secname + "  空闲" + info.freenum + "个");
                            }
                        }
                    }
                });
    }

    /**
     * Required by ReserveView; this screen shows no reservation detail, so it does nothing.
     */
    @Override
    public void showReserveDetail(ResReservedDetailInfo info) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops onSuccess from touching the list after the screen is gone.
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroy();
    }
}
