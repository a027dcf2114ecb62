// Plain stand-in for a picked gallery file (the device's gallery, a host service, not rebuilt).
package com.yalantis.ucrop.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Files are handed over as they are, so the compressed path is the file's own. */
    public String getCompressPath() {
        return path;
    }
}
