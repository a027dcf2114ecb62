/*
 * Builds the header shown above a contacts list. On construction it inflates contact_head, binds
 * its views and fills the school, department and class names from Tools.getUser(). Every edit in
 * the search field is forwarded to the owning ContactsFgt through filterData, followed by
 * onFocusChange(false). setModel writes the mate and new-fan counts and shows or hides the
 * optional rows according to the current user's names. A tap on any of the five rows posts an
 * update_contact event and opens UserListAct with a type from 1 to 5.
 */
package com.solvirio.yjr.ui.msg.customview;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.msg.ContactsFgt;
import com.solvirio.yjr.ui.msg.detail.UserListAct;
import com.solvirio.yjr.ui.msg.model.ContactModelHead;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;

import org.greenrobot.eventbus.EventBus;

public class ContactHeadView extends LinearLayout {
    private static final String TAG = "ContactHeadView";
    private Context ctx;
    @Bind(R.id.daxue)
    TextView daxue;
    @Bind(R.id.yuanxi)
    TextView yuanxi;
    @Bind(R.id.tongxiang)
    TextView tongxiang;
    @Bind(R.id.tongban)
    TextView tongban;

    @Bind(R.id.unread_focus)
    TextView unread_focus;
    @Bind(R.id.daxuecount)
    TextView daxuecount;
    @Bind(R.id.yuanxicount)
    TextView yuanxicount;
    @Bind(R.id.tongxiangcount)
    TextView tongxiangcount;
    @Bind(R.id.tongbancount)
    TextView tongbancount;
    @Bind(R.id.search_et)
    EditText search_et;

    @Bind(R.id.yuanxicontainer)
    RelativeLayout yuanxicontainer;
    @Bind(R.id.yuanxiLine)
    View yuanxiLine;
    @Bind(R.id.tongxiangcontainer)
    RelativeLayout tongxiangcontainer;
    @Bind(R.id.tongxiangLine)
    View tongxiangLine;
    @Bind(R.id.tongbancontainer)
    RelativeLayout tongbancontainer;
    @Bind(R.id.tongbanLine)
    View tongbanLine;
    private ContactsFgt frg;

    /**
     * init runs inflation and binding, so every bound field is usable once the constructor
     * returns. frg is kept because the search watcher calls it on each edit.
     */
    public ContactHeadView(Context context, ContactsFgt frg) {
        super(context);
        this.ctx = context;
        this.frg = frg;
        init();
    }

    /**
     * A null model skips the counts, but the user-based rows are still refreshed.
     */
    public void setModel(ContactModelHead model) {
        updateUI(model);
    }

    public EditText getSearchEt() {
        return search_et;
    }

    private void init() {
        // The layout is inflated without a parent, so the layout_ attributes of its root are not
        // applied when it is added to this LinearLayout.
        View head = LayoutInflater.from(ctx).inflate(R.layout.contact_head, null);
        addView(head);
        // Binding must follow inflation and precede every field access below. The result of
        // Tools.getUser() is dereferenced at once.
        ButterKnife.bind(this, head);
        User user = Tools.getUser();
        // Concatenating with "" turns the value into a String; a null name therefore appears as
        // the text null.
        daxue.setText(user.getSchoolName() + "");
        yuanxi.setText(user.getSchoolDepartmentName() + "");
        tongban.setText(user.getClassName() + "");
        search_et.clearFocus();
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on each change, including clearing the field, and filterData
                // receives the whole current text rather than just the changed part.
                frg.filterData(s.toString());
                frg.onFocusChange(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Counts are shown as decimal text. The unread badge appears only for a non-zero new-fan
     * count: 3 shows "3", while 0 hides the badge entirely.
     */
    private void updateUI(ContactModelHead model) {
        if (model != null) {
            daxuecount.setText(model.getSchoolMateCount() + "");
            yuanxicount.setText(model.getDepartmentMateCount() + "");
            tongxiangcount.setText(model.getMajorMateCount() + "");
            tongbancount.setText(model.getClassMateCount() + "");
            if (model.getNewFansCount() != 0) {
                unread_focus.setVisibility(VISIBLE);
                unread_focus.setText(model.getNewFansCount() + "");
            } else {
                unread_focus.setVisibility(GONE);
            }
        }

        // The user is read again on each call, so names changed since construction are picked up
        // here.
        User user = Tools.getUser();
        daxue.setText(user.getSchoolName() + "");

        // Each optional row hides its container and its divider line together, so no stray divider
        // remains. The major row shows the major name and is filled only when that name is
        // non-empty.
        if (Utility.isEmpty(user.getSchoolDepartmentName())) {
            yuanxicontainer.setVisibility(GONE);
            yuanxiLine.setVisibility(GONE);
        } else {
            yuanxi.setText(user.getSchoolDepartmentName() + "");
            yuanxicontainer.setVisibility(VISIBLE);
            yuanxiLine.setVisibility(VISIBLE);
        }
        if (Utility.isEmpty(user.getSchoolMajorName())) {
            tongxiangcontainer.setVisibility(GONE);
            tongxiangLine.setVisibility(GONE);
        } else {
            tongxiangcontainer.setVisibility(VISIBLE);
            tongxiangLine.setVisibility(VISIBLE);
            tongxiang.setText(user.getSchoolMajorName());
        }
        if (Utility.isEmpty(user.getClassName())) {
            tongbancontainer.setVisibility(GONE);
            tongbanLine.setVisibility(GONE);
        } else {
            tongban.setText(user.getClassName() + "");
            tongbancontainer.setVisibility(VISIBLE);
            tongbanLine.setVisibility(VISIBLE);
        }

    }

    /**
     * update_contact is posted before any navigation, on every tap. The type extra maps newfocus
     * to 5, daxue to 1, yuanxi to 2, tongxiang to 3 and tongban to 4. Only newfocus also posts the
     * two hide-dot events.
     */
    @OnClick({R.id.newfocus, R.id.daxuecontainer, R.id.tongbancontainer, R.id.tongxiangcontainer, R.id.yuanxicontainer})
    public void onClick(View view) {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.update_contact));
        Intent intent = null;
        switch (view.getId()) {
            case R.id.newfocus:
                intent = new Intent(ctx, UserListAct.class);
                intent.putExtra("type", 5);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_msg_contact));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_home_tab3));
                break;
            case R.id.daxuecontainer:
                intent = new Intent(ctx, UserListAct.class);
                intent.putExtra("type", 1);
                break;
            case R.id.yuanxicontainer:
                intent = new Intent(ctx, UserListAct.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tongxiangcontainer:
                intent = new Intent(ctx, UserListAct.class);
                intent.putExtra("type", 3);
                break;
            case R.id.tongbancontainer:
                intent = new Intent(ctx, UserListAct.class);
                intent.putExtra("type", 4);
                break;
        }
        // Every id bound to this method has a case above, so intent is set by the time
        // startActivity is called.
        ctx.startActivity(intent);
    }
}
