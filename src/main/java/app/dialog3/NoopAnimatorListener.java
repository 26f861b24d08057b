/*
 * Animator listener whose start, end and cancel callbacks only call the AnimatorListenerAdapter
 * defaults, so attaching it reacts to nothing.
 */
package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class NoopAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
