/*
 * Looks up five views of PloSearchActivity by id and stores them in its fields, then nulls the
 * same fields on unbind. The one-argument constructor binds against the window's decor view, so it
 * only finds the views once the activity's content is in place.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds PloSearchActivity's annotated fields.
 */
public class PloSearchActivity_ViewBinding implements Unbinder {
    private PloSearchActivity target;

    @UiThread
    public PloSearchActivity_ViewBinding(PloSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PloSearchActivity_ViewBinding(PloSearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_search_et, "field 'mSearchEt'", EditText.class);
        // mSearchClose is bound as a plain View, so no type check is made.
        target.mSearchClose = Utils.findRequiredView(source, R.id.park_search_close, "field 'mSearchClose'");
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_search_list, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_search_loading, "field 'mSearchPb'", ProgressBar.class);
        target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_search_none_data, "field 'mNoneData'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PloSearchActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mSearchClose = null;
        target.mPullToRefreshRecyclerView = null;
        target.mSearchPb = null;
        target.mNoneData = null;
    }
}
