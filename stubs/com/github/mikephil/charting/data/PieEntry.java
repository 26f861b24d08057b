// Stand-in for MPAndroidChart 3.1.0's data.PieEntry (JitPack only): one slice's value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
