/*
 * Maps layout resource names to integers, reachable as R.layout.<name>. An inflater turns one of
 * these identifiers into a view tree, as the binding classes do with applovin_native_medium and
 * applovin_native_small.
 */
package com.torvenia.admanager;

public final class R$layout {
    public static int admanager_loading = 2131492901;
    public static int admob_native_medium = 2131492903;
    public static int admob_native_medium_template_view = 2131492904;
    public static int admob_native_small = 2131492905;
    public static int admob_native_small_template_view = 2131492906;
    public static int applovin_native_medium = 2131492909;
    public static int applovin_native_small = 2131492910;
    public static int gnt_medium_template_view = 2131492982;
    public static int gnt_small_template_view = 2131492983;
}
