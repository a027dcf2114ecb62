/*
 * Plain data holder for one string, imgs, set and read through its accessors.
 */
package com.solvirio.yjr.ui.welcome.model;

/**
 * 启动页图片.
 */
public class SplashModel {
    private String imgs;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
