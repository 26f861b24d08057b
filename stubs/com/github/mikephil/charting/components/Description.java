// Stand-in for MPAndroidChart 3.1.0's components.Description (JitPack only): the chart's caption,
// which the app only switches off; it holds no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
