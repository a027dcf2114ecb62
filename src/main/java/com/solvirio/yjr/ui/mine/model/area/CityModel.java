/*
 * Picker item for one city; the picker shows exactly the stored name, which stays null until
 * setName is called.
 */
package com.solvirio.yjr.ui.mine.model.area;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 城市, shown by the area picker.
 */
public class CityModel implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
