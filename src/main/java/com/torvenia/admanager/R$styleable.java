/*
 * Lists TemplateView's attributes; the index field locates gnt_template_type within that array.
 */
package com.torvenia.admanager;

public final class R$styleable {
    public static int TemplateView_gnt_template_type = 0;
    public static int[] TemplateView = {2130969300};
}
