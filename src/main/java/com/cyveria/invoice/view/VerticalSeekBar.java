/*
 * Turns a SeekBar on its side. Measurement and size changes swap width and height, and drawing
 * rotates the canvas a quarter turn. Touches map the finger's vertical position to progress, with
 * the maximum at the top.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height places the horizontal bar's drawing
        // inside the vertical bounds.
        canvas.rotate(-90.0f);
        float translateX = (float) (-getHeight());
        getHeight();
        canvas.translate(translateX,0.0f);
        super.onDraw(canvas);
    }

    // Width and height are swapped so the bar is laid out vertically.
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass gets the swapped size, which matches the layout it measured.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int max = getMax();
                float scale = getMax();
                // Progress falls from max at the top to 0 at the bottom; max 100, height 200 and y
                // 50 give 100 - 25 = 75. SeekBar clamps values past either end.
                setProgress(max - ((int) ((scale * event.getY()) / getHeight())));
                getProgress();
                // Runs the size-change handling again with the swapped size, so the superclass
                // works out its drawn positions again after the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                getWidth();
                getHeight();
            // Reached after the cases above as well, so an enabled bar consumes every action.
            default:
                return true;
        }
    }
}
