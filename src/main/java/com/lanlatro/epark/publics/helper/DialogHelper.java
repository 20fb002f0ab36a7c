package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's confirm dialogs (a {@link PromptDialog}) for one activity: a text, an optional
 * title, a confirm button and, when asked for, a cancel button. One dialog at a time; showing a
 * new one closes the previous one.
 */
public class DialogHelper {

    /** A button of the dialog was pressed. */
    public interface ArrearsCallback {
        void onClick();
    }

    private static final String DEFAULT_OK = "确定";
    private static final String DEFAULT_CANCEL = "取消";

    /** Helpers with a dialog that may be open, for dismissAll. */
    private static final List<DialogHelper> OPEN = new ArrayList<>();

    private final Activity activity;
    private PromptDialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows a dialog with a title.
     *
     * @param title      shown above the text when not empty
     * @param msg        the text
     * @param ok         run by the confirm button (the dialog closes first); may be null
     * @param cancel     run by the cancel button or the back key; may be null
     * @param cancelable whether the back key closes the dialog
     * @param okText     confirm button text, "确定" when empty
     * @param cancelText cancel button text, "取消" when empty. The cancel button shows when there
     *                   is a cancel callback or a cancel text.
     */
    public Dialog showDialog(String title, CharSequence msg, ArrearsCallback ok, ArrearsCallback cancel,
                             boolean cancelable, String okText, String cancelText) {
        return show(title, msg, ok, cancel, cancelable, okText, cancelText, false, false, false);
    }

    /**
     * Shows a dialog without a title; same rules as the titled form.
     *
     * @param outsideCancelable whether a touch outside closes the dialog (only with cancelable)
     * @param keepOnConfirm     the confirm button leaves the dialog open
     * @param keepOnCancel      the cancel button leaves the dialog open
     */
    public Dialog showDialog(CharSequence msg, ArrearsCallback ok, ArrearsCallback cancel, boolean cancelable,
                             String okText, String cancelText, boolean outsideCancelable,
                             boolean keepOnConfirm, boolean keepOnCancel) {
        return show(null, msg, ok, cancel, cancelable, okText, cancelText,
                outsideCancelable, keepOnConfirm, keepOnCancel);
    }

    private Dialog show(String title, CharSequence msg, final ArrearsCallback ok, final ArrearsCallback cancel,
                        boolean cancelable, String okText, String cancelText, boolean outsideCancelable,
                        final boolean keepOnConfirm, final boolean keepOnCancel) {
        dismiss();
        final PromptDialog d = new PromptDialog(activity);
        dialog = d;
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable && outsideCancelable);

        TextView titleView = (TextView) d.findViewById(R.id.prompt_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        ((TextView) d.findViewById(R.id.prompt_text)).setText(msg);

        Button okButton = (Button) d.findViewById(R.id.prompt_sub);
        okButton.setText(TextUtils.isEmpty(okText) ? DEFAULT_OK : okText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keepOnConfirm) {
                    d.dismiss();
                }
                if (ok != null) {
                    ok.onClick();
                }
            }
        });

        Button cancelButton = (Button) d.findViewById(R.id.prompt_cal);
        if (cancel != null || !TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? DEFAULT_CANCEL : cancelText);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!keepOnCancel) {
                        d.dismiss();
                    }
                    if (cancel != null) {
                        cancel.onClick();
                    }
                }
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        // The back key (when cancelable) counts as the cancel button.
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (cancel != null) {
                    cancel.onClick();
                }
            }
        });

        if (activity != null && !activity.isFinishing()) {
            d.show();
            synchronized (OPEN) {
                if (!OPEN.contains(this)) {
                    OPEN.add(this);
                }
            }
        }
        return d;
    }

    /** The dialog last shown, or null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Closes the dialog if it is open. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes the dialog and forgets it; call when the screen goes. */
    public void release() {
        dismiss();
        dialog = null;
        synchronized (OPEN) {
            OPEN.remove(this);
        }
    }

    /** Closes every dialog shown through a DialogHelper of that activity. */
    public static void dismissAll(Activity activity) {
        List<DialogHelper> helpers;
        synchronized (OPEN) {
            helpers = new ArrayList<>(OPEN);
        }
        for (DialogHelper helper : helpers) {
            if (helper.activity == activity) {
                helper.release();
            }
        }
    }
}
