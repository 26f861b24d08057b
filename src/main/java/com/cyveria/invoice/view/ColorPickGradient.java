package com.cyveria.invoice.view;

import android.graphics.Color;

/**
 * Gradient color provider.
 */
public class ColorPickGradient {
	/** The Constant PICKCOLORBAR_POSITIONS. */
	public static final float[] PICKCOLORBAR_POSITIONS = new float[] { 0f, 1.0f };
	/** The positions. */
	public final float[] positions;

	/**
	 * Instantiates a new color pick gradient.
	 */
	public ColorPickGradient() {
		this.positions = PICKCOLORBAR_POSITIONS;
	}

	/**
	 * Get the color based on current color bar positions.
	 * 
	 * @param elementRadio
	 *            the position on the bar
	 * @param min
	 *            the start color
	 * @return the color
	 */
	public int getColor(float elementRadio, int min) {
		// At or past the end of the bar the result is opaque black.
		if (elementRadio >= 1) {
			return 0xFF000000;
		}
		for (int i = 0; i < positions.length; i++) {
			float pos = positions[i];
			// With positions {0, 1}, a value at or below 0 returns min unchanged, and a value
			// between 0 and 1 blends from min toward black.
			if (elementRadio <= pos) {
				if (i == 0) {
					return min;
				}
				float downPos = positions[i - 1];
				float areaRatio = getAreaRadio(elementRadio, downPos,
						pos);

				return getColorFrom(min, 0xFF000000, areaRatio);
			}
		}
		// Reached only for NaN, because every other value below 1 matches the last position.
		return 0xFFFFFFFF;
	}

	/**
	 * Gets the color from, from color fromC to toC, using areaRatio.
	 * 
	 * @param fromC
	 *            , the color from
	 * @param toC
	 *            , the color to
	 * @param areaRatio
	 *            , the area ratio based on from position.
	 * @return the color from
	 */
	public int getColorFrom(int fromC, int toC, float areaRatio) {
		int fR = Color.red(fromC);
		int tR = Color.red(toC);
		int fB = Color.blue(fromC);
		int tB = Color.blue(toC);
		int fG = Color.green(fromC);
		int tG = Color.green(toC);
		// Alpha is always 255, and the added 0.5 rounds to the nearest value. For example, red
		// going from 200 to 0 at ratio 0.25 gives 150.5, which becomes 150.
		return Color
				.argb(255, (int) ((tR - fR) * areaRatio + 0.5 + fR),
						(int) ((tG - fG) * areaRatio + 0.5 + fG),
						(int) ((tB - fB) * areaRatio + 0.5 + fB));
	}

	/**
	 * Gets the the area ratio.
	 * 
	 * @param e
	 *            , the position
	 * @param start
	 *            , the start position
	 * @param end
	 *            , the end position
	 * @return the area radio
	 */
	public float getAreaRadio(float e, float start, float end) {
		// For example, 0.25 between 0 and 1 gives 0.25. Equal start and end would divide by zero.
		return (e - start) / (end - start);
	}
}
