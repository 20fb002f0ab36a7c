package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lanlatro.epark.pub.lintong.R;

/**
 * The remind time choices (chose_one, chose_two, chose_three, each with its mark chose_img1..3)
 * and cancel (chose_dis); the caller's choice listener gets their clicks.
 */
public class RemindDialog extends Dialog {
    private static final int[] ROWS = {R.id.chose_one, R.id.chose_two, R.id.chose_three};
    private static final int[] MARKS = {R.id.chose_img1, R.id.chose_img2, R.id.chose_img3};

    public RemindDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remind);
    }

    public void setChoiceListener(View.OnClickListener listener) {
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.chose_dis).setOnClickListener(listener);
    }

    /** Marks the row of that id and clears the other marks. */
    public void selectItem(int id) {
        for (int i = 0; i < ROWS.length; i++) {
            ((ImageView) findViewById(MARKS[i])).setImageResource(ROWS[i] == id ? R.drawable.select_chose : 0);
        }
    }
}
