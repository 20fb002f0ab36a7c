package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.NetworkChecker;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.contract.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.StorageModel;

import rx.Subscription;

/**
 * Presenter of the main screen (MainActivity). It loads the home page's data: the user's park
 * status (current parking orders), the parking notices, the network status, and checks once per
 * start whether the server offers a newer app version.
 */
public class MainState extends BasePresenter<MainContract.IView, MainModel> {
    /**
     * Whether the main screen is running. Set when it starts, cleared when it is destroyed and by
     * EparkApplication when the app exits.
     */
    public static boolean isActive = false;

    /** Requests of the running refresh not answered yet; the view is told when none is left. */
    private int refreshPending = 0;

    public MainState(Activity activity, MainContract.IView view, MainModel model) {
        super(activity, view, model);
    }

    /**
     * First load of the screen. Park status, notices and network status are loaded by the
     * screen's onResume, which follows; only the update check is made here.
     */
    @Override
    public void start() {
        isActive = true;
        checkAppUpdate();
    }

    /**
     * Loads everything of the home page again; view.onRefreshDone follows when it is done.
     */
    public void refresh() {
        view.onLoadingVisibilityChanged(true);
        loadStatus();
        refreshPending = UserManager.getInstance().isLoggedIn() ? 2 : 1;
        loadInfo(true);
        refreshParkState(true);
    }

    /**
     * The user's current parking (getMebParkStatus): the order goes to view.setCurrentOrder, the
     * number of orders to view.updateParkState. Logged out there is none and nothing is asked.
     */
    public void refreshParkState() {
        refreshParkState(false);
    }

    private void refreshParkState(final boolean partOfRefresh) {
        if (!UserManager.getInstance().isLoggedIn()) {
            clearParkState();
            return;
        }
        Subscription s = model.fetchParkStatus()
                .compose(RxTransformers.<ParkingOrderInfoModel>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ParkingOrderInfoModel>(activity, view) {
                    @Override
                    protected void onSuccess(ParkingOrderInfoModel order) {
                        MainState.this.view.setCurrentOrder(order);
                        int count = order.parkdata == null ? 0 : order.parkdata.size();
                        MainState.this.view.updateParkState(count, count > 0);
                        onRefreshPartDone(partOfRefresh);
                    }

                    @Override
                    protected void onApiFail(CommonException e) {
                        // The server refused (e.g. the login expired): no current order.
                        super.onApiFail(e);
                        clearParkState();
                        onRefreshPartDone(partOfRefresh);
                    }

                    @Override
                    protected void onApiError(CommonException e) {
                        // No answer: the shown park state may be wrong, the user is told so.
                        MainState.this.view.showNetworkErrorDialog();
                        onRefreshPartDone(partOfRefresh);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * The parking notices of the home page (getParkingConsultation) -> view.showConsumeList.
     */
    public void loadInfo() {
        loadInfo(false);
    }

    private void loadInfo(final boolean partOfRefresh) {
        Subscription s = model.fetchHomeConsultations()
                .compose(RxTransformers.<ResBaseList<ParkConsuInfo>>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResBaseList<ParkConsuInfo>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<ParkConsuInfo> list) {
                        MainState.this.view.showConsumeList(list);
                        onRefreshPartDone(partOfRefresh);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // The notices are not essential: no toast, the list shows its empty state.
                        MainState.this.view.showConsumeList(null);
                        onRefreshPartDone(partOfRefresh);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * The network status: shows or hides the no-network bar.
     */
    public void loadStatus() {
        view.setNoNetVisible(!NetworkChecker.isConnected(activity));
    }

    /**
     * A park service (parking, payment) changed something: the park state is loaded again and the
     * parking page redrawn.
     */
    public void refreshParkService() {
        refreshParkState();
        view.refreshParkFragment(null);
    }

    /**
     * Something changed for the whole home page (e.g. the user logged out); the argument is not
     * used. Everything is loaded again.
     */
    public void update(Object arg) {
        refresh();
    }

    /**
     * The user logged out: the current order and the park state are cleared at once.
     */
    public void handleLoginExit() {
        clearParkState();
    }

    /**
     * Asks the server for its newest version (getAppVersion). A newer one than this app is kept
     * in StorageModel (to be applied once storage may be written) and offered through
     * view.showAppUpdate; otherwise view.onAppUpdateIgnored. A failed check says nothing.
     */
    private void checkAppUpdate() {
        Subscription s = model.fetchAppUpdate()
                .compose(RxTransformers.<ResAppUpdate>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResAppUpdate>(activity, view) {
                    @Override
                    protected void onSuccess(ResAppUpdate update) {
                        if (MainModel.isNewer(update)) {
                            new StorageModel().saveUpdate(update);
                            MainState.this.view.showAppUpdate(update);
                        } else {
                            MainState.this.view.onAppUpdateIgnored(update);
                        }
                    }

                    @Override
                    protected void onFail(CommonException e) {
                    }
                });
        subscriptions.add(s);
    }

    private void clearParkState() {
        view.setCurrentOrder(null);
        view.updateParkState(0, false);
    }

    /** One request of a refresh() was answered; after the last one the view is told. */
    private void onRefreshPartDone(boolean partOfRefresh) {
        if (!partOfRefresh || refreshPending <= 0) {
            return;
        }
        refreshPending--;
        if (refreshPending == 0) {
            view.onLoadingVisibilityChanged(false);
            view.onRefreshDone();
        }
    }

    @Override
    public void onDestroy() {
        isActive = false;
        super.onDestroy();
    }
}
