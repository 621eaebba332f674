/*
 * Maps dimension resource names to integer identifiers, reachable as R.dimen.<name>. Each field
 * only identifies a resource. The actual size is resolved at run time through the resources of the
 * current configuration, so the same identifier can yield different pixel values on different
 * screens.
 */
package com.torvenia.admanager;

public final class R$dimen {
    public static int gnt_ad_indicator_bar_height = 2131165418;
    public static int gnt_ad_indicator_bottom_margin = 2131165419;
    public static int gnt_ad_indicator_height = 2131165420;
    public static int gnt_ad_indicator_text_size = 2131165421;
    public static int gnt_ad_indicator_top_margin = 2131165422;
    public static int gnt_ad_indicator_width = 2131165423;
    public static int gnt_default_margin = 2131165424;
    public static int gnt_media_view_weight = 2131165425;
    public static int gnt_medium_cta_button_height = 2131165426;
    public static int gnt_medium_template_bottom_weight = 2131165427;
    public static int gnt_medium_template_top_weight = 2131165428;
    public static int gnt_no_margin = 2131165429;
    public static int gnt_no_size = 2131165430;
    public static int gnt_small_cta_button_height = 2131165431;
    public static int gnt_text_row_weight = 2131165432;
    public static int gnt_text_size_large = 2131165433;
    public static int gnt_text_size_small = 2131165434;
    /**
     * The spaceN and textSize16 entries carry their size only in their names. The identifier
     * values say nothing about the size itself.
     */
    public static int space12 = 2131166151;
    public static int space16 = 2131166152;
    public static int space2 = 2131166153;
    public static int space20 = 2131166154;
    public static int space24 = 2131166155;
    public static int space32 = 2131166156;
    public static int space4 = 2131166157;
    public static int space40 = 2131166158;
    public static int space8 = 2131166159;
    public static int textSize16 = 2131166168;
}
