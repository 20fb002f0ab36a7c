package com.lanlatro.epark.publics.helper.mvp.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog offering a list of choices; choosing one reports the item and its position to the
 * listener (the dialog stays open until the listener closes it).
 */
public abstract class ListDialogBase extends Dialog {

    public interface OnItemSelectListener {
        void onItemSelect(Object item, int position);
    }

    private OnItemSelectListener listener;

    /** A dialog theme of its own: the app's theme has no title, so setTitle would show nothing. */
    public ListDialogBase(Context context) {
        super(context, android.R.style.Theme_Material_Light_Dialog);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Called by the subclass when the user picks the item at that position. */
    protected void select(Object item, int position) {
        if (listener != null) {
            listener.onItemSelect(item, position);
        }
    }
}
