/*
 * Picker item for one province that holds its cities, so a two-level picker can show the province
 * name and then the cities of the chosen one.
 */
package com.solvirio.yjr.ui.mine.model.area;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份 with its cities, read from assets/province_city.txt; shown by the area picker.
 */
public class ProvinceModel implements IPickerViewData {
    private String name;
    /**
     * Null until set, so code reading it must handle a province that has no list.
     */
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
