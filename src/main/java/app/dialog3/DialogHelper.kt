/*
 * Builds the app's dialogs from inflated layouts shown through CustomDialog, DialogBuilder or
 * MaterialDialog, and returns results through the callback interfaces declared here. State a
 * dialog needs between its views, such as the picked row, typed text or chosen dates, lives in
 * Kotlin Ref holders or a one-element array. A new one is created on each call and shared by that
 * dialog's lambdas and listener objects. Most list dialogs start from listDialogView and fill its
 * RecyclerView with list, and text dialogs start from inputDialogView. showVipLimitDialog prices
 * plans with bindPrice and runs a countdown through updateCountdown, and selectVipPlan hands a
 * chosen plan to BillingManager.setPendingPurchase.
 */
package app.dialog3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BusinessListAdapter
import app.adapter.ChoiceListAdapter
import app.adapter.CurrencyListAdapter
import app.adapter.SettingChoiceAdapter
import app.billing.BillingManager
import com.afollestad.materialdialogs.MaterialDialog
import com.cyveria.invoice.App
import com.cyveria.invoice.model.Business
import com.cyveria.invoice.model.Invoice
import com.cyveria.invoice.view.CustomDialog
import com.cyveria.invoice.view.EditTextView
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import kotlin.jvm.internal.Ref

/**
 * The app's shared dialogs. Each show function builds its dialog, shows it and reports the choice
 * to the callback it was given.
 */
object DialogHelper {

    interface TextCallback {
        fun onTextConfirmed(text: String?)
    }

    interface ConfirmCallback {
        fun onConfirmed()
    }

    interface DismissCallback {
        fun onDismissCallback()
    }

    interface FilterCallback {
        fun onFilterSelected(searchText: String?, startTime: Long, endTime: Long)
    }

    /** status: 0 unpaid, 1 paid, 2 partially paid; paidAmount only with 2. */
    interface StatusCallback {
        fun onStatusSelected(status: Int, paidAmount: String?)
    }

    /** discountType: 0 percentage, 1 flat amount. */
    interface DiscountCallback {
        fun onDiscountSelected(discountType: Int, discountValue: String)
    }

    interface TaxCallback {
        fun onTaxConfirmed(name: String?, percent: String?)
    }

    interface BusinessCallback {
        fun onPositiveClick(business: Business?)
    }

    /**
     * The action sheet: onDialogReady labels it (the four views are the cells of actions 3 to 6,
     * for hiding the ones not used), and a tap on cell N closes it and calls onActionN.
     */
    interface AddFileListener {
        fun onAction1()
        fun onAction2()
        fun onAction3()
        fun onAction4()
        fun onAction5()
        fun onAction6()
        /**
         * Called before the dialog is shown, so views hidden here never appear.
         */
        fun onDialogReady(view: View, title: TextView, action3: View, action4: View, action5: View, action6: View)
    }

    private fun inflate(context: Context, layout: Int): View =
        LayoutInflater.from(context).inflate(layout, null, false)

    /**
     * Shows the dialog at once and returns it, so click listeners wired after this call can
     * dismiss it.
     */
    private fun showCustom(context: Context, view: View, dismissListener: CustomDialog.OnDismissListener): CustomDialog {
        val dialog = CustomDialog.Builder(context).setView(view).setDismissListener(dismissListener).create()
        dialog.show()
        return dialog
    }

