/*
 * Puts text in a SpannableString and marks each match of four patterns (hashtags, @names, web
 * addresses and e-mail addresses) with a ClickableSpan drawn in linkColor, underlined if the flag
 * is set. The linkType bit mask, read from the tvLinkType attribute, decides which patterns run. A
 * tap on a span sends the matched text and its type bit to the OnLinkClickListener. Text from
 * tvLinkText is linked in the constructor; other text has to go through setLinkText, since plain
 * setText adds no links.
 */
package com.midatro.linkifiedtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose #hashtags, @names, web addresses and e-mails (as tvLinkType selects) are
 * coloured, clickable links reported to an OnLinkClickListener.
 */
public class LinkTextView extends TextView {
    /**
     * These are bit flags that can be OR-ed, e.g. HASHTAG|WEB = 10; ALL is a bit of its own, not
     * the OR of the others.
     */
    public static final int LINK_TYPE_NONE = 0;
    public static final int LINK_TYPE_ALL = 1;
    public static final int LINK_TYPE_HASHTAG = 2;
    public static final int LINK_TYPE_SCREENNAME = 4;
    public static final int LINK_TYPE_WEB = 8;
    public static final int LINK_TYPE_EMAIL = 0x10;

    /**
     * A # followed by characters up to the next # or whitespace, plus a closing # if there is one:
     * "#travel#" matches whole, "#travel now" matches "#travel".
     */
    private static final Pattern HASHTAG = Pattern.compile("#[^#\\s]+#?");
    private static final Pattern SCREENNAME = Pattern.compile("@[\\p{L}\\p{N}_]+");

    private int linkColor = Color.parseColor("#4EACFF");
    private boolean underline = true;
    private int linkType = LINK_TYPE_NONE;
    private OnLinkClickListener listener;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinkTextView);
        linkColor = a.getColor(R.styleable.LinkTextView_tvLinkTextColor, linkColor);
        underline = a.getBoolean(R.styleable.LinkTextView_tvLinkTextUnderline, true);
        linkType = a.getInt(R.styleable.LinkTextView_tvLinkType, LINK_TYPE_NONE);
        String text = a.getString(R.styleable.LinkTextView_tvLinkText);
        a.recycle();
        // LinkMovementMethod is what passes touches on to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
        if (text != null) {
            setLinkText(text);
        }
    }

    public void setLinkText(String text) {
        SpannableString span = new SpannableString(text);
        addLinks(span, HASHTAG, LINK_TYPE_HASHTAG);
        addLinks(span, SCREENNAME, LINK_TYPE_SCREENNAME);
        addLinks(span, Patterns.WEB_URL, LINK_TYPE_WEB);
        addLinks(span, Patterns.EMAIL_ADDRESS, LINK_TYPE_EMAIL);
        setText(span);
    }

    private void addLinks(SpannableString span, Pattern pattern, final int type) {
        // Runs only when this type's bit or the ALL bit is set, e.g. linkType 2 and type 8 give 2
        // & 9 = 0 and skip, while linkType 1 passes every type.
        if ((linkType & (type | LINK_TYPE_ALL)) == 0) {
            return;
        }
        Matcher m = pattern.matcher(span);
        while (m.find()) {
            // Captured for each match, so every span reports its own text.
            final String link = m.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(widget, link, type);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Link text takes linkColor and the underline setting in place of the
                    // TextView's default link style.
                    ds.setColor(linkColor);
                    ds.setUnderlineText(underline);
                }
            }, m.start(), m.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public interface OnLinkClickListener {
        void onLinkClick(View textView, String text, int type);
    }
}
