package com.cyveria.invoice.model;

/** A logo from assets template/logo_id.json: its id (drawable logo_<id>) and whether it is VIP. */
public class LogoData {
    public int id;
    public boolean vip;
}
