/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the listener of a
 * tab tap. Written from the app's callers; called members only.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
