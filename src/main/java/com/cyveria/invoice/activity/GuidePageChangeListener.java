/*
 * Keeps the guide screen's selected template style in step with the pager. Each page selection
 * maps the pager position onto the visible style list and stores that style id on the activity. It
 * then looks the style up and shows the VIP button only for VIP styles while paging is enabled.
 * Scroll callbacks are ignored.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;
import app.dialog3.CommonUtils;
import app.dialog3.DataManager;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.TemplateStyle;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;
    public final int pageCount;

    public GuidePageChangeListener(GuideActivity guideActivity,
                                   int n) {
        this.activity = guideActivity;
        this.pageCount = n;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public final void onPageSelected(int n) {
        // The pager loops, so map the position back onto the style list
        int n2 = n % this.pageCount;
        n = DataManager.getInstance().visibleStyleIds.get(n2).intValue();
        this.activity.selectedStyleId = n;
        TemplateStyle templateStyle = (TemplateStyle) DataManager.getInstance().styles.get(this.activity.selectedStyleId);
        CommonUtils.getCountryCode(App.instance).toLowerCase();
        // With paging disabled the VIP button is hidden whatever the style; otherwise a style id
        // missing from the map leaves the button's visibility as it was.
        if (!this.activity.viewpagerEnabled) {
            this.activity.selectVipButton.setVisibility(View.GONE);
        } else if (templateStyle != null && this.activity.selectVipButton != null) {
            if (templateStyle.vip) {
                this.activity.selectVipButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.selectVipButton.setVisibility(View.GONE);
            }
        }
        Analytics.Companion.getInstance().logEvent("guide_swipe_number");
    }
}
