/*
 * Lets the signed-in user change their password: onClick reads the three fields, runs its checks
 * in order and stops at the first failure with a toast, then resetpassword posts the user id with
 * MD5 hashes of both passwords. The base class delivers the reply to Success, which closes the
 * dialog, shows the server message and leaves the screen, or to Fail, which shows the message and
 * keeps the screen open so the user can retry.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

public class UpdatePwdAct extends BaseAct {
    private static final String TAG = "UpdatePwdAct";
    @Bind(R.id.oldpassword)
    ClearEditText oldpassword_et;
    @Bind(R.id.newpassword)
    ClearEditText newpassword_et;
    @Bind(R.id.newpassword2)
    ClearEditText newpassword_et2;
    @Bind(R.id.confirm)
    Button confirm;

    /**
     * Request flag passed to loadJsonDataByPostUp; it is the only request this screen sends.
     */
    private final int HTTP = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "修改密码");
    }

    @OnClick(R.id.confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                String oldpassword = oldpassword_et.getText().toString();
                String newpassword = newpassword_et.getText().toString();
                String newpassword2 = newpassword_et2.getText().toString();
                if (TextUtils.isEmpty(oldpassword)) {
                    Tools.Toast("旧密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newpassword)) {
                    Tools.Toast("新密码不能为空");
                    return;
                }
                // Length counts characters, so "12345" (5) is rejected and "123456" passes.
                if (newpassword.length() < 6) {
                    Tools.Toast("新密码至少填写六位");
                    return;
                }

                if (TextUtils.isEmpty(newpassword2)) {
                    Tools.Toast("新密码不能为空");
                    return;
                }
                // Compared only after both new fields are known to be non-empty.
                if (!newpassword2.equals(newpassword)) {
                    Tools.Toast("新密码不一致");
                    return;
                }
                // Case-insensitive, so old "abc123" and new "ABC123" count as the same and are
                // rejected.
                if (oldpassword.equalsIgnoreCase(newpassword)) {
                    Tools.Toast("新密码不能和旧密码一样");
                    return;
                }
                resetpassword(oldpassword, newpassword);
                break;
            default:
                break;
        }
    }

    private void resetpassword(String oldpassword, String newpassword) {
        RequestParams params = new RequestParams(Url.reviseUserPasswordByUserId);
        params.addBodyParameter("userId", Tools.getUser().getId() + "");
        // Both passwords leave the device only as MD5 hashes, not as the typed text.
        params.addBodyParameter("oldPassword", MD5.md5(oldpassword));
        params.addBodyParameter("newPassword", MD5.md5(newpassword));
        loadJsonDataByPostUp(HTTP, Url.reviseUserPasswordByUserId, params, true);

    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        dialog.dismiss();
        Tools.Toast(response.optString("resultMsg"));
        // After success the screen closes through the back action; Fail does not, so the fields
        // stay editable.
        onBackPressed();

    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        Tools.Toast(response.optString("resultMsg"));
    }
}