    /**
     * Sets up a vertical list with no item animator and nested scrolling off. The layout manager
     * gets the application instance as its context, not the dialog's.
     */
    private fun list(view: View, adapter: RecyclerView.Adapter<*>) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_rv)
        recyclerView.visibility = View.VISIBLE
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    /**
     * dialog_recyclerview with its title, save and cancel; returns the ok view.
     */
    private fun listDialogView(context: Context, title: Int): View {
        val view = inflate(context, R.layout.dialog_recyclerview)
        view.findViewById<TextView>(R.id.dialog_title).setText(title)
        view.findViewById<TextView>(R.id.dialog_ok).setText(R.string.global_save)
        view.findViewById<TextView>(R.id.dialog_cancel).setText(R.string.global_cancel)
        // dialog_input starts hidden; the status and discount dialogs make it visible again.
        view.findViewById<View>(R.id.dialog_input).visibility = View.GONE
        return view
    }

    @JvmStatic
    fun showAddFileDialog(activity: Activity, listener: AddFileListener) {
        val view = inflate(activity, R.layout.dialog_add_file)
        val cells = intArrayOf(
            R.id.dialog_action1, R.id.dialog_action2, R.id.dialog_action3,
            R.id.dialog_action4, R.id.dialog_action5, R.id.dialog_action6
        ).map { view.findViewById<View>(it) }
        // Cells are looked up by id in action order, so cells[i] belongs to action i+1.
        listener.onDialogReady(view, view.findViewById(R.id.dialog_title), cells[2], cells[3], cells[4], cells[5])
        val dialog = showCustom(activity, view, EmptyDismissListener())
        val actions = listOf<() -> Unit>(
            listener::onAction1, listener::onAction2, listener::onAction3,
            listener::onAction4, listener::onAction5, listener::onAction6
        )
        for (i in cells.indices) {
            // The dialog is dismissed before the action runs, so any screen or dialog an action
            // opens comes after this one has closed.
            cells[i].setOnClickListener {
                dialog.dismiss()
                actions[i]()
            }
        }
    }

    /**
     * Reports the chosen position in InvoiceManager's currency list, as text.
     */
    @JvmStatic
    fun showCurrencyDialog(activity: Activity, callback: TextCallback?) {
        val view = listDialogView(activity, R.string.input_invoice_currency)
        val selected = Ref.IntRef()
        // -1 means nothing picked yet. The adapter's listener overwrites it with the tapped
        // position, and the OK listener reads it when tapped.
        selected.element = -1
        val adapter = CurrencyListAdapter()
        adapter.listener = CurrencyListAdapter.CurrencyListener { selected.element = it }
        list(view, adapter)
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener(ListSelectClickListener(selected, callback, dialog))
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(CloseClickListener(dialog))
    }

    /**
     * Reports the chosen position in AppConstants.languageNames, as text.
     */
    @JvmStatic
    fun showLanguageDialog(activity: Activity, callback: TextCallback?) {
        val view = listDialogView(activity, R.string.language)
        val selected = Ref.IntRef()
        selected.element = -1
        val adapter = ChoiceListAdapter()
        adapter.listener = ChoiceListAdapter.ChoiceListener { selected.element = it }
        list(view, adapter)
        val dialog = showCustom(activity, view, EmptyDismissListener2())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener(RefIntSelectClickListener(selected, callback, dialog))
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(DialogCloseListener(dialog))
    }

    /**
     * One row per label (string resources); reports the chosen position, as text.
     */
    @JvmStatic
    fun showStatusMarkDialog(activity: Activity, selectedIndex: Int, labels: List<Int>, callback: TextCallback?) {
        val view = listDialogView(activity, R.string.mark_status)
        val selected = Ref.IntRef()
        // Starts at the preselected row, so tapping OK without choosing a row reports
        // selectedIndex.
        selected.element = selectedIndex
        val adapter = SettingChoiceAdapter()
        adapter.settings.addAll(labels)
        adapter.selectedPosition = selectedIndex
        adapter.listener = SettingChoiceAdapter.SettingChoiceListener { selected.element = it }
        list(view, adapter)
        val dialog = showCustom(activity, view, SilentDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener(ListSelectClickListener(selected, callback, dialog))
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(DialogDismissListener(dialog))
    }

    /**
     * Unpaid, paid or partially paid; the partly paid amount is asked for with the last.
     */
    @JvmStatic
    fun showInvoiceStatusDialog(activity: Activity, current: Int, invoice: Invoice, callback: StatusCallback?) {
        val view = listDialogView(activity, R.string.mark_status)
        val amount = view.findViewById<EditTextView>(R.id.dialog_input)
        amount.setType(EditTextView.TYPE_CURRENCY, invoice)
        // The field starts with the invoice's partly paid total, or empty when it has none.
        amount.setInitText(invoice.partlyTotal ?: "")
        // Only the partially paid choice (2) shows the amount field, and each row tap sets the
        // visibility again.
        amount.visibility = if (current == 2) View.VISIBLE else View.GONE
        val selected = Ref.IntRef()
        selected.element = current
        val adapter = SettingChoiceAdapter()
        adapter.settings.add(R.string.invoice_status_unpaid)
        adapter.settings.add(R.string.invoice_status_paid)
        adapter.settings.add(R.string.invoice_status_partially_paid)
        adapter.selectedPosition = current
        adapter.listener = SettingChoiceAdapter.SettingChoiceListener {
            selected.element = it
            amount.visibility = if (it == 2) View.VISIBLE else View.GONE
        }
        list(view, adapter)
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener {
            // With current -1 and no tap, nothing is reported but the dialog still closes. For
            // example, choosing 2 with 40 typed reports (2, "40"), and choosing 1 reports (1,
            // null).
            if (selected.element != -1) {
                callback?.onStatusSelected(selected.element, if (selected.element == 2) amount.text.toString() else null)
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(DismissClickListener(dialog))
    }

    /**
     * dialog_input with its title, save and cancel; the dialog shows the fields it uses.
     */
    private fun inputDialogView(context: Context, title: Int): View {
        val view = inflate(context, R.layout.dialog_input)
        view.findViewById<TextView>(R.id.dialog_title).setText(title)
        view.findViewById<TextView>(R.id.dialog_ok).setText(R.string.global_save)
        view.findViewById<TextView>(R.id.dialog_cancel).setText(R.string.global_cancel)
        view.findViewById<View>(R.id.dialog_text).visibility = View.GONE
        view.findViewById<View>(R.id.dialog_input).visibility = View.GONE
        return view
    }

    /**
     * Percentage (type 0) or flat amount (type 1, at most the subtotal), and its value.
     */
    @JvmStatic
    fun showDiscountDialog(activity: Activity, discountType: Int, discountValue: String?, subtotal: String?, callback: DiscountCallback?) {
        val view = listDialogView(activity, R.string.input_invoice_discount)
        val input = view.findViewById<EditTextView>(R.id.dialog_input)
        input.visibility = View.VISIBLE
        input.setHint(R.string.input_invoice_discount)
        val type = Ref.IntRef()
        // Any type other than 1 is treated as a percentage.
        type.element = if (discountType == 1) 1 else 0
        val value = Ref.ObjectRef<String>()
        input.setType(if (type.element == 1) EditTextView.TYPE_AMOUNT_DISCOUNT else EditTextView.TYPE_PERCENTAGE_DISCOUNT)
        if (type.element == 1) {
            // At first only a flat amount gets a cap, namely the parsed subtotal.
            input.setMaxValue(app.util.ViewUtils.parseDoubleSafe(subtotal))
        }
        // value starts as whatever setInitText returns, not necessarily discountValue as passed
        // in.
        value.element = input.setInitText(discountValue ?: "")
        input.setOnAfterTextChangedListener(TextValueListener(value))
        val adapter = SettingChoiceAdapter()
        adapter.settings.add(R.string.input_invoice_discount_percentage)
        adapter.settings.add(R.string.input_invoice_discount_flat_amount)
        adapter.selectedPosition = type.element
        adapter.listener = SettingChoiceAdapter.SettingChoiceListener {
            // Tapping the current type again changes nothing. A switch resets the field: a flat
            // amount is capped at the subtotal, a percentage at 100, and the text is cleared, so
            // 15 typed as a percent never carries over as an amount of 15.
            if (type.element != it) {
                type.element = it
                input.setType(if (it == 1) EditTextView.TYPE_AMOUNT_DISCOUNT else EditTextView.TYPE_PERCENTAGE_DISCOUNT)
                input.setMaxValue(if (it == 1) app.util.ViewUtils.parseDoubleSafe(subtotal) else 100.0)
                value.element = input.setInitText("")
            }
        }
        list(view, adapter)
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener(ValueSelectClickListener(callback, type, value, dialog))
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(CloseDialogClickListener(dialog))
    }

    @JvmStatic
    fun showShippingDialog(activity: Activity, shippingValue: String?, callback: TextCallback?) {
        val view = inputDialogView(activity, R.string.input_invoice_shipping)
        val input = view.findViewById<EditTextView>(R.id.dialog_input)
        input.visibility = View.VISIBLE
        input.setType(EditTextView.TYPE_CURRENCY)
        val shipping = Ref.ObjectRef<String?>()
        // shipping starts as whatever setInitText returns, and OK reports whatever it holds,
        // whether empty or null.
        shipping.element = input.setInitText(shippingValue ?: "")
        input.setOnAfterTextChangedListener(ShippingTextWatcher(shipping))
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener {
            callback?.onTextConfirmed(shipping.element)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(CloseDialogClickListener2(dialog))
    }

    /**
     * One text field; an empty text is not reported.
     */
    private fun showTextDialog(activity: Activity, title: Int, text: String?, callback: TextCallback?) {
        val view = inputDialogView(activity, title)
        val edit = view.findViewById<EditText>(R.id.dialog_text)
        edit.visibility = View.VISIBLE
        edit.setText(text ?: "")
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener {
            val content = edit.text.toString()
            // Whitespace-only text is not reported, yet the dialog closes either way.
            if (!TextUtils.isEmpty(content.trim())) {
                callback?.onTextConfirmed(content)
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(DismissDialogClickListener(dialog))
    }

    @JvmStatic
    fun showPaymentDialog(activity: Activity, detail: String?, callback: TextCallback?) {
        showTextDialog(activity, R.string.input_invoice_payment, detail, callback)
    }

    @JvmStatic
    fun showTermsDialog(activity: Activity, content: String?, callback: TextCallback?) {
        showTextDialog(activity, R.string.input_invoice_terms, content, callback)
    }

    /**
     * A tax's name and percentage; a tax without a name is not reported.
     */
    @JvmStatic
    fun showTaxDialog(activity: Activity, name: String?, percent: String?, callback: TaxCallback?) {
        val view = inputDialogView(activity, R.string.input_invoice_tax)
        val nameEdit = view.findViewById<EditText>(R.id.dialog_text)
        nameEdit.visibility = View.VISIBLE
        nameEdit.setHint(R.string.tax_name)
        nameEdit.setText(name ?: "")
        val input = view.findViewById<EditTextView>(R.id.dialog_input)
        input.visibility = View.VISIBLE
        input.setType(EditTextView.TYPE_PERCENTAGE_TAX)
        input.setHint(R.string.tax_rate)
        val tax = Ref.ObjectRef<String?>()
        tax.element = input.setInitText(percent ?: "")
        input.setOnAfterTextChangedListener(TaxTextListener(tax))
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener {
            val taxName = nameEdit.text.toString()
            // Without a name, OK neither reports nor closes, so the user stays in the dialog.
            if (!TextUtils.isEmpty(taxName.trim())) {
                callback?.onTaxConfirmed(taxName, tax.element)
                dialog.dismiss()
            }
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(NullableDismissClickListener(dialog))
    }

    /**
     * Picks one of the businesses; the callback gets null when none is checked. dismissCallback
     * runs however the dialog closes.
     */
    @JvmStatic
    fun showBusinessDialog(context: Context, businesses: List<Business>, callback: BusinessCallback?, dismissCallback: DismissCallback?) {
        val view = listDialogView(context, R.string.sync_choose_business)
        val adapter = BusinessListAdapter()
        adapter.businesses.addAll(businesses)
        // The listener does nothing; the chosen row is read from adapter.selectedPosition when OK
        // is tapped.
        adapter.listener = BusinessListAdapter.OnBusinessSelectListener { }
        list(view, adapter)
        // Cancel is hidden and the dialog is not cancelable, so OK is the only visible way out,
        // and dismissCallback runs when it closes.
        view.findViewById<View>(R.id.dialog_cancel).visibility = View.GONE
        val dialog = CustomDialog.Builder(context).setView(view).setCancelable(false)
            .setDismissListener { dismissCallback?.onDismissCallback() }.create()
        dialog.show()
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener {
            val position = adapter.selectedPosition
            // A position outside the list, such as -1 when nothing is checked, gives null.
            callback?.onPositiveClick(if (position >= 0 && position < adapter.businesses.size) adapter.businesses[position] else null)
            dialog.dismiss()
        }
    }

    /**
     * Tells that an export or import failed. After a failed import the button tries again through
     * the callback.
     */
    @JvmStatic
    fun showExportImportFailedDialog(activity: Activity, isImport: Boolean, message: String?, callback: TextCallback?) {
        val view = listDialogView(activity, R.string.ex_im_title)
        // The message replaces the title text; without one the generic export-failed string is
        // shown.
        view.findViewById<TextView>(R.id.dialog_title).text = message ?: activity.getString(R.string.ex_im_export_failed_other)
        val dialog = showCustom(activity, view, EmptyDismissListener())
        val ok = view.findViewById<TextView>(R.id.dialog_ok)
        // Retry is offered only for a failed import that has a callback; otherwise the button
        // reads OK.
        if (isImport && callback != null) {
            ok.setText(R.string.global_retry)
            ok.setOnClickListener(DismissAndCallbackListener(callback, dialog))
        } else {
            ok.setText(android.R.string.ok)
            ok.setOnClickListener(DialogOkListener(dialog))
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(DialogDismissListener(dialog))
    }

    /**
     * Search text and a date range; type 0 filters invoices, 1 estimates.
     */
    @JvmStatic
    fun showFilterDialog(activity: FragmentActivity, type: Int, callback: FilterCallback) {
        val view = inflate(activity, R.layout.dialog_filter)
        view.findViewById<TextView>(R.id.dialog_title).setText(if (type == 1) R.string.estimate_filter else R.string.invoice_filter)
        view.findViewById<TextView>(R.id.dialog_ok).setText(R.string.global_save)
        view.findViewById<TextView>(R.id.dialog_cancel).setText(R.string.global_cancel)
        // Until the user acts, search stays null and both dates stay 0, the default values of
        // these Ref holders.
        val search = Ref.ObjectRef<String>()
        val startDate = Ref.LongRef()
        val endDate = Ref.LongRef()
        val searchEdit = view.findViewById<EditText>(R.id.dialog_text)
        searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Clearing the field sets search back to null, so the filter receives null rather
                // than an empty string.
                search.element = if (TextUtils.isEmpty(s)) null else s.toString()
            }
        })
        val startView = view.findViewById<TextView>(R.id.filter_start_date)
        val startHint = view.findViewById<View>(R.id.filter_start_hint)
        val endView = view.findViewById<TextView>(R.id.filter_end_date)
        val endHint = view.findViewById<View>(R.id.filter_end_hint)
        startView.setOnClickListener(StartDatePickerClickListener(activity, startDate, startView, startHint))
        endView.setOnClickListener(EndDatePickerClickListener(startDate, activity, endDate, endView, endHint))
        val dialog = showCustom(activity, view, EmptyDismissListener())
        view.findViewById<View>(R.id.dialog_ok).setOnClickListener(ApplyFilterClickListener(callback, search, startDate, endDate, dialog))
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener(CloseClickListener(dialog))
    }

    /**
     * Offers to go on with an unsaved invoice (callback) or to drop it (discard).
     */
    @JvmStatic
    fun showUnsaveConfirmDialog(activity: Activity, callback: TextCallback?, discard: ConfirmCallback?) {
        val builder = DialogBuilder.Builder(activity)
        builder.setTitle(R.string.unsave_quit_recover_title, null)
        builder.setPositiveButton(R.string.unsave_quit_recover_edit, null, true, DialogConfirmListener(callback))
        builder.setNegativeButton(R.string.unsave_quit_recover_delete, null, ActionDismissListener(discard))
        // Back and outside taps are disabled, so the user must choose one of the two buttons.
        builder.dialog.cancelable = false
        builder.dialog.canceledOnTouchOutside = false
        builder.dialog.build()
    }

    /**
     * Asks for a rating: the rate button opens the store page, the text field sends feedback, Done
     * closes with thanks.
     */
    @JvmStatic
    fun showRateUsDialog(activity: Activity, title: String?) {
        val view = inflate(activity, R.layout.dialog_rate_us)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        if (title != null) titleView.text = title else titleView.setText(R.string.rate_us)
        val feedback = view.findViewById<EditText>(R.id.dialog_text)
        view.findViewById<TextView>(R.id.dialog_rate).setText(R.string.rate_us)
        view.findViewById<TextView>(R.id.dialog_ok).setText(R.string.feedback_submit)
        view.findViewById<TextView>(R.id.dialog_cancel).setText(R.string.later)
        // A one-element array shared by the rate, submit and done listeners and the dismiss
        // callback, so all of them see whether a positive action happened.
        val positiveClicked = BooleanArray(1)
        val builder = DialogBuilder.Builder(activity)
        builder.dialog.hasCustomView = true
        builder.dialog.customView = view
        builder.dialog.hasDismissCallback = true
        builder.dialog.dismissCallback = FlagDismissCallback(positiveClicked)
        val dialog: MaterialDialog? = builder.dialog.build()
        view.findViewById<TextView>(R.id.dialog_rate).setOnClickListener {
            positiveClicked[0] = true
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
            }
            // build can return null, hence the safe calls on dialog.
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_ok).setOnClickListener(FeedbackSubmitListener(feedback, activity, positiveClicked, dialog))
        view.findViewById<TextView>(R.id.dialog_done).setOnClickListener(FeedbackDoneClickListener(positiveClicked, feedback, dialog))
        view.findViewById<TextView>(R.id.dialog_cancel).setOnClickListener { dialog?.dismiss() }
    }

    /**
     * The limited offer: three plans at the plan positions given (month, year, lifetime), with a
     * countdown while a one-day offer window is open. A tap on a plan starts its purchase.
     */
    @JvmStatic
    fun showVipLimitDialog(
        activity: Activity, helper: BillingManager, monthIndex: Int, yearIndex: Int, allIndex: Int,
        fromSource: String?, info: String?, callback: DismissCallback?
    ) {
        val from = fromSource ?: ""
        val source = info ?: ""
        val view = inflate(activity, R.layout.dialog_vip_limit)
        val monthPriceView = view.findViewById<TextView>(R.id.vip_limit_month_price)
        val monthRealPriceView = view.findViewById<TextView>(R.id.vip_limit_month_real_price)
        val yearPriceView = view.findViewById<TextView>(R.id.vip_limit_year_price)
        val yearRealPriceView = view.findViewById<TextView>(R.id.vip_limit_year_real_price)
        val allPriceView = view.findViewById<TextView>(R.id.vip_limit_all_price)
        val monthView = view.findViewById<View>(R.id.vip_limit_month)
        val yearView = view.findViewById<View>(R.id.vip_limit_year)
        val allView = view.findViewById<View>(R.id.vip_limit_all)
        val monthLoadingView = view.findViewById<View>(R.id.vip_limit_month_loading)
        val yearLoadingView = view.findViewById<View>(R.id.vip_limit_year_loading)
        val year12LoadingView = view.findViewById<View>(R.id.vip_limit_year12_loading)
        val allLoadingView = view.findViewById<View>(R.id.vip_limit_all_loading)
        val monthTopView = view.findViewById<View>(R.id.vip_limit_month_top)
        val yearTopView = view.findViewById<View>(R.id.vip_limit_year_top)
        val allTopView = view.findViewById<View>(R.id.vip_limit_all_top)
        val prefs = App.instance.preferences
        val startTime = Ref.LongRef()
        // The offer's prices and the time its one-day window opened, by plan position.
        val month: String
        val year: String
        val all: String
        // monthIndex picks the price set and the start of the offer window: 5, 16 and 11 each read
        // their own sale prices and start time. Any other value shows the regular prices and
        // leaves startTime at 0, which hides the countdown.
        when (monthIndex) {
            5 -> {
                month = prefs.monthSalePrice; year = prefs.yearlySalePrice; all = prefs.inAppSalePrice
                startTime.element = prefs.vipNewUserTime
            }
            16 -> {
                month = prefs.monthSale6Price; year = prefs.yearlySale6Price; all = prefs.inAppSale6Price
                startTime.element = prefs.vipOldUserTime
            }
            11 -> {
                month = prefs.monthSale3Price; year = prefs.yearlySale3Price; all = prefs.inAppSale3Price
                startTime.element = prefs.vipOldUserSaveTime
            }
            else -> {
                month = prefs.monthOfferPrice; year = prefs.yearlyPrice; all = prefs.inAppPrice
            }
        }
        // Each plan weighs its offer price against the regular one; the lifetime plan has no
        // second price view, so it passes null.
        bindPrice(monthRealPriceView, monthPriceView, prefs.monthOfferPrice, month, monthLoadingView)
        bindPrice(yearRealPriceView, yearPriceView, prefs.yearlyPrice, year, yearLoadingView)
        bindPrice(allPriceView, null, prefs.inAppPrice, all, allLoadingView)
        // The yearly price is stored scaled by 1,000,000, as the division below shows, and is
        // divided by 12 in integer math. For example, 59,990,000 gives 4,999,166, formatted from
        // 4.999166. A result of 0 shows the spinner and leaves the year text as bindPrice set it.
        val perMonth = when (monthIndex) { 5 -> prefs.yearlySalePrice1000000; 16 -> prefs.yearlySale6Price1000000; 11 -> prefs.yearlySale3Price1000000; else -> prefs.yearlyPrice1000000 } / 12L
        if (perMonth == 0L) {
            year12LoadingView.visibility = View.VISIBLE
        } else {
            year12LoadingView.visibility = View.GONE
            yearPriceView.text = app.util.ViewUtils.formatCurrency(prefs.yearlyPriceSymbol, perMonth / 1000000.0)
        }
        monthTopView.visibility = View.GONE
        // The yearly plan's top badge is shown and the other two are hidden.
        yearTopView.visibility = View.VISIBLE
        allTopView.visibility = View.GONE

        val timer = PeriodicTaskScheduler()
        val countdown = view.findViewById<View>(R.id.vip_limit_countdown)
        if (startTime.element > 0L) {
            countdown.visibility = View.VISIBLE
            val hourView = view.findViewById<TextView>(R.id.vip_limit_hour)
            val minView = view.findViewById<TextView>(R.id.vip_limit_min)
            val secView = view.findViewById<TextView>(R.id.vip_limit_sec)
            // The first value is drawn now, so the numbers are right before the timer's first
            // tick.
            updateCountdown(startTime.element, timer, hourView, minView, secView)
            timer.start(PeriodicTaskScheduler.TaskHolder(StartTimerRunnable(this, startTime, timer, hourView, minView, secView)))
        } else {
            countdown.visibility = View.GONE
        }
        // Outside taps do not close the dialog; the dismiss listener is given the callback and the
        // timer.
        val dialog = CustomDialog.Builder(activity).setView(view).setCanceledOnTouchOutside(false)
            .setDismissListener(DismissCallbackListener(callback, timer)).create()
        dialog.show()
        // All three plan views get listeners built with the same arguments, each holding every
        // view and all three plan positions.
        monthView.setOnClickListener(VipPlanClickListener(this, helper, monthPriceView, monthRealPriceView, yearPriceView,
            yearRealPriceView, allPriceView, monthView, yearView, allView, monthLoadingView, yearLoadingView,
            year12LoadingView, allLoadingView, monthTopView, yearTopView, allTopView, monthIndex, yearIndex, allIndex, from, source))
        yearView.setOnClickListener(VipPriceClickListener(this, helper, monthPriceView, monthRealPriceView, yearPriceView,
            yearRealPriceView, allPriceView, monthView, yearView, allView, monthLoadingView, yearLoadingView,
            year12LoadingView, allLoadingView, monthTopView, yearTopView, allTopView, monthIndex, yearIndex, allIndex, from, source))
        allView.setOnClickListener(VipUpgradeClickListener(this, helper, monthPriceView, monthRealPriceView, yearPriceView,
            yearRealPriceView, allPriceView, monthView, yearView, allView, monthLoadingView, yearLoadingView,
            year12LoadingView, allLoadingView, monthTopView, yearTopView, allTopView, monthIndex, yearIndex, allIndex, from, source))
        view.findViewById<View>(R.id.vip_limit_close).setOnClickListener(CloseClickListener(dialog))
    }

    /**
     * The plan's price, with the regular price beside it while an offer is cheaper; a spinner
     * while the price is not known yet.
     */
    private fun bindPrice(realPriceView: TextView, priceView: TextView?, regular: String, price: String, loadingView: View) {
        // An empty offer price means it is not loaded yet: the spinner shows and the price views
        // become invisible rather than gone, so the layout keeps its space.
        if (TextUtils.isEmpty(price)) {
            loadingView.visibility = View.VISIBLE
            realPriceView.visibility = View.INVISIBLE
            priceView?.visibility = View.INVISIBLE
            return
        }
        loadingView.visibility = View.GONE
        realPriceView.visibility = View.VISIBLE
        realPriceView.text = price
        if (priceView != null) {
            // The regular price shows only when it is known and differs from the offer. For
            // example, regular 9.99 with offer 4.99 shows both, while equal prices show only the
            // offer.
            priceView.visibility = if (TextUtils.equals(regular, price) || TextUtils.isEmpty(regular)) View.INVISIBLE else View.VISIBLE
            priceView.text = regular
        }
    }

    /**
     * Marks the tapped plan and starts its purchase.
     */
    @JvmStatic
    fun selectVipPlan(
        helper: BillingManager, clicked: View, monthView: View, yearView: View, allView: View,
        monthIndex: Int, yearIndex: Int, allIndex: Int, from: String, source: String
    ) {
        // Views are compared by identity, so only the tapped view ends up selected.
        monthView.isSelected = clicked === monthView
        yearView.isSelected = clicked === yearView
        allView.isSelected = clicked === allView
        // A view that is none of the three deselects all plans and starts no purchase.
        val plan = when {
            clicked === monthView -> monthIndex
            clicked === yearView -> yearIndex
            clicked === allView -> allIndex
            else -> return
        }
        // The last argument is passed through as "normal".
        helper.setPendingPurchase(plan, from, source, "normal")
    }

    /**
     * Shows what is left of the one-day window that opened at startTime, as hours, minutes and
     * seconds; stops the timer once it has run out.
     */
    @JvmStatic
    fun updateCountdown(startTime: Long, timer: PeriodicTaskScheduler, hourView: TextView, minView: TextView, secView: TextView) {
        // The window closes 86,400,000 ms (24 hours) after startTime. For example, 90,500 ms left
        // becomes 90 s and shows 00, 01 and 30.
        var left = startTime + 86400000L - System.currentTimeMillis()
        if (left <= 0L) {
            left = 0L
            // A window that has run out shows 00:00:00 and stops the timer.
            timer.stop()
        }
        val seconds = left / 1000L
        hourView.text = String.format("%02d", seconds / 3600L)
        minView.text = String.format("%02d", seconds / 60L % 60L)
        secView.text = String.format("%02d", seconds % 60L)
    }
}
