/*
 * Gives the grid item whose index equals the visible style count two spans and every other item
 * one.
 */
package com.cyveria.invoice.view;

import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog3.DataManager;

public class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return DataManager.getInstance().visibleStyleIds.size() == position ? 2 : 1;
    }
}
