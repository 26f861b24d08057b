/*
 * Turns an invoice and a loaded template style into page views, then into a PDF that is shared,
 * emailed or printed. Each companion build method inflates one block of a page for a numbered
 * style and colors it from the TemplateStyle. paginate tags the blocks with indexes (0 header, 1
 * title block, 2 list header, 3 item row, 4 totals, 5 bottom, 6 footer, 7 spacer, 9 amount, 10
 * custom header, 11 simple totals), and the style's page arrays list these in order. paginate
 * measures every block, uses sumHeights and selectTemplates to decide which rows each page takes,
 * and buildPage assembles and scales each page.
 */
package app.dialog3

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.print.pdf.PrintedPdfDocument
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.invoice.dao.InvoiceRepositoryHolder
import event.EventLogger
import permission.PermissionRequester
import app.util.ViewUtils

import com.bumptech.glide.Glide
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.ResManager
import com.cyveria.invoice.model.CurrencyData
import com.cyveria.invoice.model.CustomStyleConfig
import com.cyveria.invoice.model.Invoice
import com.cyveria.invoice.model.Template
import com.cyveria.invoice.model.TemplateStyle

import invoice.futuredynamicapps.estimatemaker.billingapp.R

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.regex.Pattern
import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyveria.invoice.model.Attachment
import java.net.URI

/**
 * Instances hold the template data: the styles map, the visible and item style id lists and the
 * page size in pixels. createPdfFile, the export tasks and printInvoice run on an instance. The
 * companion holds the block builders, scaleView, the page-selection helpers, the PDF stream helper
 * and the lazily created shared instance.
 */
