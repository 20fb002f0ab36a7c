/*
 * Builds a vertical, centred empty-state column in code: a hidden image, a 15sp text preset to
 * "暂无数据", a hidden 13sp second line and a hidden button. Every constructor runs init, so the four
 * children always exist in that order. The setters fill them and show them, and only
 * setContentDesc can hide its view again.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty state of a list or page: an optional picture, a text ("暂无数据" until set), an
 * optional second line and an optional button (id btn_empty_submit).
 */
public class ListNoDataView extends LinearLayout {
    private ImageView imageView;
    private TextView contentView;
    private TextView descView;
    private Button button;

    public ListNoDataView(Context context) {
        super(context);
        init(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp of padding on every side, so at density 2.0 dp(16) gives 32 px.
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);

        imageView = new ImageView(context);
        // Hidden until setImg, so a view without a picture takes no space above the text.
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setText("暂无数据");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        addView(contentView, lp);

        descView = new TextView(context);
        descView.setGravity(Gravity.CENTER);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // GONE, not INVISIBLE, so an unset second line leaves no blank gap under the main text.
        descView.setVisibility(GONE);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        button = new Button(context);
        button.setId(com.lanlatro.epark.pub.lintong.R.id.btn_empty_submit);
        button.setVisibility(GONE);
        LayoutParams blp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        blp.topMargin = dp(16);
        addView(button, blp);
    }

    private int dp(int value) {
        // applyDimension returns a float pixel value that the cast truncates. For example, 13dp at
        // density 1.5 is 19.5, which becomes 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The main text. */
    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    /** The second line; hidden when empty. */
    public void setContentDesc(CharSequence desc) {
        descView.setText(desc);
        // Both null and "" hide the line, and any other text shows it, so setContentDesc("") after
        // a real text hides it again.
        descView.setVisibility(desc == null || desc.length() == 0 ? GONE : VISIBLE);
    }

    /** The picture above the text. */
    public void setImg(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    /** A button under the text. */
    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // The button appears only once a text and listener are set, and calling again replaces
        // both.
        button.setVisibility(VISIBLE);
    }
}
