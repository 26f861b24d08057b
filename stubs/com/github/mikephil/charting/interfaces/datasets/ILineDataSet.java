// Stand-in for MPAndroidChart 3.1.0's interfaces.datasets.ILineDataSet (JitPack only): a data set a
// line chart draws.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
