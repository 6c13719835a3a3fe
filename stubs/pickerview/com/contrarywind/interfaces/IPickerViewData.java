// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), which no registry serves: only the members this app calls, written from its callers.
package com.contrarywind.interfaces;

/** An item that a picker shows by its text. */
public interface IPickerViewData {
    String getPickerViewText();
}
