package com.solvirio.yjr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.ui.home.fragment.HomeFragment;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;

/**
 * Connectivity changes seen by HomeFragment: a lost connection is told to the user, and when it
 * comes back the banner and topics are loaded again.
 */
public class NetReceiver extends BroadcastReceiver {
    private HomeFragment homeFragment;
    private boolean lost;

    public NetReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utility.checkConnection(context)) {
            lost = true;
            Tools.Toast("网络无连接");
        } else if (lost) {
            lost = false;
            homeFragment.onMessageEvent(new MessageEvent(MessageEvent.updateUserSuccess));
        }
    }
}
