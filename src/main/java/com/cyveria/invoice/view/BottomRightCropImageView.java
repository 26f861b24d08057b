/*
 * ImageView that scales its drawable to cover the whole view and pins the drawable's bottom-right
 * corner to the view's, so any overflow is cropped from the top and left. The matrix is rebuilt in
 * setFrame each time the view gets a new frame.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomRightCropImageView extends ImageView {

    public BottomRightCropImageView(Context context) {
    	super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public BottomRightCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX); 
    }

    public BottomRightCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX); 
    }

    /**
     * Takes the larger of the width and height ratios so that both dimensions are filled, using
     * the measured size. Example: a 200x100 view and a 100x100 drawable give ratios 2 and 1, so
     * the scale is 2. That makes a 200x200 image, shifted by (0, -100), which cuts off the top 100
     * px.
     */
    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
        	return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();

        float scaleFactorWidth = (float) getMeasuredWidth()
                / (float) getDrawable().getIntrinsicWidth();
        float scaleFactorHeight = (float) getMeasuredHeight()
                / (float) getDrawable().getIntrinsicHeight();
        boolean isWidthGreaterRatio = scaleFactorWidth > scaleFactorHeight;
        float scaleFactor = isWidthGreaterRatio ? scaleFactorWidth : scaleFactorHeight;

        matrix.setScale(scaleFactor, scaleFactor, 0, 0); 
        // Align the scaled image to the bottom-right corner
        matrix.postTranslate( 
                - (getDrawable().getIntrinsicWidth() * scaleFactor - getMeasuredWidth()),
                - (getDrawable().getIntrinsicHeight() * scaleFactor - getMeasuredHeight())
                ); 

        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
