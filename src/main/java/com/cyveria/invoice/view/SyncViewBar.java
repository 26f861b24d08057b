/*
 * Shows sync progress as a bar whose filled view takes a percentage of this view's width. A
 * highlight view sweeps across the bar in an endless loop once progress goes above zero. A value
 * set before the view has a width is stored and applied on the first pre-draw pass after the view
 * is attached.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class SyncViewBar extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    public static final int PROGRESS_MAX = 100;
    public final View highlightView;
    public final FrameLayout progressView;
    public final TranslateAnimation highlightAnimation;

    public int mProgress = 0;

    public SyncViewBar(Context context) {
        this(context, null);
    }

    public SyncViewBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyncViewBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed to left-to-right so the bar fills from the left in right-to-left locales too.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        LayoutInflater.from(context).inflate(R.layout.layout_sync_progress_bar, this, true);

        progressView = findViewById(R.id.fl_progress);
        highlightView = findViewById(R.id.v_progress_highlight);
        // Moves the highlight from 2.5 of its own widths to the left of its place to one width to
        // the right. The move is linear, takes 1.5 s and restarts forever (repeat count -1).
        highlightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        highlightAnimation.setInterpolator(new LinearInterpolator());
        highlightAnimation.setDuration(1500L);
        highlightAnimation.setRepeatMode(Animation.RESTART);
        highlightAnimation.setRepeatCount(-1);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        if (mProgress > 0) {
            int progress = mProgress;
            // Cleared first, because setProgress returns early when the value equals mProgress and
            // would otherwise never apply the width.
            mProgress = 0;
            setProgress(progress);
        }
        getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    public void setProgress(int progress) {
        if (mProgress == progress) {
            return;
        }
        mProgress = progress;
        if (getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            // For example, a width of 400 and progress 25 give 100 px. The params are changed in
            // place, so requestLayout is what makes the new width take effect.
            layoutParams.width = getWidth() * progress / PROGRESS_MAX;
            progressView.requestLayout();
        }
        // The highlight is started only once; it is not hidden or stopped here when progress goes
        // back to 0.
        if (progress > 0 && highlightView.getVisibility() != VISIBLE) {
            highlightView.setVisibility(VISIBLE);
            highlightView.startAnimation(highlightAnimation);
        }
    }
}
