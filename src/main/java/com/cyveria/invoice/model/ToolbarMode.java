package com.cyveria.invoice.model;

/**
 * What a list screen's toolbar shows: the title and actions, the search field, or the
 * multi-select actions.
 */
public enum ToolbarMode {
    TYPE_NORMAL,
    TYPE_SEARCH,
    TYPE_CHECK_MODE
}
