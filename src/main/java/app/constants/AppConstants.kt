/*
 * Holds fixed lookup tables in one object: string resource IDs for report ranges, statuses and due
 * terms, plan product IDs, and locale and language name lists. Entries are read by position, so
 * reordering any list shifts what each index names.
 */
package app.constants

import invoice.futuredynamicapps.estimatemaker.billingapp.R

import java.util.Locale

object AppConstants {
    @JvmField
    val reportDayLabels = intArrayOf(
        R.string.report_day_last_7, R.string.report_day_last_30, R.string.report_day_this_month, R.string.report_day_this_quarter, R.string.report_day_this_year,
        R.string.report_day_last_month, R.string.report_day_last_quarter, R.string.report_day_last_year, R.string.input_invoice_info_due_terms_custom,
    )

    @JvmField
    val invoiceStatusLabels = listOf(R.string.invoice_status_unpaid, R.string.invoice_status_paid)
    @JvmField
    val estimateStatusLabels = listOf(R.string.estimate_status_pending, R.string.estimate_status_approved, R.string.global_cancel)

    @JvmField
    val monthlyProductIds = listOf(
        "vip_monthly", "vip_monthly2", "vip_monthly_sales",
        "vip_monthly_old", "vip_monthly_limit", "vip_monthly_sale3",
        "vip_monthly_sale6", "vip_monthly_offers", "vip_monthly_1month_sales"
    )

    @JvmField
    val yearlyProductIds = listOf(
        "vip_yearly", "vip_yearly2", "vip_yearly_save", "vip_yearly_freetrial",
        "vip_yearly_sales", "vip_yearly_freetrial", "vip_yearly_old",
        "vip_yearly_limit", "vip_yearly_sale3", "vip_yearly_sale5", "vip_yearly_sale6", "vip_yearly_sale8"
    )

    /**
     * Positions 0 to 2 and 20 hold string resource IDs, while positions 3 to 19 hold the plain
     * integers 2 to 180, so a reader must know an entry's position to know which kind it holds.
     */
    @JvmField
    val emptyIds = intArrayOf(
        R.string.input_invoice_info_due_terms_none, R.string.due_today, R.string.due_next_day,
        2, 3, 4, 5, 6, 7, 10, 14, 15, 20, 21, 30, 45, 60, 90, 120, 180, R.string.input_invoice_info_due_terms_custom,
    )

    @JvmField
    val extraEmptyIds = intArrayOf()

    /**
     * Both locale lists hold 23 entries starting with null, but in a different order:
     * Locale.TAIWAN sits at index 19 here and at 15 in supportedLocalesOrdered.
     */
    @JvmField
    val supportedLocales = listOf<Locale?>(
        null, Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale(""),
        Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale(""),
        Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale(""),
        Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE, Locale(""), Locale("")
    )

    @JvmField
    val supportedLocalesOrdered = listOf<Locale?>(
        null, Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale(""),
        Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale(""),
        Locale(""), Locale(""), Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE,
        Locale(""), Locale(""), Locale(""), Locale(""), Locale(""), Locale("")
    )

    @JvmField
    val emptyStrings = listOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

    @JvmField
    val languageNames = listOf(
        "English", "Deutsch", "Español", "Filipino", "Français", "Indonesia", "Italiano", "Melayu", "Português",
        "", "", "", "", "", ""
    )
}
