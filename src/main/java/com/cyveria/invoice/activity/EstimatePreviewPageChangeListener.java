/*
 * Tracks the estimate preview pager. Each selected page sets the activity's selectedTemplateId,
 * which the apply listener later compares with initialTemplateId, and logs a swipe event. Scroll
 * callbacks are ignored.
 */
package com.cyveria.invoice.activity;

import androidx.viewpager.widget.ViewPager;

import com.cyveria.invoice.InvoiceManager;
import analytics.Analytics;

import java.util.ArrayList;

public final class EstimatePreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final EstimatePreviewActivity activity;
    public final int pageCount;
    public final ArrayList ids;

    public EstimatePreviewPageChangeListener(EstimatePreviewActivity activity, int pageCount, ArrayList ids) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.ids = ids;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions wrap as in the item click listener: position 7 with pageCount 3 selects
        // ids[1].
        int idPosition = position % pageCount;
        activity.selectedTemplateId = (int) ids.get(idPosition);
        if (activity.mFromResult) {
            // Swipes that come from the result screen log only the event name. Other swipes tag
            // the template as the language code, then "#", then the template id.
            Analytics.getInstance().logEvent("invocie_swipe_result");
        } else {
            Analytics.getInstance().logEvent("est_swipe_number", "template", InvoiceManager.getLanguageCode() + "#" + activity.selectedTemplateId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
