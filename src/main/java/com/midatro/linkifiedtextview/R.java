package com.midatro.linkifiedtextview;

public final class R {
    public static final class attr {
        /**
         *  Font path to load as given into Assets folder
         * 
         * <p>Must be a string value, using '\\;' to escape characters.
         * 
         * @attr name tvFontName
         */
        public static final int tvFontName = 0x7f010134;
        /**
         * The text to be linkified. Mandatory to use the widget.
         */
        public static final int tvLinkText = 0x7f01013d;
        /**
         * The default color for linkified text. Defaults to a predefined color if not set.
         * 
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int tvLinkTextColor = 0x7f01013e;
        /**
         * Indicates if linkified text should be underlined or not. Defaults to true.
         * 
         * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int tvLinkTextUnderline = 0x7f01013f;
        /**
         * The type of elements to be linkified. Defaults to none.
         * 
         * <p>Must be a flag value, with a combination of the following values.
         * <p>Value may be one of
         * <ul>
         * <li>{@code all}</li>
         * <li>{@code hashtag}</li>
         * <li>{@code screenname}</li>
         * <li>{@code web}</li>
         * <li>{@code email}</li>
         * </ul>
         * <p>Must be one or more (separated by '|') of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>none</code></td><td><code>0x00</code></td><td></td></tr>
         * <tr><td><code>all</code></td><td><code>0x01</code></td><td></td></tr>
         * <tr><td><code>hashtag</code></td><td><code>0x02</code></td><td></td></tr>
         * <tr><td><code>screenname</code></td><td><code>0x04</code></td><td></td></tr>
         * <tr><td><code>web</code></td><td><code>0x08</code></td><td></td></tr>
         * <tr><td><code>email</code></td><td><code>0x10</code></td><td></td></tr>
         * </table>
         */
        public static final int tvLinkType = 0x7f010140;
    }
    public static final class id {
        public static final int all = 0x7f0e009e;
        public static final int email = 0x7f0e00a2;
        public static final int hashtag = 0x7f0e00a3;
        public static final int none = 0x7f0e0070;
        public static final int screenname = 0x7f0e00a4;
        public static final int web = 0x7f0e00a5;
    }
    public static final class styleable {
        public static final int[] FontTextView = {
            0x7f010134
        };
        public static final int FontTextView_tvFontName = 0;
        public static final int[] LinkTextView = {
            0x7f01013d, 0x7f01013e, 0x7f01013f, 0x7f010140
        };
        public static final int LinkTextView_tvLinkText = 0;
        public static final int LinkTextView_tvLinkTextColor = 1;
        public static final int LinkTextView_tvLinkTextUnderline = 2;
        public static final int LinkTextView_tvLinkType = 3;
    }
}
