/*
 * Offers an app update through a dialog and installs the downloaded package. showUpdateDialog
 * keeps the context and package URL in static fields, and its update button starts UpdateService
 * with the URL. The static handler feeds progress messages (what 1, arg1 from 0 to 100) into
 * progressBarDialog. Above 99, haveDownLoad closes that dialog and asks whether to install.
 * installNewApk then opens the file named after the URL's last path segment in external storage
 * with the package installer.
 */
package com.solvirio.yjr.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;

public class LoadApkUtils {
    /**
     * Static state shared between showUpdateDialog and the later handler and install steps; each
     * call to showUpdateDialog replaces it.
     */
    private static Context mContext;
    private static ProgressDialog progressBarDialog;
    private static String apkUrl;
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://进度0-100
                    progressBarDialog.setProgress(msg.arg1);
                    // Example: arg1 = 100 passes the check and opens the install prompt, while
                    // arg1 = 99 only moves the bar.
                    if (msg.arg1 > 99)
                        haveDownLoad();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新dialog
     *
     * @param isCanDismiss 是否可取消
     */
    public static void showUpdateDialog(final Context context, final String mApkUrl, String content, final boolean isCanDismiss) {
        mContext = context;
        apkUrl = mApkUrl;

        final NormalDialog updateDialog = new NormalDialog(context);
        // When isCanDismiss is false, back presses and outside taps are ignored and the first
        // button does not dismiss it, so the user can only choose to update.
        updateDialog.setCancelable(isCanDismiss);
        updateDialog.setCanceledOnTouchOutside(isCanDismiss);
        updateDialog.title("有新版本").content(content)
                .btnNum(2).btnText("暂不更新", "更新").setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (isCanDismiss)//可以取消
                    updateDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (context != null) {
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("url", mApkUrl);
                    mContext.startService(intent);
                }
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }


    private static void haveDownLoad() {
        progressBarDialog.dismiss();
        Dialog installDialog = new AlertDialog.Builder(mContext)
                .setTitle("下载完成")
                .setMessage("是否安装新的应用")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installNewApk();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        installDialog.show();
    }

    /**
     * 安装新应用
     */
    private static void installNewApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Example: an apkUrl ending in /app-release.apk resolves to app-release.apk at the root of
        // external storage.
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkUrl.substring(apkUrl.lastIndexOf("/") + 1))), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
