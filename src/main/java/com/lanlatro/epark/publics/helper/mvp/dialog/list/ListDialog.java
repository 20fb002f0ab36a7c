/*
 * Builds the choices of a ListDialogBase as a vertical stack of centred text rows, one per string,
 * in list order. Clicking a row passes its text and index to select, which forwards them to the
 * base's listener; the dialog is not closed here.
 */
package com.lanlatro.epark.publics.helper.mvp.dialog.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.helper.mvp.dialog.ListDialogBase;

import java.util.List;

/**
 * The choices as rows of text, one under the other.
 */
public class ListDialog extends ListDialogBase {

    public ListDialog(Context context, List<String> items) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // 14 dp in pixels by screen density, truncated by the cast: 14 × 3.0 gives 42 px, 14 × 1.5
        // gives 21 px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Final copies, so each row's click listener keeps its own text and index.
            final String item = items.get(i);
            final int position = i;
            TextView row = new TextView(context);
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(context.getResources().getColor(R.color.base_dialog_text));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item, position);
                }
            });
            rows.addView(row);
        }
        // The rows are the whole content; with an empty list the dialog shows an empty layout.
        setContentView(rows);
    }
}
