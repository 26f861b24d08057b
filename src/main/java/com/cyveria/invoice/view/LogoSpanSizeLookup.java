/*
 * Span lookup for a grid in which the item at logoPosition spans two columns and every other item
 * spans one.
 */
package com.cyveria.invoice.view;

import androidx.recyclerview.widget.GridLayoutManager;

public class LogoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public int logoPosition = 0;

    public LogoSpanSizeLookup(int position) {
        logoPosition = position;
    }

    @Override
    public int getSpanSize(int position) {
        if (logoPosition == position) {
            return 2;
        }

        return 1; // 默认项占一列
    }
}
