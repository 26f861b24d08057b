package com.cyveria.invoice.model;

import com.google.gson.Gson;

/**
 * One invoice template as read from assets template/<id>/data.json: its layout style (1-7),
 * colours, page background, item table column weights and page layouts (block indices per page).
 */
public class TemplateStyle {
    public int id;
    public int style;
    public boolean vip;
    public String themeColor;
    public String textBlackColor;
    public String textWhiteColor;
    public String dividerColor;
    public String backgroundRes;
    public int backAlign;
    public float weightFour;
    public float weightFive;
    public float weightSix;
    public TempTop top;
    public TempItem item;
    public CustomStyleConfig customConfig;
    public int[] pageOnlyOne;
    public int[] pageMultStart;
    public int[] pageMultMid;
    public int[] pageMultEnd;

    /** A deep copy, so that a page build may change it without touching the shared style. */
    public TemplateStyle copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), TemplateStyle.class);
    }
}
