/*
 * Implements every ViewPager page-change callback with an empty body, for places that need a
 * listener but ignore scrolling and selection.
 */
package app.invoice.listeners;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeNoOp implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
