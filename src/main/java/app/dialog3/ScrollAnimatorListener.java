/*
 * Scrolls a ViewPager horizontally to half of scrollScale times the animator's current float
 * value.
 */
package app.dialog3;

import android.animation.ValueAnimator;

import androidx.viewpager.widget.ViewPager;

public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPager pager;
    public final int scrollScale;

    public ScrollAnimatorListener(ViewPager pager, int scrollScale) {
        this.scrollScale = scrollScale;
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            float offsetFactor = (float) animation.getAnimatedValue();
            // scrollScale is halved in integer math first: 1001 and 0.5 give 500 * 0.5 = 250. Any
            // failure, such as a non-Float animated value, is ignored.
            int scrollX = (int) ((this.scrollScale / 2) * offsetFactor);
            pager.setScrollX(scrollX);
        } catch (Exception ignored) {
        }
    }
}
