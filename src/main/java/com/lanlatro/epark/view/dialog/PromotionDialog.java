/*
 * Builds a promotion dialog in code through create, the only way to get one since the constructor
 * is private. It shows a centred 16sp text over a close button, and closes on the button, an
 * outside tap, or release.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

/**
 * Popup of one promotion: its text (displaycontent, or the share title) and a close button.
 */
public class PromotionDialog extends Dialog {

    private PromotionDialog(Activity activity) {
        super(activity);
    }

    public static PromotionDialog create(Activity activity, ResPromotionEntity entity) {
        final PromotionDialog dialog = new PromotionDialog(activity);
        // 16dp in pixels, truncated: at density 2.75 this is 44. The same value is reused as the
        // close button's top margin.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        // A null entity shows an empty text. An empty displaycontent falls back to sharetitle, so
        // "" and "A" shows "A".
        String shown = entity == null ? null : entity.displaycontent;
        if (TextUtils.isEmpty(shown) && entity != null) {
            shown = entity.sharetitle;
        }
        text.setText(shown == null ? "" : shown);
        content.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button close = new Button(activity);
        close.setText(R.string.main_promotion_close);
        // The listener needs the dialog, which is why the dialog is created first and captured as
        // final.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.CENTER_HORIZONTAL;
        closeParams.topMargin = padding;
        content.addView(close, closeParams);

        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** Closes the dialog for good (the screen is destroyed). */
    public void release() {
        // Dismisses only a showing dialog, so release on a dialog never shown or already closed
        // does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
