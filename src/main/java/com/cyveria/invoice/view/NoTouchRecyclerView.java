/*
 * RecyclerView whose onTouchEvent consumes nothing, so touches that reach the list itself do not
 * scroll it.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
