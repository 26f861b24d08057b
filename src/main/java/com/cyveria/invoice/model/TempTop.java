package com.cyveria.invoice.model;

/** The header part of a template style, read from the template's data.json. */
public class TempTop {
    public int head1Style;
    public String headBgRes;
    public boolean headChangeByTheme;
    public boolean changeByTheme;
    public boolean titleThemeColor;
    public String titleTextColor;
    public String textColor;
    public String logoBgRes;
    public String logoTextColor;
}
