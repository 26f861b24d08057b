/*
 * Pairs the guide activity with an integer index, for use as a template-click listener on the
 * template pager adapter.
 */
package com.cyveria.invoice.activity;

import app.adapter.TemplatePagerAdapter2;

public final class GuideDialogCallback implements
        TemplatePagerAdapter2.OnTemplateClickListener {
    public final GuideActivity activity;
    public final int index;

    public GuideDialogCallback(GuideActivity guideActivity, int n) {
        this.activity = guideActivity;
        this.index = n;
    }
}
