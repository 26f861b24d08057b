// Stand-in for MPAndroidChart 3.1.0's data.PieDataSet (JitPack only): the slices of a pie and the
// space between them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace = 0f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** In dp, at most 20. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
