// Plain stand-in for the picture picker's settings (the device's gallery, a host service, not rebuilt): only type and count matter.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    int type = TYPE_IMAGE;
    int maxSelectNum = 9;

    public void setType(int type) {
        this.type = type;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    // Settings of the picker's screens and compression, which the stand-in does not have.
    public void setCopyMode(int copyMode) {
    }

    public void setCompress(boolean compress) {
    }

    public void setEnablePixelCompress(boolean enable) {
    }

    public void setEnableQualityCompress(boolean enable) {
    }

    public void setSelectMode(int selectMode) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setPreviewVideo(boolean previewVideo) {
    }

    public void setRecordVideoDefinition(int definition) {
    }

    public void setRecordVideoSecond(int second) {
    }

    public void setCompressQuality(int quality) {
    }

    public void setImageSpanCount(int count) {
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
    }

    public void setCompressFlag(int flag) {
    }

    public void setCompressW(int width) {
    }

    public void setCompressH(int height) {
    }
}
