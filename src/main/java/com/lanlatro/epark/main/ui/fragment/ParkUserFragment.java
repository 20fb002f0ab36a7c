/*
 * Fragment for the "mine" tab. It shows a head with the logged-in user's mobile number, or a login
 * prompt, above MainEntryAdapter rows from ConfigureManager's GROUP_MINE items. showHead reads
 * UserManager at view creation, on every resume and whenever the tab is shown again, so the head
 * follows logins and logouts made elsewhere. Tapping the head opens the login screen only when no
 * one is logged in.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.ui.adapter.MainEntryAdapter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;

/**
 * Tab 4, mine: a head with the user's phone (or "登录/注册", which opens the login) and the items of the configuration's
 * "mine" group. The head is filled again whenever the tab comes back, since the user may have
 * logged in or out meanwhile.
 */
public class ParkUserFragment extends BasisFragment<MvpPresenter> {
    /**
     * Null until initView runs. showHead checks it before writing.
     */
    private TextView headView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        headView = (TextView) view.findViewById(R.id.tv_user_head);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a user is logged in, a tap on the head does nothing.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(getActivity());
                }
            }
        });
        RecyclerView itemList = (RecyclerView) view.findViewById(R.id.rv_user_items);
        itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemList.setAdapter(new MainEntryAdapter(getActivity(),
                ConfigureManager.getInstance().getItems(ConfigureManager.GROUP_MINE)));
        // Fills the head at once, so it never shows the layout's default text.
        showHead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another screen, such as the login screen opened from the head.
        showHead();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs with hide and show calls onHiddenChanged, not onResume, so the head is
        // refreshed here as well.
        if (!hidden) {
            showHead();
        }
    }

    private void showHead() {
        // Returns early while the view is not set up, as when onResume or onHiddenChanged runs
        // before initView.
        if (headView == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            headView.setText(UserManager.getInstance().getMobile());
        } else {
            headView.setText(R.string.frag_user_login);
        }
    }
}
