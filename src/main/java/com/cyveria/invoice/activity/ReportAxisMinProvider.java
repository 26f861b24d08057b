package com.cyveria.invoice.activity;

public final class ReportAxisMinProvider implements n4.d_2 {
    public final ReportActivity activity;

    public ReportAxisMinProvider(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public float a(q4.f_2 handler, p4.g_2 transformer) {
        // Returns the left axis's D field. The handler and transformer are ignored.
        return activity.salesTrendingChart.getAxisLeft().D;
    }
}
