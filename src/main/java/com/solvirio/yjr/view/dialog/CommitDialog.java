/*
 * A comment-input dialog anchored to the bottom of the screen. onCreate inflates the commit
 * layout, stretches the window to full width and connects the emoji-capable EditText to an
 * EditTextAtUtils helper, which is given the userNames and userIds lists. When the keyboard's send
 * action fires, the text is checked and passed to the listener's positiveBtOnclick, while the
 * optional at image calls atBtnOnClick. showDialog shows the window and then toggles the soft
 * keyboard after a 100 ms delay. The views and the helper exist only after onCreate, so
 * getEdittext, getEditTextAtUtils and setEdittextHint are meant to be used after the first show.
 */
package com.solvirio.yjr.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirio.yjr.R;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.RichText.EditTextAtUtils;
import com.solvirio.yjr.view.RichText.listener.EditTextAtUtilJumpListener;
import com.solvirio.yjr.view.RichText.widget.EditTextEmoji;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Dialog
 *
 */
public class CommitDialog extends AlertDialog {
    private static final String TAG = "CommitDialog";
    private OnCustomDialogItemClickListener onCustomDialogItemClickListener;
    private EditTextEmoji emojiEditText;
    /** @视图 */
    private ImageView atImg;

    /**
     * Defaults to showing the at image; only the three-argument constructor can change it.
     */
    private boolean isShowAt = true;
    EditTextAtUtils editTextAtUtils; //@他人的帮助类
    /**
     * Passed to EditTextAtUtils in onCreate together with userIds.
     */
    List<String> userNames = new ArrayList<String>(); // 被放置@位置的用户帐号的列表
    List<String> userIds = new ArrayList<String>(); // 被放置@位置的用户帐号的列表

    private InputMethodManager imm;
    private Context mContext;

    public CommitDialog(Context context,int theme) {
        super(context,theme);
    }

    /**
     * The only constructor that stores the context and the at-image flag; the other two leave
     * isShowAt true.
     */
    public CommitDialog(Context context, int theme,boolean isShowAt) {
        super(context, theme);
        mContext = context;
        this.isShowAt = isShowAt;
        imm = ( InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public CommitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnCustomDialogItemClickListener(
            OnCustomDialogItemClickListener onCustomDialogItemClickListener) {
        this.onCustomDialogItemClickListener = onCustomDialogItemClickListener;
    }

    /**
     * Returns null until onCreate has run, which happens on the first show.
     */
    public EditText getEdittext() {
        return emojiEditText;
    }

    public EditTextAtUtils getEditTextAtUtils() {
        return editTextAtUtils;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit);

        emojiEditText = (EditTextEmoji) findViewById(R.id.msg_dialog_msg_text);
        atImg = (ImageView) findViewById(R.id.msg_dialog_msg_at);
        // Sizing comes after setContentView. Full width, wrap-content height and bottom gravity
        // together turn the dialog into a strip along the bottom edge.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // If this flag stayed set, the window would not connect to the input method, and the
        // EditText could not bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        if(isShowAt) {
            atImg.setVisibility(View.VISIBLE);
        } else {
            atImg.setVisibility(View.GONE);
        }

        // Needs the EditText found above, so it has to be built after setContentView.
        editTextAtUtils = new EditTextAtUtils(emojiEditText,userNames,userIds);
        // The callback is left empty, so notifyAt from the helper has no effect in this dialog.
        editTextAtUtils.setEditTextAtUtilJumpListener(new EditTextAtUtilJumpListener() {
            @Override
            public void notifyAt() {
            }
        });

        emojiEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The test reads the field's configured imeOptions, not the actionId passed in. So
                // while the field is configured for send, every editor action from it runs this
                // branch.
                if (v.getImeOptions() == EditorInfo.IME_ACTION_SEND) {
                    // Empty text shows a prompt toast, text that Tools.isEmoji flags shows an
                    // illegal-character toast, and anything else goes to positiveBtOnclick. In all
                    // three cases the dialog stays open.
                    if (!Utility.isEmpty(emojiEditText.getText().toString())) {
                        if(Tools.isEmoji(emojiEditText.getText().toString())) {
                            Tools.Toast("非法字符");
                        } else {
                            onCustomDialogItemClickListener.positiveBtOnclick(emojiEditText.getText().toString());
                        }
                    } else {
                        Tools.Toast("请输入内容");
                    }
                    // Returning true consumes the action, so the default send handling does not
                    // run.
                    return true;
                }
                // Any other configuration falls through to the default editor handling.
                return false;
            }
        });

        atImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCustomDialogItemClickListener) {
                    onCustomDialogItemClickListener.atBtnOnClick();
                }
            }
        });
    }

    /**
     * 显示Dialog
     */
    public void showDialog(){
        // show runs onCreate on first use, so the EditText already exists when the delayed
        // keyboard task reads it.
        show();
        showSoftKeyboard(true);
    }

    public void setEdittextHint(String hint){
        emojiEditText.setHint(hint);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    //显示软键盘
    public void showSoftKeyboard(final boolean hasFocus){
        // The 100 ms delay gives the window time to attach before the keyboard is toggled. The
        // Handler is bound to the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager)emojiEditText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    // toggleSoftInput opens the keyboard when it is hidden and hides it when it is
                    // shown, so a second call with true in quick succession closes it again.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    // Passing false hides the keyboard using the EditText's window token.
                    imm.hideSoftInputFromWindow(emojiEditText.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * positiveBtOnclick receives only text that is non-empty and not flagged by Tools.isEmoji;
     * atBtnOnClick fires from the at image.
     */
    public interface OnCustomDialogItemClickListener{
        public void positiveBtOnclick(String edittext);
        public void atBtnOnClick();
    }
}
