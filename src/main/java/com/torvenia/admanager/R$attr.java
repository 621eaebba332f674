/*
 * Holds the integer identifier of the gnt_template_type attribute, which R$styleable lists again
 * for TemplateView.
 */
package com.torvenia.admanager;

public final class R$attr {
    public static int gnt_template_type = 2130969300;
}
