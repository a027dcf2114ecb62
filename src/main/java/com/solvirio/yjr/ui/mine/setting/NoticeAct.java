/*
 * Shows three stored on/off notification preferences as toggles and writes each change straight
 * back to storage. init first copies the saved booleans for isReceivePush, isNoVoice and
 * isNoVibrate into the toggles, and only then attaches the change listener. onCheckedChanged tells
 * the toggles apart by view id, saves the new state under the matching key and logs the value read
 * back.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;

/**
 * 通知消息设置
 */
public class NoticeAct extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private final static String TAG = "NoticeAct";
    @Bind(R.id.toggleButton1)
    ToggleButton toggleButton1;
    @Bind(R.id.toggleButton2)
    ToggleButton toggleButton2;
    @Bind(R.id.toggleButton3)
    ToggleButton toggleButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "通知与消息");
        // Each toggle is set from its key before any listener is attached, so restoring the saved
        // state does not trigger a save.
        if (Tools.getBooleanByKey(Constant.isReceivePush)) {
            toggleButton1.setChecked(true);
        } else {
            toggleButton1.setChecked(false);
        }
        if (Tools.getBooleanByKey(Constant.isNoVoice)) {
            toggleButton2.setChecked(true);
        } else {
            toggleButton2.setChecked(false);
        }
        if (Tools.getBooleanByKey(Constant.isNoVibrate)) {
            toggleButton3.setChecked(true);
        } else {
            toggleButton3.setChecked(false);
        }
        // One listener serves all three toggles, so a new toggle also needs its own case and key
        // in onCheckedChanged.
        toggleButton1.setOnCheckedChangeListener(this);
        toggleButton2.setOnCheckedChangeListener(this);
        toggleButton3.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.toggleButton1:
                // The saved value always equals isChecked; the if/else only spells out both
                // states.
                if (isChecked) {
                    Tools.saveBooleanByKey(Constant.isReceivePush, true);
                } else {
                    Tools.saveBooleanByKey(Constant.isReceivePush, false);
                }
                // Reads the key back after the save, so the log shows what storage now returns
                // rather than the button state.
                log.i("isReceivePush   ===   " + Tools.getBooleanByKey(Constant.isReceivePush));
                break;
            case R.id.toggleButton2:
                if (isChecked) {
                    Tools.saveBooleanByKey(Constant.isNoVoice, true);
                } else {
                    Tools.saveBooleanByKey(Constant.isNoVoice, false);
                }
                log.i("isNoVoice   ===   " + Tools.getBooleanByKey(Constant.isNoVoice));
                break;
            case R.id.toggleButton3:
                if (isChecked) {
                    Tools.saveBooleanByKey(Constant.isNoVibrate, true);
                } else {
                    Tools.saveBooleanByKey(Constant.isNoVibrate, false);
                }
                log.i("isNoVibrate   ===   " + Tools.getBooleanByKey(Constant.isNoVibrate));
                break;
        }
    }
}
