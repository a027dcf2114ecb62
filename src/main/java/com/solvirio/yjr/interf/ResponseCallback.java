/*
 * Callback receiving an integer code and a JSON object on success or on failure.
 */
package com.solvirio.yjr.interf;

import org.json.JSONObject;

public interface ResponseCallback {
    void Success(int code, JSONObject jsonObject);

    void Fail(int code, JSONObject object);
}
