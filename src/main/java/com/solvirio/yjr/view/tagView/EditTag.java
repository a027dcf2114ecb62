/*
 * Keeps a list of distinct, trimmed tags and shows it as a row of tappable chips above a one-line
 * input. The list is the only state: every change goes through addTag, setTagList or a chip's
 * removal, and then showTags rebuilds every chip from it. Typed text joins the list through
 * commitInput, which runs on any editor action from the field and whenever getTagList is read.
 */
package com.solvirio.yjr.view.tagView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirio.yjr.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen tags as a row of chips (a tap removes one) over a field for typing a new tag, which
 * is added on the keyboard's done/enter key.
 */
public class EditTag extends LinearLayout {
    private final ArrayList<String> tagList = new ArrayList<>();
    private final LinearLayout chips;
    private final EditText input;

    public EditTag(Context context) {
        this(context, null);
    }

    public EditTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        chips = new LinearLayout(context);
        scroll.addView(chips);
        addView(scroll);
        input = new EditText(context);
        input.setHint("输入话题");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any action id commits, not only DONE; returning true marks the action as handled.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                commitInput();
                return true;
            }
        });
        addView(input);
    }

    public void setTagList(List<String> tags) {
        tagList.clear();
        tagList.addAll(tags);
        showTags();
    }

    /** The tags shown, plus the one still being typed; changes to it show on the next addTag. */
    public ArrayList<String> getTagList() {
        // Committing first makes a tag still sitting in the field count. The list returned is the
        // live field, not a copy.
        commitInput();
        return tagList;
    }

    public void addTag(String tag) {
        // Blank input is dropped and duplicates are judged after trimming: with "music" already
        // listed, " music " adds nothing, though the chips are still redrawn.
        if (tag.trim().length() > 0 && !tagList.contains(tag.trim())) {
            tagList.add(tag.trim());
        }
        showTags();
    }

    private void commitInput() {
        String text = input.getText().toString();
        if (text.trim().length() > 0) {
            // The field is emptied even when addTag then rejects the text as a duplicate.
            input.setText("");
            addTag(text);
        }
    }

    private void showTags() {
        // Rebuilding every chip keeps the row in the same order as tagList.
        chips.removeAllViews();
        for (final String tag : tagList) {
            TextView chip = new TextView(getContext());
            chip.setText("#" + tag + "# ×");
            chip.setTextColor(Color.parseColor("#4BABFF"));
            chip.setPadding(Utility.dip2px(8), Utility.dip2px(6), Utility.dip2px(8), Utility.dip2px(6));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by value; since the list holds no duplicates, this removes
                    // exactly this chip's tag.
                    tagList.remove(tag);
                    showTags();
                }
            });
            chips.addView(chip);
        }
    }
}
