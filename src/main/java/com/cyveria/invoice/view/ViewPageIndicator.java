/*
 * Draws one dot per page of a ViewPager and redraws them when the selected page changes or the
 * adapter reports a data change. Nothing is drawn until setViewPager has been called, or while the
 * pager has no adapter or the adapter has no pages. Dot size and spacing come from the view's
 * height, so the layout height sets how big the dots are, and the width only centres the row.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * One dot per page of the ViewPager it is set on, centred in a row; the current page's dot is in
 * the accent colour.
 */
public class ViewPageIndicator extends View {
    public ViewPager viewPager;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPageIndicator(Context context) {
        super(context);
    }

    public ViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // A new page count (the adapter's notifyDataSetChanged) redraws the dots too.
        if (pager.getAdapter() != null) {
            // The observer is registered on the adapter that is set at this call; an adapter set
            // on the pager afterwards gets no observer from this method.
            pager.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Example: height 20 gives radius 10 and step 30; with width 200 and 3 pages, x = (200 -
        // 60) / 2 = 70. The centres fall at 70, 100 and 130, and each dot is drawn with radius 7,
        // which leaves a gap between dots.
        float radius = getHeight() / 2f;
        float step = radius * 3f;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The colour is looked up for every dot on every draw, so the current page is read
            // fresh each frame.
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == viewPager.getCurrentItem() ? R.color.colorAccent : R.color.theme_text_third_black));
            canvas.drawCircle(x + step * i, radius, radius * 0.7f, paint);
        }
    }
}
