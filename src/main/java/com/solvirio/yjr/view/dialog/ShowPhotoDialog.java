/*
 * Builds the full-screen dialog in its constructor: an ImageView fills the window, keeps the
 * image's aspect ratio while fitting it, and gets its picture from Glide.
 */
package com.solvirio.yjr.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;

/**
 * Shows one image full screen on black; a tap closes it.
 */
public class ShowPhotoDialog extends Dialog {

    public ShowPhotoDialog(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image, new ViewGroup.LayoutParams(-1, -1));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If the load fails, the default avatar image is shown instead.
        Glide.with(context).load(url).error(R.mipmap.avator_default).into(image);
    }
}
