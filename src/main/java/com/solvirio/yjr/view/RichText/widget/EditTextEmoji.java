package com.solvirio.yjr.view.RichText.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field for posts and comments; EditTextAtUtils adds the coloured @-mentions to it.
 */
public class EditTextEmoji extends EditText {
    public EditTextEmoji(Context context) {
        super(context);
    }

    public EditTextEmoji(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
