/*
 * Maps view ID names to integers, reachable as R.id.<name>. Layouts assign these IDs to views, and
 * code finds views by them, as the binding classes do in bind. Similar names such as cta and
 * cta_button, or icon and icon_image_view, are distinct IDs, so code must use the one the searched
 * layout actually declares.
 */
package com.torvenia.admanager;

public final class R$id {
    public static int ad_notification_view = 2131296335;
    public static int ad_text_view = 2131296337;
    public static int admanager_native_medium = 2131296342;
    public static int admanager_native_small = 2131296343;
    /**
     * advertiser_textView mixes casing unlike its neighbours, and code must spell it exactly this
     * way.
     */
    public static int advertiser_textView = 2131296344;
    public static int background = 2131296400;
    public static int body = 2131296412;
    public static int body_text_view = 2131296413;
    public static int cardViewContainer = 2131296534;
    public static int content = 2131296703;
    public static int cta = 2131296712;
    public static int cta_button = 2131296713;
    public static int headline = 2131296856;
    public static int icon = 2131296910;
    public static int icon_image_view = 2131296913;
    public static int media_view = 2131297286;
    public static int media_view_container = 2131297287;
    public static int middle = 2131297290;
    public static int native_ad_view = 2131297329;
    public static int options_view = 2131297377;
    public static int primary = 2131297408;
    public static int progressBarAds = 2131297409;
    public static int rating_bar = 2131297436;
    public static int row_two = 2131297481;
    public static int secondary = 2131297507;
    public static int star_rating_view = 2131297555;
    public static int textViewCloseAdsLoading = 2131297624;
    public static int textViewShowingAds = 2131297739;
    public static int title_text_view = 2131297766;
}
