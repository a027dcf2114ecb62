package com.solvirio.yjr.model;

/**
 * 参与人 (activity or topic), shown by avatar.
 */
public class JoinUserList {
    private String imageUri;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
