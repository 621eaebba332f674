/*
 * Maps each color resource name to an integer identifier, reachable as R.color.<name>. Code passes
 * these plain static ints to resource lookups instead of naming colors by string.
 */
package com.torvenia.admanager;

public final class R$color {
    public static int gnt_ad_green = 2131099823;
    public static int gnt_black = 2131099824;
    public static int gnt_blue = 2131099825;
    public static int gnt_gray = 2131099826;
    public static int gnt_green = 2131099827;
    public static int gnt_outline = 2131099828;
    public static int gnt_red = 2131099829;
    public static int gnt_test_background_color = 2131099830;
    public static int gnt_test_background_color_2 = 2131099831;
    public static int gnt_white = 2131099832;
    public static int nativeAdBtnBg = 2131100606;
    public static int nativeAdBtnTextColor = 2131100607;
}
