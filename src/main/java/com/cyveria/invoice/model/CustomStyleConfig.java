package com.cyveria.invoice.model;

/** A template style as a business, invoice or estimate customises it: template id, colour, background and signature size. */
public class CustomStyleConfig {
    public int id;
    public String themeColor;
    public String backRes;
    public int backAlign;
    public float signSize;

    public void copy(CustomStyleConfig other) {
        id = other.id;
        themeColor = other.themeColor;
        backRes = other.backRes;
        backAlign = other.backAlign;
        signSize = other.signSize;
    }

    /** Back to the template's own look; the template id stays. */
    public void reset() {
        themeColor = null;
        backRes = null;
        backAlign = 0;
        signSize = 0f;
    }
}
