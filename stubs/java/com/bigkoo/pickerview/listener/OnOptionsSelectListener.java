/*
 * Stand-in for the Android-PickerView library's OnOptionsSelectListener, as no registry serves it.
 * Called members only.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** An option was chosen: its index in the first column (the others are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
