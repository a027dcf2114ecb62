package com.solvirio.yjr.view.RichText;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.view.RichText.listener.EditTextAtUtilJumpListener;

import java.util.List;

/**
 * Keeps the @-mentions of an EditText: the names ("@nick") and user ids in two parallel lists
 * owned by the caller. A mention whose text is deleted from the field is dropped from both; typing
 * "@" tells the jump listener.
 */
public class EditTextAtUtils implements TextWatcher {
    private final EditText editText;
    private final List<String> contactNameList;
    private final List<String> contactIdList;
    private EditTextAtUtilJumpListener editTextAtUtilJumpListener;

    public EditTextAtUtils(EditText editText, List<String> contactNameList, List<String> contactIdList) {
        this.editText = editText;
        this.contactNameList = contactNameList;
        this.contactIdList = contactIdList;
        editText.addTextChangedListener(this);
    }

    public void setEditTextAtUtilJumpListener(EditTextAtUtilJumpListener editTextAtUtilJumpListener) {
        this.editTextAtUtilJumpListener = editTextAtUtilJumpListener;
    }

    public List<String> getContactNameList() {
        return contactNameList;
    }

    public List<String> getContactIdList() {
        return contactIdList;
    }

    /**
     * Inserts "@nickname " at the cursor in the given colour (e.g. "#f77500") and records the user,
     * once per user.
     */
    public static void resolveAtResult(EditTextAtUtils utils, String color, User user) {
        String name = "@" + user.getNickname();
        if (!utils.contactIdList.contains(String.valueOf(user.getId()))) {
            utils.contactNameList.add(name);
            utils.contactIdList.add(String.valueOf(user.getId()));
        }
        SpannableString span = new SpannableString(name + " ");
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(utils.editText.getSelectionStart(), 0);
        utils.editText.getText().insert(start, span);
        utils.editText.setSelection(start + span.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count == 1 && s.charAt(start) == '@' && editTextAtUtilJumpListener != null) {
            editTextAtUtilJumpListener.notifyAt();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        for (int i = contactNameList.size() - 1; i >= 0; i--) {
            if (!text.contains(contactNameList.get(i))) {
                contactNameList.remove(i);
                contactIdList.remove(i);
            }
        }
    }
}
