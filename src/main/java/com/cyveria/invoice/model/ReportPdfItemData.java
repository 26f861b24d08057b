package com.cyveria.invoice.model;

/** One row of the report PDF's table, one text per column. */
public class ReportPdfItemData {
    public String pageItem1;
    public String pageItem2;
    public String pageItem3;
    public String pageItem4;
}
