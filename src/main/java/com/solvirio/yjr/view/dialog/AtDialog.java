/*
 * A Dialog that shows the at layout and forwards taps on its one image to an optional listener.
 * The listener can be set before or after the dialog is shown, because the click handler reads the
 * field only at tap time and does nothing while it is null. showDialog just calls show, which runs
 * onCreate the first time the dialog appears.
 */
package com.solvirio.yjr.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solvirio.yjr.R;

/**
 * 自定义Dialog
 *
 */
public class AtDialog extends Dialog {
    private OnCustomDialogItemClickListener onCustomDialogItemClickListener;
    /** @视图 */
    private ImageView atImg;

    public AtDialog(Context context,int theme) {
        super(context,theme);
    }

    public void setOnCustomDialogItemClickListener(
            OnCustomDialogItemClickListener onCustomDialogItemClickListener) {
        this.onCustomDialogItemClickListener = onCustomDialogItemClickListener;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at);

        // The image exists only after setContentView, so this lookup has to come after it.
        atImg = (ImageView) findViewById(R.id.at);
        atImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCustomDialogItemClickListener) {
                    onCustomDialogItemClickListener.atBtnOnClick();
                }
            }
        });
    }

    /**
     * 显示Dialog
     */
    public void showDialog(){
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnCustomDialogItemClickListener{
        public void atBtnOnClick();
    }
}
