package com.cyveria.invoice.model;

/**
 * One entry of assets/currency.json and currency2.json, read with Gson: the field names are the
 * file's keys (currenyCode and currenySymbol keep that spelling). mcc lists the mobile country
 * codes the currency is picked for; dateFormat and numFormat index InvoiceManager's dateFormats
 * and numberFormats.
 */
public class CurrencyData {
    public String currenyCode;
    public String currenySymbol;
    public int fractionDigits;
    public String country;
    public int[] mcc;
    public int dateFormat;
    public int numFormat;

    public String getCurrencyCode() {
        return currenyCode;
    }

    public void copy(CurrencyData other) {
        currenyCode = other.currenyCode;
        currenySymbol = other.currenySymbol;
        fractionDigits = other.fractionDigits;
        country = other.country;
        mcc = other.mcc;
        dateFormat = other.dateFormat;
        numFormat = other.numFormat;
    }

    /** Takes the currency an invoice was written in. */
    public void copy(Invoice invoice) {
        currenyCode = invoice.getBusinessCurrencyCode();
        currenySymbol = invoice.getBusinessCurrencySymbol();
        fractionDigits = invoice.getBusinessFractionDigits();
        country = invoice.getBusinessCountry();
        dateFormat = invoice.getBusinessDateFormat();
        numFormat = invoice.getBusinessNumFormat();
    }

    /** Takes the currency an estimate was written in. */
    public void copy(Estimate estimate) {
        currenyCode = estimate.getBusinessCurrencyCode();
        currenySymbol = estimate.getBusinessCurrencySymbol();
        fractionDigits = estimate.getBusinessFractionDigits();
        country = estimate.getBusinessCountry();
        dateFormat = estimate.getBusinessDateFormat();
        numFormat = estimate.getBusinessNumFormat();
    }
}