open class DataManager {
    companion object {

        /**
         * Style 7 only. Inflates the amount row with the localized total title, the invoice total
         * formatted by formatAmount mode 1 and, for part-paid documents, a part-paid line; text
         * uses textBlackColor and the dividers use dividerColor. Any other style gets a Template
         * whose view is never assigned. paginate's null-view check then leaves it out, so index 9
         * resolves to nothing in selectTemplates for those styles.
         */
        fun buildAmountView(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            var template = Template()
            if (style.style == 7) {
                val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                template = Template()
                val view = LayoutInflater.from(context).inflate(R.layout.template_style7_amount, null, false)
                val countGroup = view.findViewById<View>(R.id.invoice_list_bottom_count_group)
                val totalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_total)
                val totalValue = view.findViewById<TextView>(R.id.invoice_list_bottom_total_value)
                val partPaid = view.findViewById<TextView>(R.id.invoice_list_bottom_part_paid)
                val amountBottomDivider = view.findViewById<View>(R.id.invoice_amount_bottom_div)
                val amountTopDivider = view.findViewById<View>(R.id.invoice_amount_top_div)

                totalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_total, null)
                var paymentString = ""
                for (i in invoice.paymentList.indices) {
                    val payment = invoice.paymentList[i]
                    paymentString = if (i != invoice.paymentList.size - 1) {
                        "$paymentString${payment.detail}\n"
                    } else {
                        "$paymentString${payment.detail}"
                    }
                }
                InvoicePageBuilder.setTextOrHide(totalValue, ViewUtils.formatAmount(1, null, invoice.total), null)

                // The part-paid line appears only when source is 0 and status is 3. Any other
                // combination removes it with GONE, so it takes no height. Source 0 is also the
                // case where the headers use the invoice strings rather than the estimate ones.
                if (invoice.source == 0 && invoice.status == 3) {
                    partPaid.visibility = View.VISIBLE
                    // Any exception while parsing or formatting partlyTotal is swallowed, which
                    // leaves the line visible with whatever text the layout gives it.
                    try {
                        // partlyTotal is stored as text. parseDoubleSafe reads it, formatDecimal
                        // turns the number back into text, and formatAmount mode 1 formats that
                        // before it goes into the localized part-paid string.
                        val totalNumber = ViewUtils.parseDoubleSafe(invoice.partlyTotal)
                        val data = CurrencyData()
                        data.fractionDigits = invoice.businessFractionDigits
                        data.currenySymbol = invoice.businessCurrencySymbol
                        data.fractionDigits = invoice.businessFractionDigits
                        partPaid.setText(ResManager.getLocalizedString(invoice, R.string.template_part_paid_value,
                                ViewUtils.formatAmount(1, null, ViewUtils.formatDecimal(totalNumber))))
                    } catch (e: Exception) {
                    }
                } else {
                    partPaid.visibility = View.GONE
                }

                // Color.parseColor throws IllegalArgumentException for a malformed color string,
                // and no builder in this file catches it around its color calls. Every color field
                // a style reads must therefore hold a valid color. Optional color fields are
                // checked for null before they are parsed.
                val textBlack = Color.parseColor(style.textBlackColor)
                partPaid.setTextColor(textBlack)
                val divColor = Color.parseColor(style.dividerColor)
                amountBottomDivider.setBackgroundColor(divColor)
                amountTopDivider.setBackgroundColor(divColor)
                // itemTextBold switches the total title and value to the sans-serif-black family
                // at normal style. When it is false, both keep the layout's typeface.
                if (style.item.itemTextBold) {
                    val blackTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
                    totalTitle.setTypeface(blackTypeface)
                    totalValue.setTypeface(blackTypeface)
                }
                // With itemBottomLine off, both dividers around the amount row are removed with
                // GONE, so the block also loses their height.
                if (!style.item.itemBottomLine) {
                    amountBottomDivider.visibility = View.GONE
                    amountTopDivider.visibility = View.GONE
                }

                totalTitle.setTextColor(textBlack)
                totalValue.setTextColor(textBlack)

                // Assigning the view only inside this branch is what separates the style-7 result
                // from the empty Template returned for every other style.
                template.view = view
            }
            return template
        }

        /**
         * Builds the block that follows the totals, index 5 in the page arrays. Styles 1, 2 and 7
         * delegate to createTermsView, styles 3 and 6 inflate their own layouts, style 5 gets a
         * zero-size placeholder, and style 4 or unknown styles get an empty Template. buildPage
         * treats any page that contains index 5 as the page that may show the page-level
         * signature.
         */
        fun buildBottomView(context: Context, style: TemplateStyle, invoice: Invoice, isSolid: Boolean): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    template = InvoicePageBuilder.createTermsView(context, style, invoice)
                }
                2 -> {
                    template = InvoicePageBuilder.createTermsView(context, style, invoice)
                }
                3 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    // Style 3 with neither payment details nor terms returns a real view of zero
                    // size with height 0. paginate can still measure it and buildPage can still
                    // add it, while it takes no room on the page.
                    val hasPayment = invoice.paymentList.size != 0
                    val hasTemrs = invoice.termsList.size != 0
                    if (!hasPayment && !hasTemrs) {
                        val view = View(context)
                        view.layoutParams = ViewGroup.LayoutParams(0, 0)
                        template.view = view
                        template.height = 0
                    } else {
                        val view = LayoutInflater.from(context).inflate(R.layout.template_style3_bottom, null, false)
                        val bottomDiv = view.findViewById<View>(R.id.invoice_bottom_div)
                        val terms = view.findViewById<TextView>(R.id.invoice_bottom_terms)
                        val termsContent = view.findViewById<TextView>(R.id.invoice_bottom_terms_content)
                        val payment = view.findViewById<TextView>(R.id.invoice_bottom_payment)
                        val paymentContent = view.findViewById<TextView>(R.id.invoice_bottom_payment_content)
                        // Labels come from ResManager.getLocalizedString with the invoice passed
                        // along, as every label in this file does.
                        terms.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_terms, null)
                        payment.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_payment, null)

                        // Every text and the divider get their colors from the style before any
                        // content is filled in.
                        val textBlack = Color.parseColor(style.textBlackColor)
                        val divColor = Color.parseColor(style.dividerColor)
                        terms.setTextColor(textBlack)
                        termsContent.setTextColor(textBlack)
                        payment.setTextColor(textBlack)
                        paymentContent.setTextColor(textBlack)
                        bottomDiv.setBackgroundColor(divColor)

                        // Payment details are joined with a newline between entries and none after
                        // the last, so details A, B and C give "A\nB\nC". An empty list leaves the
                        // empty string. The same join is used for the terms below and in every
                        // other block that lists payments or terms.
                        var paymentString = ""
                        if (hasPayment) {
                            for (i in invoice.paymentList.indices) {
                                val p = invoice.paymentList[i]
                                paymentString = if (i != invoice.paymentList.size - 1) {
                                    "$paymentString${p.detail}\n"
                                } else {
                                    "$paymentString${p.detail}"
                                }
                            }
                        }
                        // The content view and its title view are passed together to
                        // setTextOrHide, here and for the terms. Business lines and totals
                        // elsewhere pass null as the title.
                        InvoicePageBuilder.setTextOrHide(paymentContent, paymentString, payment)
                        var termsString = ""
                        if (hasTemrs) {
                            for (i in invoice.termsList.indices) {
                                val t = invoice.termsList[i]
                                termsString = if (i != invoice.termsList.size - 1) {
                                    "$termsString${t.content}\n"
                                } else {
                                    "$termsString${t.content}"
                                }
                            }
                        }
                        InvoicePageBuilder.setTextOrHide(termsContent, termsString, terms)
                        template.view = view
                    }
                }
                // Style 5 has no separate bottom block. A 0×0 view still gives paginate something
                // to measure and buildPage something to add, which an empty Template would not.
                // Style 5 shows its payment details and terms inside its totals block instead.
                5 -> {
                    template = Template()
                    template.view = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, 0)
                    }
                }
                6 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    // Style 6 shows this block when there is a signature or at least one term.
                    // TextUtils.isEmpty treats a null signature and an empty one the same way.
                    val hasSign = !TextUtils.isEmpty(invoice.signature)
                    val hasTemrs = invoice.termsList.size != 0
                    if (!hasSign && !hasTemrs) {
                        val view = View(context)
                        view.layoutParams = ViewGroup.LayoutParams(0, 0)
                        template.view = view
                        template.height = 0
                    } else {
                        val view = LayoutInflater.from(context).inflate(R.layout.template_style6_bottom, null, false)
                        val terms = view.findViewById<TextView>(R.id.invoice_bottom_terms)
                        val termsContent = view.findViewById<TextView>(R.id.invoice_bottom_terms_content)
                        val signature = view.findViewById<ImageView>(R.id.invoice_bottom_signature)
                        terms.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_terms, null)

                        val textBlack = Color.parseColor(style.textBlackColor)
                        terms.setTextColor(textBlack)
                        termsContent.setTextColor(textBlack)
                        // With a signature present, only the ImageView's width changes, to the
                        // 100dp dimension. This method loads no image into it.
                        if (hasSign) {
                            val signWidth = App.instance.resources.getDimensionPixelOffset(R.dimen.size_100dp)
                            val params = signature.layoutParams
                            params.width = signWidth
                            signature.layoutParams = params
                        }
                        var termsString = ""
                        if (hasTemrs) {
                            for (i in invoice.termsList.indices) {
                                val t = invoice.termsList[i]
                                termsString = if (i != invoice.termsList.size - 1) {
                                    "$termsString${t.content}\n"
                                } else {
                                    "$termsString${t.content}"
                                }
                            }
                        }
                        InvoicePageBuilder.setTextOrHide(termsContent, termsString, terms)
                        template.view = view
                    }
                }
                7 -> {
                    template = InvoicePageBuilder.createTermsView(context, style, invoice)
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Builds one sample item row from the style-1 list-item layout, whatever the style,
         * colored from the style's chart colors and measured at the page width. paginate keeps it
         * in templates as the index-3 block, separate from the real rows made by createItemViews.
         * buildPage also builds a fresh one when an index-3 view it meets already has a parent.
         */
        fun buildListItemView(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            val pageWidth = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
            // Width is EXACTLY the page width and height is UNSPECIFIED, so measuredHeight is the
            // row's natural height on the 210dp page.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // The tax and discount columns depend on the invoice's item-level flags, not on
            // whether any item actually carries a tax or discount.
            val hasTax = invoice.itemTaxEnable
            val hasDiscount = invoice.itemDisCountEnable

            val template = Template()
            val view = LayoutInflater.from(context).inflate(R.layout.template_style1_list_item, null, false)

            val item = view.findViewById<LinearLayout>(R.id.invoice_list_item)
            val desGroup = view.findViewById<View>(R.id.invoice_list_item_des_group)

            val itemStartDiv = view.findViewById<View>(R.id.invoice_list_item_start_div)
            val des = view.findViewById<TextView>(R.id.invoice_list_item_des)
            val desDes = view.findViewById<TextView>(R.id.invoice_list_item_des_des)

            val qtyDiv = view.findViewById<View>(R.id.invoice_list_item_qty_div)
            val qty = view.findViewById<TextView>(R.id.invoice_list_item_qty)

            val priceDiv = view.findViewById<View>(R.id.invoice_list_item_price_div)
            val price = view.findViewById<TextView>(R.id.invoice_list_item_price)

            val discountDiv = view.findViewById<View>(R.id.invoice_list_item_discount_div)
            val discount = view.findViewById<TextView>(R.id.invoice_list_item_discount)

            val taxDiv = view.findViewById<View>(R.id.invoice_list_item_tax_div)
            val tax = view.findViewById<TextView>(R.id.invoice_list_item_tax)

            val amountDiv = view.findViewById<View>(R.id.invoice_list_item_amount_div)
            val amount = view.findViewById<TextView>(R.id.invoice_list_item_amount)

            val itemEndDiv = view.findViewById<View>(R.id.invoice_list_item_end_div)

            val bottomDiv = view.findViewById<View>(R.id.invoice_list_item_bottom_div)

            // The row background is chartNormalColor, and every divider, vertical and bottom, is
            // chartDivColor.
            item.setBackgroundColor(Color.parseColor(style.item.chartNormalColor))
            val divColor = Color.parseColor(style.item.chartDivColor)
            itemStartDiv.setBackgroundColor(divColor)
            qtyDiv.setBackgroundColor(divColor)
            priceDiv.setBackgroundColor(divColor)
            discountDiv.setBackgroundColor(divColor)
            taxDiv.setBackgroundColor(divColor)
            amountDiv.setBackgroundColor(divColor)
            itemEndDiv.setBackgroundColor(divColor)
            bottomDiv.setBackgroundColor(divColor)

            // The description cell's LinearLayout weight balances the visible columns.
            // Description, quantity, price and amount always show, and tax and discount each show
            // only when enabled, which gives weightFour, weightFive or weightSix. Example: tax on
            // and discount off hides the discount cell and its divider and uses weightFive. The
            // cast throws ClassCastException if the description group does not sit in a
            // LinearLayout.
            val params = desGroup.layoutParams as LinearLayout.LayoutParams
            if (!hasTax && !hasDiscount) {
                tax.visibility = View.GONE
                taxDiv.visibility = View.GONE
                discount.visibility = View.GONE
                discountDiv.visibility = View.GONE
                params.weight = style.weightFour
            } else if (!hasTax) {
                tax.visibility = View.GONE
                taxDiv.visibility = View.GONE
                params.weight = style.weightFive
            } else if (!hasDiscount) {
                discount.visibility = View.GONE
                discountDiv.visibility = View.GONE
                params.weight = style.weightFive
            } else {
                params.weight = style.weightSix
            }
            // The params are set back so the new weight is applied on the next measure.
            desGroup.layoutParams = params

            template.view = view

            // Measuring comes after the column changes so the height reflects the final widths.
            // The vertical dividers are then fixed to that height so they run the full row; for
            // example, a row measuring 48px gets 48px dividers. bottomDiv keeps the layout's own
            // height.
            template.view.measure(widthSpec, heightSpec)
            template.height = template.view.measuredHeight
            InvoicePageBuilder.setViewHeight(template.height, itemStartDiv)
            InvoicePageBuilder.setViewHeight(template.height, qtyDiv)
            InvoicePageBuilder.setViewHeight(template.height, priceDiv)
            InvoicePageBuilder.setViewHeight(template.height, discountDiv)
            InvoicePageBuilder.setViewHeight(template.height, taxDiv)
            InvoicePageBuilder.setViewHeight(template.height, amountDiv)
            InvoicePageBuilder.setViewHeight(template.height, itemEndDiv)

            return template
        }

        /**
         * Every style from 1 to 7 inflates the same style-1 footer and colors its page-count text
         * with textBlackColor; any other style gets an empty Template. When a document has more
         * than one page, paginate writes "page/total" into that text view after all pages are
         * built.
         */
        fun buildFooterView(context: Context, style: TemplateStyle): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                2 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                3 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                4 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                5 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                6 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                7 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val footerView = LayoutInflater.from(context).inflate(R.layout.template_style1_footer, null, false)
                    val pageCount = footerView.findViewById<TextView>(R.id.invoice_footer_page_count)
                    val textBlack = Color.parseColor(style.textBlackColor)
                    val divColor = Color.parseColor(style.dividerColor)
                    pageCount.setTextColor(textBlack)
                    template.view = footerView
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Chooses the block below the header, index 1: createPartyHeadView for styles 1, 3 and 7,
         * and createStyle2HeadView for 2, 5 and 6. Style 4 and unknown styles get an empty
         * Template, and paginate calls measure on this result's view without a null check.
         */
        fun buildTitleBlock(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    template = InvoicePageBuilder.createPartyHeadView(context, style, invoice)
                }
                2 -> {
                    template = InvoicePageBuilder.createStyle2HeadView(context, style, invoice)
                }
                3 -> {
                    template = InvoicePageBuilder.createPartyHeadView(context, style, invoice)
                }
                5 -> {
                    template = InvoicePageBuilder.createStyle2HeadView(context, style, invoice)
                }
                6 -> {
                    template = InvoicePageBuilder.createStyle2HeadView(context, style, invoice)
                }
                7 -> {
                    template = InvoicePageBuilder.createPartyHeadView(context, style, invoice)
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Builds the second header used by style 7, index 10, which comes first in its middle and
         * end page arrays. It uses template_style7_head_3 and shows the document heading, number
         * label and invoice name over a background taken from the second comma-separated part of
         * top.headBgRes. Other styles get a Template with no view, which paginate skips.
         */
        fun buildCustomHeader(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            var template = Template()
            if (style.style == 7) {
                val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                template = Template()
                val customConfig = style.customConfig
                // Theme color rule, repeated in every header branch below: the custom theme color
                // is used only when customConfig and its themeColor are both set and
                // top.changeByTheme is true. In every other case style.themeColor is parsed.
                val customThemeColor = customConfig?.themeColor
                var themeColor = if (customConfig == null || customThemeColor == null) {
                    Color.parseColor(style.themeColor)
                } else {
                    if (style.top.changeByTheme) {
                        Color.parseColor(customThemeColor)
                    } else {
                        Color.parseColor(style.themeColor)
                    }
                }

                // Text drawn on the theme color is textBlackColor when ResManager.isAboveThreshold
                // returns true for that color, and textWhiteColor otherwise.
                var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                    Color.parseColor(style.textBlackColor)
                } else {
                    Color.parseColor(style.textWhiteColor)
                }
                // Color for the smaller header texts: headChangeByTheme forces the theme text
                // color. Otherwise top.textColor wins when it is set, and the theme text color is
                // the fallback.
                val themeTinyTextColor = if (style.top.headChangeByTheme) {
                    themeTextColor
                } else {
                    if (style.top.textColor == null) {
                        themeTextColor
                    } else {
                        Color.parseColor(style.top.textColor)
                    }
                }

                val view = LayoutInflater.from(context).inflate(R.layout.template_style7_head_3, null, false)

                val topHolder = view.findViewById<View>(R.id.holder_top)
                val topHolder2 = view.findViewById<View>(R.id.holder_top2)
                val head_bg = view.findViewById<ImageView>(R.id.invoice_head_bg)
                val head_divider = view.findViewById<View>(R.id.invoice_head_div)
                val bottomHolder = view.findViewById<View>(R.id.holder_bottom)
                // The divider is colored but always GONE in this block, so the custom header never
                // shows it.
                head_divider.visibility = View.GONE
                head_divider.setBackgroundColor(Color.parseColor(style.dividerColor))
                if (style.top.headBgRes == null) {
                    head_bg.visibility = View.GONE
                } else {
                    head_bg.visibility = View.VISIBLE
                    val backRes = style.top.headBgRes
                    // headBgRes is split on commas. This block uses the second part, while
                    // buildHeader's style-7 branch uses the first, so "a,b" gives the main header
                    // a and this header b. A value without a comma splits into one part, which
                    // hides the background here.
                    val backResString = Pattern.compile(",").split(backRes)
                    if (backResString.size < 2) {
                        head_bg.visibility = View.GONE
                    } else {
                        if (backResString[1] != null) {
                            // A part starting with "#" is parsed as a color, or replaced by the
                            // theme color when headChangeByTheme is set. Any other part is a
                            // drawable name resolved through ResManager.loadDrawable.
                            if (backResString[1].startsWith("#")) {
                                if (style.top.headChangeByTheme) {
                                    head_bg.setBackgroundColor(themeColor)
                                } else {
                                    head_bg.setBackgroundColor(Color.parseColor(backResString[1]))
                                }
                            } else {
                                head_bg.setImageDrawable(ResManager.loadDrawable(App.instance, backResString[1]))
                            }
                            // When a background is drawn, the two top spacers are set to the 7dp
                            // and 11dp dimensions. Without one they keep the layout's heights.
                            val params = topHolder.layoutParams
                            val params2 = topHolder2.layoutParams
                            params.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_7dp)
                            params2.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_11dp)
                            topHolder.layoutParams = params
                            topHolder2.layoutParams = params2
                        } else {
                            head_bg.visibility = View.GONE
                        }
                    }
                }

                val head = view.findViewById<TextView>(R.id.invoice_head)
                val title = view.findViewById<TextView>(R.id.invoice_title)
                val no = view.findViewById<TextView>(R.id.invoice_no)

                // Heading color precedence: headChangeByTheme gives the theme text color;
                // otherwise titleThemeColor gives the theme color itself; otherwise titleTextColor
                // is used when set; otherwise the theme text color. In this block the number label
                // and the number share the heading's color.
                if (style.top.headChangeByTheme) {
                    head.setTextColor(themeTextColor)
                    title.setTextColor(themeTextColor)
                    no.setTextColor(themeTextColor)
                } else {
                    if (style.top.titleThemeColor) {
                        head.setTextColor(themeColor)
                        title.setTextColor(themeColor)
                        no.setTextColor(themeColor)
                    } else {
                        val textColor = style.top.titleTextColor
                        if (textColor != null) {
                            val color = Color.parseColor(textColor)
                            head.setTextColor(color)
                            title.setTextColor(color)
                            no.setTextColor(color)
                        } else {
                            head.setTextColor(themeTextColor)
                            title.setTextColor(themeTextColor)
                            no.setTextColor(themeTextColor)
                        }
                    }
                }

                // A non-empty businessTableName replaces the localized heading. Otherwise source 0
                // gets the invoice heading and source 1 the estimate heading, and any other source
                // keeps the layout's text.
                if (TextUtils.isEmpty(invoice.businessTableName)) {
                    if (invoice.source == 0) {
                        head.setText(ResManager.getLocalizedString(invoice, R.string.invoice_upper, null))
                    } else if (invoice.source == 1) {
                        head.setText(ResManager.getLocalizedString(invoice, R.string.estimate_upper, null))
                    }
                } else {
                    head.setText(invoice.businessTableName)
                }

                // The number line shows invoice.name, and its label is chosen by source in the
                // same way as the heading.
                no.setText(invoice.name)

                if (invoice.source == 0) {
                    title.setText(ResManager.getLocalizedString(invoice, R.string.invoice_number, null))
                } else if (invoice.source == 1) {
                    title.setText(ResManager.getLocalizedString(invoice, R.string.estimate_number, null))
                }

                template.view = view
            }
            return template
        }

        /**
         * Builds the page header, index 0, for styles 1, 2, 3, 5, 6 and 7; style 4 and unknown
         * styles get an empty Template, whose view paginate measures without a null check. Each
         * branch derives its theme colors, inflates its layout, applies background and colors,
         * then fills the texts. isSolid is read only by styles 2 and 6, when they load the
         * business logo.
         */
        fun buildHeader(context: Context, style: TemplateStyle, invoice: Invoice, isSolid: Boolean): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    // Same theme color, text color and small-text color rules as in
                    // buildCustomHeader.
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }
                    val themeTinyTextColor = if (style.top.headChangeByTheme) {
                        themeTextColor
                    } else {
                        if (style.top.textColor == null) {
                            themeTextColor
                        } else {
                            Color.parseColor(style.top.textColor)
                        }
                    }

                    // Inflate head view
                    val view = LayoutInflater.from(context).inflate(R.layout.template_style1_head_1, null, false)

                    val topHolder = view.findViewById<View>(R.id.holder_top)
                    val topHolder2 = view.findViewById<View>(R.id.holder_top2)
                    val head_bg = view.findViewById<ImageView>(R.id.invoice_head_bg)
                    val head_divider = view.findViewById<View>(R.id.invoice_head_div)
                    val bottomHolder = view.findViewById<View>(R.id.holder_bottom)
                    // Style 1 without a header background shows a divider in dividerColor. With a
                    // background, the divider and the bottom spacer are removed and the background
                    // is drawn instead.
                    if (style.top.headBgRes == null) {
                        head_bg.visibility = View.GONE
                        head_divider.visibility = View.VISIBLE
                        head_divider.setBackgroundColor(Color.parseColor(style.dividerColor))
                    } else {
                        head_divider.visibility = View.GONE
                        bottomHolder.visibility = View.GONE
                        // headBgRes is used whole here, with no comma splitting. A "#" value is a
                        // color, replaced by the theme color under headChangeByTheme; any other
                        // value is a drawable name. paginate sets it to "#00000000", a fully
                        // transparent color, when the business supplies its own page background.
                        if (style.top.headBgRes.startsWith("#")) {
                            if (style.top.headChangeByTheme) {
                                head_bg.setBackgroundColor(themeColor)
                            } else {
                                head_bg.setBackgroundColor(Color.parseColor(style.top.headBgRes))
                            }
                        } else {
                            head_bg.setImageDrawable(ResManager.loadDrawable(App.instance, style.top.headBgRes))
                        }
                        // With a background, the top spacers take the 7dp and 11dp dimensions.
                        val params = topHolder.layoutParams
                        val params2 = topHolder2.layoutParams
                        params.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_7dp)
                        params2.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_11dp)
                        topHolder.layoutParams = params
                        topHolder2.layoutParams = params2
                    }

                    // Build title and date block

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val title = view.findViewById<TextView>(R.id.invoice_title)
                    val no = view.findViewById<TextView>(R.id.invoice_no)
                    val dateTitle = view.findViewById<TextView>(R.id.invoice_date_title)
                    val date = view.findViewById<TextView>(R.id.invoice_date)
                    val dueTitle = view.findViewById<TextView>(R.id.invoice_due_title)
                    val due = view.findViewById<TextView>(R.id.invoice_due)
                    val poTitle = view.findViewById<TextView>(R.id.invoice_po_title)
                    val po = view.findViewById<TextView>(R.id.invoice_po)

                    // The heading follows the precedence described in buildCustomHeader. Unlike
                    // there, the number, dates and PO texts all use the small-text color.
                    if (style.top.headChangeByTheme) {
                        head.setTextColor(themeTextColor)
                    } else {
                        if (style.top.titleThemeColor) {
                            head.setTextColor(themeColor)
                        } else {
                            val textColor = style.top.titleTextColor
                            if (textColor != null) {
                                val color = Color.parseColor(textColor)
                                head.setTextColor(color)
                            } else {
                                head.setTextColor(themeTextColor)
                            }
                        }
                    }

                    title.setTextColor(themeTinyTextColor)
                    no.setTextColor(themeTinyTextColor)
                    dateTitle.setTextColor(themeTinyTextColor)
                    date.setTextColor(themeTinyTextColor)
                    dueTitle.setTextColor(themeTinyTextColor)
                    due.setTextColor(themeTinyTextColor)
                    poTitle.setTextColor(themeTinyTextColor)
                    po.setTextColor(themeTinyTextColor)

                    // The heading text and the number label below follow the same
                    // businessTableName and source rules as in buildCustomHeader.
                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        if (invoice.source == 0) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.invoice_upper, null))
                        } else if (invoice.source == 1) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.estimate_upper, null))
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    no.setText(invoice.name)

                    if (invoice.source == 0) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.invoice_number, null)
                    } else if (invoice.source == 1) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.estimate_number, null)
                    }

                    // Dates are formatted by InvoiceManager.formatDate, the same formatter the
                    // date listeners in this package use for their text.
                    date.setText(InvoiceManager.getInstance().formatDate(invoice.createDate))
                    dateTitle.text = ResManager.getLocalizedString(invoice, R.string.create_date, null)

                    // businessDueDays of -1 removes the due label and date with GONE. Any other
                    // value shows dueDate.
                    if (invoice.businessDueDays == -1) {
                        dueTitle.visibility = View.GONE
                        due.visibility = View.GONE
                    } else {
                        dueTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_info_due, null)
                        due.setText(InvoiceManager.getInstance().formatDate(invoice.dueDate))
                    }

                    // A null or empty PO number removes its label and value with GONE, so this
                    // header gets shorter.
                    if (TextUtils.isEmpty(invoice.po)) {
                        poTitle.visibility = View.GONE
                        po.visibility = View.GONE
                    } else {
                        poTitle.text = ResManager.getLocalizedString(invoice, R.string.po_number, null)
                        po.setText(invoice.po)
                    }
                    template.view = view
                }
                2 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    // Style 2 inflates one of four head layouts chosen by top.head1Style and falls
                    // back to the first for any other value. Each layout must contain every id
                    // looked up below, because the results are used without null checks.
                    val view = when (style.top.head1Style) {
                        1 -> LayoutInflater.from(context).inflate(R.layout.template_style2_head_1_1, null, false)
                        2 -> LayoutInflater.from(context).inflate(R.layout.template_style2_head_1_2, null, false)
                        3 -> LayoutInflater.from(context).inflate(R.layout.template_style2_head_1_3, null, false)
                        4 -> LayoutInflater.from(context).inflate(R.layout.template_style2_head_1_4, null, false)
                        else -> LayoutInflater.from(context).inflate(R.layout.template_style2_head_1_1, null, false)
                    }

                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }
                    val themeTinyTextColor = if (style.top.headChangeByTheme) {
                        themeTextColor
                    } else {
                        if (style.top.textColor == null) {
                            themeTextColor
                        } else {
                            Color.parseColor(style.top.textColor)
                        }
                    }

                    val topHolder = view.findViewById<View>(R.id.holder_top)
                    val topHolder2 = view.findViewById<View>(R.id.holder_top2)
                    val topHolder3 = view.findViewById<View>(R.id.holder_top3)
                    val head_bg = view.findViewById<ImageView>(R.id.invoice_head_bg)
                    val head_divider = view.findViewById<View>(R.id.invoice_head_div)
                    val bottomHolder = view.findViewById<View>(R.id.holder_bottom)
                    val bottomHolder2 = view.findViewById<View>(R.id.holder_bottom2)

                    val logo = view.findViewById<ImageView>(R.id.invoice_logo)
                    val topMiddleDiv = view.findViewById<View>(R.id.invoice_logo_magin)
                    val logoText = view.findViewById<TextView>(R.id.invoice_logo_text)

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val fromName = view.findViewById<TextView>(R.id.invoice_from_name)
                    val fromAddress1 = view.findViewById<TextView>(R.id.invoice_from_address1)
                    val fromAddress2 = view.findViewById<TextView>(R.id.invoice_from_address2)
                    val fromPhone = view.findViewById<TextView>(R.id.invoice_from_phone)
                    val fromEmail = view.findViewById<TextView>(R.id.invoice_from_email)
                    val fromWebsite = view.findViewById<TextView>(R.id.invoice_from_website)

                    // Without a background, the divider shows in dividerColor. With one, the
                    // divider and both bottom spacers are removed and the three top spacers become
                    // the 13dp, 16dp and 17dp dimensions.
                    if (style.top.headBgRes == null) {
                        head_bg.visibility = View.GONE
                        head_divider.visibility = View.VISIBLE
                        head_divider.setBackgroundColor(Color.parseColor(style.dividerColor))
                    } else {
                        head_divider.visibility = View.GONE
                        bottomHolder.visibility = View.GONE
                        bottomHolder2.visibility = View.GONE
                        if (style.top.headBgRes.startsWith("#")) {
                            if (style.top.headChangeByTheme) {
                                head_bg.setBackgroundColor(themeColor)
                            } else {
                                head_bg.setBackgroundColor(Color.parseColor(style.top.headBgRes))
                            }
                        } else {
                            head_bg.setImageDrawable(ResManager.loadDrawable(App.instance, style.top.headBgRes))
                        }
                        val params = topHolder.layoutParams
                        val params2 = topHolder2.layoutParams
                        val params3 = topHolder3.layoutParams
                        params.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_13dp)
                        params2.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_16dp)
                        params3.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_17dp)
                        topHolder.layoutParams = params
                        topHolder2.layoutParams = params2
                        topHolder3.layoutParams = params3
                    }

                    // Set logo and name
                    if (style.top.logoBgRes == null) {
                        // A null logoBgRes uses the white logo-background drawable; otherwise the
                        // named drawable is loaded. logoText uses top.logoTextColor when set, else
                        // textBlackColor.
                        logo.setImageResource(R.drawable.shape_tem_logo_bg_white)
                    } else {
                        logo.setImageDrawable(ResManager.loadDrawable(App.instance, style.top.logoBgRes))
                    }

                    if (style.top.logoTextColor == null) {
                        logoText.setTextColor(Color.parseColor(style.textBlackColor))
                    } else {
                        logoText.setTextColor(Color.parseColor(style.top.logoTextColor))
                    }

                    // The heading color uses the same precedence as style 1, and the six business
                    // lines all use the small-text color.
                    if (style.top.headChangeByTheme) {
                        head.setTextColor(themeTextColor)
                    } else {
                        if (style.top.titleThemeColor) {
                            head.setTextColor(themeColor)
                        } else {
                            val textColor = style.top.titleTextColor
                            if (textColor != null) {
                                head.setTextColor(Color.parseColor(textColor))
                            } else {
                                head.setTextColor(themeTextColor)
                            }
                        }
                    }

                    fromName.setTextColor(themeTinyTextColor)
                    fromAddress1.setTextColor(themeTinyTextColor)
                    fromAddress2.setTextColor(themeTinyTextColor)
                    fromPhone.setTextColor(themeTinyTextColor)
                    fromEmail.setTextColor(themeTinyTextColor)
                    fromWebsite.setTextColor(themeTinyTextColor)

                    // Set logo image
                    if (!TextUtils.isEmpty(invoice.businessLogo)) {
                        // An empty businessLogo removes the logo, its text and the spacing view
                        // beside it. A logo equal to the fixed string below is not loaded, which
                        // leaves logo and logoText as inflated. Any other value hides logoText and
                        // loads the image.
                        if (!TextUtils.equals(invoice.businessLogo, "55555555")) {
                            // Glide loads into the ImageView asynchronously, which suits an
                            // on-screen preview built on the main thread. On any other thread, or
                            // when isSolid is true, BitmapLoader decodes the file right away,
                            // sampled against half the screen width and height, so the bitmap is
                            // in the view before the page is drawn. A null result leaves the
                            // logo's current drawable.
                            val threadImage = InvoicePageBuilder.isMainThread() && !isSolid
                            if (threadImage) {
                                Glide.with(context).load(invoice.businessLogo).into(logo)
                                logoText.visibility = View.GONE
                            } else {
                                val bitmap = BitmapLoader.decodeSampledBitmap(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2, invoice.businessLogo)
                                if (bitmap != null) {
                                    logo.setImageBitmap(bitmap)
                                }
                                logoText.visibility = View.GONE
                            }
                        }
                    } else {
                        logo.visibility = View.GONE
                        logoText.visibility = View.GONE
                        topMiddleDiv.visibility = View.GONE
                    }

                    // Set title and business info
                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        // The heading follows the style-1 rules. Each business field then goes to
                        // setTextOrHide without a title view.
                        if (invoice.source == 0) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.invoice_upper, null)
                        } else if (invoice.source == 1) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.estimate_upper, null)
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    InvoicePageBuilder.setTextOrHide(fromName, invoice.businessName, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress1, invoice.businessAddressLine1, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress2, invoice.businessAddressLine2, null)
                    InvoicePageBuilder.setTextOrHide(fromPhone, invoice.businessPhone, null)
                    InvoicePageBuilder.setTextOrHide(fromEmail, invoice.businessEmail, null)
                    InvoicePageBuilder.setTextOrHide(fromWebsite, invoice.businessWebsite, null)

                    template.view = view
                }
                // Style 3 header: the same content and color rules as style 1, in its own layout.
                // With a background only the divider is removed, because this layout has no
                // spacers to resize.
                3 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }
                    val themeTinyTextColor = if (style.top.headChangeByTheme) {
                        themeTextColor
                    } else {
                        if (style.top.textColor == null) {
                            themeTextColor
                        } else {
                            Color.parseColor(style.top.textColor)
                        }
                    }

                    // Inflate head view
                    val view = LayoutInflater.from(context).inflate(R.layout.template_style3_head_1, null, false)
                    val head_bg = view.findViewById<ImageView>(R.id.invoice_head_bg)
                    val head_divider = view.findViewById<View>(R.id.invoice_head_div)
                    // Without a background the divider shows in dividerColor. With one, a "#"
                    // value or the theme color fills the background, or a named drawable is
                    // loaded.
                    if (style.top.headBgRes == null) {
                        head_divider.visibility = View.VISIBLE
                        head_divider.setBackgroundColor(Color.parseColor(style.dividerColor))
                    } else {
                        head_divider.visibility = View.GONE
                        if (style.top.headBgRes.startsWith("#")) {
                            if (style.top.headChangeByTheme) {
                                head_bg.setBackgroundColor(themeColor)
                            } else {
                                head_bg.setBackgroundColor(Color.parseColor(style.top.headBgRes))
                            }
                        } else {
                            head_bg.setImageDrawable(ResManager.loadDrawable(App.instance, style.top.headBgRes))
                        }
                    }

                    // Build title and date block

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val title = view.findViewById<TextView>(R.id.invoice_title)
                    val no = view.findViewById<TextView>(R.id.invoice_no)
                    val dateTitle = view.findViewById<TextView>(R.id.invoice_date_title)
                    val date = view.findViewById<TextView>(R.id.invoice_date)
                    val dueTitle = view.findViewById<TextView>(R.id.invoice_due_title)
                    val due = view.findViewById<TextView>(R.id.invoice_due)
                    val poTitle = view.findViewById<TextView>(R.id.invoice_po_title)
                    val po = view.findViewById<TextView>(R.id.invoice_po)

                    if (style.top.headChangeByTheme) {
                        head.setTextColor(themeTextColor)
                    } else {
                        if (style.top.titleThemeColor) {
                            head.setTextColor(themeColor)
                        } else {
                            val textColor = style.top.titleTextColor
                            if (textColor != null) {
                                val color = Color.parseColor(textColor)
                                head.setTextColor(color)
                            } else {
                                head.setTextColor(themeTextColor)
                            }
                        }
                    }

                    title.setTextColor(themeTinyTextColor)
                    no.setTextColor(themeTinyTextColor)
                    dateTitle.setTextColor(themeTinyTextColor)
                    date.setTextColor(themeTinyTextColor)
                    dueTitle.setTextColor(themeTinyTextColor)
                    due.setTextColor(themeTinyTextColor)
                    poTitle.setTextColor(themeTinyTextColor)
                    po.setTextColor(themeTinyTextColor)

                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        if (invoice.source == 0) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.invoice_upper, null))
                        } else if (invoice.source == 1) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.estimate_upper, null))
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    no.setText(invoice.name)

                    if (invoice.source == 0) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.invoice_number, null)
                    } else if (invoice.source == 1) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.estimate_number, null)
                    }

                    date.setText(InvoiceManager.getInstance().formatDate(invoice.createDate))
                    dateTitle.text = ResManager.getLocalizedString(invoice, R.string.create_date, null)

                    // The due and PO rows follow the style-1 rules: -1 due days or an empty PO
                    // removes the row.
                    if (invoice.businessDueDays == -1) {
                        dueTitle.visibility = View.GONE
                        due.visibility = View.GONE
                    } else {
                        dueTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_info_due, null)
                        due.setText(InvoiceManager.getInstance().formatDate(invoice.dueDate))
                    }

                    if (TextUtils.isEmpty(invoice.po)) {
                        poTitle.visibility = View.GONE
                        po.visibility = View.GONE
                    } else {
                        poTitle.text = ResManager.getLocalizedString(invoice, R.string.po_number, null)
                        po.setText(invoice.po)
                    }
                    template.view = view
                }
                // Style 5 header: a heading plus business contact lines, with no background,
                // divider handling or logo. The heading ignores headChangeByTheme and uses
                // titleThemeColor, then titleTextColor, then the theme text color.
                5 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()

                    val view = LayoutInflater.from(context).inflate(R.layout.template_style5_head_1, null, false)
                    val topHolder = view.findViewById<View>(R.id.holder_top)
                    val bottomHolder = view.findViewById<View>(R.id.holder_bottom)

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val fromName = view.findViewById<TextView>(R.id.invoice_from_name)
                    val fromAddress1 = view.findViewById<TextView>(R.id.invoice_from_address1)
                    val fromAddress2 = view.findViewById<TextView>(R.id.invoice_from_address2)
                    val fromPhone = view.findViewById<TextView>(R.id.invoice_from_phone)
                    val fromEmail = view.findViewById<TextView>(R.id.invoice_from_email)
                    val fromWebsite = view.findViewById<TextView>(R.id.invoice_from_website)

                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }

                    if (style.top.titleThemeColor) {
                        head.setTextColor(themeColor)
                    } else {
                        val textColor = style.top.titleTextColor
                        if (textColor != null) {
                            head.setTextColor(Color.parseColor(textColor))
                        } else {
                            head.setTextColor(themeTextColor)
                        }
                    }

                    // Business lines use top.textColor when set, else the theme text color;
                    // headChangeByTheme is not consulted here.
                    var textColor = themeTextColor
                    if (style.top.textColor != null) {
                        textColor = Color.parseColor(style.top.textColor)
                    }
                    fromName.setTextColor(textColor)
                    fromAddress1.setTextColor(textColor)
                    fromAddress2.setTextColor(textColor)
                    fromPhone.setTextColor(textColor)
                    fromEmail.setTextColor(textColor)
                    fromWebsite.setTextColor(textColor)

                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        if (invoice.source == 0) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.invoice_upper, null)
                        } else if (invoice.source == 1) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.estimate_upper, null)
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    InvoicePageBuilder.setTextOrHide(fromName, invoice.businessName, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress1, invoice.businessAddressLine1, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress2, invoice.businessAddressLine2, null)
                    InvoicePageBuilder.setTextOrHide(fromPhone, invoice.businessPhone, null)
                    InvoicePageBuilder.setTextOrHide(fromEmail, invoice.businessEmail, null)
                    InvoicePageBuilder.setTextOrHide(fromWebsite, invoice.businessWebsite, null)

                    template.view = view
                }
                // Style 6 header: logo and business lines as in style 2, but without a header
                // background, and with style 5's color rules for the heading and the business
                // lines.
                6 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()

                    val view = LayoutInflater.from(context).inflate(R.layout.template_style6_head_1, null, false)
                    val topHolder = view.findViewById<View>(R.id.holder_top)
                    val topHolder2 = view.findViewById<View>(R.id.holder_top2)
                    val topHolder3 = view.findViewById<View>(R.id.holder_top3)
                    val bottomHolder = view.findViewById<View>(R.id.holder_bottom)

                    val logo = view.findViewById<ImageView>(R.id.invoice_logo)
                    val topMiddleDiv = view.findViewById<View>(R.id.invoice_logo_magin)
                    val logoText = view.findViewById<TextView>(R.id.invoice_logo_text)

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val fromName = view.findViewById<TextView>(R.id.invoice_from_name)
                    val fromAddress1 = view.findViewById<TextView>(R.id.invoice_from_address1)
                    val fromAddress2 = view.findViewById<TextView>(R.id.invoice_from_address2)
                    val fromPhone = view.findViewById<TextView>(R.id.invoice_from_phone)
                    val fromEmail = view.findViewById<TextView>(R.id.invoice_from_email)
                    val fromWebsite = view.findViewById<TextView>(R.id.invoice_from_website)

                    // Set logo and name
                    if (style.top.logoBgRes == null) {
                        logo.setImageResource(R.drawable.shape_tem_logo_bg_white)
                    } else {
                        logo.setImageDrawable(ResManager.loadDrawable(App.instance, style.top.logoBgRes))
                    }

                    if (style.top.logoTextColor == null) {
                        logoText.setTextColor(Color.parseColor(style.textBlackColor))
                    } else {
                        logoText.setTextColor(Color.parseColor(style.top.logoTextColor))
                    }

                    // Set theme color
                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }

                    if (style.top.titleThemeColor) {
                        head.setTextColor(themeColor)
                    } else {
                        val textColor = style.top.titleTextColor
                        if (textColor != null) {
                            head.setTextColor(Color.parseColor(textColor))
                        } else {
                            head.setTextColor(themeTextColor)
                        }
                    }

                    val fromTextColor = style.top.textColor
                    val textColor = if (fromTextColor != null) Color.parseColor(fromTextColor) else themeTextColor
                    fromName.setTextColor(textColor)
                    fromAddress1.setTextColor(textColor)
                    fromAddress2.setTextColor(textColor)
                    fromPhone.setTextColor(textColor)
                    fromEmail.setTextColor(textColor)
                    fromWebsite.setTextColor(textColor)

                    // Set logo image
                    if (!TextUtils.isEmpty(invoice.businessLogo)) {
                        // Logo loading follows the style-2 rules. An empty logo removes logo, text
                        // and spacer, and the fixed string leaves them as inflated. Otherwise
                        // Glide loads it on the main thread when isSolid is false, and
                        // BitmapLoader decodes it everywhere else.
                        if (!TextUtils.equals(invoice.businessLogo, "55555555")) {
                            val threadImage = InvoicePageBuilder.isMainThread() && !isSolid
                            if (threadImage) {
                                Glide.with(context).load(invoice.businessLogo).into(logo)
                                logoText.visibility = View.GONE
                            } else {
                                val bitmap = BitmapLoader.decodeSampledBitmap(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2, invoice.businessLogo)
                                if (bitmap != null) {
                                    logo.setImageBitmap(bitmap)
                                }
                                logoText.visibility = View.GONE
                            }
                        }
                    } else {
                        logo.visibility = View.GONE
                        logoText.visibility = View.GONE
                        topMiddleDiv.visibility = View.GONE
                    }

                    // Set title and business info
                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        if (invoice.source == 0) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.invoice_upper, null)
                        } else if (invoice.source == 1) {
                            head.text = ResManager.getLocalizedString(invoice, R.string.estimate_upper, null)
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    InvoicePageBuilder.setTextOrHide(fromName, invoice.businessName, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress1, invoice.businessAddressLine1, null)
                    InvoicePageBuilder.setTextOrHide(fromAddress2, invoice.businessAddressLine2, null)
                    InvoicePageBuilder.setTextOrHide(fromPhone, invoice.businessPhone, null)
                    InvoicePageBuilder.setTextOrHide(fromEmail, invoice.businessEmail, null)
                    InvoicePageBuilder.setTextOrHide(fromWebsite, invoice.businessWebsite, null)

                    template.view = view
                }
                // Style 7 header: heading, number, dates and PO under a divider that always shows
                // in dividerColor. The background comes from the first comma-separated part of
                // headBgRes.
                7 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val customConfig = style.customConfig
                    val customThemeColor = customConfig?.themeColor
                    var themeColor = if (customConfig == null || customThemeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        if (style.top.changeByTheme) {
                            Color.parseColor(customThemeColor)
                        } else {
                            Color.parseColor(style.themeColor)
                        }
                    }

                    var themeTextColor = if (ResManager.isAboveThreshold(themeColor)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }
                    val themeTinyTextColor = if (style.top.headChangeByTheme) {
                        themeTextColor
                    } else {
                        if (style.top.textColor == null) {
                            themeTextColor
                        } else {
                            Color.parseColor(style.top.textColor)
                        }
                    }

                    // Inflate head view
                    val view = LayoutInflater.from(context).inflate(R.layout.template_style7_head_1, null, false)

                    val topHolder = view.findViewById<View>(R.id.holder_top)
                    val topHolder2 = view.findViewById<View>(R.id.holder_top2)
                    val head_bg = view.findViewById<ImageView>(R.id.invoice_head_bg)
                    val head_divider = view.findViewById<View>(R.id.invoice_head_div)
                    val bottomHolder = view.findViewById<View>(R.id.holder_bottom)
                    head_divider.visibility = View.VISIBLE
                    head_divider.setBackgroundColor(Color.parseColor(style.dividerColor))
                    if (style.top.headBgRes == null) {
                        head_bg.visibility = View.GONE
                    } else {
                        head_bg.visibility = View.VISIBLE
                        val backRes = style.top.headBgRes
                        // Pattern.split always returns at least one element, so part 0 exists even
                        // without a comma. "#FF0000" is used whole, while "a,b" uses a here and b
                        // in buildCustomHeader.
                        val backResString = Pattern.compile(",").split(backRes)
                        if (backResString[0] != null) {
                            if (backResString[0].startsWith("#")) {
                                if (style.top.headChangeByTheme) {
                                    head_bg.setBackgroundColor(themeColor)
                                } else {
                                    head_bg.setBackgroundColor(Color.parseColor(backResString[0]))
                                }
                            } else {
                                head_bg.setImageDrawable(ResManager.loadDrawable(App.instance, backResString[0]))
                            }
                            val params = topHolder.layoutParams
                            val params2 = topHolder2.layoutParams
                            params.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_7dp)
                            params2.height = App.instance.resources.getDimensionPixelOffset(R.dimen.size_11dp)
                            topHolder.layoutParams = params
                            topHolder2.layoutParams = params2
                        } else {
                            head_bg.visibility = View.GONE
                        }
                    }

                    // Build title and date block

                    val head = view.findViewById<TextView>(R.id.invoice_head)
                    val title = view.findViewById<TextView>(R.id.invoice_title)
                    val no = view.findViewById<TextView>(R.id.invoice_no)
                    val dateTitle = view.findViewById<TextView>(R.id.invoice_date_title)
                    val date = view.findViewById<TextView>(R.id.invoice_date)
                    val dueTitle = view.findViewById<TextView>(R.id.invoice_due_title)
                    val due = view.findViewById<TextView>(R.id.invoice_due)
                    val poTitle = view.findViewById<TextView>(R.id.invoice_po_title)
                    val po = view.findViewById<TextView>(R.id.invoice_po)

                    if (style.top.headChangeByTheme) {
                        head.setTextColor(themeTextColor)
                    } else {
                        if (style.top.titleThemeColor) {
                            head.setTextColor(themeColor)
                        } else {
                            val textColor = style.top.titleTextColor
                            if (textColor != null) {
                                val color = Color.parseColor(textColor)
                                head.setTextColor(color)
                            } else {
                                head.setTextColor(themeTextColor)
                            }
                        }
                    }

                    title.setTextColor(themeTinyTextColor)
                    no.setTextColor(themeTinyTextColor)
                    dateTitle.setTextColor(themeTinyTextColor)
                    date.setTextColor(themeTinyTextColor)
                    dueTitle.setTextColor(themeTinyTextColor)
                    due.setTextColor(themeTinyTextColor)
                    poTitle.setTextColor(themeTinyTextColor)
                    po.setTextColor(themeTinyTextColor)

                    if (TextUtils.isEmpty(invoice.businessTableName)) {
                        if (invoice.source == 0) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.invoice_upper, null))
                        } else if (invoice.source == 1) {
                            head.setText(ResManager.getLocalizedString(invoice, R.string.estimate_upper, null))
                        }
                    } else {
                        head.setText(invoice.businessTableName)
                    }

                    no.setText(invoice.name)

                    if (invoice.source == 0) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.invoice_number, null)
                    } else if (invoice.source == 1) {
                        title.text = ResManager.getLocalizedString(invoice, R.string.estimate_number, null)
                    }

                    date.setText(InvoiceManager.getInstance().formatDate(invoice.createDate))
                    dateTitle.text = ResManager.getLocalizedString(invoice, R.string.create_date, null)

                    if (invoice.businessDueDays == -1) {
                        dueTitle.visibility = View.GONE
                        due.visibility = View.GONE
                    } else {
                        dueTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_info_due, null)
                        due.setText(InvoiceManager.getInstance().formatDate(invoice.dueDate))
                    }

                    // An empty PO number makes its label and value INVISIBLE rather than GONE.
                    // They keep their space, so this header has the same height whether or not a
                    // PO is set, unlike styles 1 and 3.
                    if (!TextUtils.isEmpty(invoice.po)) {
                        poTitle.text = ResManager.getLocalizedString(invoice, R.string.po_number, null)
                        po.setText(invoice.po)
                    } else {
                        poTitle.visibility = View.INVISIBLE
                        po.visibility = View.INVISIBLE
                    }
                    template.view = view
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Builds the totals block, index 4. Styles 1, 2, 6 and 7 delegate to createTotalsView.
         * Styles 3 and 5 inflate their own layouts with subtotal, discount, tax, shipping, total,
         * part-paid and signature, and style 5 adds payment details and terms. Other styles get an
         * empty Template. isSolid decides how the signature image is loaded.
         */
        fun buildTotalsBottom(context: Context, style: TemplateStyle, invoice: Invoice, isSolid: Boolean): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    template = InvoicePageBuilder.createTotalsView(context, style, invoice)
                }
                2 -> {
                    template = InvoicePageBuilder.createTotalsView(context, style, invoice)
                }
                3 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    // The item-level tax and discount flags decide which list columns exist, and
                    // so where the totals are anchored at the end of this branch.
                    val hasTax = invoice.itemTaxEnable
                    val hasDiscount = invoice.itemDisCountEnable

                    val view = LayoutInflater.from(context).inflate(R.layout.template_style3_list_bottom, null, false)
                    val itemDes = view.findViewById<View>(R.id.invoice_list_item_des)
                    val itemTaxDiv = view.findViewById<View>(R.id.invoice_list_item_tax_div)
                    val tax = view.findViewById<View>(R.id.invoice_list_item_tax)
                    val itemDisCountDiv = view.findViewById<View>(R.id.invoice_list_item_discount_div)
                    val discount = view.findViewById<View>(R.id.invoice_list_item_discount)
                    val signature = view.findViewById<ImageView>(R.id.invoice_bottom_signature)
                    val countGroup = view.findViewById<View>(R.id.invoice_list_bottom_count_group)
                    val subtotalGroup = view.findViewById<View>(R.id.invoice_list_bottom_subtotal_group)
                    val subtotalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal)
                    val subtotal = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal_value)
                    val discount2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_group)
                    val discountDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_div)
                    val discountTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_discount)
                    val discountValue = view.findViewById<TextView>(R.id.invoice_list_bottom_discount_value)
                    val tax2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_group)
                    val taxDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_div)
                    val taxTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_tax)
                    val taxValue = view.findViewById<TextView>(R.id.invoice_list_bottom_tax_value)
                    val shipping = view.findViewById<View>(R.id.invoice_list_bottom_shipping_group)
                    val shippingDiv = view.findViewById<View>(R.id.invoice_list_bottom_shipping_div)
                    val shippingTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping)
                    val shippingValue = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping_value)
                    val totalGroup = view.findViewById<View>(R.id.invoice_list_bottom_total_group)
                    val totalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_total)
                    val totalValue = view.findViewById<TextView>(R.id.invoice_list_bottom_total_value)
                    val partPaid = view.findViewById<TextView>(R.id.invoice_list_bottom_part_paid)

                    // Localized titles are set first. The discount and tax titles are replaced
                    // further down, once their detail text is known.
                    subtotalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_subtotal, null)
                    discountTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                    taxTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                    shippingTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_shipping, null)
                    totalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_total, null)

                    var paymentString = ""
                    for (i in invoice.paymentList.indices) {
                        val p = invoice.paymentList[i]
                        paymentString = if (i != invoice.paymentList.size - 1) {
                            "$paymentString${p.detail}\n"
                        } else {
                            "$paymentString${p.detail}"
                        }
                    }

                    // The total is always shown, formatted with formatAmount mode 1.
                    InvoicePageBuilder.setTextOrHide(totalValue, ViewUtils.formatAmount(1, null, invoice.total), null)

                    // Discount, tax and shipping rows appear only for values that
                    // ViewUtils.isZeroValue does not treat as zero, each together with its
                    // divider. Discount is formatted with mode 2, and tax and shipping with mode
                    // 1.
                    if (!ViewUtils.isZeroValue(invoice.discountTotalValue)) {
                        InvoicePageBuilder.setTextOrHide(discountValue, ViewUtils.formatAmount(2, null, invoice.discountTotalValue), null)
                    } else {
                        discount2.visibility = View.GONE
                        discountDiv2.visibility = View.GONE
                    }

                    if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                        InvoicePageBuilder.setTextOrHide(taxValue, ViewUtils.formatAmount(1, null, invoice.taxTotalValue), null)
                    } else {
                        tax2.visibility = View.GONE
                        taxDiv2.visibility = View.GONE
                    }

                    if (!ViewUtils.isZeroValue(invoice.shippingValue)) {
                        InvoicePageBuilder.setTextOrHide(shippingValue, ViewUtils.formatAmount(1, null, invoice.shippingValue), null)
                    } else {
                        shipping.visibility = View.GONE
                        shippingDiv.visibility = View.GONE
                    }

                    // The subtotal row shows only when at least one of discount, tax and shipping
                    // is visible. Visibility is read back from the views, so this check must stay
                    // after the three blocks above.
                    if (discount2.visibility == View.GONE && tax2.visibility == View.GONE
                            && shipping.visibility == View.GONE) {
                        subtotalGroup.visibility = View.GONE
                    } else {
                        InvoicePageBuilder.setTextOrHide(subtotal, ViewUtils.formatAmount(1, null, invoice.subtotal), null)
                    }

                    // Discount title: a non-zero discountValue with a discountType other than 1
                    // adds a second line holding discountValue formatted by mode 3 in parentheses,
                    // e.g. "Discount\n(v)". Type 1 or a zero value keeps the plain label.
                    var discountTitleText: String
                    if (!ViewUtils.isZeroValue(invoice.discountValue)) {
                        discountTitleText = if (invoice.discountType == 1) {
                            ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                        } else {
                            "${ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)}" +
                                    "\n(${ViewUtils.formatAmount(3, null, invoice.discountValue)})"
                        }
                    } else {
                        discountTitleText =
                                ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                    }
                    discountTitle.setText(discountTitleText)

                    var taxTitleText: String
                    // Tax title: with a non-zero tax total and a non-empty taxList, each tax is
                    // listed as its name and mode-4 percent, one per line, in parentheses under
                    // the label. Taxes A and B give "Tax\n(A p1\nB p2)", and a tax without a name
                    // shows only its percent. An empty taxList falls back to the invoice's taxName
                    // and taxValue, or to an empty title when taxValue is empty.
                    if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                        val taxList = invoice.taxList
                        if (taxList.size > 0) {
                            taxTitleText = "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}\n("
                            for (i in taxList.indices) {
                                val tax = taxList[i]
                                taxTitleText = if (TextUtils.isEmpty(tax.name)) {
                                    "${taxTitleText}${ViewUtils.formatAmount(4, null, tax.percent)}"
                                } else {
                                    "${taxTitleText}${tax.name} ${ViewUtils.formatAmount(4, null, tax.percent)}"
                                }
                                // A newline goes between taxes but never after the last, so the
                                // closing parenthesis follows the last percent directly.
                                if (i != taxList.size - 1) {
                                    taxTitleText += "\n"
                                }
                            }
                            taxTitleText += ")"
                        } else {
                            taxTitleText = if (!TextUtils.isEmpty(invoice.taxValue)) {
                                if (TextUtils.isEmpty(invoice.taxName)) {
                                    "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                            "\n(${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                                } else {
                                    "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                            "\n(${invoice.taxName} ${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                                }
                            } else {
                                ""
                            }
                        }
                    } else {
                        taxTitleText = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                    }
                    taxTitle.setText(taxTitleText)

                    // The part-paid line follows the buildAmountView rules: it appears only for
                    // source 0 with status 3, and a failure leaves the layout's text.
                    if (invoice.source == 0 && invoice.status == 3) {
                        partPaid.visibility = View.VISIBLE
                        try {
                            val totalNumber = ViewUtils.parseDoubleSafe(invoice.partlyTotal)
                            val data = CurrencyData()
                            data.fractionDigits = invoice.businessFractionDigits
                            data.currenySymbol = invoice.businessCurrencySymbol
                            data.fractionDigits = invoice.businessFractionDigits
                            partPaid.setText(ResManager.getLocalizedString(invoice, R.string.template_part_paid_value,
                                    ViewUtils.formatAmount(1, null, ViewUtils.formatDecimal(totalNumber))))
                        } catch (e: Exception) {
                        }
                    } else {
                        partPaid.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(invoice.signature)) {
                        val threadImage = InvoicePageBuilder.isMainThread() && !isSolid
                        if (threadImage) {
                            Glide.with(context).load(invoice.signature).into(signature)
                        } else {
                            if (invoice.signature!!.startsWith("file:///android_asset/")) {
                                try {
                                    val asset = invoice.signature!!.substring("file:///android_asset/".length)
                                    val bitmap = App.instance.assets.open(asset).use { BitmapFactory.decodeStream(it) }
                                    signature.setImageBitmap(bitmap)
                                } catch (e: Exception) {
                                }
                            } else {
                                val bitmap = BitmapLoader.decodeSampledBitmap(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2, invoice.signature)
                                if (bitmap != null) {
                                    signature.setImageBitmap(bitmap)
                                }
                            }
                        }
                    } else {
                        signature.visibility = View.GONE
                    }

                    // Total block color: with item.changeByTheme it is the custom theme color when
                    // present, otherwise style.themeColor. The total title and value then get
                    // black or white text depending on isAboveThreshold.
                    val ssl = if (style.item.changeByTheme) {
                        if (style.customConfig == null || style.customConfig.themeColor == null) {
                            Color.parseColor(style.themeColor)
                        } else {
                            Color.parseColor(style.customConfig.themeColor)
                        }
                    } else {
                        Color.parseColor(style.themeColor)
                    }
                    val ssl2 = if (ResManager.isAboveThreshold(ssl)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }

                    totalTitle.setTextColor(ssl2)
                    totalValue.setTextColor(ssl2)

                    // All the other texts use textBlackColor, whatever the theme.
                    val textBlack = Color.parseColor(style.textBlackColor)
                    subtotalTitle.setTextColor(textBlack)
                    subtotal.setTextColor(textBlack)
                    discountTitle.setTextColor(textBlack)
                    discountValue.setTextColor(textBlack)
                    taxTitle.setTextColor(textBlack)
                    taxValue.setTextColor(textBlack)
                    shippingTitle.setTextColor(textBlack)
                    shippingValue.setTextColor(textBlack)
                    partPaid.setTextColor(textBlack)

                    // itemBottomToDividerColor picks the page dividerColor over chartDivColor for
                    // the three row dividers.
                    val divColor = if (style.item.itemBottomToDividerColor) {
                        Color.parseColor(style.dividerColor)
                    } else {
                        Color.parseColor(style.item.chartDivColor)
                    }
                    discountDiv2.setBackgroundColor(divColor)
                    taxDiv2.setBackgroundColor(divColor)
                    shippingDiv.setBackgroundColor(divColor)

                    // Only a GradientDrawable background is recolored, so the layout's shape,
                    // corners and stroke stay. Any other background keeps its own color.
                    val background = totalGroup.background
                    if (background is GradientDrawable) {
                        background.setColor(ssl)
                    }

                    // Adjust column weight and constraints to the enabled columns
                    val paramsItem = itemDes.layoutParams as ConstraintLayout.LayoutParams
                    // Column alignment: the description cell's ConstraintLayout weight and the
                    // totals group's start follow the visible columns. With neither tax nor
                    // discount the totals start after the price divider; with discount only, or
                    // with both, after the discount divider; with tax only, after the tax divider.
                    // Both casts require these views to be direct children of a ConstraintLayout.
                    val paramsTotalCount = countGroup.layoutParams as ConstraintLayout.LayoutParams
                    if (!hasTax && !hasDiscount) {
                        tax.visibility = View.GONE
                        itemTaxDiv.visibility = View.GONE
                        discount.visibility = View.GONE
                        itemDisCountDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFour
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_price_div
                    } else if (!hasTax) {
                        tax.visibility = View.GONE
                        itemTaxDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFive
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_discount_div
                    } else if (!hasDiscount) {
                        discount.visibility = View.GONE
                        itemDisCountDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFive
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_tax_div
                    } else {
                        paramsItem.horizontalWeight = style.weightSix
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_discount_div
                    }
                    // The params are set back so the weight and constraint changes take effect.
                    itemDes.layoutParams = paramsItem
                    countGroup.layoutParams = paramsTotalCount
                    template.view = view
                }
                // Style 5 totals: the same rows and title rules as style 3, plus payment details
                // and terms on the left, a bold option, a divider-line option, and a choice
                // between a filled and a plain total row.
                5 -> {
                    val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                    template = Template()
                    val hasTax = invoice.itemTaxEnable
                    val hasDiscount = invoice.itemDisCountEnable

                    val view = LayoutInflater.from(context).inflate(R.layout.template_style5_list_bottom, null, false)
                    val itemDes = view.findViewById<View>(R.id.invoice_list_item_des)
                    val itemTaxDiv = view.findViewById<View>(R.id.invoice_list_item_tax_div)
                    val tax = view.findViewById<View>(R.id.invoice_list_item_tax)
                    val itemDisCountDiv = view.findViewById<View>(R.id.invoice_list_item_discount_div)
                    val discount = view.findViewById<View>(R.id.invoice_list_item_discount)
                    val payment = view.findViewById<TextView>(R.id.invoice_list_bottom_payment)
                    val paymentContent = view.findViewById<TextView>(R.id.invoice_list_bottom_payment_content)
                    val terms = view.findViewById<TextView>(R.id.invoice_list_bottom_terms)
                    val termsContent = view.findViewById<TextView>(R.id.invoice_list_bottom_terms_content)
                    val signature = view.findViewById<ImageView>(R.id.invoice_list_bottom_signature)
                    val countGroup = view.findViewById<View>(R.id.invoice_list_bottom_count_group)
                    val subtotalGroup = view.findViewById<View>(R.id.invoice_list_bottom_subtotal_group)
                    val subtotalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal)
                    val subtotal = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal_value)
                    val discount2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_group)
                    val discountDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_div)
                    val discountTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_discount)
                    val discountValue = view.findViewById<TextView>(R.id.invoice_list_bottom_discount_value)
                    val tax2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_group)
                    val taxDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_div)
                    val taxTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_tax)
                    val taxValue = view.findViewById<TextView>(R.id.invoice_list_bottom_tax_value)
                    val shipping = view.findViewById<View>(R.id.invoice_list_bottom_shipping_group)
                    val shippingDiv = view.findViewById<View>(R.id.invoice_list_bottom_shipping_div)
                    val shippingTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping)
                    val shippingValue = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping_value)
                    val totalGroup = view.findViewById<View>(R.id.invoice_list_bottom_total_group)
                    val totalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_total)
                    val totalValue = view.findViewById<TextView>(R.id.invoice_list_bottom_total_value)
                    val partPaid = view.findViewById<TextView>(R.id.invoice_list_bottom_part_paid)

                    payment.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_payment, null)
                    terms.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_terms, null)
                    subtotalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_subtotal, null)
                    discountTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                    taxTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                    shippingTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_shipping, null)
                    totalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_total, null)

                    // Payment details and terms are joined one per line, as in buildBottomView,
                    // and each is passed with its title to setTextOrHide.
                    var paymentString = ""
                    for (i in invoice.paymentList.indices) {
                        val p = invoice.paymentList[i]
                        paymentString = if (i != invoice.paymentList.size - 1) {
                            "$paymentString${p.detail}\n"
                        } else {
                            "$paymentString${p.detail}"
                        }
                    }
                    InvoicePageBuilder.setTextOrHide(paymentContent, paymentString, payment)

                    var termsString = ""
                    for (i in invoice.termsList.indices) {
                        val t = invoice.termsList[i]
                        termsString = if (i != invoice.termsList.size - 1) {
                            "$termsString${t.content}\n"
                        } else {
                            "$termsString${t.content}"
                        }
                    }
                    InvoicePageBuilder.setTextOrHide(termsContent, termsString, terms)

                    // Signature loading follows the style-3 rules.
                    if (!TextUtils.isEmpty(invoice.signature)) {
                        val threadImage = InvoicePageBuilder.isMainThread() && !isSolid
                        if (threadImage) {
                            Glide.with(context).load(invoice.signature).into(signature)
                        } else {
                            if (invoice.signature!!.startsWith("file:///android_asset/")) {
                                try {
                                    val asset = invoice.signature!!.substring("file:///android_asset/".length)
                                    val bitmap = App.instance.assets.open(asset).use { BitmapFactory.decodeStream(it) }
                                    signature.setImageBitmap(bitmap)
                                } catch (e: Exception) {
                                }
                            } else {
                                val bitmap = BitmapLoader.decodeSampledBitmap(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2, invoice.signature)
                                if (bitmap != null) {
                                    signature.setImageBitmap(bitmap)
                                }
                            }
                        }
                    } else {
                        signature.visibility = View.GONE
                    }

                    InvoicePageBuilder.setTextOrHide(totalValue, ViewUtils.formatAmount(1, null, invoice.total), null)

                    if (!ViewUtils.isZeroValue(invoice.discountTotalValue)) {
                        InvoicePageBuilder.setTextOrHide(discountValue, ViewUtils.formatAmount(2, null, invoice.discountTotalValue), null)
                    } else {
                        discount2.visibility = View.GONE
                        discountDiv2.visibility = View.GONE
                    }

                    if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                        InvoicePageBuilder.setTextOrHide(taxValue, ViewUtils.formatAmount(1, null, invoice.taxTotalValue), null)
                    } else {
                        tax2.visibility = View.GONE
                        taxDiv2.visibility = View.GONE
                    }

                    if (!ViewUtils.isZeroValue(invoice.shippingValue)) {
                        InvoicePageBuilder.setTextOrHide(shippingValue, ViewUtils.formatAmount(1, null, invoice.shippingValue), null)
                    } else {
                        shipping.visibility = View.GONE
                        shippingDiv.visibility = View.GONE
                    }

                    if (discount2.visibility == View.GONE && tax2.visibility == View.GONE
                            && shipping.visibility == View.GONE) {
                        subtotalGroup.visibility = View.GONE
                    } else {
                        InvoicePageBuilder.setTextOrHide(subtotal, ViewUtils.formatAmount(1, null, invoice.subtotal), null)
                    }

                    var discountTitleText: String
                    if (!ViewUtils.isZeroValue(invoice.discountValue)) {
                        discountTitleText = if (invoice.discountType == 1) {
                            ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                        } else {
                            "${ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)}" +
                                    "\n(${ViewUtils.formatAmount(3, null, invoice.discountValue)})"
                        }
                    } else {
                        discountTitleText =
                                ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                    }
                    discountTitle.setText(discountTitleText)

                    var taxTitleText: String
                    if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                        val taxList = invoice.taxList
                        if (taxList.size > 0) {
                            taxTitleText = "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}\n("
                            for (i in taxList.indices) {
                                val tax = taxList[i]
                                taxTitleText = if (TextUtils.isEmpty(tax.name)) {
                                    "${taxTitleText}${ViewUtils.formatAmount(4, null, tax.percent)}"
                                } else {
                                    "${taxTitleText}${tax.name} ${ViewUtils.formatAmount(4, null, tax.percent)}"
                                }
                                if (i != taxList.size - 1) {
                                    taxTitleText += "\n"
                                }
                            }
                            taxTitleText += ")"
                        } else {
                            taxTitleText = if (!TextUtils.isEmpty(invoice.taxValue)) {
                                if (TextUtils.isEmpty(invoice.taxName)) {
                                    "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                            "\n(${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                                } else {
                                    "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                            "\n(${invoice.taxName} ${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                                }
                            } else {
                                ""
                            }
                        }
                    } else {
                        taxTitleText = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                    }
                    taxTitle.setText(taxTitleText)

                    if (invoice.source == 0 && invoice.status == 3) {
                        partPaid.visibility = View.VISIBLE
                        try {
                            val totalNumber = ViewUtils.parseDoubleSafe(invoice.partlyTotal)
                            val data = CurrencyData()
                            data.fractionDigits = invoice.businessFractionDigits
                            data.currenySymbol = invoice.businessCurrencySymbol
                            data.fractionDigits = invoice.businessFractionDigits
                            partPaid.setText(ResManager.getLocalizedString(invoice, R.string.template_part_paid_value,
                                    ViewUtils.formatAmount(1, null, ViewUtils.formatDecimal(totalNumber))))
                        } catch (e: Exception) {
                        }
                    } else {
                        partPaid.visibility = View.GONE
                    }

                    val ssl = if (style.item.changeByTheme) {
                        if (style.customConfig == null || style.customConfig.themeColor == null) {
                            Color.parseColor(style.themeColor)
                        } else {
                            val themeColor = Color.parseColor(style.customConfig.themeColor)
                            themeColor
                        }
                    } else {
                        Color.parseColor(style.themeColor)
                    }
                    val ssl2 = if (ResManager.isAboveThreshold(ssl)) {
                        Color.parseColor(style.textBlackColor)
                    } else {
                        Color.parseColor(style.textWhiteColor)
                    }

                    // These two colors can still be replaced below when itemBottomBlock is off.
                    totalTitle.setTextColor(ssl2)
                    totalValue.setTextColor(ssl2)

                    val textBlack = Color.parseColor(style.textBlackColor)
                    payment.setTextColor(textBlack)
                    paymentContent.setTextColor(textBlack)
                    terms.setTextColor(textBlack)
                    termsContent.setTextColor(textBlack)
                    subtotalTitle.setTextColor(textBlack)
                    subtotal.setTextColor(textBlack)
                    discountTitle.setTextColor(textBlack)
                    discountValue.setTextColor(textBlack)
                    taxTitle.setTextColor(textBlack)
                    taxValue.setTextColor(textBlack)
                    shippingTitle.setTextColor(textBlack)
                    shippingValue.setTextColor(textBlack)
                    partPaid.setTextColor(textBlack)

                    val divColor = if (style.item.itemBottomToDividerColor) {
                        Color.parseColor(style.dividerColor)
                    } else {
                        Color.parseColor(style.item.chartDivColor)
                    }
                    discountDiv2.setBackgroundColor(divColor)
                    taxDiv2.setBackgroundColor(divColor)
                    shippingDiv.setBackgroundColor(divColor)

                    // itemTextBold sets sans-serif-black on every subtotal, discount, tax,
                    // shipping and total text. Payment, terms and part-paid keep the layout's
                    // typeface.
                    if (style.item.itemTextBold) {
                        val blackTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
                        subtotalTitle.setTypeface(blackTypeface)
                        subtotal.setTypeface(blackTypeface)
                        discountTitle.setTypeface(blackTypeface)
                        discountValue.setTypeface(blackTypeface)
                        taxTitle.setTypeface(blackTypeface)
                        taxValue.setTypeface(blackTypeface)
                        shippingTitle.setTypeface(blackTypeface)
                        shippingValue.setTypeface(blackTypeface)
                        totalTitle.setTypeface(blackTypeface)
                        totalValue.setTypeface(blackTypeface)
                    }

                    // With itemBottomLine off, the three row dividers are removed.
                    if (!style.item.itemBottomLine) {
                        discountDiv2.visibility = View.GONE
                        taxDiv2.visibility = View.GONE
                        shippingDiv.visibility = View.GONE
                    }

                    // Without itemBottomBlock, the total row gets a transparent background and
                    // item.titleTextColor, which overrides the black or white picked from ssl
                    // above. With it, setBackgroundColor fills the row with ssl and replaces
                    // whatever background drawable the layout had.
                    if (!style.item.itemBottomBlock) {
                        totalGroup.setBackgroundColor(0)
                        val color = Color.parseColor(style.item.titleTextColor)
                        totalTitle.setTextColor(color)
                        totalValue.setTextColor(color)
                    } else {
                        totalGroup.setBackgroundColor(ssl)
                    }

                    // Adjust column weight and constraints to the enabled columns
                    val paramsItem = itemDes.layoutParams as ConstraintLayout.LayoutParams
                    // The payment and terms texts end at the same divider the totals start from,
                    // so the left column stops where the totals begin. The weight and anchors
                    // follow the style-3 mapping.
                    val paramsPaymentTitle = payment.layoutParams as ConstraintLayout.LayoutParams
                    val paramsTermsTitle = terms.layoutParams as ConstraintLayout.LayoutParams
                    val paramsTermsContent = termsContent.layoutParams as ConstraintLayout.LayoutParams
                    val paramsPaymentContent = paymentContent.layoutParams as ConstraintLayout.LayoutParams
                    val paramsTotalCount = countGroup.layoutParams as ConstraintLayout.LayoutParams
                    if (!hasTax && !hasDiscount) {
                        tax.visibility = View.GONE
                        itemTaxDiv.visibility = View.GONE
                        discount.visibility = View.GONE
                        itemDisCountDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFour
                        paramsPaymentTitle.endToStart = R.id.invoice_list_item_price_div
                        paramsTermsTitle.endToStart = R.id.invoice_list_item_price_div
                        paramsTermsContent.endToStart = R.id.invoice_list_item_price_div
                        paramsPaymentContent.endToStart = R.id.invoice_list_item_price_div
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_price_div
                    } else if (!hasTax) {
                        tax.visibility = View.GONE
                        itemTaxDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFive
                        paramsPaymentTitle.endToStart = R.id.invoice_list_item_discount_div
                        paramsTermsTitle.endToStart = R.id.invoice_list_item_discount_div
                        paramsTermsContent.endToStart = R.id.invoice_list_item_discount_div
                        paramsPaymentContent.endToStart = R.id.invoice_list_item_discount_div
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_discount_div
                    } else if (!hasDiscount) {
                        discount.visibility = View.GONE
                        itemDisCountDiv.visibility = View.GONE
                        paramsItem.horizontalWeight = style.weightFive
                        paramsPaymentTitle.endToStart = R.id.invoice_list_item_tax_div
                        paramsTermsTitle.endToStart = R.id.invoice_list_item_tax_div
                        paramsTermsContent.endToStart = R.id.invoice_list_item_tax_div
                        paramsPaymentContent.endToStart = R.id.invoice_list_item_tax_div
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_tax_div
                    } else {
                        paramsItem.horizontalWeight = style.weightSix
                        paramsPaymentTitle.endToStart = R.id.invoice_list_item_discount_div
                        paramsTermsTitle.endToStart = R.id.invoice_list_item_discount_div
                        paramsTermsContent.endToStart = R.id.invoice_list_item_discount_div
                        paramsPaymentContent.endToStart = R.id.invoice_list_item_discount_div
                        paramsTotalCount.startToEnd = R.id.invoice_list_item_discount_div
                    }
                    itemDes.layoutParams = paramsItem
                    payment.layoutParams = paramsPaymentTitle
                    paymentContent.layoutParams = paramsPaymentContent
                    terms.layoutParams = paramsTermsTitle
                    termsContent.layoutParams = paramsTermsContent
                    countGroup.layoutParams = paramsTotalCount
                    template.view = view
                }
                6 -> {
                    template = InvoicePageBuilder.createTotalsView(context, style, invoice)
                }

                7 -> {
                    template = InvoicePageBuilder.createTotalsView(context, style, invoice)
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Style 7 only: a totals block with no total row, index 11, holding payment details plus
         * subtotal, discount, tax and shipping rows. It uses the same show, hide and title rules
         * as buildTotalsBottom. Other styles get a Template with no view, which paginate leaves
         * out.
         */
        fun buildTotalsSimple(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            var template = Template()
            if (style.style == 7) {
                val width = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
                template = Template()
                val hasTax = invoice.itemTaxEnable
                val hasDiscount = invoice.itemDisCountEnable

                val view = LayoutInflater.from(context).inflate(R.layout.template_style7_list_bottom_2, null, false)
                val payment = view.findViewById<TextView>(R.id.invoice_list_bottom_payment)
                val paymentContent = view.findViewById<TextView>(R.id.invoice_list_bottom_payment_content)
                val countGroup = view.findViewById<View>(R.id.invoice_list_bottom_count_group)
                val subtotalGroup = view.findViewById<View>(R.id.invoice_list_bottom_subtotal_group)
                val subtotalTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal)
                val subtotal = view.findViewById<TextView>(R.id.invoice_list_bottom_subtotal_value)
                val discount2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_group)
                val discountDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_discount_div)
                val discountTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_discount)
                val discountValue = view.findViewById<TextView>(R.id.invoice_list_bottom_discount_value)
                val tax2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_group)
                val taxDiv2 = view.findViewById<View>(R.id.invoice_list_bottom_tax_div)
                val taxTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_tax)
                val taxValue = view.findViewById<TextView>(R.id.invoice_list_bottom_tax_value)
                val shipping = view.findViewById<View>(R.id.invoice_list_bottom_shipping_group)
                val shippingDiv = view.findViewById<View>(R.id.invoice_list_bottom_shipping_div)
                val shippingTitle = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping)
                val shippingValue = view.findViewById<TextView>(R.id.invoice_list_bottom_shipping_value)

                payment.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_payment, null)
                subtotalTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_items_subtotal, null)
                discountTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                taxTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                shippingTitle.text = ResManager.getLocalizedString(invoice, R.string.input_invoice_shipping, null)

                var paymentString = ""
                for (i in invoice.paymentList.indices) {
                    val p = invoice.paymentList[i]
                    paymentString = if (i != invoice.paymentList.size - 1) {
                        "$paymentString${p.detail}\n"
                    } else {
                        "$paymentString${p.detail}"
                    }
                }
                InvoicePageBuilder.setTextOrHide(paymentContent, paymentString, payment)

                if (!ViewUtils.isZeroValue(invoice.discountTotalValue)) {
                    InvoicePageBuilder.setTextOrHide(discountValue, ViewUtils.formatAmount(2, null, invoice.discountTotalValue), null)
                } else {
                    discount2.visibility = View.GONE
                    discountDiv2.visibility = View.GONE
                }

                if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                    InvoicePageBuilder.setTextOrHide(taxValue, ViewUtils.formatAmount(1, null, invoice.taxTotalValue), null)
                } else {
                    tax2.visibility = View.GONE
                    taxDiv2.visibility = View.GONE
                }

                if (!ViewUtils.isZeroValue(invoice.shippingValue)) {
                    InvoicePageBuilder.setTextOrHide(shippingValue, ViewUtils.formatAmount(1, null, invoice.shippingValue), null)
                } else {
                    shipping.visibility = View.GONE
                    shippingDiv.visibility = View.GONE
                }

                // As in buildTotalsBottom, the subtotal needs at least one visible discount, tax
                // or shipping row, so this check must follow them.
                if (discount2.visibility == View.GONE && tax2.visibility == View.GONE
                        && shipping.visibility == View.GONE) {
                    subtotalGroup.visibility = View.GONE
                } else {
                    InvoicePageBuilder.setTextOrHide(subtotal, ViewUtils.formatAmount(1, null, invoice.subtotal), null)
                }

                var discountTitleText: String
                if (!ViewUtils.isZeroValue(invoice.discountValue)) {
                    discountTitleText = if (invoice.discountType == 1) {
                        ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                    } else {
                        "${ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)}" +
                                "\n(${ViewUtils.formatAmount(3, null, invoice.discountValue)})"
                    }
                } else {
                    discountTitleText =
                            ResManager.getLocalizedString(invoice, R.string.input_invoice_discount, null)
                }
                discountTitle.text = discountTitleText

                var taxTitleText: String
                if (!ViewUtils.isZeroValue(invoice.taxTotalValue)) {
                    val taxList = invoice.taxList
                    if (taxList.size > 0) {
                        taxTitleText = "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}\n("
                        for (i in taxList.indices) {
                            val tax = taxList[i]
                            taxTitleText = if (TextUtils.isEmpty(tax.name)) {
                                "${taxTitleText}${ViewUtils.formatAmount(4, null, tax.percent)}"
                            } else {
                                "${taxTitleText}${tax.name} ${ViewUtils.formatAmount(4, null, tax.percent)}"
                            }
                            if (i != taxList.size - 1) {
                                taxTitleText += "\n"
                            }
                        }
                        taxTitleText += ")"
                    } else {
                        taxTitleText = if (!TextUtils.isEmpty(invoice.taxValue)) {
                            if (TextUtils.isEmpty(invoice.taxName)) {
                                "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                        "\n(${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                            } else {
                                "${ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)}" +
                                        "\n(${invoice.taxName} ${ViewUtils.formatAmount(4, null, invoice.taxValue)})"
                            }
                        } else {
                            ""
                        }
                    }
                } else {
                    taxTitleText = ResManager.getLocalizedString(invoice, R.string.input_invoice_tax, null)
                }
                taxTitle.setText(taxTitleText)

                val ssl = if (style.item.changeByTheme) {
                    if (style.customConfig == null || style.customConfig.themeColor == null) {
                        Color.parseColor(style.themeColor)
                    } else {
                        Color.parseColor(style.customConfig.themeColor)
                    }
                } else {
                    Color.parseColor(style.themeColor)
                }
                val ssl2 = if (ResManager.isAboveThreshold(ssl)) {
                    Color.parseColor(style.textBlackColor)
                } else {
                    Color.parseColor(style.textWhiteColor)
                }

                val textBlack = Color.parseColor(style.textBlackColor)
                payment.setTextColor(textBlack)
                paymentContent.setTextColor(textBlack)
                subtotalTitle.setTextColor(textBlack)
                subtotal.setTextColor(textBlack)
                discountTitle.setTextColor(textBlack)
                discountValue.setTextColor(textBlack)
                taxTitle.setTextColor(textBlack)
                taxValue.setTextColor(textBlack)
                shippingTitle.setTextColor(textBlack)
                shippingValue.setTextColor(textBlack)

                // Unlike style 5, the dividers here always use dividerColor, never chartDivColor.
                val divColor = Color.parseColor(style.dividerColor)
                discountDiv2.setBackgroundColor(divColor)
                taxDiv2.setBackgroundColor(divColor)
                shippingDiv.setBackgroundColor(divColor)

                // The bold option covers the four row pairs only; the payment texts keep the
                // layout's typeface.
                if (style.item.itemTextBold) {
                    val blackTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
                    subtotalTitle.setTypeface(blackTypeface)
                    subtotal.setTypeface(blackTypeface)
                    discountTitle.setTypeface(blackTypeface)
                    discountValue.setTypeface(blackTypeface)
                    taxTitle.setTypeface(blackTypeface)
                    taxValue.setTypeface(blackTypeface)
                    shippingTitle.setTypeface(blackTypeface)
                    shippingValue.setTypeface(blackTypeface)
                }

                if (!style.item.itemBottomLine) {
                    discountDiv2.visibility = View.GONE
                    taxDiv2.visibility = View.GONE
                    shippingDiv.visibility = View.GONE
                }

                template.view = view
            }
            return template
        }

        /**
         * For styles 1, 2, 3, 5, 6 and 7 this returns createListHeaderView, the block paginate
         * tags 2 and places before the item rows. Style 4 and unknown styles get an empty
         * Template, whose view paginate measures without a null check.
         */
        fun buildTotals(context: Context, style: TemplateStyle, invoice: Invoice): Template {
            var template = Template()
            when (style.style) {
                1 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                2 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                3 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                5 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                6 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                7 -> {
                    template = InvoicePageBuilder.createListHeaderView(context, style, invoice)
                }
                else -> {
                }
            }
            return template
        }

        /**
         * Scales a view tree in place by factor, children first: padding, positive layout sizes,
         * positive minimum height and TextView text size. buildPage uses it to turn a page laid
         * out at the 210dp page width into the requested width.
         */
        fun scaleView(v: View, factor: Float) {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    scaleView(v.getChildAt(i), factor)
                }
            }
            // toInt truncates, so a 5px padding at factor 1.5 becomes 7px.
            v.setPadding(
                    (v.paddingStart * factor).toInt(), (v.paddingTop * factor).toInt(),
                    (v.paddingEnd * factor).toInt(), (v.paddingBottom * factor).toInt())
            val lp = v.layoutParams
            // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and
            // zero-size placeholders keep their meaning. A positive size that rounds down to 0
            // becomes 1 so it does not vanish; for example, 1px at factor 0.5 gives 0 and then 1.
            if (lp.height > 0) {
                lp.height = (lp.height * factor).toInt()
                if (lp.height == 0) {
                    lp.height = 1
                }
            }
            if (lp.width > 0) {
                lp.width = (lp.width * factor).toInt()
                if (lp.width == 0) {
                    lp.width = 1
                }
            }
            if (v.minimumHeight > 0) {
                v.minimumHeight = (v.minimumHeight * factor).toInt()
                if (v.minimumHeight == 0) {
                    v.minimumHeight = 1
                }
            }
            // The params are set back so the changed sizes are applied on the next layout.
            v.layoutParams = lp

            // textSize is already in pixels, so it is set back with COMPLEX_UNIT_PX; 42px at
            // factor 1.5 becomes 63px.
            if (v is TextView) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.textSize * factor)
            }
        }

        /**
         * Resolves a page array into the ordered list of templates to place. Each entry adds the
         * first template in list whose index matches, and an entry with no match adds nothing,
         * e.g. 10 or 11 when that block was not built. When takeCount is above 0, a 3 entry
         * instead moves the first takeCount rows out of listTemplates into the result.
         */
        fun selectTemplates(type: IntArray, list: ArrayList<Template>, listTemplates: ArrayList<Template>, takeCount: Int): ArrayList<Template> {
            val result = ArrayList<Template>()
            for (i in type.indices) {
                // With takeCount 0 no rows are taken, so a 3 entry is resolved like any other
                // index: it picks the first template in list with index 3, which in paginate is
                // the sample row from buildListItemView.
                if (takeCount == 0) {
                    for (j in list.indices) {
                        val t = list[j]
                        if (t.index == type[i]) {
                            result.add(t)
                            break
                        }
                    }
                } else {
                    // Example: type (0,1,2,3,7,6), takeCount 2 and rows r0 to r4 give header,
                    // title block, list header, r0, r1, spacer and footer, and listTemplates is
                    // left holding r2 to r4.
                    if (type[i] == 3) {
                        val removeList = ArrayList<Template>()
                        for (j in 0 until takeCount) {
                            val tr = listTemplates[j]
                            removeList.add(tr)
                        }
                        // removeAll changes the caller's listTemplates, so rows placed on this
                        // page are gone when the next page is built. takeCount must not exceed its
                        // size, or the loop above throws IndexOutOfBoundsException.
                        listTemplates.removeAll(removeList)
                        result.addAll(removeList)
                    } else {
                        // The first match wins. An index listed twice in type, such as style 7's
                        // two 7 entries, adds the same Template twice; buildPage handles that by
                        // building a fresh view for the second one.
                        for (j in list.indices) {
                            val t = list[j]
                            if (t.index == type[i]) {
                                result.add(t)
                                break
                            }
                        }
                    }
                }
            }
            return result
        }

        /**
         * Adds up measured heights for one part of a page. The page array is pageOnlyOne for index
         * 0 and pageMultEnd otherwise, and pos is the position of its last 3 entry. Type 0 sums
         * blocks before pos and type 1 blocks after it, each taking the first template with that
         * index and skipping spacers (7). Type 2 sums every row still in listTemplates; any other
         * type returns 0.
         */
        fun sumHeights(index: Int, type: Int, style: TemplateStyle, list: ArrayList<Template>, listTemplates: ArrayList<Template>): Int {
            val indexs = ArrayList<Int>()
            val list2 = if (index == 0) {
                style.pageOnlyOne
            } else {
                style.pageMultEnd
            }
            var pos = 0
            for (i in list2.indices) {
                // If the array has no 3, pos stays 0, so type 0 sums nothing and type 1 sums
                // everything after the first entry.
                if (list2[i] == 3) {
                    pos = i
                }
            }
            // Example with pageOnlyOne (0,1,2,3,4,7,5,6): pos is 3, type 0 sums blocks 0, 1 and 2,
            // and type 1 sums blocks 4, 5 and 6, with the spacer skipped.
            if (type == 0) {
                var height = 0
                for (i in list2.indices) {
                    if (i < pos) {
                        for (j in list.indices) {
                            val t = list[j]
                            if (t.index == list2[i] && t.index != 7) {
                                height += t.height
                                break
                            }
                        }
                    }
                }
                return height
            } else if (type == 1) {
                var height = 0
                for (i in list2.indices) {
                    if (i > pos) {
                        for (j in list.indices) {
                            val t = list[j]
                            if (t.index == list2[i] && t.index != 7) {
                                height += t.height
                                break
                            }
                        }
                    }
                }
                return height
            } else if (type == 2) {
                var height = 0
                for (t in listTemplates) {
                    height += t.height
                }
                return height
            }
            return 0
        }

        /**
         * Creates a MediaStore entry for a PDF in the Downloads Invoice_Maker folder and returns a
         * stream to write into it. It returns null when the insert yields no URI or when any step
         * throws; the exception is printed.
         */
        @JvmStatic
        fun openPdfStream(name: String, fullName: String?): OutputStream? {
            try {
                val c = Calendar.getInstance()
                // The timestamp is the full month name, the day, a dash, then 12-hour hours,
                // minutes and seconds and the AM/PM marker, in the default locale. A non-empty
                // fullName replaces the whole generated name.
                val dateFormat = SimpleDateFormat("MMMMd-hhmmssa")
                val timeString = dateFormat.format(c.getTime())
                val fileName = if (TextUtils.isEmpty(fullName)) {
                    "${name}_${timeString}.pdf"
                } else {
                    fullName
                }

                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")

                // From Android Q the folder is given as a relative path. On older versions the
                // directory and an empty file are created first, and their absolute path goes into
                // the DATA column.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("relative_path", exportDir)
                } else {
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Invoice_Maker")
                    val targetFile = File(file.absolutePath, fileName)
                    values.put(MediaStore.MediaColumns.DATA, targetFile.absolutePath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    if (!targetFile.exists()) {
                        targetFile.createNewFile()
                    }
                }
                // The entry goes into the external files collection, and a successful insert
                // returns a URI whose output stream the caller must close.
                val uri = App.instance.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
                if (uri != null) {
                    return App.instance.contentResolver.openOutputStream(uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Lazily created shared instance. The first read builds it under a lock on the class, with
         * a second null check so that concurrent first reads create only one. The setter is
         * private, so this getter is the only place it is assigned.
         */
        @JvmStatic
        var instance: DataManager? = null
            get() {
                if (field == null) {
                    synchronized(DataManager::class.java) {
                        if (field == null) {
                            field = DataManager()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * Relative folder in external storage, with a trailing separator, used as the Q-and-later
         * relative path; the pre-Q branch builds the same folder from the public Downloads
         * directory.
         */
        val exportDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "Invoice_Maker" + File.separator
        /**
         * True on every API level except M.
         */
        @JvmField
        val notMarshmallow = Build.VERSION.SDK_INT != Build.VERSION_CODES.M
    }

    @JvmField
    var pdfDocument: PrintedPdfDocument? = null
    /**
     * Every loaded TemplateStyle keyed by its id, hidden ones included. buildPages looks template
     * ids up here.
     */
    @JvmField
    val styles: HashMap<Int, TemplateStyle> = HashMap()
    /**
     * Ids of the loaded styles in load order, minus the ids listed in disabledList.
     */
    @JvmField
    val visibleStyleIds: ArrayList<Int> = ArrayList()
    /**
     * A fixed, ordered list of eighteen style ids filled in init, independent of what
     * loadTemplates returns.
     */
    val itemStyleIds = ArrayList<Int>()

    /**
     * Page size in pixels from the 210dp and 297dp dimensions, the same 210:297 ratio as the ISO
     * A4 size printInvoice requests. Every block is measured at pageWidth, and pageHeight is the
     * page height used when no height is requested.
     */
    val pageWidth: Int = App.instance.resources.getDimensionPixelOffset(R.dimen.size_210dp)
    val pageHeight: Int = App.instance.resources.getDimensionPixelOffset(R.dimen.size_297dp)

    /**
     * Loads the template list once per instance. If loadTemplates returns null, styles and
     * visibleStyleIds stay empty and buildPages returns no pages. Otherwise each style gets its
     * page arrays, goes into styles and, unless disabled, into visibleStyleIds.
     */
    init {
        val disabledList = ArrayList<Int>()

        val loadData = ResManager.loadTemplates()
        disabledList.clear()
        // These ids stay reachable through styles but are left out of visibleStyleIds.
        disabledList.add(10001)
        disabledList.add(10009)
        disabledList.add(10501)
        disabledList.add(10217)

        if (loadData != null) {
            visibleStyleIds.clear()
            // Set page builder data
            for (i in loadData.indices) {
                // Each style object is changed in place, so the arrays set here are the ones
                // paginate later reads from its copy.
                val s = loadData[i]
                // Defaults for every style, replaced below for styles 1, 2, 3, 5, 6 and 7. Any
                // other style keeps these defaults. pageOnlyOne, the layout of a document that
                // fits on one page, is the same for every style.
                s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6)
                s.pageMultMid = intArrayOf(0, 2, 3, 7, 6)
                s.pageMultEnd = intArrayOf(0, 2, 3, 4, 7, 5, 6)
                s.pageOnlyOne = intArrayOf(0, 1, 2, 3, 4, 7, 5, 6)
                when (s.style) {
                    // Styles 3, 5 and 6 repeat the title block (1) on middle and end pages, while
                    // styles 1 and 2 show it only on the first page. Style 6 also puts the bottom
                    // block (5) after the footer (6).
                    6 -> {
                        s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6, 5)
                        s.pageMultMid = intArrayOf(0, 1, 2, 3, 7, 6, 5)
                        s.pageMultEnd = intArrayOf(0, 1, 2, 3, 4, 7, 6, 5)
                    }
                    5 -> {
                        s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultMid = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultEnd = intArrayOf(0, 1, 2, 3, 4, 7, 5, 6)
                    }
                    3 -> {
                        s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultMid = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultEnd = intArrayOf(0, 1, 2, 3, 4, 7, 5, 6)
                    }
                    2 -> {
                        s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultMid = intArrayOf(0, 2, 3, 7, 6)
                        s.pageMultEnd = intArrayOf(0, 2, 3, 4, 7, 5, 6)
                    }
                    1 -> {
                        s.pageMultStart = intArrayOf(0, 1, 2, 3, 7, 6)
                        s.pageMultMid = intArrayOf(0, 2, 3, 7, 6)
                        s.pageMultEnd = intArrayOf(0, 2, 3, 4, 7, 5, 6)
                    }
                    // Style 7's start array has no 3, so its first page is built once, before
                    // paginate's loop, from header, title block, simple totals, amount and bottom
                    // blocks with two spacers. Its rows begin on the next page, under the custom
                    // header (10).
                    7 -> {
                        s.pageMultStart = intArrayOf(0, 1, 11, 7, 9, 7, 5)
                        s.pageMultMid = intArrayOf(10, 2, 3, 7, 6)
                        s.pageMultEnd = intArrayOf(10, 2, 3, 4, 7, 6)
                    }
                }
                styles.put(s.id, s)
                if (!disabledList.contains(s.id)) {
                    visibleStyleIds.add(s.id)
                }
            }
        }

        // Set list item data
        itemStyleIds.clear()
        // This order is the list order, and it does not depend on which styles loaded.
        itemStyleIds.add(10013)
        itemStyleIds.add(10008)
        itemStyleIds.add(10601)
        itemStyleIds.add(10209)
        itemStyleIds.add(10105)
        itemStyleIds.add(10005)
        itemStyleIds.add(10205)
        itemStyleIds.add(10206)
        itemStyleIds.add(10006)
        itemStyleIds.add(10002)
        itemStyleIds.add(10010)
        itemStyleIds.add(10003)
        itemStyleIds.add(10007)
        itemStyleIds.add(10011)
        itemStyleIds.add(10012)
        itemStyleIds.add(10207)
        itemStyleIds.add(10208)
        itemStyleIds.add(10004)
    }

    /**
     * Renders every page for templateId into a PDF in the cache directory named after invoice.name
     * and returns that file. Pages are built at the screen width with height 0, so paginate uses
     * the default page height scaled to that width. Both export tasks call it from executor
     * Runnables.
     */
    fun createPdfFile(activity: Activity, invoice: Invoice, templateId: Int): File? {
        val document = PdfDocument()
        val screenWidth = ScreenUtils.getScreenWidth()
        // Keeps the page ratio at the screen width. With pageWidth 630, pageHeight 891 and a
        // 1080px screen, integer math gives 891*1080/630 = 1527.
        val screenHeight = pageHeight * screenWidth / pageWidth
        val pages = buildPages(activity, invoice, templateId, screenWidth, 0, false)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
        var i = 0
        while (i < pages.size) {
            val view = pages[i]
            // Each page is measured at exactly that size but laid out and drawn at its own
            // layoutParams size, which buildPage set and scaleView scaled; the PDF page takes that
            // size too. i is incremented before the PageInfo is made, so page numbers start at 1.
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.layoutParams.width, view.layoutParams.height)
            i++
            val page = document.startPage(PdfDocument.PageInfo.Builder(view.layoutParams.width,
                    view.layoutParams.height, i).create())
            view.draw(page.canvas)
            document.finishPage(page)
        }
        var file: File? = null
        try {
            // An existing file with the same name is deleted first. Write errors are swallowed,
            // and the document is closed either way.
            file = File(App.instance.cacheDir, "${invoice.name}.pdf")
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            val stream = FileOutputStream(file)
            stream.use { document.writeTo(it) }
        } catch (e: Exception) {
        }
        document.close()
        return file
    }

    /**
     * Assembles one page. It inflates the page frame at pageWidth × attachHeight, sets its
     * background, adds each template's view in order, shows the page-level signature where the
     * style calls for it, applies the status label, and then scales the whole tree by scale.
     */
    fun buildPage(context: Context, scale: Float, style: TemplateStyle, invoice: Invoice, attachViews: ArrayList<Template>,
                  attachHeight: Int, isSolid: Boolean): ViewGroup {
        val pageView = LayoutInflater.from(context).inflate(R.layout.template_page, null, false) as ViewGroup
        val pageBg = pageView.findViewById<ImageView>(R.id.page_img)
        val pageContent = pageView.findViewById<ViewGroup>(R.id.page_content)
        val pageStatus = pageView.findViewById<TextView>(R.id.page_pay)
        pageView.layoutParams = LinearLayout.LayoutParams(pageWidth, attachHeight)

        // Background precedence: the custom config's backRes, which paginate sets from the
        // business background, then style.backgroundRes, then plain white. backAlign 1 to 4 map to
        // FIT_START, FIT_CENTER, FIT_END and CENTER_CROP; any other value keeps the layout's scale
        // type.
        val cs = style.customConfig
        if (cs != null && cs.backRes != null) {
            pageBg.setImageDrawable(ResManager.loadDrawable(App.instance, cs.backRes))
            when (style.customConfig.backAlign) {
                1 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_START
                }
                2 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                3 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_END
                }
                4 -> {
                    pageBg.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        } else if (style.backgroundRes == null) {
            pageBg.setImageResource(R.color.white)
        } else {
            pageBg.setImageDrawable(ResManager.loadDrawable(App.instance, style.backgroundRes))
            when (style.backAlign) {
                1 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_START
                }
                2 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                3 -> {
                    pageBg.scaleType = ImageView.ScaleType.FIT_END
                }
                4 -> {
                    pageBg.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }

        var isPage = false
        for (i in attachViews.indices) {
            val template = attachViews[i]
            // A View can have only one parent, and the same Template can be placed twice, such as
            // style 7's two spacers or the sample row. So an attached view is never reused; a
            // fresh one is built by the builder for its index. An index missing from this when
            // adds nothing.
            if (template.view.parent == null) {
                pageContent.addView(template.view)
            } else {
                when (template.index) {
                    0 -> {
                        val t2 = buildHeader(context, style, invoice, isSolid)
                        pageContent.addView(t2.view)
                    }
                    10 -> {
                        val t2 = buildCustomHeader(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    1 -> {
                        val t2 = buildTitleBlock(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    2 -> {
                        val t2 = buildTotals(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    3 -> {
                        // A fresh index-3 view is the buildListItemView sample row, not a copy of
                        // the row that was already attached.
                        val t2 = buildListItemView(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    4 -> {
                        val t2 = buildTotalsBottom(context, style, invoice, isSolid)
                        pageContent.addView(t2.view)
                    }
                    11 -> {
                        val t2 = buildTotalsSimple(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    9 -> {
                        val t2 = buildAmountView(context, style, invoice)
                        pageContent.addView(t2.view)
                    }
                    5 -> {
                        val t2 = buildBottomView(context, style, invoice, isSolid)
                        pageContent.addView(t2.view)
                    }
                    6 -> {
                        val t2 = buildFooterView(context, style)
                        pageContent.addView(t2.view)
                    }
                    7 -> {
                        val t2 = Template()
                        val t3 = View(context)
                        val lp2 = LinearLayout.LayoutParams(0, 0)
                        lp2.weight = 1f
                        t3.layoutParams = lp2
                        t2.view = t3
                        pageContent.addView(t2.view)
                    }
                }
            }
            // isPage records whether this page carries the bottom block (5); only such a page can
            // show the page-level signature.
            if (template.index == 5) {
                isPage = true
            }
        }

        if (isPage) {
            val signLayout = pageView.findViewById<ViewGroup>(R.id.page_sign_group)
            val signature = pageView.findViewById<ImageView>(R.id.page_sign)
            if (!TextUtils.isEmpty(invoice.signature)) {
                // The page-level signature is used only for styles 1, 2, 6 and 7. Styles 3 and 5
                // draw their signature inside their totals block instead.
                if (style.style == 1 || style.style == 2 || style.style == 6 || style.style == 7) {
                    signLayout.visibility = View.VISIBLE
                    // Height is signSize × 60dp + 30dp, and width is that height plus half of
                    // 30dp. If size_60dp is 180px and size_30dp 90px, signSize 1 gives 270px high
                    // by 315px wide and signSize 0 gives 90 by 135. customConfig must be set,
                    // which paginate always does.
                    val signSize = style.customConfig.signSize.toFloat()
                    val sizeEnd = App.instance.resources.getDimensionPixelOffset(R.dimen.size_30dp)
                    val sizeStart = App.instance.resources.getDimensionPixelOffset(R.dimen.size_60dp)
                    val imageSizeDp = (signSize * sizeStart + sizeEnd).toInt()
                    val lp3 = signature.layoutParams
                    lp3.height = imageSizeDp
                    lp3.width = sizeEnd / 2 + imageSizeDp
                    signature.layoutParams = lp3
                    val signatureString = invoice.signature!!
                    // Loading follows the same thread and isSolid rule as the logo and the totals
                    // signatures, with Glide bound to App.instance rather than the page context.
                    val threadImage = InvoicePageBuilder.isMainThread() && !isSolid
                    if (threadImage) {
                        Glide.with(App.instance).load(signatureString).into(signature)
                    } else {
                        if (signatureString.startsWith("file:///android_asset/")) {
                            try {
                                val asset = signatureString.substring("file:///android_asset/".length)
                                val bitmap = App.instance.assets.open(asset).use { BitmapFactory.decodeStream(it) }
                                signature.setImageBitmap(bitmap)
                            } catch (e: Exception) {
                            }
                        } else {
                            val bitmap = BitmapLoader.decodeSampledBitmap(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2, signatureString)
                            if (bitmap != null) {
                                signature.setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }
        }

        // Scaling runs last so every view added above, the status label included, is resized
        // together.
        InvoicePageBuilder.applyStatusLabel(pageStatus, invoice)
        scaleView(pageView, scale)
        return pageView
    }

    /**
     * Splits an invoice into page views for style i. It works on style.copy() with a fresh
     * CustomStyleConfig built from the invoice's business settings. Blocks are built and measured
     * at pageWidth, rows are dealt out page by page by height, and each page comes from buildPage
     * scaled to reqWidth. Page counts are written last.
     */
    fun paginate(context: Context, i: TemplateStyle, invoice: Invoice, reqWidth: Int, reqHeight: Int, isSolid: Boolean): ArrayList<ViewGroup> {
        System.currentTimeMillis()
        val style = i.copy()

        val customStyleConfig = CustomStyleConfig()
        // Business overrides apply only when this style is the invoice's businessTemplateId. A
        // business background becomes the page background and, if the style has a header
        // background, it becomes "#00000000", fully transparent, so the page shows through unless
        // headChangeByTheme draws the theme color. The business theme color and signature size are
        // copied; other styles get an empty config.
        if (style.id == invoice.businessTemplateId) {
            if (!TextUtils.isEmpty(invoice.businessBackRes)) {
                customStyleConfig.backRes = invoice.businessBackRes
                customStyleConfig.backAlign = invoice.businessBackAlign
                if (style.top.headBgRes != null) {
                    style.top.headBgRes = "#00000000"
                }
            }
            if (!TextUtils.isEmpty(invoice.businessThemeColor)) {
                customStyleConfig.themeColor = invoice.businessThemeColor
            }
            customStyleConfig.signSize = invoice.businessSignSize
        }
        // The config is always replaced, so customConfig is never null from here on; buildPage
        // reads customConfig.signSize without a check.
        style.customConfig = customStyleConfig

        val viewWidth = pageWidth
        val widthSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // scale maps the 210dp layout onto reqWidth, and a requested height is converted back into
        // unscaled units. With pageWidth 630 and reqWidth 1080, scale is about 1.714; reqHeight 0
        // uses pageHeight, while reqHeight 1800 gives 1050.
        val scale = reqWidth * 1.0f / viewWidth
        val expectPageHeight = if (reqHeight != 0) {
            (reqHeight / scale).toInt()
        } else {
            pageHeight
        }
        val pages = ArrayList<ViewGroup>()

        // Build all templates
        val templates = ArrayList<Template>()
        // Every block is measured at exactly pageWidth with unspecified height, so height holds
        // its natural height for the fit calculation. Blocks always go into templates in this
        // order.
        val licenseTemplate: Template = buildHeader(context, style, invoice, isSolid)
        licenseTemplate.index = 0
        licenseTemplate.view.measure(widthSpec, heightSpec)
        licenseTemplate.height = licenseTemplate.view.measuredHeight
        templates.add(licenseTemplate)

        val t1 = buildTitleBlock(context, style, invoice)
        t1.index = 1
        t1.view.measure(widthSpec, heightSpec)
        t1.height = t1.view.measuredHeight
        templates.add(t1)

        val customHeaderTemplate = buildCustomHeader(context, style, invoice)
        // Builders that return no view for this style (custom header, simple totals, amount view)
        // are left out, so their indexes resolve to nothing in selectTemplates.
        if (customHeaderTemplate.view != null) {
            customHeaderTemplate.index = 10
            customHeaderTemplate.view.measure(widthSpec, heightSpec)
            customHeaderTemplate.height = customHeaderTemplate.view.measuredHeight
            templates.add(customHeaderTemplate)
        }

        val t2 = buildTotals(context, style, invoice)
        t2.index = 2
        t2.view.measure(widthSpec, heightSpec)
        t2.height = t2.view.measuredHeight
        templates.add(t2)

        val listTemplate = ArrayList<Template>()
        // Item rows come from createItemViews for styles 1, 2, 3, 5, 6 and 7; style 4 gets no
        // rows.
        when (style.style) {
            7 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
            6 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
            5 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
            3 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
            2 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
            1 -> {
                val result = InvoicePageBuilder.createItemViews(context, style, invoice)
                listTemplate.addAll(result)
            }
        }
        // Rows are tagged 3, the same index as the sample row, so buildPage's index switch treats
        // them as item rows.
        for (i in listTemplate.indices) {
            listTemplate[i].index = 3
        }

        // Measure the list item template

        val t3 = buildListItemView(context, style, invoice)
        // The sample row goes into templates but not into listTemplate. It is what selectTemplates
        // picks for a 3 slot when no rows are taken, and its height is never part of a type-2 sum.
        t3.index = 3
        t3.view.measure(widthSpec, heightSpec)
        t3.height = t3.view.measuredHeight
        templates.add(t3)

        val t4 = buildTotalsBottom(context, style, invoice, isSolid)
        t4.index = 4
        t4.view.measure(widthSpec, heightSpec)
        t4.height = t4.view.measuredHeight
        templates.add(t4)

        val totalSimple = buildTotalsSimple(context, style, invoice)
        if (totalSimple.view != null) {
            totalSimple.index = 11
            totalSimple.view.measure(widthSpec, heightSpec)
            totalSimple.height = totalSimple.view.measuredHeight
            templates.add(totalSimple)
        }

        val bbView = buildAmountView(context, style, invoice)
        if (bbView.view != null) {
            bbView.index = 9
            bbView.view.measure(widthSpec, heightSpec)
            bbView.height = bbView.view.measuredHeight
            templates.add(bbView)
        }

        val t5 = buildBottomView(context, style, invoice, isSolid)
        t5.index = 5
        t5.view.measure(widthSpec, heightSpec)
        t5.height = t5.view.measuredHeight
        templates.add(t5)

        val t6 = buildFooterView(context, style)
        t6.index = 6
        t6.view.measure(widthSpec, heightSpec)
        t6.height = t6.view.measuredHeight
        templates.add(t6)

        // The spacer, index 7, is sized by weight 1 instead of being measured, and sumHeights
        // skips it, so it adds nothing to the page height calculation.
        val t7 = Template()
        val spaceView = View(context)
        val lp = LinearLayout.LayoutParams(0, 0)
        lp.weight = 1f
        spaceView.layoutParams = lp
        t7.view = spaceView
        t7.index = 7
        templates.add(t7)
        // footerHeight is subtracted from the room for rows on every overflowing page.
        val footerHeight = t6.height
        var pageCount = 0
        // Style 7 first adds a page built from pageMultStart, which has no 3 entry, so no rows are
        // taken. pageCount 1 then makes the loop use pageMultEnd for the sums and pageMultMid or
        // pageMultEnd for the pages.
        if (style.style == 7) {
            val pageBuildType = selectTemplates(style.pageMultStart, templates, listTemplate, listTemplate.size)
            val p1 = buildPage(context, scale, style, invoice, pageBuildType, expectPageHeight, isSolid)
            pages.add(p1)
            pageCount++
        }
        while (true) {
            // Each pass asks whether everything left fits on one more page: the blocks before the
            // rows, all remaining rows, and the blocks after them, measured with the page array
            // for this page (pageOnlyOne first, pageMultEnd later).
            val topHeight = sumHeights(pageCount, 0, style, templates, listTemplate)
            var layoutHeight = topHeight
            layoutHeight += sumHeights(pageCount, 2, style, templates, listTemplate)
            layoutHeight += sumHeights(pageCount, 1, style, templates, listTemplate)
            if (layoutHeight >= expectPageHeight) {
                // If it does not fit, the room for rows is the page height minus the blocks above
                // and the footer.
                var sumHeight = expectPageHeight - topHeight - footerHeight
                var movePos = 0
                // For styles other than 7, the bottom block's height is also reserved when
                // pageMultStart lists 5, as style 6's does. This reads pageMultStart on every
                // page, not only the first.
                if (style.style != 7) {
                    for (i in style.pageMultStart.indices) {
                        if (style.pageMultStart[i] == 5) {
                            movePos = 1
                        }
                    }
                    if (movePos != 0) {
                        sumHeight -= t5.height
                    }
                }
                var maxIndex = 0
                // Rows are taken while the room stays positive. With 500px of room and 200px rows,
                // two fit (300px, then 100px left), and the third, which would leave -100px,
                // starts the next page. A row leaving exactly 0 also moves to the next page. The
                // index passed to applyItemRowBackground restarts at 0 on each page.
                for (i in listTemplate.indices) {
                    sumHeight -= listTemplate[i].height
                    if (sumHeight <= 0) {
                        break
                    } else {
                        InvoicePageBuilder.applyItemRowBackground(style, listTemplate[i].view, i)
                        maxIndex = i + 1
                    }
                }
                // The first page uses pageMultStart and later overflow pages use pageMultMid;
                // selectTemplates removes the taken rows from listTemplate.
                if (pageCount == 0) {
                    val pageBuildType = selectTemplates(style.pageMultStart, templates, listTemplate, maxIndex)
                    val buildPage1 = buildPage(context, scale, style, invoice, pageBuildType, expectPageHeight, isSolid)
                    pages.add(buildPage1)
                } else {
                    val pageBuildType = selectTemplates(style.pageMultMid, templates, listTemplate, maxIndex)
                    val buildPage1 = buildPage(context, scale, style, invoice, pageBuildType, expectPageHeight, isSolid)
                    pages.add(buildPage1)
                }
                // If not even one row fits, the page is still added with no rows taken, and the
                // loop ends.
                if (maxIndex == 0) {
                    break
                }
            } else {
                // Everything left fits. All remaining rows get their backgrounds and go on a
                // closing page, built from pageOnlyOne when it is the first page and from
                // pageMultEnd otherwise, and the loop ends below.
                for (i in listTemplate.indices) {
                    InvoicePageBuilder.applyItemRowBackground(style, listTemplate[i].view, i)
                }
                val typeList = if (pageCount == 0) {
                    style.pageOnlyOne
                } else {
                    style.pageMultEnd
                }
                val pageBuildType = selectTemplates(typeList, templates, listTemplate, listTemplate.size)
                val pageMul = buildPage(context, scale, style, invoice, pageBuildType, expectPageHeight, isSolid)
                pages.add(pageMul)
            }
            pageCount++
            if (layoutHeight < expectPageHeight) {
                break
            }
        }

        // Page numbers are written only when there is more than one page, so three pages read
        // "1/3", "2/3" and "3/3", and each page's invoice_bottom_div is hidden. The safe calls
        // skip a page whose footer lacks these views.
        if (pages.size > 1) {
            var i = 0
            while (i < pages.size) {
                val num = pages[i]
                val text = num.findViewById<TextView>(R.id.invoice_footer_page_count)
                text?.setText("${(i + 1)}/${pages.size}")
                num.findViewById<View>(R.id.invoice_bottom_div)?.visibility = View.GONE
                i++
            }
        }

        System.currentTimeMillis()
        return pages
    }

    /**
     * Requests permissions through PermissionRequester and passes an ExportTask carrying this
     * instance, the invoice, style, password and callback. PermissionSelector.pickPermissions
     * receives the media-images permission and the older external-storage pair as its two
     * candidates.
     */
    fun exportWithPermission(activity: Activity, inv: Invoice, style: Int, password: String?, callback: RenderCallback?) {
        val permissionArray = PermissionSelector.pickPermissions(
                arrayOf("android.permission.READ_MEDIA_IMAGES"),
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
        PermissionRequester.request(activity, permissionArray,
                ExportTask(this, activity, inv, style, password, callback))
    }

    /**
     * Builds all pages at the given width with the default page height and returns the first one.
     * An unknown templateId, or a result with no pages, gives an empty View instead.
     */
    fun getFirstPageView(context: Context, invoice: Invoice, templateId: Int, width: Int): View {
        styles.size
        val pages = buildPages(context, invoice, templateId, width, 0, false)
        if (pages.size > 0) {
            return pages[0]
        }
        return View(context)
    }

    /**
     * Looks templateId up in styles; an unknown id gives an empty list. A height of 0 means the
     * default page height.
     */
    fun buildPages(context: Context, invoice: Invoice, templateId: Int, width: Int, height: Int, isSolid: Boolean): ArrayList<ViewGroup> {
        val s = styles[templateId]
        if (s != null) {
            return paginate(context, s, invoice, width, height, isSolid)
        }
        return ArrayList<ViewGroup>()
    }


    /**
     * Runs ExportInvoiceTask on the app executor, so the caller returns at once.
     */
    fun exportInBackground(activity: Activity, inv: Invoice, style: Int) {
        App.instance.executor.execute(ExportInvoiceTask(inv, activity, style))
    }

    /**
     * Runs on the app executor: updates and saves the invoice, renders the PDF, then shares it
     * from the UI thread.
     */
    fun exportPdfAsync(context: Activity, inv: Invoice, templateId: Int) {
        App.instance.executor.execute(object : Runnable {
            override fun run() {
                // Only source 0 documents get their export count raised, a creation time filled in
                // when it is still 0, a new update time, a save and two logged events. blockingGet
                // makes the save finish before the PDF is rendered.
                if (inv.source == 0) {
                    inv.exportTimes = inv.exportTimes + 1
                    if (inv.createTime == 0L) {
                        inv.createTime = System.currentTimeMillis()
                    }
                    inv.updateTime = System.currentTimeMillis()
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(inv).blockingGet()
                    EventLogger.post(309, null)
                    EventLogger.post(204, null)
                }
                val file = createPdfFile(context, inv, templateId)
                // Sharing starts an activity, so it is posted back through runOnUiThread; a null
                // file shares nothing.
                context.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (file != null) {
                            ShareUtils.shareFile(context, file.getPath())
                        }
                    }
                })
            }
        })
    }


    /** What the export reports to; ExportDialogFragment.ExportCallback is the one the screens hand in. */
    interface RenderCallback

    /**
     * Starts a print job for ISO A4 in color. If the print service is unavailable, it shows an
     * error toast and returns. Source 0 documents get exportTimes raised and are saved before
     * printing. The job title is the app name plus " Document", and InvoicePrintAdapter receives
     * this instance, the invoice, fromType and the invoice name.
     */
    fun printInvoice(fromType: Int, context: Context, invoice: Invoice) {
        val jobName = invoice.name
        // "print" is the value of Context.PRINT_SERVICE.
        val manager = context.getSystemService("print") as PrintManager?
        if (manager == null) {
            ToastDismissListener.showToast(R.string.web_error_msg)
            return
        }

        if (invoice.source == 0) {
            invoice.exportTimes = invoice.exportTimes + 1
            InvoiceManager.saveInvoice(invoice)
            EventLogger.post(204, null)
        }

        val printAttributes = PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .build()
        manager.print("${App.instance.getResources().getString(R.string.app_name)} Document", InvoicePrintAdapter(this, context, invoice, fromType, jobName), printAttributes)
    }

    /**
     * Runnable used by exportInBackground. It does the same bookkeeping as exportPdfAsync, renders
     * the PDF with themePosition as the template id, then posts SendEmailRunnable to the UI thread
     * with the resulting file.
     */
    internal inner class ExportInvoiceTask(
        private val invoice: Invoice,
        private val activity: Activity,
        private val themePosition: Int
    ) : Runnable {
        override fun run() {
            if (invoice.source == 0) {
                invoice.exportTimes = invoice.exportTimes + 1
                if (invoice.createTime == 0L) {
                    invoice.createTime = System.currentTimeMillis()
                }
                invoice.updateTime = System.currentTimeMillis()
                InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet()
                EventLogger.post(309, null)
                EventLogger.post(204, null)
            }
            val filePath = createPdfFile(activity, invoice, themePosition)
            activity.runOnUiThread(SendEmailRunnable(filePath))
        }

        /**
         * Builds and starts an email intent carrying the PDF and any extra attachments listed on
         * the invoice; a null file does nothing. Every failure is swallowed, so the user may see
         * nothing happen.
         */
        internal inner class SendEmailRunnable(private val filePath: File?) : Runnable {
            override fun run() {
                if (filePath == null) return
                try {
                    val recipientEmail =
                        if (invoice.clientEmail == null) "" else invoice.clientEmail
                    val businessName = invoice.businessName ?: ""
                    val docType: String = when (invoice.source) {
                        0 -> ResManager.getLocalizedString(invoice, R.string.invoice, null)
                        1 -> ResManager.getLocalizedString(invoice, R.string.estimate, null)
                        else -> ""
                    }
                    // getUriForFile needs the authority of a declared FileProvider and a path that
                    // provider covers. Otherwise it throws, which ends this method silently.
                    val fileUri = FileProvider.getUriForFile(
                        App.instance,
                        "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                        File(filePath.path)
                    )
                    var extraFiles: MutableList<Attachment>? = null
                    // attachInfo holds a JSON list of Attachment. Any parse failure, including a
                    // missing value, leaves extraFiles null, and the mail then carries only the
                    // PDF.
                    try {
                        val list = Gson().fromJson<List<Attachment>>(
                            invoice!!.attachInfo, object : TypeToken<List<Attachment>>() {}.type
                        )
                        extraFiles = list.toMutableList()
                    } catch (e: Exception) {
                        // ignore
                    }
                    // More than one file needs ACTION_SEND_MULTIPLE with a list of URIs; the PDF
                    // alone uses ACTION_SEND.
                    val intent = if (extraFiles?.size ?: 0 > 0) Intent(Intent.ACTION_SEND_MULTIPLE) else Intent(
                        Intent.ACTION_SEND
                    )

                    val fromBusiness = ResManager.getLocalizedString(invoice, R.string.input_invoice_business_from, null)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
                    val lang = invoice!!.language
                    // For zh_cn, zh_tw and ja the subject parts are joined without spaces. Other
                    // languages get spaces between the document type, the "from" text and the
                    // business name.
                    if (TextUtils.equals(lang, "zh_cn") || TextUtils.equals(lang, "zh_tw") || TextUtils.equals(lang, "ja")) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, docType + fromBusiness + businessName)
                    } else {
                        intent.putExtra(Intent.EXTRA_SUBJECT, "$docType $fromBusiness $businessName")
                    }
                    // The body is HTML built from localized strings, with docType inserted into
                    // two of them, and Html.fromHtml converts it into styled text.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        Html.fromHtml(
                            "<div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getLocalizedString(invoice, R.string.email_start, null) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getLocalizedString(invoice, R.string.email_content1, null) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getLocalizedString(invoice, R.string.email_content2, docType) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getLocalizedString(invoice, R.string.email_end, docType) + "&nbsp;</div>" +
                                    "<div>" + businessName + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>---&nbsp;</div>" +
                                    "<div>" + ResManager.getLocalizedString(invoice, R.string.email_ad, null) + "&nbsp;</div>" +
                                    "<div>https://play.google.com/store/apps/details?id=com.example.invoicemaker&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "</div>"
                        )
                    )
                    if (extraFiles == null || extraFiles.size <= 0) {
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        intent.type = "text/plain"
                    } else {
                        // The PDF comes first. Each attachment's uri string is then turned into a
                        // File through java.net.URI and shared through the same FileProvider, and
                        // any attachment that fails to convert is skipped.
                        val uris = ArrayList<Uri?>()
                        uris.add(fileUri)
                        for (attachment in extraFiles) {
                            try {
                                val filePath1 = Uri.parse(attachment.uri).toString()
                                uris.add(
                                    FileProvider.getUriForFile(
                                        App.instance,
                                        "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                                        File(URI(filePath1))
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        intent.type = "text/plain"
                    }
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // First targets a fixed mail-app package. If no such app can take the intent,
                    // startActivity throws, the package is cleared and a chooser is shown instead.
                    try {
                        intent.setPackage("com.google.android.gm")
                        activity.startActivity(
                            intent
                        )
                    } catch (e: Exception) {
                        intent.setPackage(null)
                        activity.startActivity(
                            Intent.createChooser(
                                intent, App.instance.resources.getString(
                                    R.string.action_send_email
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
}
