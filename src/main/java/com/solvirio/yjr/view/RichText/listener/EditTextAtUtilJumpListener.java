/*
 * A single-method callback; CommitDialog gives an empty implementation of notifyAt to its
 * EditTextAtUtils.
 */
package com.solvirio.yjr.view.RichText.listener;

public interface EditTextAtUtilJumpListener {

    public void notifyAt();
}
