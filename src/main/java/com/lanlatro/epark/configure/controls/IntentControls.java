package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;

/**
 * Maps an item key from ItemKeys to the screen it opens; a key with no screen gives null.
 */
public class IntentControls {
    public Class getTargetClass(String key) {
        Class cls = null;
        switch (key) {
            case ItemKeys.ITEM_MINE_SETTING:
                cls = SettingActivity.class;
                break;
            case ItemKeys.ITEM_MINE_OFFLINE_MAP:
                cls = OfflineMapActivity.class;
                break;
            case ItemKeys.ITEM_MINE_INVOICE:
                cls = ElectronicInvoiceActivity.class;
                break;
            case FlagControlsSub.ITEM_HOME_INVOICE_LT:
                cls = ElectronicInvoiceAreaActivitySub.class;
                break;
            default:
                break;
        }
        return cls;
    }
}
