/*
 * Searches parking lots by keyword and opens the card flow for the chosen result. On start it
 * registers for bus events and asks for coarse location; once the permission is granted, location
 * starts, and a later location event re-runs the current search. Results load through a
 * pull-to-refresh list presenter built with a parameter object; the search box rewrites that
 * object's keyword before each refresh. A tapped result opens the card apply screen if the lot has
 * a card, and otherwise a screen for lots without one.
 */
package com.lanlatro.epark.card.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.card.adapter.PloSearchAdapter;
import com.lanlatro.epark.card.request.PloSearchApi;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * The RuntimePermissions annotation makes the permission library generate the
 * PloSearchActivityPermissionsDispatcher used below to route the location request and its results.
 */
@RuntimePermissions public class PloSearchActivity extends BasisActivity<MvpPresenter> {
  @BindView(R.id.park_search_et) EditText mSearchEt;
  @BindView(R.id.park_search_close) View mSearchClose;
  @BindView(R.id.park_search_list) PullToRefreshRecyclerView mPullToRefreshRecyclerView;
  @BindView(R.id.park_search_loading) ProgressBar mSearchPb;
  @BindView(R.id.park_search_none_data) ListNoDataView mNoneData;

  /**
   * This object is passed to the list presenter when it is built; search edits its keyword in
   * place and then calls refresh.
   */
  private PtrParamInfo mSearchParams;
  private ListPresenter<PloSearchInfo> mListHelper;
  private PloSearchAdapter mAdapter;

  @Override public int getLayoutId() {
    return R.layout.cz_activity_plo_search;
  }

  /**
   * No page presenter is created; loading goes through mListHelper instead.
   */
  @Override public void initPresenter() {

  }

  @Override protected void initIntentData() {
    // Registering lets onLocationRefresh receive the location bus event.
    registerRxBus();
    PloSearchActivityPermissionsDispatcher.requestLocationWithPermissionCheck(this);
  }

  @Override public void initView() {
    //初始化titlebar
    findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        PloSearchActivity.this.finish();
      }
    });
    initList();
    initSearchBox();
  }

  private void initList() {
    ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder();
    mSearchParams = new PtrParamInfo();
    // Starts as an empty string, so clearing an already empty box does not start a search; see
    // afterTextChanged.
    mSearchParams.keyword = "";
    // Auto-load is turned off, so loading is started by the refresh calls in search; pages start
    // at 1 and both pull directions are enabled.
    builder.setView(this)
        .setActivity(activity)
        .setRefreshView(mPullToRefreshRecyclerView)
        .setEmptyView(mNoneData)
        .setAutoLoad(false)
        .setFirstPage(1)
        .setMode(PullToRefreshBase.Mode.BOTH);

    mListHelper = new ListPresenter<PloSearchInfo>(builder, mSearchParams) {
      @Override public BaseListPresenter createModel() {
        return new PloSearchApi();
      }

      @Override
      public MultiItemTypeAdapter<PloSearchInfo> createAdapter(Activity mContext, List<PloSearchInfo> mDatas) {
        // Keeps the adapter so the item click handler can read the tapped row from its list.
        return mAdapter = new PloSearchAdapter(PloSearchActivity.this, mDatas);
      }

      @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(PloSearchActivity.this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_01));
        return decoration;
      }
    };
    mListHelper.setOnItemClickListener(new SimpleItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        super.onItemClick(view, holder, position);
        // position indexes the list of the adapter that createAdapter stored in mAdapter.
        PloSearchInfo data = mAdapter.getList().get(position);
        if (data.hasCard()) {
          PloCardApplyActivity.start(PloSearchActivity.this, data);
        } else {
          startActivity(new Intent(PloSearchActivity.this, PloSearchNotActivity.class));
        }
      }
    });
    mListHelper.setLoadCallback(new ListLoadCallback(true) {

      @Override public void onLoadList(List list) {
        super.onLoadList(list);
        // Hides the spinner that is shown when a keyword search starts.
        mSearchPb.setVisibility(View.GONE);
      }

      @Override public void onLoadResult(ResBaseList data) {
        super.onLoadResult(data);
      }
    });
  }

  private void initSearchBox() {
    mSearchEt.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void afterTextChanged(Editable s) {
        // With text in the box, the close icon appears. When the box is empty, a reload with an
        // empty keyword runs unless the keyword is already empty. For example, after searching for
        // a and clearing the box, keyword is still a, so search(null) sets it to empty and
        // refreshes; clearing again does nothing.
        if (PloSearchActivity.this.mSearchEt.getText().length() > 0) {
          mSearchClose.setVisibility(View.VISIBLE);
        } else {
          mSearchClose.setVisibility(View.INVISIBLE);
          if (null != mSearchParams && (null == mSearchParams.keyword || !mSearchParams.keyword
              .isEmpty())) {
            search(null);
          }
        }
      }
    });

    mSearchClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Setting empty text fires afterTextChanged, which runs the reset search.
        mSearchEt.setText("");
      }
    });

    mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search, and a blank trimmed entry shows a
        // prompt instead; true is returned for every action, so the editor treats all of them as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String search = mSearchEt.getText().toString().trim();
          if (TextUtils.isEmpty(search)) {
            LogUtil.showToast(PloSearchActivity.this, "请输入关键词");
          } else {
            mSearchPb.setVisibility(View.VISIBLE);
            search(search);
          }
        }
        return true;
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (null != mListHelper) {
      mListHelper.release();
    }
  }

  private void search(String keyword) {
    if (null != mListHelper) {
      // A null keyword becomes an empty string, so keyword stays non-null after any search.
      mSearchParams.keyword = keyword == null ? "" : keyword;
      mListHelper.refresh();
    }
  }

  //位置权限申请
  @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION) void requestLocation() {
    // Reached through the generated dispatcher once coarse location is granted.
    LogUtil.log("citysgetPermission");
    LocationHelper.getInstance().startLocation();
  }

  @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
  void showLocationRationale(PermissionRequest request) {

    // NOTE: 只要调用这个方法继续申请权限就会弹出
    request.proceed();

    LogUtil.log("citysshowRationaleForCallPhone");
  }

  @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION) void onLocationDenied() {
    LogUtil.log("citysshowDeniedForCallPhone");
    showMsg("您已拒绝定位权限");
  }

  @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION) void onLocationNeverAskAgain() {
    // When the user has chosen never to be asked again, the user is sent toward the settings
    // dialog instead of being asked again.
    mPermissionHelper.showSettingsDialog(this);
    LogUtil.log("citysshowNeverAskForPhoneCall");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // NOTE: delegate the permission handling to generated method
    PloSearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }

  /**
   * Re-runs the search with the keyword currently held, so the results reload after this bus
   * event.
   */
  @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
  public void onLocationRefresh(String name) {
    // An event that arrives before initList creates the parameters is ignored.
    if (mSearchParams != null) {
      search(mSearchParams.keyword);
    }
  }
}
