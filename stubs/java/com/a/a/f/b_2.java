/*
 * Stand-in for the Android-PickerView library's OptionsPickerView, under the short names the
 * app's code writes, as no registry serves it: shown as a plain list dialog of the items'
 * picker texts; choosing one reports its index to the listener. Called members only.
 */
package com.a.a.f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.a.a.d.e_2;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final Context context;
    private final e_2 listener;
    private String title;
    private List<?> items = new ArrayList<>();

    public b_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public void a(String title) {
        this.title = title;
    }

    /** setPicker: the first column's items */
    public void a(List<?> items) {
        this.items = items;
    }

    /** setSelectOptions */
    public void b(int position) {
    }

    /** show */
    public void d() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(which, 0, 0, null);
            }
        }).show();
    }
}
