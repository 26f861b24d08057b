// Stand-in for MPAndroidChart 3.1.0's components.XAxis (JitPack only): where the x labels go, and a
// listener that the app's chart code hands the axis to hear which x value is the first one shown
// (the stock library has no such listener; the app's callers set one).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /** Told the lowest x value in view each time the chart is drawn, e.g. after a drag. */
    public interface OnVisibleRangeListener {
        void onVisibleRangeStart(float lowestVisibleX);
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private OnVisibleRangeListener mVisibleRangeListener;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setOnVisibleRangeListener(OnVisibleRangeListener listener) {
        mVisibleRangeListener = listener;
    }

    public OnVisibleRangeListener getOnVisibleRangeListener() {
        return mVisibleRangeListener;
    }
}
