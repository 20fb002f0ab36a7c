package com.lanlatro.epark.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanlatro.epark.pub.lintong.R;

/**
 * The app's prompt: an optional icon and title, a text (prompt_text) and two buttons, prompt_cal
 * (cancel) and prompt_sub (confirm). Both buttons close the dialog until a caller sets its own
 * listener on them (findViewById, or setOnConfirmListener for prompt_sub).
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.prompt_cal).setOnClickListener(dismiss);
        findViewById(R.id.prompt_sub).setOnClickListener(dismiss);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /** The activity the dialog belongs to. */
    public void attachActivity(Activity activity) {
        setOwnerActivity(activity);
    }

    /** Shows an icon above the text. */
    public void setIcon(int resId) {
        ImageView icon = (ImageView) findViewById(R.id.prompt_icon);
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
    }

    /** The click of the confirm button (prompt_sub); the listener closes the dialog itself. */
    public void setOnConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.prompt_sub).setOnClickListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 80% of the screen width
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }
}
