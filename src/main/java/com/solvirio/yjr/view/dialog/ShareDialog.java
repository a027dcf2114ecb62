/*
 * Builds its sheet in onCreate: one row with an entry per share target, and a cancel entry beneath
 * it. Picking a target closes the sheet, looks the platform up by name and shares the model as a
 * web page. The dialog itself receives the platform's result and shows a toast for success,
 * failure or cancel.
 */
package com.solvirio.yjr.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Bottom sheet of share targets. The chosen platform's name becomes the model's type; a completed
 * share posts MessageEvent 26 with the model, on which HomeFragment tells the server.
 */
public class ShareDialog extends Dialog implements PlatformActionListener {
    /**
     * NAMES and PLATFORMS are matched by index, so both arrays must keep the same length and
     * order.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone"};
    private final ShareModel shareModel;

    public ShareDialog(Context context, ShareModel shareModel, int theme) {
        super(context, theme);
        this.shareModel = shareModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        root.addView(row);
        for (int i = 0; i < NAMES.length; i++) {
            // Captured on each pass, so each entry's click shares to its own platform.
            final String platform = PLATFORMS[i];
            addItem(row, NAMES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform);
                }
            });
        }
        addItem(root, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // Called after setContentView so the window spans the screen width and sits at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void addItem(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, Utility.dip2px(16), 0, Utility.dip2px(16));
        tv.setOnClickListener(listener);
        // In the horizontal row, width 0 with weight 1 splits the width equally among the four
        // targets; in the vertical root, the cancel entry fills the width (-1).
        parent.addView(tv, new LinearLayout.LayoutParams(parent.getOrientation() == LinearLayout.HORIZONTAL ? 0 : -1, -2, 1));
    }

    private void share(String name) {
        dismiss();
        Platform platform = ShareSDK.getPlatform(name);
        // A name ShareSDK does not know gives null; the user sees a toast, and the model's type is
        // left as it was.
        if (platform == null) {
            Tools.Toast("暂不支持该分享");
            return;
        }
        // Set before sharing, so the model posted on completion names the platform used.
        shareModel.setType(name);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareModel.getTitle());
        sp.setText(shareModel.getContent());
        sp.setTitleUrl(shareModel.getTitleUrl());
        // The same address serves as both the title link and the page link.
        sp.setUrl(shareModel.getTitleUrl());
        sp.setImageUrl(shareModel.getImgurl());
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Tools.Toast("分享成功");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.share_success, shareModel));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Tools.Toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Tools.Toast("取消分享");
    }
}
