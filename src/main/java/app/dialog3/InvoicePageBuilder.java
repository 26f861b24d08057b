/*
 * Builds and restyles the views of an invoice page from an Invoice and its TemplateStyle. The
 * create methods each inflate one layout piece and return it wrapped in a Template: the party
 * head, the style-2 head, the list header, one row per item, the totals block and the terms block.
 * Only the item rows and the empty terms placeholder also get a height. The apply methods restyle
 * a page view that already exists: its background, the signature size, the theme colors, the
 * status label and the row striping. createListHeaderView, createItemViews and createTotalsView
 * make the same four-way choice on the item tax and discount flags, so the header, the rows and
 * the totals keep the same column layout. setTextOrHide is the shared helper that shows a text, or
 * collapses it with its title when the text is empty.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.TempItem;
import com.cyveria.invoice.model.Template;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.model.Terms;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; each method is static and works on views it is given or inflates itself,
 * reading resources and preferences through App.instance.
 */
public final class InvoicePageBuilder {
    /**
     * Sets the page background image and returns true only when a custom background from
     * customStyleConfig was applied. A null node returns false without touching anything.
     * Otherwise the page_img view must exist, because it is cast and used without a null check.
     */
    public static boolean applyBackground(View node, TemplateStyle style, CustomStyleConfig customStyleConfig) {
        if (node != null) {
            ImageView pageImage = (ImageView) node.findViewById(R.id.page_img);
            ImageView bgview = (ImageView) node.findViewById(R.id.invoice_head_bg);
            // A custom background takes priority over the style's own background, and only this
            // branch sets a scale type.
            if (customStyleConfig.backRes != null) {
                pageImage.setImageDrawable(ResManager.loadDrawable(node.getContext(), customStyleConfig.backRes));
                // A backAlign of 1 to 4 picks start, center, end or center-crop fitting. Any other
                // value leaves the scale type the layout already gave the view.
                switch (customStyleConfig.backAlign) {
                    case 1:
                        pageImage.setScaleType(ImageView.ScaleType.FIT_START);
                        break;
                    case 2:
                        pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        break;
                    case 3:
                        pageImage.setScaleType(ImageView.ScaleType.FIT_END);
                        break;
                    case 4:
                        pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                }
                // Clears both the image and the background of the head band, so that the custom
                // page image is not covered by the template's head art.
                if (bgview != null) {
                    bgview.setImageDrawable(null);
                    bgview.setBackground(null);
                }
                return true;
            } else if (style.backgroundRes == null) {
                pageImage.setImageResource(R.color.white);
            } else {
                pageImage.setImageDrawable(ResManager.loadDrawable(node.getContext(), style.backgroundRes));
            }
        }
        return false;
    }

