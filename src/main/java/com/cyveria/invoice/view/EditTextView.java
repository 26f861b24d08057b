/*
 * Numeric input field for quantities, money amounts, discounts and tax rates. It keeps the raw
 * editable number in text and shows a formatted form only while unfocused. While focused, each
 * edit goes through the TextWatcher into checkInputOnChanged, which caps the value and trims extra
 * decimals, and then reaches the listener. Losing focus runs checkInput, which fills in defaults
 * and ends in applyFormat to add the currency symbol or percent sign. type, currency and maxValue
 * decide decimal places and limits, and setType and setMaxValue re-run checkInput at once so the
 * display follows.
 */
package com.cyveria.invoice.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;

import app.dialog3.LanguageManager;
import app.util.ViewUtils;

public class EditTextView extends EditText {

    /**
     * Picks the limits and formatting; it holds one of the TYPE_ constants below, and TYPE_QTY
     * gets no cap, no symbol and a default of one.
     */
    public int type = TYPE_QTY;
    public static final int TYPE_QTY = 0;
    public static final int TYPE_CURRENCY = 1;
    public static final int TYPE_AMOUNT_DISCOUNT = 2;
    public static final int TYPE_PERCENTAGE_DISCOUNT = 3;
    public static final int TYPE_PERCENTAGE_TAX = 4;
    /**
     * Set by setType(int, Invoice); when present, checkInput and applyFormat take fraction digits
     * and symbol from it instead of InvoiceManager, while checkInputOnChanged does not read it.
     */
    public CurrencyData currency = null;

    /**
     * Upper limit used only by TYPE_AMOUNT_DISCOUNT; zero or below turns the cap off, and the
     * percentage types use 100 or 1000 instead.
     */
    public double maxValue;
    /**
     * Raw number string as last typed or normalized; formatNumber receives it, and it is put back
     * into the field when focus returns.
     */
    public String text = "";
    /**
     * Mirrors focus; the watcher only acts while this is true, so setText calls made while
     * unfocused, such as the one in applyFormat, never feed back into text.
     */
    public boolean focused;

    public OnAfterTextChangedListener listener = null;

