/*
 * Scales its image to cover the whole view without distortion and pins it to the top edge.
 * Overflow below is cropped, and the image is centered horizontally when its width overflows. The
 * matrix is rebuilt from the measured size each time the frame is set.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        // Images with no intrinsic size keep the current matrix.
        if (getDrawable().getIntrinsicWidth() <= 0 || getDrawable().getIntrinsicHeight() <= 0) {
            return super.setFrame(l, t, r, b);
        }
        Matrix m = getImageMatrix();
        float scaleFactor = (float) getMeasuredWidth() / getDrawable().getIntrinsicWidth();
        float scaleFactor2 = (float) getMeasuredHeight() / getDrawable().getIntrinsicHeight();
        // Taking the larger ratio makes both dimensions cover the view. A 100 × 100 view and a 200
        // × 100 image give 0.5 and 1, so the scale is 1 and the image shifts 50 px left to center
        // its 200 px width. A 100 × 300 image gives scale 1 and shows its top 100 px.
        if (scaleFactor <= scaleFactor2) {
            scaleFactor = scaleFactor2;
        }
        m.setScale(scaleFactor, scaleFactor, 0.0f, 0.0f);
        if (scaleFactor == scaleFactor2) {
            m.postTranslate(-((((getDrawable().getIntrinsicWidth() * scaleFactor) - getMeasuredWidth()) / 2.0f)), 0.0f);
        }
        setImageMatrix(m);
        return super.setFrame(l, t, r, b);
    }
}
