package com.cyveria.invoice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that, once started, moves on to the next page every few seconds (the looping
 * adapters give it pages without end) until it leaves the window.
 */
public class AutoRollViewPager extends ViewPager {
    public static final long ROLL_INTERVAL = 3000L;

    public final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoRollViewPager(Context context) {
        super(context);
    }

    public AutoRollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
