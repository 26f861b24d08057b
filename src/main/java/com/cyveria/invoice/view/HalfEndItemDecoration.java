/*
 * Item decoration that adds one spacing gap after each item of a linear list except the last, to
 * the right in horizontal lists and below in vertical ones. The gap is worked out once in the
 * constructor from the screen width, and grid layouts get no offsets.
 */
package com.cyveria.invoice.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;

import app.dialog3.CommonUtils;

public class HalfEndItemDecoration extends RecyclerView.ItemDecoration{

    public int spacing = 0;

    /**
     * spacing comes from the fractional part of the per-span width: width 1081 with spanCount 4
     * gives 270.25 − 270 = 0.25, then |0.25 − 0.5| = 0.25, then (int)(0.25 × 4 / 270) = 0 pixels.
     */
    public HalfEndItemDecoration(int spanCount, int widthDp){
        int width = CommonUtils.getScreenWidth(App.instance) - widthDp;
        float moveX = width * 1.0f / spanCount;
        moveX = moveX - width/spanCount;
        moveX = Math.abs(moveX - 0.5f);
        spacing = (int) (moveX * spanCount / (width / spanCount));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (null != parent.getAdapter()){
            // total is the last adapter position; with a single item, position 0 matches the first
            // branch and still gets spacing, and a view with no adapter position (−1) falls to the
            // middle case.
            int total = parent.getAdapter().getItemCount() - 1;

            if (null != layoutManager){
                if (layoutManager instanceof GridLayoutManager){
                    // grid
                }else if (layoutManager instanceof LinearLayoutManager){
                    int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

                    if (orientation == LinearLayoutManager.HORIZONTAL){
                        if (itemPosition == 0){
                            outRect.set(0, 0, spacing, 0);
                        }else if (itemPosition == total){
                            outRect.set(0, 0, 0, 0);
                        }else{
                            outRect.set(0, 0, spacing, 0);
                        }
                    }else{
                        if (itemPosition == 0){
                            outRect.set(0, 0, 0, spacing);
                        }else if (itemPosition == total){
                            outRect.set(0, 0, 0, 0);
                        }else{
                            outRect.set(0, 0, 0, spacing);
                        }
                    }
                }
            }
        }else{
            // Without an adapter the base class sets all offsets to zero.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

}
