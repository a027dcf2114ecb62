// Small working replacement of the Android-PickerView library (not served): an item that names itself in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
