/*
 * Stand-in for the Android-PickerView library's option listener (OnOptionsSelectListener), under
 * the short name the app's code writes, as no registry serves it. Called members only.
 */
package com.a.a.d;

import android.view.View;

public interface e_2 {
    /** An option was chosen: its index in the first column (the others are 0). */
    void a(int options1, int options2, int options3, View v);
}
