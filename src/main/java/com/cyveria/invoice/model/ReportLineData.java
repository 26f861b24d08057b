package com.cyveria.invoice.model;

/**
 * One day of a sales report: its bounds, label, invoice count and money; type marks the fixed rows
 * (chart, header, placeholder, summary, footer) of the line report list. Sorted by day start.
 */
public class ReportLineData implements Comparable<ReportLineData> {
    private long dayStart;
    private long dayEnd;
    private String timeName;
    private int count;
    private double moneySales;
    private double moneyPaid;
    private int type;

    public long getDayStart() {
        return dayStart;
    }

    public void setDayStart(long dayStart) {
        this.dayStart = dayStart;
    }

    public long getDayEnd() {
        return dayEnd;
    }

    public void setDayEnd(long dayEnd) {
        this.dayEnd = dayEnd;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMoneySales() {
        return moneySales;
    }

    public void setMoneySales(double moneySales) {
        this.moneySales = moneySales;
    }

    public double getMoneyPaid() {
        return moneyPaid;
    }

    public void setMoneyPaid(double moneyPaid) {
        this.moneyPaid = moneyPaid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(ReportLineData other) {
        return Long.compare(dayStart, other.dayStart);
    }
}
