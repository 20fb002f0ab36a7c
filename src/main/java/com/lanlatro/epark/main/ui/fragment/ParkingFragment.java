package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.main.ui.adapter.ConsultationAdapter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshNewsActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;

import java.util.List;

/**
 * Tab 1, the parking home: a title, a park-state bar (opens the current orders), the fast park
 * entry and the parking notices (the header opens all of them). It loads nothing
 * itself; MainActivity's presenter feeds it through showConsumeList and updateParkState, which may
 * arrive before the views exist, so the last values are kept and shown once they do.
 */
public class ParkingFragment extends BasisFragment<MvpPresenter> {
    private TextView parkStateView;
    private TextView noticeEmptyView;
    private RecyclerView noticeList;
    private ConsultationAdapter adapter;

    /** 最近一次的停车资讯 */
    private List<ParkConsuInfo> consultations;
    /** 最近一次的停车状态是否显示 */
    private boolean parkStateShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parking;
    }

    @Override
    protected void initView(View view) {
        parkStateView = (TextView) view.findViewById(R.id.tv_park_state);
        // The park state opens the current orders; the fast park entry applies to park on a berth.
        parkStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParkingActivity.start(getActivity());
            }
        });
        view.findViewById(R.id.tv_fast_park).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastParkActivity.builder().start(getActivity());
            }
        });
        noticeEmptyView = (TextView) view.findViewById(R.id.tv_park_notice_empty);
        noticeList = (RecyclerView) view.findViewById(R.id.rv_park_consultation);
        noticeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConsultationAdapter();
        noticeList.setAdapter(adapter);
        view.findViewById(R.id.tv_park_notice_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RefreshNewsActivity.class));
            }
        });
        refresh();
    }

    /**
     * Shows the notices of the answer; a null answer or one without data shows the empty text.
     */
    public void showConsumeList(ResBaseList<ParkConsuInfo> model) {
        consultations = model == null ? null : model.data;
        showConsultations();
    }

    /**
     * Shows or hides the park-state bar.
     *
     * @param count  the number of current parking orders (not used)
     * @param isShow whether the bar is shown
     */
    public void updateParkState(int count, boolean isShow) {
        parkStateShown = isShow;
        showParkState();
    }

    /**
     * Shows the last notices and park state again.
     */
    public void refresh() {
        showParkState();
        showConsultations();
    }

    /**
     * Asks MainActivity to load the home data again.
     */
    public void reload() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshData();
        }
    }

    private void showParkState() {
        if (parkStateView != null) {
            parkStateView.setVisibility(parkStateShown ? View.VISIBLE : View.GONE);
        }
    }

    private void showConsultations() {
        if (adapter == null) {
            return;
        }
        adapter.setItems(consultations);
        boolean empty = consultations == null || consultations.isEmpty();
        noticeEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        noticeList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
