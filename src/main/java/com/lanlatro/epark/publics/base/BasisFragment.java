package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the screens' fragments. onCreateView inflates {@link #getLayoutId()} and binds the
 * ButterKnife views; once the view is created it calls {@link #initPresenter()},
 * {@link #initView(View)}, {@link #initData()} in this order. onDestroy releases
 * {@link #mPresenter} and every presenter given to {@link #addPresenter}.
 *
 * @param <P> the fragment's main presenter
 */
public abstract class BasisFragment<P extends MvpPresenter> extends Fragment implements BaseView {
    /** The fragment's main presenter, set in initPresenter. */
    protected P mPresenter;
    /** The activity the fragment is attached to. */
    protected Activity mActivity;

    private final List<MvpPresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    /** The layout of the fragment. */
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView(view);
        initData();
    }

    /** Creates the presenter(s). */
    protected void initPresenter() {
    }

    /** Sets up the views of the inflated layout. */
    protected void initView(View view) {
    }

    /** Loads the data. */
    protected void initData() {
    }

    /** A further presenter of the fragment, released with it. */
    public void addPresenter(MvpPresenter p) {
        if (p != null && !presenters.contains(p)) {
            presenters.add(p);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mActivity != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).showLoading();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).dismissLoading();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.release();
        }
        for (MvpPresenter p : presenters) {
            if (p != mPresenter) {
                p.release();
            }
        }
        presenters.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
