/*
 * Maps three drawable resource names to integer identifiers, reachable as R.drawable.<name>.
 */
package com.torvenia.admanager;

public final class R$drawable {
    public static int bg_primary_rounded = 2131230908;
    public static int gnt_outline_shape = 2131231039;
    public static int gnt_rounded_corners_shape = 2131231040;
}
