/*
 * Settings screen that shows the app version and the image cache size, opens sub-screens, clears
 * the image cache and logs out. On create, a worker thread measures Glide's photo cache directory
 * and hands the size string to mHandler as message 2. The clean action clears memory on the UI
 * thread and the disk cache on a worker, then sends message 1. mHandler runs on the main thread
 * and is the only place the cache label is written. Logout goes through a confirmation dialog that
 * is built on first use and reused afterwards.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.CacheUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.dialog.AlertDialog;

/**
 * 设置页面
 */
public class SettingAct extends BaseAct {
    private AlertDialog alertDialog;
    /**
     * Set once the cache is cleared, so a size measured before the clear does not replace the "0".
     */
    private boolean cleaned;
    @Bind(R.id.settings_version)
    TextView versionText;
    @Bind(R.id.cacheCount)
    TextView cacheCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
        initCache();
    }

    private void initCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache directory is turned into a path string by concatenation, and its size
                // is measured here so the file walk does not block the UI thread.
                String cacheSize = CacheUtils.getAutoFileOrFilesSize("" + Glide.getPhotoCacheDir(SettingAct.this));
                Message message = Message.obtain();
                message.obj = cacheSize;
                // what 2 selects the size branch in mHandler, which sets the text on the UI thread
                // instead of this worker.
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    private void init() {
        Tools.initNav(this, "设置");
        versionText.setText(Tools.getAppVersionName());

    }

    @OnClick({R.id.personinfo,R.id.resetpassword,
            R.id.pushset, R.id.clean, R.id.suggest, R.id.aboutusrel,R.id.settings_loginOut_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.personinfo:
                intent = new Intent(this, PersonInfoAct.class);
                startActivity(intent);
                break;
            case R.id.resetpassword:
                intent = new Intent(this, UpdatePwdAct.class);
                startActivity(intent);
                break;
            case R.id.pushset:
                intent = new Intent(this, NoticeAct.class);
                startActivity(intent);
                break;
            case R.id.clean:
                // Glide requires clearMemory on the main thread and clearDiskCache off it, which
                // is why the two clears are split between this line and the worker below.
                Glide.get(this).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SettingAct.this).clearDiskCache();
                        Message m = new Message();
                        m.what = 1;
                        // Message 1 is sent only after clearDiskCache has returned, so the 0 shown
                        // by mHandler follows the actual clear.
                        mHandler.sendMessage(m);
                    }
                }).start();
                break;
            case R.id.suggest:
                intent = new Intent(this, SuggestAct.class);
                startActivity(intent);
                break;
            case R.id.aboutusrel:
                intent = new Intent(this, WebAct.class);
                // WebAct receives the page address under the extra key url.
                intent.putExtra("url", Constant.webUrl.toAboutUs);
                startActivity(intent);
                break;
            case R.id.settings_loginOut_btn:
                exitLogin();
                break;
        }
    }

    public void exitLogin() {
        // The dialog is built and configured only on the first logout tap; later taps show the
        // same instance again.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this).builder();
            alertDialog.setTitle("退出当前账号")
                    .setMsg("退出后你的登录信息将清除，确定退出？")
                    .setPositiveButton("确认退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs out through Tools and then finishes this screen.
                            Tools.loginOut(SettingAct.this);
                            finish();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }else {
            alertDialog.show();
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views on behalf of the worker threads above.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Once set, this stays true for this activity instance, so every later size
                    // message is ignored.
                    cleaned = true;
                    cacheCount.setText("0");
                    Tools.Toast("清理缓存成功");
                    break;
                case 2:
                    // msg.obj carries the size string produced in initCache.
                    String obj = (String) msg.obj;
                    if (!cleaned) {
                        cacheCount.setText(obj);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
