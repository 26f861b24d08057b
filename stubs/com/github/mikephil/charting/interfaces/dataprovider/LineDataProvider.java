// Stand-in for MPAndroidChart 3.1.0's interfaces.dataprovider.LineDataProvider (JitPack only): the
// chart handed to a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
