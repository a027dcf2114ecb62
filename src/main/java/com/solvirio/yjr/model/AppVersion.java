/*
 * Holds the latest version string, the download file path and the update notes; plain fields with
 * no checks, each null until set.
 */
package com.solvirio.yjr.model;

/**
 * 版本信息: lastestVersion "x.y.z", filePath (APK URL), updateSign (notes).
 */
public class AppVersion {
    /**
     * Kept as text; nothing here parses or compares versions.
     */
    private String lastestVersion;
    private String filePath;
    private String updateSign;

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUpdateSign() {
        return updateSign;
    }

    public void setUpdateSign(String updateSign) {
        this.updateSign = updateSign;
    }
}
