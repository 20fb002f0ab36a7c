/*
 * Turns a list of discounts into their description strings, in list order, and hands them to the
 * bubble view's setText.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discounts of a car park or section as bubbles.
 */
public class BenthFlowLayout extends FlowBubbleView {

    public BenthFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiscounts(Activity activity, List<RoadDataModel.DataEntity.DiscountInfo> discounts) {
        List<String> texts = new ArrayList<>();
        for (RoadDataModel.DataEntity.DiscountInfo discount : discounts) {
            // Each discount gives one entry. A null discountdesc is added as null, and an empty
            // list passes an empty list on.
            texts.add(discount.discountdesc);
        }
        setText(texts);
    }
}