    /**
     * All three constructors install the same watcher and select-all-on-focus, so any change to
     * the edit pipeline has to be made in each copy.
     */
    public EditTextView(Context context) {
        super(context);

        setSelectAllOnFocus(true);
        addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Copies the edit into text first, because checkInputOnChanged works on the field
            // rather than the Editable; its own setText re-enters here, and its equality test
            // stops the recursion, so the listener can run twice for one keystroke.
            public void afterTextChanged(Editable s) {
                if (focused && s != null) {
                    text = s.toString();

                    checkInputOnChanged();

                    OnAfterTextChangedListener listener = EditTextView.this.listener;
                    if (listener != null) {
                        listener.afterTextChanged(text);
                    }
                }
            }
        });
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectAllOnFocus(true);
        addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                if (focused && s != null) {
                    text = s.toString();

                    checkInputOnChanged();

                    OnAfterTextChangedListener listener = EditTextView.this.listener;
                    if (listener != null) {
                        listener.afterTextChanged(text);
                    }
                }
            }
        });
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelectAllOnFocus(true);
        addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                if (focused && s != null) {
                    text = s.toString();
                    checkInputOnChanged();

                    OnAfterTextChangedListener listener = EditTextView.this.listener;
                    if (listener != null) {
                        listener.afterTextChanged(text);
                    }
                }
            }
        });
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        checkInput();
    }

    /**
     * Drops any currency set by setType(int, Invoice), so lookups go back to InvoiceManager's
     * invoice, estimate or business.
     */
    public void setType(int type) {
        this.type = type;
        currency = null;
        checkInput();
    }

    /**
     * Copies the invoice's business currency code, symbol and fraction digits at this moment;
     * later changes on the invoice are not seen until this is called again.
     */
    public void setType(int type, Invoice invoice) {
        this.type = type;
        currency = new CurrencyData();
        currency.currenyCode = invoice.getBusinessCurrencyCode();
        currency.currenySymbol = invoice.getBusinessCurrencySymbol();
        currency.fractionDigits = invoice.getBusinessFractionDigits();
        checkInput();
    }

    /**
     * On gain, the raw text replaces the formatted display before focused turns true, so that
     * setText skips the watcher. On loss, focused is cleared first so checkInput ends in
     * applyFormat instead of writing raw text.
     */
    @Override
    public final void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            setText(text);
            selectAll();
            this.focused = focused;
        } else {
            this.focused = focused;
            checkInput();
        }

    }

    /**
     * Builds the display string from text. Money types use the same currency lookup as checkInput,
     * percentages get three places and a trailing %, and quantities keep three places with no
     * symbol. For German, French, Italian or Spanish interface languages a € symbol goes after the
     * number; any other symbol, or any other language, puts it before. The primary business is
     * always read for the number format index.
     */
    public void applyFormat() {
        int decimaldigits = 3;
        String currency = "";
        String postfix = "";

        Business bs = InvoiceManager.getInstance().getPrimaryBusiness();
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        switch (type) {
            case TYPE_CURRENCY:
            case TYPE_AMOUNT_DISCOUNT:
                if (this.currency != null) {
                    decimaldigits = this.currency.fractionDigits;
                    currency = this.currency.currenySymbol;
                } else {
                    if (invoice != null) {
                        decimaldigits = invoice.getBusinessFractionDigits();
                        currency = invoice.getBusinessCurrencySymbol();
                    } else if (estimate != null) {
                        decimaldigits = estimate.getBusinessFractionDigits();
                        currency = estimate.getBusinessCurrencySymbol();
                    } else {
                        decimaldigits = bs.getFractionDigits();
                        currency = bs.getCurrencySymbol();
                    }
                }
                postfix = "";
                break;
            case TYPE_PERCENTAGE_DISCOUNT:
            case TYPE_PERCENTAGE_TAX:
                decimaldigits = 3;
                postfix = "%";
                currency = "";
                break;
            default:
                break;
        }
        int numberstr = bs.getNumFormat();
        numberstr = InvoiceManager.getInstance().mapFormatIndex(numberstr);
        String locale = LanguageManager.getCurrentLocale().getLanguage();
        String str = "";
        if ("de".equals(locale) || "fr".equals(locale) || "it".equals(locale) || "es".equals(locale)) {
            if ("€".equals(currency)) {
                str = InvoiceManager.getInstance().formatNumber(text, type, numberstr, decimaldigits) + postfix + currency;
            } else {
                str = currency + InvoiceManager.getInstance().formatNumber(text, type, numberstr, decimaldigits) + postfix;
            }
        } else {
            str = currency + InvoiceManager.getInstance().formatNumber(text, type, numberstr, decimaldigits) + postfix;
        }
        setText(str);
    }

    /**
     * Light check run on each focused edit: it caps and trims but never fills an empty string or a
     * leading dot, so partial input such as an empty field or "." can still be typed.
     */
    public void checkInputOnChanged() {
        int decimaldigits = 3;
        double maxValue = this.maxValue;
        boolean limited = false;
        boolean cursorUpdate = false;
        int dot = 0;
        switch (type) {
            // Fraction digits come from the invoice, then the estimate, then the primary business.
            case TYPE_CURRENCY: {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                Estimate estimate = InvoiceManager.getInstance().getEstimate();
                if (invoice != null) {
                    decimaldigits = invoice.getBusinessFractionDigits();
                } else if (estimate != null) {
                    decimaldigits = estimate.getBusinessFractionDigits();
                } else {
                    decimaldigits = InvoiceManager.getInstance().getPrimaryBusiness().getFractionDigits();
                }
                break;
            }
            case TYPE_AMOUNT_DISCOUNT: {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                Estimate estimate = InvoiceManager.getInstance().getEstimate();
                if (invoice != null) {
                    decimaldigits = invoice.getBusinessFractionDigits();
                } else if (estimate != null) {
                    decimaldigits = estimate.getBusinessFractionDigits();
                } else {
                    decimaldigits = InvoiceManager.getInstance().getPrimaryBusiness().getFractionDigits();
                }
                limited = true;
                break;
            }
            case TYPE_PERCENTAGE_DISCOUNT:
                decimaldigits = 3;
                maxValue = 100;
                limited = true;
                break;
            case TYPE_PERCENTAGE_TAX:
                decimaldigits = 3;
                maxValue = 1000;
                limited = true;
                break;
        }
        try {
            double d = ViewUtils.parseDoubleSafe(text);

            // With TYPE_PERCENTAGE_DISCOUNT, typing 150 exceeds 100, so text becomes "100.0" and
            // the cursor moves to the end.
            if (limited && maxValue > 0 && d > maxValue) {
                text = maxValue + "";
                cursorUpdate = true;
            }

        } catch (Exception e) {
            // text that cannot be parsed is left as typed
        }
        dot = text.indexOf(".");
        // Extra digits are cut, not rounded: with two places, "9.999" has dot 1 and 3 digits after
        // it, so substring(0, 4) leaves "9.99".
        if (dot != -1 && text.length() - dot - 1 > decimaldigits) {
            text = text.substring(0, dot + decimaldigits + 1);
        }
        // The selection is clamped to the new length because a shortened text could leave it past
        // the end, which setSelection rejects with an exception.
        int cursor = getSelectionStart();
        int cursorte = getSelectionEnd();

        if (cursorUpdate) {
            cursor = text.length();
            cursorte = text.length();
        }
        if (cursor > text.length()) {
            cursor = text.length();
        }
        if (cursorte > text.length()) {
            cursorte = text.length();
        }
        if (focused) {
            if (!TextUtils.equals(getText(), text)) {
                setText(text);
                setSelection(cursor, cursorte);
            }
        }
    }

    /**
     * Loads an outside value, normalizes it through checkInput and returns the normalized raw
     * string; if the field is unfocused, it then shows the formatted form.
     */
    public String setInitText(String str) {
        text = str;
        checkInput();
        return text;
    }

    /**
     * Full normalization run on focus loss, type or limit changes and initial load: empty or blank
     * text becomes defaultText, a leading dot gains a zero, and the value is capped and trimmed as
     * during typing.
     */
    public void checkInput() {
        int decimaldigits = 3;
        int dot = 0;
        double maxValue = this.maxValue;
        boolean limited = false;
        boolean cursorUpdate = false;
        String defaultText = "0";
        switch (type) {
            case TYPE_QTY:
                // an empty quantity falls back to one
                defaultText = "1";
                break;
            case TYPE_CURRENCY: {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                Estimate estimate = InvoiceManager.getInstance().getEstimate();
                if (this.currency != null) {
                    decimaldigits = this.currency.fractionDigits;
                } else {
                    if (invoice != null) {
                        decimaldigits = invoice.getBusinessFractionDigits();
                    } else if (estimate != null) {
                        decimaldigits = estimate.getBusinessFractionDigits();
                    } else {
                        decimaldigits = InvoiceManager.getInstance().getPrimaryBusiness().getFractionDigits();
                    }
                }
                break;
            }
            case TYPE_AMOUNT_DISCOUNT: {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                Estimate estimate = InvoiceManager.getInstance().getEstimate();
                if (this.currency != null) {
                    decimaldigits = this.currency.fractionDigits;
                } else {
                    if (invoice != null) {
                        decimaldigits = invoice.getBusinessFractionDigits();
                    } else if (estimate != null) {
                        decimaldigits = estimate.getBusinessFractionDigits();
                    } else {
                        decimaldigits = InvoiceManager.getInstance().getPrimaryBusiness().getFractionDigits();
                    }
                }
                limited = true;
                break;
            }
            case TYPE_PERCENTAGE_DISCOUNT:
                decimaldigits = 3;
                maxValue = 100;
                limited = true;
                break;
            case TYPE_PERCENTAGE_TAX:
                decimaldigits = 3;
                maxValue = 1000;
                limited = true;
                break;
        }
        if (!TextUtils.isEmpty(text)) {
            if (text != null && text.trim().length() != 0) {
                dot = text.indexOf(".");
                // ".5" becomes "0.5"; a lone "." counts as empty and takes the default.
                if (dot == 0) {
                    if (text.length() == 1) {
                        text = defaultText;
                    } else {
                        text = "0" + text;
                    }
                }
            } else {
                text = defaultText;
            }
        } else {
            text = defaultText;
        }
        double d = ViewUtils.parseDoubleSafe(text);

        // maxValue + "" keeps Java's double form, so a tax rate of 2500 becomes "1000.0".
        if (limited && maxValue > 0.000 && d > maxValue) {
            text = maxValue + "";
            cursorUpdate = true;
        }
        // dot is found again after capping, so the cursor rule below uses its place in the capped
        // string, which is 3 for "100.0".
        dot = text.indexOf(".");
        if (dot != -1 && text.length() - dot - 1 > decimaldigits) {
            text = text.substring(0, dot + decimaldigits + 1);
        }
        int cursor = getSelectionStart();
        int cursorte = getSelectionEnd();

        if (cursorUpdate) {
            // a clamped value puts the cursor before its decimal point
            if (dot != -1) {
                cursor = dot;
                cursorte = dot;
            } else {
                cursor = text.length();
                cursorte = text.length();
            }
        }
        if (cursor > text.length()) {
            cursor = text.length();
        }
        if (cursorte > text.length()) {
            cursorte = text.length();
        }
        // Unfocused fields finish in applyFormat, which replaces the shown raw text with the
        // formatted string.
        if (focused) {
            if (!TextUtils.equals(getText(), text)) {
                setText(text);
                setSelection(cursor, cursorte);
            }
        } else {
            applyFormat();
        }
    }

    /**
     * Receives the corrected raw text after each focused edit.
     */
    public interface OnAfterTextChangedListener {
        void afterTextChanged(String text);
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        this.listener = listener;
    }
}
