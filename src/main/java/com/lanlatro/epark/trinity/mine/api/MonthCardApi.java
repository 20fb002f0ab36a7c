/*
 * Wraps the two month-card purchase calls: querying the charge for a card type and count, and
 * applying for cards on a section. Both fill a TreeMap from createParams, pass it through
 * buildParams and hand the result to apiService. Callers get back an Observable that they must
 * subscribe to.
 */
package com.lanlatro.epark.trinity.mine.api;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.TreeMap;

import rx.Observable;

/**
 * 月卡办理
 */
public class MonthCardApi extends BaseRequest {

    /**
     * 获取办理月卡信息
     */
    public Observable<ResMonthCardInfo> queryChargeInfo(@NonNull String cardTypeId, @Nullable String cardId, @IntRange(from = 1) int number) {
        TreeMap<String, String> mapParam = BerthImageUrlBuilder.createParams();
        mapParam.put("method", "getChargeInfo");
        mapParam.put("service", "MonthCard");
        mapParam.put("typeid", cardTypeId);
        // A null cardId leaves the cardid key out entirely instead of sending an empty value.
        if (cardId != null) {//非办卡行为需要传递此参数
            mapParam.put("cardid", cardId);
        }
        // number goes out as a decimal string, so 3 becomes "3". @IntRange(from = 1) only
        // annotates the bound and does not stop a smaller value at runtime.
        mapParam.put("num", String.valueOf(number));
        mapParam = BerthImageUrlBuilder.buildParams(mapParam);
        return apiService.getChargeInfo(mapParam);
    }
    /**
     * 办理月卡
     */
    public Observable<ResCardApplyResult> addMonthCard(String carnumber, String cardTypeId, String section,
                                                       @IntRange(from = 1) int number) {
        TreeMap<String, String> mapParam = BerthImageUrlBuilder.createParams();
        mapParam.put("method", "addMonthCard");
        mapParam.put("service", "MonthCard");
        mapParam.put("carnumber", carnumber);
        mapParam.put("cardtypeid", cardTypeId);
        mapParam.put("cardnum", String.valueOf(number));//办理个数
        // The section is sent under sectionid and the card type under cardtypeid, which differs
        // from the typeid key used by queryChargeInfo.
        mapParam.put("sectionid", section);
        mapParam = BerthImageUrlBuilder.buildParams(mapParam);
        return apiService.addMonthCard(mapParam);
    }
}
