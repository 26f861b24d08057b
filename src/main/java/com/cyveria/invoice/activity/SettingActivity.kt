/*
 * Shows the general settings screen and keeps each row's hint text in step with the primary
 * business held by InvoiceManager. Every row click goes through one onClick. It either opens
 * another screen or shows a list dialog whose OK button passes the selection to a callback built
 * on this activity. Some rows instead open the share, language or rating dialog. updateCurrency,
 * updateDateFormat, updateDueTerms and updateNumberFormat share one pattern: for any index other
 * than -1 they save the mapped value to the primary business, then they redraw their hint from the
 * stored value, so -1 means redraw only. Events reaching onEvent can reset the screen or refresh
 * the subscription row.
 */
package com.cyveria.invoice.activity

import app.adapter.DateFormatAdapter
import app.adapter.ChooseSettingAdapter
import app.adapter.ChooseListAdapter
import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DismissDialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.activity.input.InputAddPaymentActivity
import com.cyveria.invoice.activity.input.InputAddSignatureActivity
import com.cyveria.invoice.activity.input.InputAddTaxActivity
import com.cyveria.invoice.activity.input.InputAddTermsActivity
import com.cyveria.invoice.activity.input.InputBusinessInfoActivity
import com.cyveria.invoice.base.BaseActivity
import com.cyveria.invoice.model.CurrencyData
import com.cyveria.invoice.view.CustomDialog
import com.cyveria.invoice.view.ToolbarView
import app.constants.AppConstants
import event.EventMessage
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import app.dialog3.DialogBuilder
import app.dialog3.DismissClickListener
import app.dialog3.SilentDismissListener
import app.dialog3.ListSelectClickListener
import app.dialog3.DialogHelper
import app.dialog3.DialogCloseListener
import app.dialog3.EmptyDismissListener
import app.dialog3.IntRefHolder
import app.dialog3.RefIntSelectClickListener
import app.dialog3.LanguageManager
import app.dialog3.DialogDismissListener
import app.dialog3.EmptyDismissListener2
import app.dialog3.SingleChoiceClickListener
import app.dialog3.ShareUtils
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Acts as its own View.OnClickListener, so initView registers this for every row and onClick picks
 * the branch by the clicked view's id.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    override fun getResID(): Int {
        return R.layout.layout_settings
    }

    /**
     * A code other than -1 is an index into InvoiceManager's currencyList, and the chosen entry's
     * country, code, symbol and fraction digits are copied onto the primary business and saved.
     * With -1 nothing is saved and only the hint is redrawn.
     */
    fun updateCurrency(code: Int) {
        val business = InvoiceManager.getInstance().primaryBusiness
        if (code != -1) {
            val currencyData = InvoiceManager.getInstance().currencyList[code] as CurrencyData
            business.country = currencyData.country
            business.currencyCode = currencyData.currenyCode
            business.currencySymbol = currencyData.currenySymbol
            business.fractionDigits = currencyData.fractionDigits
            InvoiceManager.saveBusiness(business)
        }
        // The hint stays empty unless both symbol and code are set. If they are equal it is shown
        // once; otherwise it is code, space, symbol, e.g. code "EUR" and symbol "€" give "EUR €".
        var currency = ""
        if (business.currencySymbol != null && business.currencyCode != null) {
            currency = if (TextUtils.equals(business.currencySymbol,
                    business.currencyCode)) {
                business.currencySymbol!!
            } else {
                business.currencyCode + " " + business.currencySymbol
            }
        }
        findViewById<TextView>(R.id.currency_tv_hint).text = currency
        // The number-format sample is drawn with the business's fractionDigits, which a currency
        // change may just have replaced, so it is redrawn here too.
        updateNumberFormat(-1)
    }

    /**
     * Values 1 to 5 are stored as given and any other index other than -1 stores 0. The hint then
     * shows a sample date in the stored format.
     */
    fun updateDateFormat(code: Int) {
        val business = InvoiceManager.getInstance().primaryBusiness
        if (code != -1) {
            val format = when (code) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> 0
            }
            business.dateFormat = format
            InvoiceManager.saveBusiness(business)
        }
        val dateFormatView = findViewById<TextView>(R.id.date_format_tv_hint)
        val manager = InvoiceManager.getInstance()
        val calendar = Calendar.getInstance()
        // The sample is 31 December of the current year, so the day (31) and month (12) come out
        // as distinct numbers in the formatted text.
        val exampleDate = Calendar.getInstance()
        exampleDate.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31)
        val format = manager.primaryBusiness.dateFormat
        // The stored dateFormat is turned into a position in InvoiceManager.dateFormats by
        // mapDateFormatIndex, the same mapping the date dialog uses for its preselected row.
        val dateString = DateFormat.format(InvoiceManager.dateFormats[InvoiceManager.mapDateFormatIndex(format)],
            exampleDate).toString()
        dateFormatView.text = dateString
    }

    /**
     * The back button closes this activity; the right-hand toolbar action does nothing here.
     */
    fun initToolbar(view: View) {
        val toolbarView = view.findViewById<ToolbarView>(R.id.toolbar)
        toolbarView.setToolbarTitle(R.string.settings_general)
        toolbarView.setToolbarBackShow(true)
        toolbarView.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp)
        toolbarView.setOnToolbarClickListener(object : ToolbarView.OnToolbarClick {
            override fun onRightClicked(v: View) {
            }

            override fun onBackClicked(v: View) {
                finish()
            }
        })
    }

    /**
     * Registers click handling for every row, hides four of them, draws each hint from stored
     * values by passing -1, and wires the paid switch and the translate row's long click.
     */
    override fun initView(view: View) {
        initToolbar(view)
        findViewById<ConstraintLayout>(R.id.setting_business_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_change_business_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_tax_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_payment_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_condition_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_signature_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_due_term_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_paid_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_overdue_reminder_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_message_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_currency_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_number_format_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_date_format_layout).setOnClickListener(this)
        // Safe call, so a layout without the subscription row is tolerated here and in
        // updateSubscriptionVisibility.
        findViewById<ConstraintLayout>(R.id.setting_subs_layout)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_language_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_translate_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_feedback_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_policy_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_disclaimer_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_rate_us_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.setting_share_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.version_tv).text = "1.3"
        // These rows still get the click listener above but are hidden, so they cannot be tapped
        // while GONE; onResume hides the language row again.
        findViewById<ConstraintLayout>(R.id.setting_overdue_reminder_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.setting_message_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.setting_language_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.setting_disclaimer_layout).visibility = View.GONE
        // Each call with -1 only reads the stored settings and fills the hints, nothing is saved.
        updateDueTerms(-1)
        updateCurrency(-1)
        updateNumberFormat(-1)
        updateDateFormat(-1)
        updateSubscriptionVisibility()
        // The switch state is set before its listener is attached, so loading the saved preference
        // does not fire SettingSwitchListener.
        findViewById<Switch>(R.id.paid_img).isChecked = App.instance.preferences.templateShowPaid
        findViewById<Switch>(R.id.paid_img).setOnCheckedChangeListener(SettingSwitchListener())
        findViewById<ConstraintLayout>(R.id.setting_translate_layout)?.setOnLongClickListener(DebugLongClickListener(this))
    }

    /**
     * Positions index AppConstants.emptyIds. Positions 0 to 2 map to stored dueDays of -1, 0 and 1, and
     * later positions store the array's day count. A position of -1 only redraws the hint.
     */
    fun updateDueTerms(position: Int) {
        val `val`: String
        if (position != -1) {
            val day = AppConstants.emptyIds[position]
            val business = InvoiceManager.getInstance().primaryBusiness
            if (position == 0 || position == 1 || position == 2) {
                // The first entries hold string resources instead of day counts
                `val` = App.instance.resources.getString(day)
                business.dueDays = position - 1
            } else {
                // Positions from 3 on format their array value into the "days" string and store
                // that same value as dueDays.
                `val` = App.instance.resources.getString(
                    R.string.input_invoice_info_due_terms_days,
                    day)
                business.dueDays = day
            }
            InvoiceManager.saveBusiness(business)
        } else {
            val business = InvoiceManager.getInstance().primaryBusiness
            val dueDays = business.dueDays
            // Reverses the mapping used when saving: dueDays -1, 0 or 1 reads emptyIds at index 0,
            // 1 or 2, e.g. dueDays 0 shows the resource at index 1.
            if (dueDays == -1 || dueDays == 0 || dueDays == 1) {
                `val` = App.instance.resources.getString(AppConstants.emptyIds[dueDays + 1])
            } else {
                // Any other stored count is formatted into the "days" string directly, so it shows
                // correctly even when it is not one of the array's entries.
                `val` = App.instance.resources.getString(
                    R.string.input_invoice_info_due_terms_days,
                    dueDays)
            }
        }
        findViewById<TextView>(R.id.due_term_tv_hint).text = `val`
    }

    /**
     * Values 1 to 5 are stored as numFormat and any other index other than -1 stores 0. The hint
     * is then redrawn from the stored value.
     */
    fun updateNumberFormat(format: Int) {
        val business = InvoiceManager.getInstance().primaryBusiness
        if (format != -1) {
            val numFormat = when (format) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> 0
            }
            business.numFormat = numFormat
            InvoiceManager.saveBusiness(business)
        }
        val numberFormatView = findViewById<TextView>(R.id.number_format_tv_hint)
        val manager = InvoiceManager.getInstance()
        // mapFormatIndex turns the stored numFormat into the format type for formatNumber. The
        // number dialog uses the same mapping to preselect its row.
        val formatType = InvoiceManager.mapFormatIndex(manager.primaryBusiness.numFormat)
        // The sample is the fixed amount "1000000.00", formatted with the business's current
        // fraction digits, so the hint reflects both the number format and the currency.
        val numberString =
            InvoiceManager.formatNumber("1000000.00", 1,
                formatType,
                manager.primaryBusiness.fractionDigits)
        numberFormatView.text = numberString
    }

    /**
     * The subscription row shows when a subscription is recorded as bought or the userDebug
     * preference is set. Otherwise it is hidden. The show event is logged on every call that makes
     * it visible, including calls from onEvent.
     */
    fun updateSubscriptionVisibility() {
        if (App.instance.preferences.subsAlreadyBuy || App.instance.preferences.userDebug) {
            findViewById<ConstraintLayout>(R.id.setting_subs_layout)?.let {
                it.visibility = View.VISIBLE
            }
            Analytics.getInstance().logEvent("me_setting_subscription_show")
        } else {
            findViewById<ConstraintLayout>(R.id.setting_subs_layout)?.let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Only request code 2, used by both business-info launches in onClick, followed by RESULT_OK,
     * saves the primary business again through saveBusinessWithEvent with the flag set to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val business = InvoiceManager.getInstance().primaryBusiness
        if (requestCode == 2 && resultCode == RESULT_OK) {
            InvoiceManager.saveBusinessWithEvent(business, true)
            business.toString()
        }
    }

    override fun onClick(view: View?) {
        // The view's id is used as the key; a null view leaves tag null, which matches no branch,
        // so the click is ignored.
        var tag: Int? = null
        view?.let {
            tag = it.id
        }
        when (tag) {
            R.id.setting_business_layout -> {
                Analytics.getInstance().logEvent("setting_business_info")
                InvoiceManager.getInstance().invoice = null
                InvoiceManager.getInstance().estimate = null
                // Request code 2 is what onActivityResult checks to save the business once the
                // info screen returns OK.
                startActivityForResult(
                    Intent(this@SettingActivity,
                        InputBusinessInfoActivity::class.java),
                    2)
            }
            R.id.setting_change_business_layout -> {
                Analytics.getInstance().logEvent("setting_change_business")
                val business = InvoiceManager.getInstance().primaryBusiness
                InvoiceManager.getInstance().invoice = null
                InvoiceManager.getInstance().estimate = null
                // A business with no name (null or empty) goes straight to the info form with
                // request code 2; otherwise the company screen opens without a result request.
                if (TextUtils.isEmpty(business.name)) {
                    startActivityForResult(
                        Intent(this@SettingActivity,
                            InputBusinessInfoActivity::class.java),
                        2)
                } else {
                    startActivity(
                        Intent(this@SettingActivity,
                            CompanyActivity::class.java))
                }
            }
            R.id.setting_tax_layout -> {
                Analytics.getInstance().logEvent("setting_tax")
                // Each of the tax, payment, terms and signature rows clears its matching field on
                // InvoiceManager first. It then opens its input screen with the extra "from" set
                // to "setting".
                InvoiceManager.getInstance().setTaxes(null)
                val intent = Intent(this@SettingActivity, InputAddTaxActivity::class.java)
                intent.putExtra("from", "setting")
                startActivity(intent)
            }
            R.id.setting_payment_layout -> {
                Analytics.getInstance().logEvent("setting_payment")
                InvoiceManager.getInstance().setPayments(null)
                val intent = Intent(this@SettingActivity, InputAddPaymentActivity::class.java)
                intent.putExtra("from", "setting")
                startActivity(intent)
            }
            R.id.setting_condition_layout -> {
                Analytics.getInstance().logEvent("setting_terms")
                InvoiceManager.getInstance().setAttachments(null)
                val intent = Intent(this@SettingActivity, InputAddTermsActivity::class.java)
                intent.putExtra("from", "setting")
                startActivity(intent)
            }
            R.id.setting_signature_layout -> {
                Analytics.getInstance().logEvent("setting_signature")
                InvoiceManager.getInstance().signature = null
                val intent = Intent(this@SettingActivity, InputAddSignatureActivity::class.java)
                intent.putExtra("from", "setting")
                startActivity(intent)
            }
            R.id.setting_due_term_layout -> {
                Analytics.getInstance().logEvent("setting_due_terms")
                // The due-terms dialog reuses the shared dialog_recyclerview layout. The title and
                // buttons are set here and the list rows come from ChooseSettingAdapter.
                val callback = DueTermsInputListener(this@SettingActivity)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_recyclerview, null, false)
                val title = dialogView.findViewById<TextView>(R.id.dialog_title)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_rv)
                val ok = dialogView.findViewById<TextView>(R.id.dialog_ok)
                val cancel = dialogView.findViewById<TextView>(R.id.dialog_cancel)
                title.setText(R.string.input_invoice_info_due_terms)
                ok.setText(R.string.global_save)
                cancel.setText(R.string.global_cancel)
                val business = InvoiceManager.getInstance().primaryBusiness
                // The same IntRef is handed to the adapter's listener and to the OK-button
                // listener. It starts at -1, the value updateDueTerms treats as redraw-only.
                val selectRef = Ref.IntRef()
                selectRef.element = -1
                val adapter = ChooseSettingAdapter()
                val dueDays = business.dueDays
                // A stored dueDays of -1, 0 or 1 preselects position 0, 1 or 2, matching the mapping in
                // updateDueTerms.
                if (dueDays > 1) {
                    // Look up the stored day count, falling back to the last entry
                    var index = 0
                    // Scans at most the first 20 entries. If none matches, index ends at 20 and is
                    // clamped to 19, e.g. a stored count missing from the array preselects
                    // position 19.
                    while (index < 20 && dueDays != AppConstants.emptyIds[index]) {
                        index++
                    }
                    if (index >= 20) {
                        index = 19
                    }
                    adapter.selectedIndex = index
                } else {
                    adapter.selectedIndex = dueDays + 1
                }
                adapter.listener = IntRefHolder(selectRef)
                val layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter
                recyclerView.layoutManager = layoutManager
                recyclerView.itemAnimator = null
                val dialog = CustomDialog.Builder(this).setView(dialogView)
                    .setDismissListener(EmptyDismissListener()).create()
                dialog.show()
                // OK passes the IntRef, the due-terms callback and the dialog to
                // RefIntSelectClickListener; Cancel only closes the dialog.
                ok.setOnClickListener(RefIntSelectClickListener(selectRef, callback, dialog))
                cancel.setOnClickListener(DialogCloseListener(dialog))
            }
            R.id.setting_paid_layout -> {
                // Tapping the row flips the switch. Because isChecked changes, the switch's own
                // listener runs as if the switch itself had been tapped.
                findViewById<Switch>(R.id.paid_img).isChecked =
                    !findViewById<Switch>(R.id.paid_img).isChecked
                Analytics.getInstance().logEvent("setting_overdue_reminder")
            }
            R.id.setting_overdue_reminder_layout -> {
                Analytics.getInstance().logEvent("setting_overdue_reminder")
            }
            R.id.setting_message_layout -> {
                Analytics.getInstance().logEvent("setting_default_email")
            }
            R.id.setting_currency_layout -> {
                Analytics.getInstance().logEvent("setting_currency")
                // The currency list dialog reports the chosen entry through CurrencyInputListener,
                // which is built on this activity.
                DialogHelper.showCurrencyDialog(this,
                    CurrencyInputListener(this@SettingActivity))
            }
            R.id.setting_number_format_layout -> {
                Analytics.getInstance().logEvent("setting_number")
                val callback = SettingNumberCallback(this@SettingActivity)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_recyclerview, null, false)
                val title = dialogView.findViewById<TextView>(R.id.dialog_title)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_rv)
                val ok = dialogView.findViewById<TextView>(R.id.dialog_ok)
                val cancel = dialogView.findViewById<TextView>(R.id.dialog_cancel)
                title.setText(R.string.setting_number_format)
                ok.setText(R.string.global_save)
                cancel.setText(R.string.global_cancel)
                val business = InvoiceManager.getInstance().primaryBusiness
                val selectRef = Ref.IntRef()
                selectRef.element = -1
                val adapter = ChooseListAdapter()
                // Preselects the row for the stored numFormat using the same mapping
                // updateNumberFormat uses for its hint.
                adapter.selectedPosition = InvoiceManager.mapFormatIndex(business.numFormat)
                adapter.listener = IntRefHolder(selectRef)
                val layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter
                recyclerView.layoutManager = layoutManager
                recyclerView.itemAnimator = null
                val dialog = CustomDialog.Builder(this).setView(dialogView)
                    .setDismissListener(EmptyDismissListener2()).create()
                dialog.show()
                // The selected index travels through the IntRef to SingleChoiceClickListener
                // together with the number-format callback and the dialog.
                ok.setOnClickListener(SingleChoiceClickListener(selectRef, callback, dialog))
                cancel.setOnClickListener(DialogDismissListener(dialog))
            }
            R.id.setting_date_format_layout -> {
                Analytics.getInstance().logEvent("setting_date")
                val callback = DateFormatInputListener(this@SettingActivity)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_recyclerview, null, false)
                val title = dialogView.findViewById<TextView>(R.id.dialog_title)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_rv)
                val ok = dialogView.findViewById<TextView>(R.id.dialog_ok)
                val cancel = dialogView.findViewById<TextView>(R.id.dialog_cancel)
                title.setText(R.string.setting_date_format)
                ok.setText(R.string.global_save)
                cancel.setText(R.string.global_cancel)
                val business = InvoiceManager.getInstance().primaryBusiness
                val selectRef = Ref.IntRef()
                selectRef.element = -1
                val adapter = DateFormatAdapter()
                // Preselects the row for the stored dateFormat using the same mapping
                // updateDateFormat uses for its sample.
                adapter.selectedPosition = InvoiceManager.mapDateFormatIndex(business.dateFormat)
                adapter.listener = IntRefHolder(selectRef)
                val layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter
                recyclerView.layoutManager = layoutManager
                recyclerView.itemAnimator = null
                val dialog = CustomDialog.Builder(this).setView(dialogView)
                    .setDismissListener(SilentDismissListener()).create()
                dialog.show()
                // OK passes the IntRef, the date-format callback and the dialog to
                // ListSelectClickListener; Cancel only dismisses.
                ok.setOnClickListener(ListSelectClickListener(selectRef, callback, dialog))
                cancel.setOnClickListener(DismissClickListener(dialog))
            }
            R.id.setting_subs_layout -> {
                startActivity(Intent(this@SettingActivity, SubsListActivity::class.java))
                Analytics.getInstance().logEvent("me_setting_subscription_click")
            }
            R.id.setting_language_layout -> {
                // No dialog is shown once the activity is finishing, because a dialog needs a live
                // window.
                if (!isFinishing) {
                    // The stored value indexes AppConstants.supportedLocales, but the dialog lists
                    // supportedLocalesOrdered. A saved index other than 0 is matched by locale
                    // string against positions 1 and up, and with no match the preselection stays
                    // 0.
                    val currentLanguageIndex = LanguageManager.getInstance(
                        App.instance).mPrefs.getInt("language_select", 0)
                    var selectedIndex = 0
                    if (currentLanguageIndex != 0) {
                        val locale = AppConstants.supportedLocales[currentLanguageIndex]
                        for (i in 1..AppConstants.supportedLocalesOrdered.size - 1) {
                            if (TextUtils.equals(locale.toString(),
                                    AppConstants.supportedLocalesOrdered[i].toString())
                            ) {
                                selectedIndex = i
                                break
                            }
                        }
                    }
                    // One BooleanRef is shared by the selection action and the dismiss listener,
                    // so what happens on dismiss can depend on the choice made.
                    val dismissRef = Ref.BooleanRef()
                    val dialog = MaterialDialog(this)
                    dialog.title(R.string.setting_language_title)
                    dialog.listItemsSingleChoice(R.array.language_options,
                        initialSelection = selectedIndex,
                        selection = LanguageSelectAction(selectedIndex, dismissRef))
                    dialog.positiveButton(R.string.setting_language_choose)
                    dialog.negativeButton(R.string.global_cancel)
                    dialog.setOnDismissListener(ChooseDismissListener(dismissRef))
                    dialog.show()
                }
            }
            R.id.setting_translate_layout -> {
                startActivity(
                    Intent(
                        this,
                        HelpTranslateActivity::class.java
                    )
                )
            }
            R.id.setting_feedback_layout -> {
                Analytics.getInstance().logEvent("setting_feedback")
                ShareUtils.sendEmail(this, null, "setting")
            }
            R.id.setting_policy_layout -> {
                // ACTION_VIEW with no app able to open the link throws from startActivity; the
                // catch keeps the settings screen running and only prints the trace.
                try {
                    val uri = Uri.parse("https://app-developer.example/p/privacy-policy.html")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            R.id.setting_disclaimer_layout -> {
            }
            R.id.setting_rate_us_layout -> {
                Analytics.getInstance().logEvent("setting_rate_us")
                DialogHelper.showRateUsDialog(this, null)
            }
            R.id.setting_share_layout -> {
                // Like the language dialog, the share dialog is built only while the activity is
                // not finishing. Share goes through ShareAppListener and "later" through
                // DismissDialogAction.
                if (!isFinishing) {
                    val builder = DialogBuilder.Builder(this@SettingActivity)
                    builder.setTitle(R.string.share_app, null)
                    builder.setMessage(R.string.share_app_content)
                    builder.setPositiveButton(R.string.global_share, null, true,
                        ShareAppListener(this@SettingActivity))
                    builder.setNegativeButton(R.string.later, null, DismissDialogAction())
                    builder.dialog.build()
                }
            }
        }
    }

    /**
     * Code 305 runs ResetSettingsRunnable through runOnUiThread, so its view work happens on the
     * main thread whichever thread delivers the event. Code 105 calls updateSubscriptionVisibility
     * directly.
     */
    override fun onEvent(info: EventMessage) {
        when (info.code) {
            305 -> {
                runOnUiThread(ResetSettingsRunnable(this))
            }
            105 -> {
                updateSubscriptionVisibility()
            }
        }
    }

    /**
     * Hides the language row on every resume, in addition to the hiding done once in initView.
     */
    override fun onResume() {
        super.onResume()
        findViewById<ConstraintLayout>(R.id.setting_language_layout).visibility = View.GONE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
