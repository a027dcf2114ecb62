/*
 * Callback for a login, given a username and attribute map, or a registration.
 */
package com.solvirio.yjr.interf;

import com.solvirio.yjr.model.user.User;

import java.util.HashMap;

public interface OnLoginListener {
    boolean onLogin(String username, HashMap<String, Object> objectHashMap);
    boolean onRegister(User user);
}
