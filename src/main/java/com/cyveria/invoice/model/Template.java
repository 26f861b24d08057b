package com.cyveria.invoice.model;

import android.view.View;

/** One block of an invoice page (header, item row, totals...): its view, measured height and block index. */
public class Template {
    public View view;
    public int height;
    public int index;
}
