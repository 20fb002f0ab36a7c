/*
 * Loads invoice order details through the model and hands each result to the view's showDetail.
 * Both entry points share the same request and subscriber shape. loadDetail sends only the main
 * order string, while loadDetailByOrders also forwards the second month-order list that type 4
 * uses. Both run under the progress subscriber and store their subscription in the inherited
 * collection.
 */
package com.lanlatro.epark.invoice.presenter;

import android.app.Activity;
import android.util.Log;

import com.ecar.ecarnetwork.subscriber.ProgressSubscriber;
import com.ecar.ecarnetwork.util.rx.RequestTransformer;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.invoice.model.InvoiceDetailModel;
import com.lanlatro.epark.invoice.view.InvoiceContract;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceContract.DetailView, InvoiceDetailModel> {

    public InvoiceDetailPresenter(Activity activity, InvoiceContract.DetailView view, InvoiceDetailModel model) {
        super(activity, view, model);
    }

    /**
     * 加载详情
     */
    public void loadDetail(String orders, int type) {
        // Passing null as ploMonOrders means a type 4 request from here carries at most monOrders.
        Subscription subscribe = model.loadOrderDetail(orders, null, type)
                .compose(RequestTransformer.create(true, view))
                .subscribe(new ProgressSubscriber(activity, view) {
                    @Override
                    protected void onUserSuccess(Object t) {
                        handleDetail((DetailInfo) t);
                    }

                    protected void handleDetail(DetailInfo detail) {
                        // Logs the returned totalPrice at error level before the view is updated.
                        Log.e("onUserSuccess: ", detail.totalPrice);
                        InvoiceDetailPresenter.this.view.showDetail(detail);
                    }
                });
        subscriptions.add(subscribe);
    }

    public void loadDetailByOrders(String orders, String ploMonOrders, int type) {
        // Unlike loadDetail, nothing is logged on success.
        final Subscription subscribe = model.loadOrderDetail(orders, ploMonOrders, type)
                .compose(RequestTransformer.create(true, view))
                .subscribe(new ProgressSubscriber(activity, view) {
                    @Override
                    protected void onUserSuccess(Object t) {
                        handleDetail((DetailInfo) t);
                    }

                    protected void handleDetail(DetailInfo detail) {
                        InvoiceDetailPresenter.this.view.showDetail(detail);
                    }
                });
        subscriptions.add(subscribe);
    }
}
