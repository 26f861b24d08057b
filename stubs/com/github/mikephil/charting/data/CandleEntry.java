// Stand-in for MPAndroidChart 3.1.0's data.CandleEntry (JitPack only): an entry with a high and a
// low; its y is their middle.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
