package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.configure.controls.FlagControlsSub;
import com.lanlatro.epark.pub.lintong.R;

/**
 * Bottom tab bar of the main screen. Works like a RadioGroup over its children (tab1..tab5 in
 * activity_main): exactly one tab is checked; tapping another one checks it and reports its id to
 * the OnTabCheckedListener. Tapping the checked tab again reports nothing.
 */
public class GroupTabView extends LinearLayout implements View.OnClickListener {

    /** Tab ids in bar order; setCurrentTab takes an index into this array. */
    private static final int[] TAB_IDS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};

    private OnTabCheckedListener onTabCheckedListener;
    private int currentIndex = 0;
    /** Red dot drawn over the top-right corner of tab1. */
    private boolean red1Visible = false;
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupTabView(Context context) {
        this(context, null);
    }

    public GroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        redPaint.setColor(ContextCompat.getColor(context, R.color.main_tab_red_dot));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FlagControlsSub flagControls = new FlagControlsSub();
        setTabIcon(R.id.tab1, flagControls.getIconRes(ItemKeys.TAB_MAIN_HOME));
        setTabIcon(R.id.tab2, flagControls.getIconRes(ItemKeys.TAB_MAIN_NEAR));
        setTabIcon(R.id.tab3, flagControls.getIconRes(ItemKeys.TAB_MAIN_SERVICE));
        setTabIcon(R.id.tab4, flagControls.getIconRes(ItemKeys.TAB_MAIN_MINE));
        setTabIcon(R.id.tab5, flagControls.getIconRes(ItemKeys.ITEM_HOME_QUICK_RECHARGE));
        for (int id : TAB_IDS) {
            View tab = findViewById(id);
            if (tab != null) {
                tab.setOnClickListener(this);
            }
        }
        updateTabs();
    }

    private void setTabIcon(int tabId, int iconRes) {
        View tab = findViewById(tabId);
        if (tab instanceof TextView && iconRes != 0) {
            ((TextView) tab).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
    }

    public void setOnTabCheckedListener(OnTabCheckedListener listener) {
        this.onTabCheckedListener = listener;
    }

    /**
     * Checks the tab at the given index (0 = tab1) without notifying the listener; the caller
     * shows the matching content itself. Out-of-range indexes are ignored.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            return;
        }
        currentIndex = index;
        updateTabs();
    }

    /** Shows or hides the red dot on tab1 (news for the parking page). */
    public void setRed1Visible(boolean visible) {
        if (red1Visible != visible) {
            red1Visible = visible;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                if (i != currentIndex) {
                    setCurrentTab(i);
                    if (onTabCheckedListener != null) {
                        onTabCheckedListener.onTabChecked(v.getId());
                    }
                }
                return;
            }
        }
    }

    private void updateTabs() {
        int checkedColor = ContextCompat.getColor(getContext(), R.color.theme_01);
        int normalColor = ContextCompat.getColor(getContext(), R.color.main_tab_text_normal);
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            if (tab == null) {
                continue;
            }
            boolean checked = i == currentIndex;
            // The tab icons are selectors on state_selected.
            tab.setSelected(checked);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(checked ? checkedColor : normalColor);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab1 = findViewById(R.id.tab1);
        if (red1Visible && tab1 != null && tab1.getVisibility() == VISIBLE) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            float cx = tab1.getLeft() + tab1.getWidth() / 2f + 3 * radius;
            float cy = tab1.getTop() + 2 * radius;
            canvas.drawCircle(cx, cy, radius, redPaint);
        }
    }

    public interface OnTabCheckedListener {
        void onTabChecked(int id);
    }
}
