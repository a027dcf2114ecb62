/*
 * A callback that hands a User to its implementer through onClick.
 */
package com.solvirio.yjr.view.RichText.listener;

import com.solvirio.yjr.model.user.User;

public interface SpanAtUserCallBack {
    void onClick(User user);
}
