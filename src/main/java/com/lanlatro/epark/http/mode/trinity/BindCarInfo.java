/*
 * A bound plate that can be shown directly as an item of a picker.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Description：已绑定车牌
 */
public class BindCarInfo implements Serializable, IPickerViewData {
    /** 车牌号 */
    private String carnumber;

    public String getCarnumber() {
        return carnumber;
    }

    /**
     * 选择器中显示车牌号
     */
    @Override
    public String getPickerViewText() {
        // Returns carnumber as it is, null included, so the picker shows the plate number itself.
        return carnumber;
    }
}
