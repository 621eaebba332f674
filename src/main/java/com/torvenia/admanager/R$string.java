/*
 * Maps two string resource names to integer identifiers used for text lookup.
 */
package com.torvenia.admanager;

public final class R$string {
    public static int ads_install = 2131886119;
    public static int ads_showing_dot = 2131886120;
}
