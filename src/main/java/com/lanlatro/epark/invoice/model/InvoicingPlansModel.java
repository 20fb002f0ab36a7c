/*
 * Fetches one page of invoiceable orders for a list screen. The area setting from ConfigureManager
 * picks the first method name and adds cantonid when areas are divided. The type switch may then
 * replace that method. The paging values are sent as given, with isPage fixed to 1.
 */
package com.lanlatro.epark.invoice.model;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;

import java.util.TreeMap;

import rx.Observable;

public class InvoicingPlansModel extends BaseListPresenter {
    @Override
    public Observable<ResElectronicInvoiceList> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();

        // Example: with areas divided and type "1", the request uses getInvoicingPlansByCantonid.
        // With areas off and type "1", it uses getInvoicingPlans.
        if (ConfigureManager.getInstance().isNeedDivideInvoiceArea()) {//分区域
            mapParams.put("method", "getInvoicingPlansByCantonid");
            mapParams.put("cantonid", RequestParams.safeString(params.cantonid));
        } else {
            mapParams.put("method", "getInvoicingPlans");
        }
        // Runs after the area branch: type "1" (road) keeps the method set there, types "2" to "4"
        // take their own (cantonid is still sent). A null type throws NullPointerException in a
        // String switch.
        switch (params.type){
            // A type string outside "1" to "4" also matches no case and keeps the area-based
            // method.
            case "1":
                break;
            case "2":
                mapParams.put("method","getPloInvoicingPlans");
                break;
            case "3":
                mapParams.put("method","getChargeInvoicingPlans");
                break;
            case "4":
                mapParams.put("method","getNoInvoiceCardOrder");
                break;
        }
        mapParams.put("pageIndex", pageIndex);
        mapParams.put("pageSize", pageSize);
        mapParams.put("isPage", "1");
        TreeMap<String, String> mParams = BerthImageUrlBuilder.buildParams(mapParams);

        return apiService.loadInvoicingPlans(mParams);
    }
}
