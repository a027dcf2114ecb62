/*
 * Turns a stored string into styled text through three calls that must run in order. setText
 * stores the string, shows it unstyled and drops any queued links; addLinks queues Link objects;
 * build makes a SpannableString with one span per occurrence of each link and shows it. A link
 * matches by regex or by literal text. It gets a plain colour span, or, when it has a listener, a
 * ClickableSpan that passes the matched substring on a tap.
 */
package com.solvirio.yjr.view.simplelinkabletext;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * TextView whose text gets coloured, clickable links: setText(text).addLinks(links).build().
 */
public class LinkableTextView extends TextView {
    /**
     * Never null, because setText maps null to "", so build and apply can search and take
     * substrings without checks.
     */
    private String text = "";
    private final List<Link> links = new ArrayList<>();

    public LinkableTextView(Context context) {
        super(context);
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text plainly and forgets the links of an earlier build. */
    public LinkableTextView setText(String text) {
        this.text = text == null ? "" : text;
        links.clear();
        super.setText((CharSequence) this.text);
        return this;
    }

    public LinkableTextView addLinks(List<Link> links) {
        this.links.addAll(links);
        return this;
    }

    /** Styles every occurrence of each link in the text and shows the result. */
    public LinkableTextView build() {
        SpannableString span = new SpannableString(text);
        boolean clickable = false;
        for (Link link : links) {
            if (link.pattern != null) {
                Matcher m = link.pattern.matcher(text);
                while (m.find()) {
                    // Once any span has been made clickable the flag stays true for the rest of
                    // the loop.
                    clickable |= apply(span, link, m.start(), m.end());
                }
            } else if (link.text != null && link.text.length() > 0) {
                // Each search restarts after the end of the previous match, so occurrences never
                // overlap: linking "aa" in "aaaa" styles 0–2 and 2–4, never 1–3. An empty literal
                // is skipped by the check above, since it would match at every index.
                for (int i = text.indexOf(link.text); i >= 0; i = text.indexOf(link.text, i + link.text.length())) {
                    clickable |= apply(span, link, i, i + link.text.length());
                }
            }
        }
        super.setText(span);
        // A ClickableSpan only receives taps through LinkMovementMethod, so it is installed only
        // when build made at least one.
        if (clickable) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /** Colours the range; with a listener it also becomes clickable. Returns whether it did. */
    private boolean apply(SpannableString span, final Link link, int start, int end) {
        if (link.clickListener == null) {
            span.setSpan(new ForegroundColorSpan(link.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return false;
        }
        // The tap reports the substring of the text as stored at build time, not the pattern or
        // the literal.
        final String clicked = text.substring(start, end);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                link.clickListener.onClick(clicked);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colour and underline are read from the Link at each draw rather than copied into
                // the span.
                ds.setColor(link.textColor);
                ds.setUnderlineText(link.underlined);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }
}
