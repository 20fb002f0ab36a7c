/*
 * Binds each view field of MonthCardSectionActivity to its view by id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set. unbind works once; a second call throws IllegalStateException.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class MonthCardSectionActivity_ViewBinding implements Unbinder {
  private MonthCardSectionActivity target;

  @UiThread
  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws when the id is absent, naming the field in the
    // message; the AsType variants also cast to TextView or ListView.
    target.mLayoutPlate = Utils.findRequiredView(source, R.id.month_card_plate_layout, "field 'mLayoutPlate'");
    target.mTextPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_text, "field 'mTextPlate'", TextView.class);
    target.mListViewPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_list_view, "field 'mListViewPlate'", ListView.class);
    target.mLayoutArea = Utils.findRequiredView(source, R.id.month_card_area_layout, "field 'mLayoutArea'");
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_text, "field 'mTextArea'", TextView.class);
    target.mListViewArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_list_view, "field 'mListViewArea'", ListView.class);
    target.mLayoutSection = Utils.findRequiredView(source, R.id.month_card_section_layout, "field 'mLayoutSection'");
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_text, "field 'mTextSection'", TextView.class);
    target.mListViewSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_list_view, "field 'mListViewSection'", ListView.class);
    target.mBtn = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardSectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and does not
    // null the fields again.
    this.target = null;

    // After this the activity holds no reference to these views and must not use the fields.
    target.mLayoutPlate = null;
    target.mTextPlate = null;
    target.mListViewPlate = null;
    target.mLayoutArea = null;
    target.mTextArea = null;
    target.mListViewArea = null;
    target.mLayoutSection = null;
    target.mTextSection = null;
    target.mListViewSection = null;
    target.mBtn = null;
  }
}
