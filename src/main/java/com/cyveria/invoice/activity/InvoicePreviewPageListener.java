/*
 * Tracks the template shown in the preview pager. Each page selection updates the activity's
 * selected template id, which the toolbar confirm listener later reads, and logs a swipe event.
 */
package com.cyveria.invoice.activity;

import androidx.viewpager.widget.ViewPager;

import com.cyveria.invoice.InvoiceManager;

import java.util.ArrayList;

import analytics.Analytics;

public final class InvoicePreviewPageListener implements ViewPager.OnPageChangeListener {
    public final InvoicePreviewActivity activity;
    public final int pageCount;
    public final ArrayList templateIds;

    public InvoicePreviewPageListener(InvoicePreviewActivity activity, int pageCount, ArrayList templateIds) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.templateIds = templateIds;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // This uses the same wrap as the click listener: position 12 with 5 templates gives index
        // 2.
        int i = position % pageCount;
        InvoicePreviewActivity a = activity;
        a.selectedTemplateId = ((Integer) templateIds.get(i)).intValue();
        if (a.mFromResult) {
            Analytics.getInstance().logEvent("invocie_swipe_result");
        } else {
            // The event value joins the language code and the template id with '#'.
            Analytics.getInstance().logEvent("invocie_swipe_number", "template", InvoiceManager.getLanguageCode() + "#" + a.selectedTemplateId);
        }
    }
}
