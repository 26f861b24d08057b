// Stand-in for MPAndroidChart 3.1.0's data.PieData (JitPack only): the one data set of a PieChart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
