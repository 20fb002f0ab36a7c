/*
 * Stand-in for the Android-PickerView library's OptionsPickerBuilder, under the short names the
 * app's code writes, as no registry serves it. The text, colour, size and behaviour options are
 * taken and not used; a() builds the picker. Called members only.
 */
package com.a.a.b;

import android.content.Context;

import com.a.a.d.e_2;
import com.a.a.f.b_2;

public class a_2 {
    private final Context context;
    private final e_2 listener;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** cancel text / cancel colour / a boolean option */
    public a_2 b(String text) {
        return this;
    }

    public a_2 b(int color) {
        return this;
    }

    public a_2 b(boolean option) {
        return this;
    }

    /** submit text / submit colour / a boolean option / cyclic columns */
    public a_2 a(String text) {
        return this;
    }

    public a_2 a(int color) {
        return this;
    }

    public a_2 a(boolean option) {
        return this;
    }

    public a_2 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return this;
    }

    public a_2 c(boolean option) {
        return this;
    }

    /** sizes and colours */
    public a_2 d(int color) {
        return this;
    }

    public a_2 e(int color) {
        return this;
    }

    public a_2 f(int color) {
        return this;
    }

    public a_2 h(int size) {
        return this;
    }

    public a_2 i(int size) {
        return this;
    }

    public a_2 j(int color) {
        return this;
    }

    public a_2 k(int color) {
        return this;
    }

    public a_2 l(int color) {
        return this;
    }

    /** Builds the picker. */
    public b_2 a() {
        return new b_2(context, listener);
    }
}
