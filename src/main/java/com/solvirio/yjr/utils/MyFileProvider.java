/*
 * Subclass of the support FileProvider that adds only a log tag.
 */
package com.solvirio.yjr.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
    private final static String TAG = MyFileProvider.class.getSimpleName();

}
