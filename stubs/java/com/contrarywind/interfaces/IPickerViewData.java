/*
 * Stand-in for the Android-PickerView library's item interface, which no registry serves.
 * Written from the app's callers; called members only.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
