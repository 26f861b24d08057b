package com.cyveria.invoice.model;

/**
 * One row of the side drawer: title, icon, the icon shown while selected (0: the row is not
 * selectable) and whether a divider follows it.
 */
public final class DrawerItem {
    public final int titleRes;
    public final int imgRes;
    public final int imgSelectRes;
    public final boolean showLine;

    public DrawerItem(int titleRes, int imgRes) {
        this(titleRes, imgRes, 0, false);
    }

    public DrawerItem(int titleRes, int imgRes, boolean showLine) {
        this(titleRes, imgRes, 0, showLine);
    }

    public DrawerItem(int titleRes, int imgRes, int imgSelectRes, boolean showLine) {
        this.titleRes = titleRes;
        this.imgRes = imgRes;
        this.imgSelectRes = imgSelectRes;
        this.showLine = showLine;
    }
}
