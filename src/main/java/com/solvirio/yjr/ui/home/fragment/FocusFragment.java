/*
 * Reuses the whole AllFragment feed, but requests the followed-users endpoint and scrolls on its
 * own reselect event, with no extra params.
 */
package com.solvirio.yjr.ui.home.fragment;

import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;

/**
 * 关注: posts of the users I follow.
 */
public class FocusFragment extends AllFragment {

    @Override
    protected int backTopEvent() {
        return MessageEvent.back_top_focus;
    }

    @Override
    protected String url() {
        return Url.queryFollowUserMsgListByPage;
    }
}
