package com.lanlatro.epark.publics.helper.callback;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

/**
 * Description：列表加载回调
 * What a screen hears from its {@code ListPresenter} about each page it loads. Every hook has a
 * default, so a screen overrides only what it needs. For each load, in this order:
 * <ol>
 * <li>on success, {@link #onFirstPage} (the first page) or {@link #appendPage} (a later page)
 * may change the answer before its rows go into the list;</li>
 * <li>when the load brought nothing to show (it failed, or the first page came back empty),
 * {@link #onLoadResult} with the answer (null when it failed);</li>
 * <li>{@link #onLoadList} with the list as shown, after every load, failed or not.</li>
 * </ol>
 */
public class ListLoadCallback {

    /** Whether a failed load shows its message as a toast. */
    private final boolean showFailToast;

    public ListLoadCallback(boolean showFailToast) {
        this.showFailToast = showFailToast;
    }

    public boolean isShowFailToast() {
        return showFailToast;
    }

    /**
     * The answer for the first page, before its rows replace the list. Returns the answer whose
     * {@code data} is shown (by default the one given).
     */
    public ResBaseList onFirstPage(ResBaseList result) {
        return result;
    }

    /**
     * The answer for a later page. list is the list shown so far; the rows of the returned
     * answer are added to it (by default: {@link #onFirstPage} of the answer).
     */
    public ResBaseList appendPage(List list, ResBaseList result) {
        return onFirstPage(result);
    }

    /** The load brought nothing to show: result is null when it failed, else the empty answer. */
    public void onLoadResult(ResBaseList result) {
    }

    /** After every load, with the list as it is now shown. */
    public void onLoadList(List list) {
    }
}