    /**
     * Shows the signature group and sizes the signature image square, relative to the page width.
     * Returns false and changes nothing when the node is null, the invoice has no signature, or
     * the template style is not 1, 2, 6 or 7.
     */
    public static boolean applySignature(View node, TemplateStyle style, CustomStyleConfig customStyleConfig, Invoice invoiceDatum) {
        if (node == null) {
            return false;
        }
        View node2 = node.findViewById(R.id.page_sign_group);
        View body = (ImageView) node.findViewById(R.id.page_sign);
        // Both checks run before the group is made visible. On a false return, the group keeps
        // whatever visibility it already had; this method never hides it.
        if (TextUtils.isEmpty(invoiceDatum.getSignature())) {
            return false;
        }
        if (!(style.style == 1 || style.style == 2 || style.style == 6 || style.style == 7)) {
            return false;
        }
        node2.setVisibility(View.VISIBLE);
        // Needs the node to carry an explicit pixel width in its layout params. A MATCH_PARENT
        // width of -1 becomes 0 under integer division, which gives a zero-sized signature.
        int halfWidth = node.getLayoutParams().width / 2;
        float size104 = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_104dp);
        int size30 = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_30dp);
        int size60 = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_60dp);
        // Scales linearly with signSize in units of the 60dp and 30dp dimensions over 104dp, times
        // half the page width. For example, with 1px per dp, signSize 0.5 and halfWidth 300, the
        // value is (0.5*60/104 + 30/104)*300 ≈ 173.07, which truncates to 173px for both width and
        // height.
        int signWidth = (int) ((customStyleConfig.signSize * size60 / size104 + size30 * 1.0f / size104) * halfWidth);
        ViewGroup.LayoutParams params = body.getLayoutParams();
        params.height = signWidth;
        params.width = signWidth;
        body.setLayoutParams(params);
        return true;
    }

    /**
     * Recolors the head, the item header and the totals band of an existing page with the given
     * theme color string. Each looked-up view may be absent from a given layout, so each one is
     * null-checked. Returns whether any theme-colored background or accent was actually applied,
     * as traced below.
     */
    public static boolean applyThemeColor(View node, TemplateStyle style, String theme) {
        if (node == null) {
            return false;
        }
        // Color.parseColor throws IllegalArgumentException for a malformed theme string, so the
        // caller must pass a valid color such as "#RRGGBB".
        int accentColor = Color.parseColor(theme);
        View headBg = node.findViewById(R.id.invoice_head_bg);
        TextView head = (TextView) node.findViewById(R.id.invoice_head);
        TextView title = (TextView) node.findViewById(R.id.invoice_title);
        TextView no = (TextView) node.findViewById(R.id.invoice_no);
        TextView dateTitle = (TextView) node.findViewById(R.id.invoice_date_title);
        TextView date = (TextView) node.findViewById(R.id.invoice_date);
        TextView dueTitle = (TextView) node.findViewById(R.id.invoice_due_title);
        TextView due = (TextView) node.findViewById(R.id.invoice_due);
        TextView poTitle = (TextView) node.findViewById(R.id.invoice_po_title);
        TextView po = (TextView) node.findViewById(R.id.invoice_po);
        View topLineV = node.findViewById(R.id.invoice_list_top);
        View totalGroup = node.findViewById(R.id.invoice_list_bottom_total_group);
        TextView total = (TextView) node.findViewById(R.id.invoice_list_bottom_total);
        TextView computeValue = (TextView) node.findViewById(R.id.invoice_list_bottom_total_value);
        TextView desc = (TextView) node.findViewById(R.id.invoice_list_top_des);
        TextView qty = (TextView) node.findViewById(R.id.invoice_list_top_qty);
        TextView price = (TextView) node.findViewById(R.id.invoice_list_top_price);
        TextView dis = (TextView) node.findViewById(R.id.invoice_list_top_discount);
        TextView tax = (TextView) node.findViewById(R.id.invoice_list_top_tax);
        TextView amount = (TextView) node.findViewById(R.id.invoice_list_top_amount);
        int accentTextColor;
        // When ResManager.isAboveThreshold reports true for the accent, the style's black text
        // color is used on top of it; otherwise the style's white text color is used.
        if (ResManager.isAboveThreshold(accentColor)) {
            accentTextColor = Color.parseColor(style.textBlackColor);
        } else {
            accentTextColor = Color.parseColor(style.textWhiteColor);
        }
        // changed holds the result and starts as true. isChange records whether the head or the
        // item header took the accent. The totals branch at the end decides whether changed falls
        // back to isChange.
        boolean changed = true;
        boolean isChange = false;
        if (head != null) {
            // If both flags are set, the head ends up with the contrast text color, because the
            // headChangeByTheme write comes second. isChange is set only by titleThemeColor.
            if (style.top.titleThemeColor) {
                head.setTextColor(accentColor);
                isChange = true;
            }
            if (style.top.headChangeByTheme) {
                head.setTextColor(accentTextColor);
            }
        }
        // With headChangeByTheme, every present head text uses the contrast color and the head
        // band is filled with the accent itself.
        if (style.top.headChangeByTheme) {
            if (title != null) {
                title.setTextColor(accentTextColor);
            }
            if (no != null) {
                no.setTextColor(accentTextColor);
            }
            if (dateTitle != null) {
                dateTitle.setTextColor(accentTextColor);
            }
            if (date != null) {
                date.setTextColor(accentTextColor);
            }
            if (dueTitle != null) {
                dueTitle.setTextColor(accentTextColor);
            }
            if (due != null) {
                due.setTextColor(accentTextColor);
            }
            if (poTitle != null) {
                poTitle.setTextColor(accentTextColor);
            }
            if (po != null) {
                po.setTextColor(accentTextColor);
            }
            if (headBg != null) {
                headBg.setBackgroundColor(accentColor);
            }
        }
        // An outlined item header keeps the style's fixed title color and no fill. Otherwise the
        // header bar is filled with the accent, its titles take the contrast color, and the call
        // counts as a change.
        if (topLineV != null) {
            TempItem item = style.item;
            int titleColor;
            if (item.itemTopOuterLine) {
                titleColor = Color.parseColor(item.titleTextColor);
            } else {
                topLineV.setBackgroundColor(accentColor);
                titleColor = accentTextColor;
                isChange = true;
            }
            if (desc != null) {
                desc.setTextColor(titleColor);
            }
            if (qty != null) {
                qty.setTextColor(titleColor);
            }
            if (price != null) {
                price.setTextColor(titleColor);
            }
            if (dis != null) {
                dis.setTextColor(titleColor);
            }
            if (tax != null) {
                tax.setTextColor(titleColor);
            }
            if (amount != null) {
                amount.setTextColor(titleColor);
            }
        }
        // Style 3 tints the totals band's existing GradientDrawable, which keeps its shape, and
        // stays changed. If the band's background is any other kind of drawable, the result falls
        // back to isChange.
        if (totalGroup != null) {
            if (style.style == 3) {
                Drawable totalGroupDrawable = totalGroup.getBackground();
                if (totalGroupDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) totalGroupDrawable).setColor(accentColor);
                } else {
                    changed = isChange;
                }
            } else if (!style.item.itemBottomBlock) {
                totalGroup.setBackgroundColor(0);
                accentTextColor = Color.parseColor(style.item.titleTextColor);
                changed = isChange;
            } else {
                totalGroup.setBackgroundColor(accentColor);
                changed = true;
            }
            // Uses accentTextColor as it stands after the branch above, so in the no-block case
            // the total texts get the title color, not the contrast color.
            if (total != null && computeValue != null) {
                total.setTextColor(accentTextColor);
                computeValue.setTextColor(accentTextColor);
            }
        } else {
            // A page without a totals band reports a change only if the head or the item header
            // took the accent.
            changed = isChange;
        }
        return changed;
    }

    /**
     * Builds the bottom block that holds the terms and the signature slot. Terms are joined one
     * per line. When there is neither a signature nor any terms, a zero-size empty View with
     * height 0 is returned in place of the inflated layout.
     */
    public static Template createTermsView(Context context, TemplateStyle style, Invoice page) {
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        Template template = new Template();
        boolean hasSignature = !TextUtils.isEmpty(page.getSignature());
        boolean hasTerms = page.getTermsList().size() != 0;
        // A non-null view is still returned, so callers can add it without a null check while it
        // takes up no space.
        if (!hasSignature && !hasTerms) {
            // Nothing to show: an empty placeholder view
            View empty = new View(context);
            empty.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            template.view = empty;
            template.height = 0;
            return template;
        }
        // With a null root, the layout_ attributes on the inflated layout's root are dropped, so
        // the caller sets the size when it places the view.
        View parent = LayoutInflater.from(context).inflate(R.layout.template_style1_bottom, null, false);
        View div = parent.findViewById(R.id.invoice_bottom_div);
        TextView terms = (TextView) parent.findViewById(R.id.invoice_bottom_terms);
        TextView content = (TextView) parent.findViewById(R.id.invoice_bottom_terms_content);
        ImageView signature = (ImageView) parent.findViewById(R.id.invoice_bottom_signature);
        terms.setText(ResManager.getLocalizedString(page, R.string.input_invoice_terms, null));
        int textBlackColor = Color.parseColor(style.textBlackColor);
        int dividerColor = Color.parseColor(style.dividerColor);
        terms.setTextColor(textBlackColor);
        content.setTextColor(textBlackColor);
        div.setBackgroundColor(dividerColor);
        // Only the width of the signature slot is set here, to 100dp. No image is loaded into it
        // in this method.
        if (hasSignature) {
            int signatureWidth = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_100dp);
            ViewGroup.LayoutParams signatureParams = signature.getLayoutParams();
            signatureParams.width = signatureWidth;
            signature.setLayoutParams(signatureParams);
        }
        StringBuilder contentStr = new StringBuilder("");
        // Joins the terms with "\n" between entries and none after the last one. For example,
        // terms "Net 30" and "No refunds" become "Net 30\nNo refunds".
        if (hasTerms) {
            for (int i = 0; i < page.getTermsList().size(); i++) {
                Terms itemBean = (Terms) page.getTermsList().get(i);
                if (i != page.getTermsList().size() - 1) {
                    contentStr = contentStr.append(itemBean.getContent()).append("\n");
                } else {
                    contentStr = contentStr.append(itemBean.getContent());
                }
            }
        }
        // If the joined text is empty, for instance when every term's content is empty, the terms
        // title is hidden along with the content.
        setTextOrHide(content, contentStr.toString(), terms);
        template.view = parent;
        return template;
    }

    /**
     * Fills the from and bill-to head with localized titles, the business fields and the client
     * fields, all in the style's black text color. Each field whose value is null or empty is set
     * to GONE, so the lines below it move up.
     */
    public static Template createPartyHeadView(Context context, TemplateStyle style, Invoice info) {
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        Template template = new Template();
        View parent = LayoutInflater.from(context).inflate(R.layout.template_style1_head_2, null, false);
        TextView one = (TextView) parent.findViewById(R.id.invoice_from);
        TextView two = (TextView) parent.findViewById(R.id.invoice_bill_to);
        TextView three = (TextView) parent.findViewById(R.id.invoice_from_name);
        TextView four = (TextView) parent.findViewById(R.id.invoice_from_address1);
        TextView five = (TextView) parent.findViewById(R.id.invoice_from_address2);
        TextView six = (TextView) parent.findViewById(R.id.invoice_from_phone);
        TextView seven = (TextView) parent.findViewById(R.id.invoice_from_email);
        TextView eight = (TextView) parent.findViewById(R.id.invoice_from_website);
        TextView nine = (TextView) parent.findViewById(R.id.invoice_bill_to_name);
        TextView ten = (TextView) parent.findViewById(R.id.invoice_bill_to_address1);
        TextView eleven = (TextView) parent.findViewById(R.id.invoice_bill_to_address2);
        TextView twelve = (TextView) parent.findViewById(R.id.invoice_bill_to_phone);
        TextView invoice_bill_to_email = (TextView) parent.findViewById(R.id.invoice_bill_to_email);
        one.setText(ResManager.getLocalizedString(info, R.string.input_invoice_business_from, null));
        two.setText(ResManager.getLocalizedString(info, R.string.input_invoice_client_from, null));
        int textBlackColor = Color.parseColor(style.textBlackColor);
        one.setTextColor(textBlackColor);
        three.setTextColor(textBlackColor);
        four.setTextColor(textBlackColor);
        five.setTextColor(textBlackColor);
        six.setTextColor(textBlackColor);
        seven.setTextColor(textBlackColor);
        eight.setTextColor(textBlackColor);
        two.setTextColor(textBlackColor);
        nine.setTextColor(textBlackColor);
        ten.setTextColor(textBlackColor);
        eleven.setTextColor(textBlackColor);
        twelve.setTextColor(textBlackColor);
        invoice_bill_to_email.setTextColor(textBlackColor);
        // Each setTextOrHide call is given no title view, so only the field itself collapses when
        // its value is empty. The from and bill-to titles stay visible.
        setTextOrHide(three, info.getBusinessName(), null);
        setTextOrHide(four, info.getBusinessAddressLine1(), null);
        setTextOrHide(five, info.getBusinessAddressLine2(), null);
        setTextOrHide(six, info.getBusinessPhone(), null);
        setTextOrHide(seven, info.getBusinessEmail(), null);
        setTextOrHide(eight, info.getBusinessWebsite(), null);
        setTextOrHide(nine, info.getClientName(), null);
        setTextOrHide(ten, info.getClientAddressLine1(), null);
        setTextOrHide(eleven, info.getClientAddressLine2(), null);
        setTextOrHide(twelve, info.getClientPhone(), null);
        setTextOrHide(invoice_bill_to_email, info.getClientEmail(), null);
        template.view = parent;
        return template;
    }

    /**
     * Builds the style-2 head: a client block plus the document number, creation date, due date
     * and PO rows. Every text takes the style's black color before the values and the visibility
     * are set.
     */
    public static Template createStyle2HeadView(Context context, TemplateStyle style, Invoice info) {
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        Template template = new Template();
        View parent = LayoutInflater.from(context).inflate(R.layout.template_style2_head_2, null, false);
        TextView from = (TextView) parent.findViewById(R.id.invoice_bill_to);
        TextView name = (TextView) parent.findViewById(R.id.invoice_bill_to_name);
        TextView one = (TextView) parent.findViewById(R.id.invoice_bill_to_address1);
        TextView two = (TextView) parent.findViewById(R.id.invoice_bill_to_address2);
        TextView three = (TextView) parent.findViewById(R.id.invoice_bill_to_phone);
        TextView four = (TextView) parent.findViewById(R.id.invoice_bill_to_email);
        TextView title = (TextView) parent.findViewById(R.id.invoice_title);
        TextView no = (TextView) parent.findViewById(R.id.invoice_no);
        TextView date_title = (TextView) parent.findViewById(R.id.invoice_date_title);
        TextView date = (TextView) parent.findViewById(R.id.invoice_date);
        TextView due_title = (TextView) parent.findViewById(R.id.invoice_due_title);
        TextView due = (TextView) parent.findViewById(R.id.invoice_due);
        TextView po_title = (TextView) parent.findViewById(R.id.invoice_po_title);
        TextView po = (TextView) parent.findViewById(R.id.invoice_po);
        from.setText(ResManager.getLocalizedString(info, R.string.input_invoice_client_from, null));
        int textBlackColor = Color.parseColor(style.textBlackColor);
        from.setTextColor(textBlackColor);
        name.setTextColor(textBlackColor);
        one.setTextColor(textBlackColor);
        two.setTextColor(textBlackColor);
        three.setTextColor(textBlackColor);
        four.setTextColor(textBlackColor);
        title.setTextColor(textBlackColor);
        no.setTextColor(textBlackColor);
        date_title.setTextColor(textBlackColor);
        date.setTextColor(textBlackColor);
        due_title.setTextColor(textBlackColor);
        due.setTextColor(textBlackColor);
        po_title.setTextColor(textBlackColor);
        po.setTextColor(textBlackColor);
        setTextOrHide(name, info.getClientName(), null);
        setTextOrHide(one, info.getClientAddressLine1(), null);
        setTextOrHide(two, info.getClientAddressLine2(), null);
        setTextOrHide(three, info.getClientPhone(), null);
        setTextOrHide(four, info.getClientEmail(), null);
        no.setText(info.getName());
        // Source 0 takes the invoice-number title and source 1 the estimate-number title. Any
        // other source leaves the title text the layout gives it.
        if (info.getSource() == 0) {
            title.setText(ResManager.getLocalizedString(info, R.string.invoice_number, null));
        } else if (info.getSource() == 1) {
            title.setText(ResManager.getLocalizedString(info, R.string.estimate_number, null));
        }
        date.setText(InvoiceManager.getInstance().formatDate(info.getCreateDate()));
        date_title.setText(ResManager.getLocalizedString(info, R.string.create_date, null));
        // A business due-days value of -1 hides both due views. Any other value shows the
        // formatted due date under a localized title.
        if (info.getBusinessDueDays() == -1) {
            due_title.setVisibility(View.GONE);
            due.setVisibility(View.GONE);
        } else {
            due_title.setText(ResManager.getLocalizedString(info, R.string.input_invoice_info_due, null));
            due.setText(InvoiceManager.getInstance().formatDate(info.getDueDate()));
        }
        // The PO title and value are shown only when the invoice has a non-empty PO string.
        if (!TextUtils.isEmpty(info.getPo())) {
            po_title.setText(ResManager.getLocalizedString(info, R.string.po_number, null));
            po.setText(info.getPo());
        } else {
            po_title.setVisibility(View.GONE);
            po.setVisibility(View.GONE);
        }
        template.view = parent;
        return template;
    }

    /**
     * Builds the block under the item list: payment details on one side, and the subtotal,
     * discount, tax, shipping and total rows on the other, plus an optional part-paid line. Rows
     * with a zero value are hidden, labels gain tax and discount details, colors and typeface
     * follow the style, and the constraints are reanchored to match the visible item columns.
     */
    public static Template createTotalsView(Context context, TemplateStyle style, Invoice info) {
        int accentColor;
        int textColor;
        String taxName;
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        Template template = new Template();
        boolean isTaxable = info.getItemTaxEnable();
        boolean isDiscount = info.getItemDisCountEnable();
        View parent = LayoutInflater.from(context).inflate(R.layout.template_style1_list_bottom, null, false);
        View itemDes = parent.findViewById(R.id.invoice_list_item_des);
        View topTax_L = parent.findViewById(R.id.invoice_list_item_tax_div);
        View topTax = parent.findViewById(R.id.invoice_list_item_tax);
        View topDiscount_L = parent.findViewById(R.id.invoice_list_item_discount_div);
        View topDiscount = parent.findViewById(R.id.invoice_list_item_discount);
        TextView payment = (TextView) parent.findViewById(R.id.invoice_list_bottom_payment);
        TextView paymentContent = (TextView) parent.findViewById(R.id.invoice_list_bottom_payment_content);
        View countGroup = parent.findViewById(R.id.invoice_list_bottom_count_group);
        View subtotalGroup = parent.findViewById(R.id.invoice_list_bottom_subtotal_group);
        TextView subtotal = (TextView) parent.findViewById(R.id.invoice_list_bottom_subtotal);
        TextView subtotalValue = (TextView) parent.findViewById(R.id.invoice_list_bottom_subtotal_value);
        View discountGroup = parent.findViewById(R.id.invoice_list_bottom_discount_group);
        View discountDiv = parent.findViewById(R.id.invoice_list_bottom_discount_div);
        TextView discount = (TextView) parent.findViewById(R.id.invoice_list_bottom_discount);
        TextView discountValue = (TextView) parent.findViewById(R.id.invoice_list_bottom_discount_value);
        View taxGroup = parent.findViewById(R.id.invoice_list_bottom_tax_group);
        View taxDiv = parent.findViewById(R.id.invoice_list_bottom_tax_div);
        TextView tax = (TextView) parent.findViewById(R.id.invoice_list_bottom_tax);
        TextView taxValue = (TextView) parent.findViewById(R.id.invoice_list_bottom_tax_value);
        View shippingGroup = parent.findViewById(R.id.invoice_list_bottom_shipping_group);
        View shippingDiv = parent.findViewById(R.id.invoice_list_bottom_shipping_div);
        TextView shipping = (TextView) parent.findViewById(R.id.invoice_list_bottom_shipping);
        TextView shippingValue = (TextView) parent.findViewById(R.id.invoice_list_bottom_shipping_value);
        View totalGroup = parent.findViewById(R.id.invoice_list_bottom_total_group);
        TextView total = (TextView) parent.findViewById(R.id.invoice_list_bottom_total);
        TextView totalValue = (TextView) parent.findViewById(R.id.invoice_list_bottom_total_value);
        TextView paidAmounts = (TextView) parent.findViewById(R.id.invoice_list_bottom_part_paid);
        payment.setText(ResManager.getLocalizedString(info, R.string.input_invoice_payment, null));
        subtotal.setText(ResManager.getLocalizedString(info, R.string.input_invoice_items_subtotal, null));
        discount.setText(ResManager.getLocalizedString(info, R.string.input_invoice_discount, null));
        tax.setText(ResManager.getLocalizedString(info, R.string.input_invoice_tax, null));
        shipping.setText(ResManager.getLocalizedString(info, R.string.input_invoice_shipping, null));
        total.setText(ResManager.getLocalizedString(info, R.string.input_invoice_items_total, null));
        StringBuilder contentStr = new StringBuilder("");
        // Joins the payment details with "\n" between entries. When there are none, or all are
        // empty, setTextOrHide hides the payment content and its title.
        for (int i2 = 0; i2 < info.getPaymentList().size(); i2++) {
            Payment itemBean2 = (Payment) info.getPaymentList().get(i2);
            if (i2 != info.getPaymentList().size() - 1) {
                contentStr = contentStr.append(itemBean2.getDetail()).append("\n");
            } else {
                contentStr = contentStr.append(itemBean2.getDetail());
            }
        }
        setTextOrHide(paymentContent, contentStr.toString(), payment);
        // The total row is always filled. It is hidden only if formatAmount returns an empty
        // string.
        setTextOrHide(totalValue, ViewUtils.formatAmount(1, null, info.getTotal()), null);
        // The discount, tax and shipping rows are each hidden together with their divider when
        // ViewUtils.isZeroValue reports a zero value.
        if (!ViewUtils.isZeroValue(info.getDiscountTotalValue())) {
            setTextOrHide(discountValue, ViewUtils.formatAmount(2, null, info.getDiscountTotalValue()), null);
        } else {
            discountGroup.setVisibility(View.GONE);
            discountDiv.setVisibility(View.GONE);
        }
        if (!ViewUtils.isZeroValue(info.getTaxTotalValue())) {
            setTextOrHide(taxValue, ViewUtils.formatAmount(1, null, info.getTaxTotalValue()), null);
        } else {
            taxGroup.setVisibility(View.GONE);
            taxDiv.setVisibility(View.GONE);
        }
        if (!ViewUtils.isZeroValue(info.getShippingValue())) {
            setTextOrHide(shippingValue, ViewUtils.formatAmount(1, null, info.getShippingValue()), null);
        } else {
            shippingGroup.setVisibility(View.GONE);
            shippingDiv.setVisibility(View.GONE);
        }
        // A visibility of 8 is View.GONE. The subtotal appears only when at least one of discount,
        // tax or shipping is shown. For example, with discount 0, tax 0 and shipping 5, the
        // shipping row stays visible, so the subtotal is shown.
        if (discountGroup.getVisibility() == 8 && taxGroup.getVisibility() == 8 && shippingGroup.getVisibility() == 8) {
            subtotalGroup.setVisibility(View.GONE);
        } else {
            setTextOrHide(subtotalValue, ViewUtils.formatAmount(1, null, info.getSubtotal()), null);
        }
        // For a non-zero tax total with a tax list, the label becomes the tax title, a newline,
        // then one entry per line in parentheses. For example, a tax named "VAT" followed by an
        // unnamed one gives "Tax\n(VAT <percent>\n<percent>)". An unnamed entry shows only its
        // formatted percent.
        if (!ViewUtils.isZeroValue(info.getTaxTotalValue())) {
            List<Tax> taxList = info.getTaxList();
            if (taxList.size() > 0) {
                String str = ResManager.getLocalizedString(info, R.string.input_invoice_tax, null) + "\n(";
                for (int i3 = 0; i3 < taxList.size(); i3++) {
                    Tax itemBean3 = taxList.get(i3);
                    if (TextUtils.isEmpty(itemBean3.getName())) {
                        StringBuilder contentStr3 = new StringBuilder();
                        str = contentStr3.append(str).append(ViewUtils.formatAmount(4, null, itemBean3.getPercent())).toString();
                    } else {
                        StringBuilder contentStr4 = new StringBuilder();
                        str = contentStr4.append(str).append(itemBean3.getName()).append(" ").append(ViewUtils.formatAmount(4, null, itemBean3.getPercent())).toString();
                    }
                    if (i3 != taxList.size() - 1) {
                        str = str + "\n";
                    }
                }
                taxName = str + ")";
            } else if (TextUtils.isEmpty(info.getTaxValue())) {
                taxName = "";
            } else if (TextUtils.isEmpty(info.getTaxName())) {
                taxName = ResManager.getLocalizedString(info, R.string.input_invoice_tax, null) + "\n("
                        + ViewUtils.formatAmount(4, null, info.getTaxValue()) + ")";
            } else {
                taxName = ResManager.getLocalizedString(info, R.string.input_invoice_tax, null) + "\n("
                        + info.getTaxName() + " " + ViewUtils.formatAmount(4, null, info.getTaxValue()) + ")";
            }
        } else {
            taxName = ResManager.getLocalizedString(info, R.string.input_invoice_tax, null);
        }
        tax.setText(taxName);
        String str2;
        // A non-zero discount of any type other than 1 gets its formatted value in parentheses
        // under the title. Type 1 keeps the plain title.
        if (!ViewUtils.isZeroValue(info.getDiscountValue())) {
            if (info.getDiscountType() == 1) {
                str2 = ResManager.getLocalizedString(info, R.string.input_invoice_discount, null);
            } else {
                str2 = ResManager.getLocalizedString(info, R.string.input_invoice_discount, null) + "\n("
                        + ViewUtils.formatAmount(3, null, info.getDiscountValue()) + ")";
            }
        } else {
            str2 = ResManager.getLocalizedString(info, R.string.input_invoice_discount, null);
        }
        discount.setText(str2);
        // The part-paid line shows only for source 0 with status 3, the same pair that
        // applyStatusLabel labels as partially paid. Any exception while formatting is caught,
        // which leaves the line visible with its layout text.
        if (info.getSource() != 0 || info.getStatus() != 3) {
            paidAmounts.setVisibility(View.GONE);
        } else {
            paidAmounts.setVisibility(View.VISIBLE);
            try {
                double d = ViewUtils.parseDoubleSafe(info.getPartlyTotal());
                CurrencyData currencyBean = new CurrencyData();
                currencyBean.fractionDigits = info.getBusinessFractionDigits();
                currencyBean.currenySymbol = info.getBusinessCurrencySymbol();
                currencyBean.fractionDigits = info.getBusinessFractionDigits();
                paidAmounts.setText(ResManager.getLocalizedString(info, R.string.template_part_paid_value,
                        ViewUtils.formatAmount(1, null, ViewUtils.formatDecimal(Double.valueOf(d)))));
            } catch (Exception e) {
            }
        }
        // The custom theme color is used only when a custom config has a theme color and the
        // style's item allows theme changes. Otherwise the style's own theme color is used.
        // createListHeaderView makes the same choice.
        CustomStyleConfig customConfig = style.customConfig;
        if (customConfig == null || customConfig.themeColor == null || !style.item.changeByTheme) {
            accentColor = Color.parseColor(style.themeColor);
        } else {
            accentColor = Color.parseColor(customConfig.themeColor);
        }
        // The total row's text color contrasts with the accent here. It is replaced further down
        // if the style has no bottom block.
        if (ResManager.isAboveThreshold(accentColor)) {
            textColor = Color.parseColor(style.textBlackColor);
        } else {
            textColor = Color.parseColor(style.textWhiteColor);
        }
        total.setTextColor(textColor);
        totalValue.setTextColor(textColor);
        int textBlackColor = Color.parseColor(style.textBlackColor);
        payment.setTextColor(textBlackColor);
        paymentContent.setTextColor(textBlackColor);
        subtotal.setTextColor(textBlackColor);
        subtotalValue.setTextColor(textBlackColor);
        discount.setTextColor(textBlackColor);
        discountValue.setTextColor(textBlackColor);
        tax.setTextColor(textBlackColor);
        taxValue.setTextColor(textBlackColor);
        shipping.setTextColor(textBlackColor);
        shippingValue.setTextColor(textBlackColor);
        paidAmounts.setTextColor(textBlackColor);
        int chartDivColor;
        // The row dividers either reuse the page divider color or take the item chart divider
        // color, depending on itemBottomToDividerColor.
        if (style.item.itemBottomToDividerColor) {
            chartDivColor = Color.parseColor(style.dividerColor);
        } else {
            chartDivColor = Color.parseColor(style.item.chartDivColor);
        }
        discountDiv.setBackgroundColor(chartDivColor);
        taxDiv.setBackgroundColor(chartDivColor);
        shippingDiv.setBackgroundColor(chartDivColor);
        // Typeface style 0 is Typeface.NORMAL applied to the sans-serif-black family. The payment
        // texts and the part-paid line keep their own typeface.
        if (style.item.itemTextBold) {
            Typeface typeface = Typeface.create("sans-serif-black", 0);
            subtotal.setTypeface(typeface);
            subtotalValue.setTypeface(typeface);
            discount.setTypeface(typeface);
            discountValue.setTypeface(typeface);
            tax.setTypeface(typeface);
            taxValue.setTypeface(typeface);
            shipping.setTypeface(typeface);
            shippingValue.setTypeface(typeface);
            total.setTypeface(typeface);
            totalValue.setTypeface(typeface);
        }
        // Runs after the zero-value checks, so when a style has no bottom lines, all three
        // dividers end up hidden whatever the values are.
        if (!style.item.itemBottomLine) {
            discountDiv.setVisibility(View.GONE);
            taxDiv.setVisibility(View.GONE);
            shippingDiv.setVisibility(View.GONE);
        }
        // Same rule as in applyThemeColor: a block fills the total band with the accent, and
        // otherwise the band is transparent and the total texts switch to the fixed title color.
        if (style.item.itemBottomBlock) {
            totalGroup.setBackgroundColor(accentColor);
        } else {
            totalGroup.setBackgroundColor(0);
            textColor = Color.parseColor(style.item.titleTextColor);
            total.setTextColor(textColor);
            totalValue.setTextColor(textColor);
        }
        ConstraintLayout.LayoutParams itemDes_L = (ConstraintLayout.LayoutParams) itemDes.getLayoutParams();
        ConstraintLayout.LayoutParams payment_L = (ConstraintLayout.LayoutParams) payment.getLayoutParams();
        ConstraintLayout.LayoutParams paymentContent_L = (ConstraintLayout.LayoutParams) paymentContent.getLayoutParams();
        ConstraintLayout.LayoutParams totalGroup_L = (ConstraintLayout.LayoutParams) countGroup.getLayoutParams();
        // The payment text ends at, and the totals group starts from, the item divider named in
        // each branch: price when both tax and discount are off, discount when discount is on, and
        // tax when only tax is on. The description weight uses weightFour, weightFive or
        // weightSix, matching the branches in createItemViews and createListHeaderView so the
        // columns line up.
        if (!isTaxable && !isDiscount) {
            topTax.setVisibility(View.GONE);
            topTax_L.setVisibility(View.GONE);
            topDiscount.setVisibility(View.GONE);
            topDiscount_L.setVisibility(View.GONE);
            itemDes_L.horizontalWeight = style.weightFour;
            payment_L.endToStart = R.id.invoice_list_item_price_div;
            paymentContent_L.endToStart = R.id.invoice_list_item_price_div;
            totalGroup_L.startToEnd = R.id.invoice_list_item_price_div;
        } else if (!isTaxable) {
            topTax.setVisibility(View.GONE);
            topTax_L.setVisibility(View.GONE);
            itemDes_L.horizontalWeight = style.weightFive;
            payment_L.endToStart = R.id.invoice_list_item_discount_div;
            paymentContent_L.endToStart = R.id.invoice_list_item_discount_div;
            totalGroup_L.startToEnd = R.id.invoice_list_item_discount_div;
        } else if (!isDiscount) {
            topDiscount.setVisibility(View.GONE);
            topDiscount_L.setVisibility(View.GONE);
            itemDes_L.horizontalWeight = style.weightFive;
            payment_L.endToStart = R.id.invoice_list_item_tax_div;
            paymentContent_L.endToStart = R.id.invoice_list_item_tax_div;
            totalGroup_L.startToEnd = R.id.invoice_list_item_tax_div;
        } else {
            itemDes_L.horizontalWeight = style.weightSix;
            payment_L.endToStart = R.id.invoice_list_item_discount_div;
            paymentContent_L.endToStart = R.id.invoice_list_item_discount_div;
            totalGroup_L.startToEnd = R.id.invoice_list_item_discount_div;
        }
        itemDes.setLayoutParams(itemDes_L);
        payment.setLayoutParams(payment_L);
        paymentContent.setLayoutParams(paymentContent_L);
        countGroup.setLayoutParams(totalGroup_L);
        template.view = parent;
        return template;
    }

    /**
     * Returns one Template per invoice item, in list order. Each row is inflated, striped,
     * colored, filled, given its column layout and then measured, so that its height is known
     * before the page is laid out. An empty item list returns an empty list.
     */
    public static ArrayList<Template> createItemViews(Context context, TemplateStyle style, Invoice info) {
        TemplateStyle templateStyle = style;
        Invoice invoice = info;
        // This 210dp width is the measuring width for every row. Rows measured at a different
        // width would report heights that do not match the page.
        int pageWidth = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        ArrayList<Template> viewPageList = new ArrayList<>();
        // Each row is measured at exactly 210dp wide, and the height is unspecified, so rows can
        // grow with their text.
        int itemWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY);
        int itemHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        boolean isTaxable = info.getItemTaxEnable();
        boolean isDiscount = info.getItemDisCountEnable();
        // Each pass inflates a new row layout, so no view is shared between the returned
        // Templates.
        for (int i = 0; i < info.getItemsList().size(); i++) {
            Template itemPage = new Template();
            Items itemBean = (Items) invoice.getItemsList().get(i);
            View parent = LayoutInflater.from(context).inflate(R.layout.template_style1_list_item, null, false);
            LinearLayout itemLayout = (LinearLayout) parent.findViewById(R.id.invoice_list_item);
            View itemDesGroup = parent.findViewById(R.id.invoice_list_item_des_group);
            View itemDesDiv = parent.findViewById(R.id.invoice_list_item_start_div);
            TextView itemDes = (TextView) parent.findViewById(R.id.invoice_list_item_des);
            TextView itemDesDes = (TextView) parent.findViewById(R.id.invoice_list_item_des_des);
            View itemQtyDiv = parent.findViewById(R.id.invoice_list_item_qty_div);
            TextView itemQty = (TextView) parent.findViewById(R.id.invoice_list_item_qty);
            View itemPriceDiv = parent.findViewById(R.id.invoice_list_item_price_div);
            TextView itemPrice = (TextView) parent.findViewById(R.id.invoice_list_item_price);
            View itemDiscountDiv = parent.findViewById(R.id.invoice_list_item_discount_div);
            TextView itemDiscount = (TextView) parent.findViewById(R.id.invoice_list_item_discount);
            View itemTaxDiv = parent.findViewById(R.id.invoice_list_item_tax_div);
            TextView itemTax = (TextView) parent.findViewById(R.id.invoice_list_item_tax);
            View itemAmountDiv = parent.findViewById(R.id.invoice_list_item_amount_div);
            TextView itemAmount = (TextView) parent.findViewById(R.id.invoice_list_item_amount);
            View itemEndDiv = parent.findViewById(R.id.invoice_list_item_end_div);
            View bottomDiv = parent.findViewById(R.id.invoice_list_item_bottom_div);
            // Even rows take the normal chart color. Odd rows take the highlight color unless a
            // custom theme replaces it; this logic is the same as applyItemRowBackground.
            if (i % 2 == 0) {
                itemLayout.setBackgroundColor(Color.parseColor(templateStyle.item.chartNormalColor));
            } else if (templateStyle.item.chartHightLightColor.length() == 9 && templateStyle.item.chartHightLightColor.startsWith("#00")) {
                itemLayout.setBackgroundColor(Color.parseColor(templateStyle.item.chartHightLightColor));
            } else if (templateStyle.item.chartHightLightColor.length() == 7) {
                itemLayout.setBackgroundColor(Color.parseColor(templateStyle.item.chartHightLightColor));
            } else if (style.customConfig == null || style.customConfig.themeColor == null) {
                itemLayout.setBackgroundColor(Color.parseColor(templateStyle.item.chartHightLightColor));
            } else {
                // Replaces the theme's alpha byte with 0x1A. For example, "#FF3366" parses to
                // 0xFFFF3366, toHexString gives "ffff3366", substring(2) gives "ff3366", and the
                // result is "#1Aff3366". This relies on toHexString giving eight digits, which
                // holds when the alpha byte is at least 0x10.
                int themeColor = Color.parseColor(style.customConfig.themeColor);
                // Theme color with a 0x1A alpha
                itemLayout.setBackgroundColor(Color.parseColor("#1A" + Integer.toHexString(themeColor).substring(2)));
            }
            int chartDivColor = Color.parseColor(templateStyle.item.chartDivColor);
            itemDesDiv.setBackgroundColor(chartDivColor);
            itemQtyDiv.setBackgroundColor(chartDivColor);
            itemPriceDiv.setBackgroundColor(chartDivColor);
            itemDiscountDiv.setBackgroundColor(chartDivColor);
            itemTaxDiv.setBackgroundColor(chartDivColor);
            itemAmountDiv.setBackgroundColor(chartDivColor);
            itemEndDiv.setBackgroundColor(chartDivColor);
            bottomDiv.setBackgroundColor(chartDivColor);
            int textColor = Color.parseColor(templateStyle.item.textColor);
            itemDes.setTextColor(textColor);
            itemQty.setTextColor(textColor);
            itemPrice.setTextColor(textColor);
            itemTax.setTextColor(textColor);
            itemDiscount.setTextColor(textColor);
            itemAmount.setTextColor(textColor);
            itemDesDes.setTextColor(textColor);
            // The second description line is not bolded, so item details stay lighter than the
            // item name.
            if (templateStyle.item.itemTextBold) {
                Typeface typeface = Typeface.create("sans-serif-black", 0);
                itemDes.setTypeface(typeface);
                itemQty.setTypeface(typeface);
                itemPrice.setTypeface(typeface);
                itemDiscount.setTypeface(typeface);
                itemTax.setTypeface(typeface);
                itemAmount.setTypeface(typeface);
            }
            setTextOrHide(itemDes, itemBean.getName(), null);
            setTextOrHide(itemDesDes, itemBean.getDes(), null);
            setTextOrHide(itemQty, ViewUtils.formatAmount(0, null, itemBean.getQuantity()), null);
            setTextOrHide(itemPrice, ViewUtils.formatAmount(1, null, itemBean.getRate()), null);
            // A zero discount or tax shows two box-drawing dashes instead of a number. A discount
            // of type 1 and any other type are formatted in different ways.
            if (ViewUtils.isZeroValue(itemBean.getDiscountValue())) {
                setTextOrHide(itemDiscount, "\u2500 \u2500", null);
            } else if (itemBean.getDiscountType() == 1) {
                setTextOrHide(itemDiscount, ViewUtils.formatAmount(2, null, itemBean.getDiscountValue()), null);
            } else {
                setTextOrHide(itemDiscount, ViewUtils.formatAmount(3, null, itemBean.getDiscountValue()), null);
            }
            if (ViewUtils.isZeroValue(itemBean.getTaxValue())) {
                setTextOrHide(itemTax, "\u2500 \u2500", null);
            } else {
                setTextOrHide(itemTax, ViewUtils.formatAmount(4, null, itemBean.getTaxValue()), null);
            }
            setTextOrHide(itemAmount, ViewUtils.formatAmount(1, null, itemBean.getAmount()), null);
            // Columns are hidden, and the description weight is set, before measuring, because the
            // measured height depends on how wide the description column ends up.
            LinearLayout.LayoutParams itemDesGroup_L = (LinearLayout.LayoutParams) itemDesGroup.getLayoutParams();
            if (!isTaxable && !isDiscount) {
                itemTax.setVisibility(View.GONE);
                itemTaxDiv.setVisibility(View.GONE);
                itemDiscount.setVisibility(View.GONE);
                itemDiscountDiv.setVisibility(View.GONE);
                itemDesGroup_L.weight = templateStyle.weightFour;
            } else if (!isTaxable) {
                itemTax.setVisibility(View.GONE);
                itemTaxDiv.setVisibility(View.GONE);
                itemDesGroup_L.weight = templateStyle.weightFive;
            } else if (!isDiscount) {
                itemDiscount.setVisibility(View.GONE);
                itemDiscountDiv.setVisibility(View.GONE);
                itemDesGroup_L.weight = templateStyle.weightFive;
            } else {
                itemDesGroup_L.weight = templateStyle.weightSix;
            }
            itemDesGroup.setLayoutParams(itemDesGroup_L);
            itemPage.view = parent;
            // Exact width and unspecified height give the row's natural height after text
            // wrapping. This height is stored on the Template.
            itemPage.view.measure(itemWidthMeasureSpec, itemHeightMeasureSpec);
            itemPage.height = itemPage.view.getMeasuredHeight();
            // The vertical dividers are stretched to the measured row height, so they run the full
            // height of rows whose text wrapped onto extra lines. The horizontal bottom divider is
            // left alone.
            setViewHeight(itemPage.height, itemDesDiv);
            setViewHeight(itemPage.height, itemQtyDiv);
            setViewHeight(itemPage.height, itemPriceDiv);
            setViewHeight(itemPage.height, itemDiscountDiv);
            setViewHeight(itemPage.height, itemTaxDiv);
            setViewHeight(itemPage.height, itemAmountDiv);
            setViewHeight(itemPage.height, itemEndDiv);
            viewPageList.add(itemPage);
        }
        return viewPageList;
    }

    /**
     * Builds the column title bar of the item list with localized titles. It either outlines the
     * bar in black or fills it with the accent color, and it hides the same optional columns as
     * the rows and the totals.
     */
    public static Template createListHeaderView(Context context, TemplateStyle style, Invoice info) {
        App.instance.getResources().getDimensionPixelOffset(R.dimen.size_210dp);
        Template itemPage = new Template();
        View parent = LayoutInflater.from(context).inflate(R.layout.template_style1_list_top, null, false);
        LinearLayout itemHead = (LinearLayout) parent.findViewById(R.id.invoice_list_top);
        TextView itemDes = (TextView) parent.findViewById(R.id.invoice_list_top_des);
        TextView itemQty = (TextView) parent.findViewById(R.id.invoice_list_top_qty);
        TextView itemPrice = (TextView) parent.findViewById(R.id.invoice_list_top_price);
        TextView topDiscount = (TextView) parent.findViewById(R.id.invoice_list_top_discount);
        TextView topDiscount_L = (TextView) parent.findViewById(R.id.invoice_list_top_discount_div);
        TextView topTax = (TextView) parent.findViewById(R.id.invoice_list_top_tax);
        TextView topTax_L = (TextView) parent.findViewById(R.id.invoice_list_top_tax_div);
        TextView itemAmount = (TextView) parent.findViewById(R.id.invoice_list_top_amount);
        View topTop = parent.findViewById(R.id.invoice_list_top_div_top);
        View topBottom = parent.findViewById(R.id.invoice_list_top_div_bottom);
        View topLeft = parent.findViewById(R.id.invoice_list_top_div_left);
        View topRight = parent.findViewById(R.id.invoice_list_top_div_right);
        itemDes.setText(ResManager.getLocalizedString(info, R.string.template_item_des, null));
        itemQty.setText(ResManager.getLocalizedString(info, R.string.template_item_qty, null));
        itemPrice.setText(ResManager.getLocalizedString(info, R.string.template_item_price, null));
        topDiscount.setText(ResManager.getLocalizedString(info, R.string.input_invoice_discount, null));
        topTax.setText(ResManager.getLocalizedString(info, R.string.input_invoice_tax, null));
        itemAmount.setText(ResManager.getLocalizedString(info, R.string.input_invoice_amount, null));
        int accentColor;
        // Same accent choice as createTotalsView: the custom theme color applies only when the
        // item style allows theme changes.
        if (style.customConfig != null && style.customConfig.themeColor != null && style.item.changeByTheme) {
            accentColor = Color.parseColor(style.customConfig.themeColor);
        } else {
            accentColor = Color.parseColor(style.themeColor);
        }
        int textColor;
        if (ResManager.isAboveThreshold(accentColor)) {
            textColor = Color.parseColor(style.textBlackColor);
        } else {
            textColor = Color.parseColor(style.textWhiteColor);
        }
        // An outlined header draws four black borders and uses the fixed title text color instead
        // of accent contrast. Without an outline, the whole bar is filled with the accent.
        if (style.item.itemTopOuterLine) {
            topTop.setBackgroundColor(Color.BLACK);
            topBottom.setBackgroundColor(Color.BLACK);
            topLeft.setBackgroundColor(Color.BLACK);
            topRight.setBackgroundColor(Color.BLACK);
            textColor = Color.parseColor(style.item.titleTextColor);
        } else {
            itemHead.setBackgroundColor(accentColor);
        }
        itemDes.setTextColor(textColor);
        itemQty.setTextColor(textColor);
        itemPrice.setTextColor(textColor);
        topDiscount.setTextColor(textColor);
        topTax.setTextColor(textColor);
        itemAmount.setTextColor(textColor);
        LinearLayout.LayoutParams itemDes_L = (LinearLayout.LayoutParams) itemDes.getLayoutParams();
        boolean isTaxable = info.getItemTaxEnable();
        boolean isDiscount = info.getItemDisCountEnable();
        // The description weight and the hidden columns must match createItemViews for the same
        // flags, or the titles will not sit over their columns.
        if (!isTaxable && !isDiscount) {
            topTax.setVisibility(View.GONE);
            topTax_L.setVisibility(View.GONE);
            topDiscount.setVisibility(View.GONE);
            topDiscount_L.setVisibility(View.GONE);
            itemDes_L.weight = style.weightFour;
        } else if (!isTaxable) {
            topTax.setVisibility(View.GONE);
            topTax_L.setVisibility(View.GONE);
            itemDes_L.weight = style.weightFive;
        } else if (!isDiscount) {
            topDiscount.setVisibility(View.GONE);
            topDiscount_L.setVisibility(View.GONE);
            itemDes_L.weight = style.weightFive;
        } else {
            itemDes_L.weight = style.weightSix;
        }
        itemDes.setLayoutParams(itemDes_L);
        itemPage.view = parent;
        return itemPage;
    }

    /**
     * Writes the height into the view's existing layout params and sets them again so that the
     * next layout pass uses it. The view must already have layout params, or the field access
     * throws.
     */
    public static void setViewHeight(int height, View view) {
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.height = height;
        view.setLayoutParams(linearParams);
    }

    /**
     * Shows a paid or partially-paid label only for source 0 and only when the preference for
     * showing paid state is on. Status 2 gives the paid text and status 3 the partially-paid text.
     * A null view is ignored.
     */
    public static void applyStatusLabel(TextView statusLabelView, Invoice invoice) {
        if (statusLabelView != null) {
            // Hiding first means that any other status, or the preference being off, leaves the
            // label hidden even if it was shown before.
            statusLabelView.setVisibility(View.GONE);
            if (invoice.getSource() == 0 && invoice.getStatus() == 2 && App.instance.preferences.getTemplateShowPaid()) {
                statusLabelView.setText(ResManager.getLocalizedString(invoice, R.string.template_paid, null));
                statusLabelView.setVisibility(View.VISIBLE);
            }
            if (invoice.getSource() == 0 && invoice.getStatus() == 3 && App.instance.preferences.getTemplateShowPaid()) {
                statusLabelView.setText(ResManager.getLocalizedString(invoice, R.string.invoice_status_partially_paid, null));
                statusLabelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares the ID of the main looper's thread with the ID of the calling thread. Returns true
     * only when it is called on the Android main thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Restripes one existing item row by its index with the same rules that createItemViews uses
     * when it builds rows. Changes to one should be made in both.
     */
    public static void applyItemRowBackground(TemplateStyle style, View item, int index) {
        View itemLayout = item.findViewById(R.id.invoice_list_item);
        if (index % 2 == 0) {
            itemLayout.setBackgroundColor(Color.parseColor(style.item.chartNormalColor));
        } else if (style.item.chartHightLightColor.length() == 9 && style.item.chartHightLightColor.startsWith("#00")) {
            itemLayout.setBackgroundColor(Color.parseColor(style.item.chartHightLightColor));
        } else if (style.item.chartHightLightColor.length() == 7) {
            itemLayout.setBackgroundColor(Color.parseColor(style.item.chartHightLightColor));
        } else if (style.customConfig == null || style.customConfig.themeColor == null) {
            itemLayout.setBackgroundColor(Color.parseColor(style.item.chartHightLightColor));
        } else {
            int accentColor = Color.parseColor(style.customConfig.themeColor);
            // Theme color with a 0x1A alpha
            itemLayout.setBackgroundColor(Color.parseColor("#1A" + Integer.toHexString(accentColor).substring(2)));
        }
    }

    /**
     * A null or empty value hides the text view and, if one is given, its title. A non-empty value
     * sets the text and makes both visible again, so repeated calls on a reused view switch the
     * state both ways.
     */
    public static void setTextOrHide(TextView textView, String value, TextView titleTextView) {
        if (!TextUtils.isEmpty(value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
            if (titleTextView != null) {
                titleTextView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        textView.setVisibility(View.GONE);
        if (titleTextView != null) {
            titleTextView.setVisibility(View.GONE);
        }
    }
}
