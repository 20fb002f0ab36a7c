/*
 * One test walks the bound-plates screen through every case in turn: it starts empty, a plate is
 * bound and listed, the same plate and a malformed one are refused by toast, and the row is
 * unbound. The server's car list is checked after the bind and after the unbind. addPlate is
 * static and package-private, so other tests in this package can reuse the add-dialog sequence.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BindPlatesActivityTest extends AppTest {

    /** Types a plate into the add dialog and confirms. */
    static void addPlate(Activity plates, String plate) {
        click(plates, R.id.bind_plates_add);
        // The add dialog is the latest one shown after the add click. The idle after confirming
        // lets the bind request and its toast finish before the caller asserts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.add_car_plate)).setText(plate);
        dialog.findViewById(R.id.btn_sec_sub).performClick();
        idle();
    }

    @Test
    public void aPlateIsBoundListedRefusedTwiceAndUnbound() {
        signInWithBalance("13700100001", 0);
        Activity plates = openItem(R.id.tab4, "已绑车牌");
        assertShows(plates, "暂无绑定车牌");

        addPlate(plates, "陕A10A01");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertShows(plates, "陕A10A01");
        assertEquals(1, server().cars(server().userByPhone("13700100001")).size());

        // Binding the same plate a second time is refused with its own toast.
        addPlate(plates, "陕A10A01");
        assertEquals("该车牌已绑定", ShadowToast.getTextOfLatestToast());
        // A string that fails the plate format check gets a different toast than the duplicate.
        addPlate(plates, "A1");
        assertEquals("车牌号格式错误", ShadowToast.getTextOfLatestToast());

        LinearLayout list = (LinearLayout) plates.findViewById(R.id.bind_plates_list);
        // Unbinds the only row. The idle lets the removal reach the server before both the view
        // and the server are checked for zero plates.
        list.getChildAt(0).findViewById(R.id.item_plate_unbind).performClick();
        idle();
        assertEquals(0, list.getChildCount());
        assertEquals(0, server().cars(server().userByPhone("13700100001")).size());
    }
}
