/*
 * Plays a one-time swipe hint on the guide screen's pager when the stored preference still asks
 * for it. If the pager exists and is visible, a 1.5-second animation runs a value from 0 to 1 and
 * back, eased at both ends. A scroll listener, sized to the screen width, moves the pager with
 * that value. The preference is then cleared whether or not the animation ran, so later runs do
 * nothing.
 */
package com.cyveria.invoice.activity;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.preferences.AppPreferences;
import app.dialog3.CommonUtils;
import app.dialog3.NoopAnimatorListener;
import app.dialog3.ScrollAnimatorListener;
import com.cyveria.invoice.App;

public final class GuideAutoScrollTask implements Runnable {
    public final GuideActivity activity;

    public GuideAutoScrollTask(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void run() {
        AppPreferences preferences = App.instance.preferences;
        // Shows a one-time swipe hint on the guide pager
        if (preferences.getShowViewPagerGuide()) {
            if (this.activity.guideViewPager != null) {
                this.activity.guideViewPager.getCurrentItem();
                ViewPager viewPager = this.activity.guideViewPager;
                // Visibility 0 is View.VISIBLE; a hidden or gone pager gets no animation but still
                // uses up the hint.
                if (viewPager.getVisibility() == 0) {
                    int n3 = CommonUtils.getScreenWidth(App.instance);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f).setDuration(1500L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(new ScrollAnimatorListener(viewPager, n3));
                    animator.addListener(new NoopAnimatorListener());
                    animator.start();
                }
            }
            AppPreferences preferences1 = App.instance.preferences;
            preferences1.setShowViewPagerGuide(false);
        }
    }
}
