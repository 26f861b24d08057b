package com.cyveria.invoice.model;

import java.util.ArrayList;

/**
 * The report PDF: its file name, the page heading, date and currency lines, the table's column
 * titles and totals row, and its rows. type picks the column widths (0 line report, 1 client,
 * 2 item).
 */
public class ReportPdfData {
    public String name;
    public int type;
    public String pageTitle;
    public String pageDate;
    public String pageCurrency;
    public String pageChartTab1;
    public String pageChartTab2;
    public String pageChartTab3;
    public String pageChartTab4;
    public String pageChartBottom1;
    public String pageChartBottom2;
    public String pageChartBottom3;
    public String pageChartBottom4;
    public final ArrayList<ReportPdfItemData> itemList = new ArrayList<>();
}
