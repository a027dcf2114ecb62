// Plain stand-in for the picture picker (the device's gallery and camera, a host service, not rebuilt):
// picks the newest images of the Pictures folder (videos of the Movies folder), up to the number asked for.
package com.luck.picture.lib.model;

import android.content.Context;
import android.os.Environment;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureConfig {

    private static final PictureConfig instance = new PictureConfig();
    private FunctionConfig config = new FunctionConfig();

    public static void init(FunctionConfig config) {
        instance.config = config;
    }

    public static PictureConfig getPictureConfig() {
        return instance;
    }

    public void openPhoto(Context context, OnSelectResultCallback callback) {
        boolean video = config.type == FunctionConfig.TYPE_VIDEO;
        File dir = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        String pattern = video ? "(?i).*\\.(mp4|3gp|mkv|webm|mov)" : "(?i).*\\.(jpe?g|png|gif|webp|bmp)";
        List<File> files = new ArrayList<>();
        // Only files lying directly in this one folder are listed, and the callback runs at once
        // on the calling thread without showing any screen, unlike the picker library, which lets
        // the user choose from every album.
        File[] all = dir.listFiles();
        for (File f : all == null ? new File[0] : all) {
            if (f.isFile() && f.getName().matches(pattern)) {
                files.add(f);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files.subList(0, Math.min(files.size(), config.maxSelectNum))) {
            picked.add(new LocalMedia(f.getPath()));
        }
        callback.onSelectSuccess(picked);
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }
}
