package com.cyveria.invoice.model;

/** A theme colour choice ("#RRGGBB") and whether it is VIP. */
public class TempColorBean {
    public String themeColor;
    public boolean vip;

    public TempColorBean() {
    }

    public TempColorBean(String themeColor, boolean vip) {
        this.themeColor = themeColor;
        this.vip = vip;
    }
}
