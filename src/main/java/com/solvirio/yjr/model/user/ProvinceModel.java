/*
 * Holds a province's numeric id and its names, with no logic.
 */
package com.solvirio.yjr.model.user;

/**
 * 学校所在省份.
 */
public class ProvinceModel {
    private int provinceId;
    /**
     * Both name and provinceName are stored separately; nothing keeps them equal, so a caller must
     * choose which one to read.
     */
    private String name;
    private String provinceName;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
