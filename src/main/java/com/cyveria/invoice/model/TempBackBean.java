package com.cyveria.invoice.model;

/** A page background (shading) choice: drawable name, how it is aligned and whether it is VIP. */
public class TempBackBean {
    public String res;
    public int backAlign;
    public boolean vip;

    public TempBackBean() {
    }

    public TempBackBean(String res, int backAlign, boolean vip) {
        this.res = res;
        this.backAlign = backAlign;
        this.vip = vip;
    }
}
