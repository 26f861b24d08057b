/*
 * Implements all three ViewPager.OnPageChangeListener callbacks with empty bodies, so attaching it
 * reacts to no scroll, selection or scroll-state change.
 */
package app.invoice.listeners;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    public EmptyPageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
