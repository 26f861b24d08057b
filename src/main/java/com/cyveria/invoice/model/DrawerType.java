package com.cyveria.invoice.model;

/** The side drawer's menu entries. */
public enum DrawerType {
    INVOICE, ESTIMATE, CLIENT, ITEM, REPORT, SYNC, EXPORT, SETTING
}
