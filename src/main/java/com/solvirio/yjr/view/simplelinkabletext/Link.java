package com.solvirio.yjr.view.simplelinkabletext;

import java.util.regex.Pattern;

/**
 * A piece of a LinkableTextView's text to style: every occurrence of a fixed text, or every match
 * of a pattern. With a click listener it is clickable.
 */
public class Link {
    final String text;
    final Pattern pattern;
    int textColor;
    boolean underlined = true;
    OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
        this.pattern = null;
    }

    public Link(Pattern pattern) {
        this.text = null;
        this.pattern = pattern;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(String clickedText);
    }
}
