/*
 * Builds a SpannableString over the text and puts a coloured, non-underlined ClickableSpan on each
 * match of three kinds: "@" plus a listed user's nickname, a web address found by
 * Patterns.WEB_URL, and, when needNum is set, a mobile number. A click on a span runs the matching
 * callback with the user, URL or number captured when the span was made. All spans are made
 * through setLink, so colour and underline are decided in one place.
 */
package com.solvirio.yjr.view.RichText;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.view.RichText.listener.SpanAtUserCallBack;
import com.solvirio.yjr.view.RichText.listener.SpanUrlCallBack;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the @-names of the mentioned users and the web addresses of a text into coloured links.
 */
public class TextCommonUtils {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * @param listUser the mentioned users; each "@nickname" in the text opens that user
     * @param needNum  also link mobile numbers (to SpanUrlCallBack.phone)
     * @return the text with its links; the TextView is made to pass clicks to them
     */
    public static CharSequence getUrlSmileText(Context context, String text, List<User> listUser, TextView textView,
                                               int color, boolean needNum,
                                               final SpanAtUserCallBack spanAtUserCallBack,
                                               final SpanUrlCallBack spanUrlCallBack) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        boolean linked = false;
        if (listUser != null) {
            for (final User user : listUser) {
                String name = "@" + user.getNickname();
                // Each search resumes after the previous match, so matches never overlap: in "@Ann
                // hi @Ann", "@Ann" is found at 0, then from 4 at 8, then from 12 not at all.
                for (int i = text.indexOf(name); i >= 0; i = text.indexOf(name, i + name.length())) {
                    setLink(span, i, i + name.length(), color, new Runnable() {
                        @Override
                        public void run() {
                            spanAtUserCallBack.onClick(user);
                        }
                    });
                    linked = true;
                }
            }
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            // Copied into a final local, because the Matcher has moved on by the time a click
            // happens.
            final String url = m.group();
            setLink(span, m.start(), m.end(), color, new Runnable() {
                @Override
                public void run() {
                    spanUrlCallBack.url(url);
                }
            });
            linked = true;
        }
        if (needNum) {
            m = PHONE.matcher(text);
            while (m.find()) {
                final String phone = m.group();
                setLink(span, m.start(), m.end(), color, new Runnable() {
                    @Override
                    public void run() {
                        spanUrlCallBack.phone(phone);
                    }
                });
                linked = true;
            }
        }
        // A TextView passes taps to ClickableSpans only with LinkMovementMethod, and it is set
        // only when at least one link was made.
        if (linked) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return span;
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end outside the link.
     */
    private static void setLink(SpannableString span, int start, int end, final int color, final Runnable onClick) {
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces ClickableSpan's default look, which is the view's link colour with an
                // underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
