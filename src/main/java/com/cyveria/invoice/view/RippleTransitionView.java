/*
 * Reveals or hides this layout by clipping all of its drawing to a rectangle that grows out from a
 * point two fifths of the way down its height. Measurement fixes that point and the full height. A
 * float progress from 0 to 1 sets the rectangle's size, and draw() rebuilds the clip path only
 * when the progress or the size has changed. expand() and unexpand() animate progress over 150 ms,
 * make the view visible as the animation starts and set it GONE after a collapse ends.
 */
package com.cyveria.invoice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import androidx.core.content.ContextCompat;

public class RippleTransitionView extends RelativeLayout {

    public int centerX;
    public int centerY;

    /**
     * Progress that the cached path was last built for; NaN forces a rebuild.
     */
    public float lastProgress;
    public int measuredHeight;
    public RectF rect;

    public Path path;
    public ValueAnimator animator;
    public boolean expanded;
    /**
     * Starts at 1, so the view draws unclipped until an animation runs.
     */
    public float progress = 1;

    public RippleTransitionView(Context context) {
        this(context, null);
    }

    public RippleTransitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background set through attributes takes precedence; only a view with none gets the
        // default color.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(App.instance, R.color.black_70alpha));
        }
        path = new Path();
        rect = new RectF(0, 0, 0, 0);
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        int centerX = getMeasuredWidth() / 2;
        // The integer division runs first, so a height of 1003 gives 200 * 2 = 400, not 401.
        int centerY = measuredHeight / 5 * 2;
        setCenterXY(centerX, centerY);
        // A new size needs a new clip even when the progress has not changed.
        lastProgress = Float.NaN;
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // Clip to a rectangle that grows out of the center point as progress goes from 0 to 1.
        if (progress != lastProgress) {
            lastProgress = progress;
            // The top edge scales the distance above the center and the bottom edge the distance
            // below it, so the rect reaches every edge at progress 1 even though the center is not
            // in the middle. For example, a 1000 × 1000 view has its center at (500, 400). At
            // progress 0.5 the rect is left 250, right 750, top 200, bottom 700.
            rect.left = centerX - centerX * progress;
            rect.right = centerX * progress + centerX;
            rect.top = centerY - centerY * progress;
            rect.bottom = centerY + (measuredHeight - centerY) * progress;
            path.reset();
            path.addRect(rect, Path.Direction.CW);
        }
        // The clip covers the background and every child painted by super.draw(). restoreToCount
        // removes it afterwards so it does not carry over to the parent's drawing.
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }


    public void updateRoundShowRadius(int radius) {
        postInvalidate();
    }

    public final void animateProgress(final float from, final float to, final boolean expand) {

        // A call made while an animation is running never starts a second one. A request in the
        // same direction is ignored, and one in the opposite direction reverses the running
        // animator so it goes back from its current value.
        if (animator != null) {
            if (animator.isRunning()) {
                if (expanded != expand) {
                    animator.reverse();
                    expanded = expand;
                    return;
                }
                return;
            }
        }
        expanded = expand;
        // When nothing is running, collapsing a view that is not visible does nothing, while
        // expanding always starts an animation.
        if (getVisibility() == VISIBLE || expanded) {
            animator = ValueAnimator.ofFloat(from, to).setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Maps the fraction onto the range from..to; for a collapse from 1 to 0, a
                    // fraction of 0.25 gives progress 0.75.
                    float p = (to - from) * animation.getAnimatedFraction() + from;
                    setProgress(p);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Reads the field rather than the captured argument, so after a reversal the
                    // animation ends with the visibility of the newer request.
                    if (expanded) {
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The view is shown at the start in both directions, so a collapse stays
                    // visible while it shrinks.
                    setVisibility(VISIBLE);
                }
            });
            animator.start();
        }
    }

    public void expand() {
        animateProgress(0, 1, true);
    }

    public void unexpand() {
        animateProgress(1, 0, false);
    }

    public void setCenterXY(int x, int y) {
        // Overwritten on every measure pass.
        centerX = x;
        centerY = y;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate schedules a redraw and can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public void setCornerRadius(int radius) {

    }

}
