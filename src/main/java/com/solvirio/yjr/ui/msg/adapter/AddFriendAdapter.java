/*
 * Reuses every row of UserListAdapter and overrides only the two hooks that its getView calls, so
 * the button state and the follow action come from a different flag and handler.
 */
package com.solvirio.yjr.ui.msg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.ClickUtils;

import java.util.List;

/**
 * Users found by name; the button follows the isFollow flag (ClickUtils.addFocusMsg).
 */
public class AddFriendAdapter extends UserListAdapter {

    public AddFriendAdapter(Context ctx, List<User> list) {
        super(ctx, list);
    }

    @Override
    protected String followFlag(User user) {
        // Same contract as the base hook: "Y" draws the followed image, and an empty or null value
        // hides the button.
        return user.getIsFollow();
    }

    @Override
    protected void follow(ImageView button, User user) {
        ClickUtils.addFocusMsg(ctx, button, user);
    }
}
