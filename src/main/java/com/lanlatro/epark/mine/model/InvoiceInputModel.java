/*
 * Turns a ResInvoiceApply into the applyInvoice request: each field is copied into the
 * BerthImageUrlBuilder map, the map is signed, and only then is the ploOrders value
 * percent-encoded before the call.
 */
package com.lanlatro.epark.mine.model;

import android.net.Uri;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * 申请开票(区域开票): 申请内容全部上传, 空值不传
 */
public class InvoiceInputModel extends BaseRequest {
    public Observable<ResBase> applyInvoice(ResInvoiceApply apply) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "applyInvoice");
        mapParams.put("invoicetype", String.valueOf(apply.invoicetype));
        mapParams.put("title", apply.title);
        mapParams.put("email", apply.email);
        // Only the tax number passes through RequestParams.safeString; the other fields go in as
        // given.
        mapParams.put("taxpayernum", RequestParams.safeString(apply.companyCode));
        mapParams.put("amount", apply.amount);
        mapParams.put("content", apply.content);
        mapParams.put("cantonid", apply.cantonid);
        mapParams.put("cantonname", apply.cantonname);
        mapParams.put("payOrders", apply.payorders);
        mapParams.put("monOrders", apply.monorders);
        mapParams.put("ploOrders", apply.ploOrders);
        // Signing reads the values as they stand here, so ploOrders is signed in its unencoded
        // form.
        TreeMap<String, String> signed = BerthImageUrlBuilder.buildParams(mapParams);
        // 参数按原样拼入地址(encoded), JSON 的引号与括号须在签名后编码
        if (signed.containsKey("ploOrders")) {
            signed.put("ploOrders", Uri.encode(signed.get("ploOrders")));
        }
        return apiService.applyInvoice(signed);
    }
}
