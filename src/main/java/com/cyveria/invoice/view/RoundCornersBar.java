/*
 * Shows a horizontal progress bar from an inflated layout by setting the primary view's width to a
 * percentage of this view's width. A value set before the view has a width is stored in progress.
 * It is applied on the first pre-draw pass after attaching, when the width is known.
 * appliedProgress holds the last value turned into a width, so a repeated value skips the layout
 * update.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import androidx.core.content.ContextCompat;

public class RoundCornersBar extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    /**
     * progress is a percentage from 0 up to this maximum.
     */
    public static final int PROGRESS_MAX = 100;
    public final View progressBgView;
    public final View progressPrimaryView;

    public int progress = 0;
    public int appliedProgress = 0;

    public RoundCornersBar(Context context) {
        this(context, null);
    }

    public RoundCornersBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornersBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_round_corner_bar, this, true);
        progressBgView = findViewById(R.id.progress_line_bg);
        progressPrimaryView = findViewById(R.id.progress_primary);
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
        setProgress(progress);
        // Runs once per attach, because the listener removes itself after the first frame;
        // returning true lets that frame draw.
        getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // progress is stored even when this call returns early, so onPreDraw can apply it later.
        if (progress == appliedProgress) {
            return;
        }
        if (getWidth() > 0) {
            appliedProgress = progress;
            ViewGroup.LayoutParams layoutParams = progressPrimaryView.getLayoutParams();
            // Multiplying before dividing keeps precision: a width of 300 and progress 40 give 120
            // px, where dividing first would give 0.
            layoutParams.width = getWidth() * progress / PROGRESS_MAX;
            progressPrimaryView.setLayoutParams(layoutParams);
        }
    }

    public void setProgressBgColor(int color) {
        progressBgView.setBackgroundColor(color);
    }

    public void setProgressPrimaryColor(int color) {
        progressPrimaryView.setBackgroundColor(color);
    }

    public void setProgressPrimaryColorRes(Context context, int resId) {
        progressPrimaryView.setBackgroundColor(ContextCompat.getColor(context, resId));
    }
}
