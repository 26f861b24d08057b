/*
 * A ViewPager.OnPageChangeListener whose three callbacks are empty, matching
 * EmptyPageChangeListener, so attaching it reacts to no page event.
 */
package app.invoice.listeners;

import androidx.viewpager.widget.ViewPager;

public final class StubPageChangeListener implements ViewPager.OnPageChangeListener {

    public StubPageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        // no-op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }
}
