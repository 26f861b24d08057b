package com.cyveria.invoice.model;

/** The item table part of a template style, read from the template's data.json. */
public class TempItem {
    public boolean changeByTheme;
    public String titleTextColor;
    public String textColor;
    public String chartHightLightColor;
    public String chartNormalColor;
    public String chartDivColor;
    public boolean itemTextBold;
    public boolean itemTopOuterLine;
    public boolean itemBottomLine;
    public boolean itemBottomBlock;
    public boolean itemBottomToDividerColor;
}
