/*
 * Supplies a diagonal linear gradient from baseColor at the top-left to opaque black at the
 * bottom-right, recomputed for each size the drawable is given. REPEAT mode repeats the gradient
 * beyond those corners.
 */
package com.cyveria.invoice.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int baseColor;

    public GradientShaderFactory(int baseColor) {
        this.baseColor = baseColor;
    }

    @Override
    public final Shader resize(int w, int h) {
        return new LinearGradient(0.0f, 0.0f, w, h, this.baseColor, Color.parseColor("#000000"), Shader.TileMode.REPEAT);
    }
}
