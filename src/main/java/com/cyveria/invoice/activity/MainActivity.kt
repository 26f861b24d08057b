/*
 * MainActivity runs the home screen. It hosts two navigation drawer fragments and four content
 * fragments (invoice, estimate, client, items) that share one content frame, and it switches among
 * them by hiding and showing. initView builds the screen, reusing fragments found by tag after
 * recreation, and uses the aBtestHome preference to pick the drawer variant and the bottom bar. It
 * then runs preference-driven checks that may open a VIP billing screen, registers a date-change
 * receiver, resets daily counters and may show a template guide dialog. The resumed and
 * pendingRatingDialog flags let onEvent defer a billing launch until onResume, and
 * receiverRegistered links the registration in initView to the unregistering in onDestroy.
 */
package com.cyveria.invoice.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.activity.input.InvoiceInputActivity
import com.cyveria.invoice.base.BaseActivity
import com.cyveria.invoice.base.BaseFragment
import com.cyveria.invoice.billing.VipBillingActivity4Old
import com.cyveria.invoice.fragment.ClientFragment
import com.cyveria.invoice.fragment.EstimateFragment
import com.cyveria.invoice.fragment.InvoiceFragment
import com.cyveria.invoice.fragment.ItemsFragment
import com.cyveria.invoice.fragment.NavigationDrawerFragmentV1
import com.cyveria.invoice.fragment.NavigationDrawerFragmentV2
import com.cyveria.invoice.model.Business
import com.cyveria.invoice.model.DrawerType
import com.cyveria.invoice.view.BottomBarExt
import com.cyveria.invoice.view.CustomDialog
import com.cyveria.invoice.view.OnDrawerClickedListener

import app.adapter.TemplateGuideAdapter
import analytics.Analytics
import event.EventLogger
import event.EventMessage
import permission.PermissionRequester
import app.dialog3.CommonUtils
import app.dialog3.DialogHelper
import app.dialog3.CloseClickListener
import app.dialog3.EmptyDismissListener
import app.dialog3.ReceiverRegistrar
import app.dialog3.ScreenUtils
import app.dialog3.DataManager
import app.dialog3.TemplateSelectListener
import app.dialog3.ToastDismissListener
import app.billing.BillingManager
import app.billing.VipBillingHelper

import invoice.futuredynamicapps.estimatemaker.billingapp.R

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements OnDrawerClickedListener, so both drawer fragments report menu taps to onMenuClicked.
 */
class MainActivity : BaseActivity(), OnDrawerClickedListener {
    lateinit var bottomBar: BottomBarExt
    lateinit var drawerLayout: DrawerLayout
    /**
     * Holds the base context captured in attachBaseContext. initView hands it to the invoice and
     * estimate fragments, and onDestroy sets it back to null.
     */
    var context: Context? = null
    /**
     * Assigned in initView. onDestroy reads it only when receiverRegistered is true.
     */
    lateinit var dateChangeReceiver: DateChangeReceiver

    var drawerFragmentV1: NavigationDrawerFragmentV1? = null
    var drawerFragmentV2: NavigationDrawerFragmentV2? = null

    var invoiceFragment: InvoiceFragment? = null
    var estimateFragment: EstimateFragment? = null
    var clientFragment: ClientFragment? = null
    var itemsFragment: ItemsFragment? = null
    var adManager: BillingManager? = null

    /**
     * receiverRegistered prevents a second registration and keeps onDestroy from unregistering a
     * receiver that was never registered. exitPending is true during the 2000 ms window after the
     * first back press that would exit.
     */
    var receiverRegistered: Boolean = false
    var exitPending = false
    /**
     * resumed follows onResume and onPause. When event 202 arrives while the activity is not
     * resumed, pendingRatingDialog stores it so onResume can start the billing screen.
     */
    var resumed = false
    var pendingRatingDialog = false

    companion object {
        /**
         * These tags let initView find drawer fragments that survived recreation, so it does not
         * add a second copy to navigation_drawer.
         */
        const val TAG_FRAGMENT_DRAWER_V1 = "DRAWER_V1_FRAGMENT"
        const val TAG_FRAGMENT_DRAWER_V2 = "DRAWER_V2_FRAGMENT"
    }
    override fun attachBaseContext(newBase: Context) {
        // The context is stored before super so it reflects the base that the activity was
        // attached with.
        context = newBase
        super.attachBaseContext(newBase)
    }

    override fun getResID(): Int {
        return R.layout.activity_main
    }

    /**
     * Acts only on a non-empty "vip" extra. It logs a click event whose name includes the value.
     * VIP users get a toast; other users get the billing screen with source 27. For example, "30"
     * stores a discount of 30 and "abc" stores 5, but only when the last stamp is at least a day
     * old. Both initView and onNewIntent call this.
     */
    fun handleIntent(intent: Intent?) {
        intent?.run {
            val bundle = extras
            if (bundle != null) {
                val vip = bundle.getString("vip")
                bundle.getBoolean("fore")
                if (!TextUtils.isEmpty(vip)) {
                    Analytics.getInstance().logEvent("fcm_click_$vip", null)
                    if (App.instance.isVip()) {
                        ToastDismissListener.showToast(R.string.vip_btn_alreadybuy)
                    } else {
                        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A second push within a day leaves
                        // the stored discount and its timestamp unchanged.
                        if (System.currentTimeMillis() - App.instance.preferences.vipSpecialUserTime >= 24 * 60 * 60 * 1000) {
                            try {
                                // The isEmpty check above excludes null, so the non-null assertion
                                // holds here. A non-numeric value throws and falls back to a
                                // discount of 5.
                                val int = vip!!.toInt()
                                App.instance.preferences.vipSpecialDiscount = int
                            } catch (e: Exception) {
                                App.instance.preferences.vipSpecialDiscount = 5
                            }
                            App.instance.preferences.vipSpecialUserTime = System.currentTimeMillis()
                        }
                        VipBillingHelper.startVipBilling(27, this@MainActivity, null)
                    }
                }
            }
        }
    }

    /**
     * First hides each of the four content fragments that is added and visible, each in its own
     * transaction. It then shows the target, or adds the target to content_frame under the tag if
     * it was never added. With an unknown tag and a null fragment, everything ends up hidden and
     * nothing is shown.
     */
    fun showFragment(fragment: BaseFragment?, tag: String) {
        val fm = supportFragmentManager
        invoiceFragment?.run {
            if (isAdded && !isHidden) {
                fm.beginTransaction().hide(this).commit()
            }
        }
        estimateFragment?.run {
            if (isAdded && !isHidden) {
                fm.beginTransaction().hide(this).commit()
            }
        }
        clientFragment?.run {
            if (isAdded && !isHidden) {
                fm.beginTransaction().hide(this).commit()
            }
        }
        itemsFragment?.run {
            if (isAdded && !isHidden) {
                fm.beginTransaction().hide(this).commit()
            }
        }

        // A null argument is resolved by tag. For example, (null, "ESTIMATE-FRAGMENT") shows
        // estimateFragment.
        var showFragment: BaseFragment? = fragment
        val transaction = supportFragmentManager.beginTransaction()
        if (showFragment == null) {
            when (tag) {
                "INVOICE-FRAGMENT" -> {
                    showFragment = invoiceFragment
                }
                "ESTIMATE-FRAGMENT" -> {
                    showFragment = estimateFragment
                }
                "CLIENT-FRAGMENT" -> {
                    showFragment = clientFragment
                }
                "ITEM-FRAGMENT" -> {
                    showFragment = itemsFragment
                }
            }
        }
        showFragment?.run {
            if (isAdded) {
                transaction.show(this).commit()
            } else {
                // Adding the fragment under its tag lets initView find it again with
                // findFragmentByTag after recreation.
                transaction.add(R.id.content_frame, this, tag).commit()
            }
        }
    }

    /** Made again from a saved state (after a rotation, say): the launch intent's info was handled before. */
    private var restored = false

    override fun onPreOnCreate(savedInstance: Bundle?) {
        // initView checks this flag before calling setNewUser, so the "info" extra only opens the
        // input screen on a fresh creation.
        restored = savedInstance != null
    }

    override fun initView(view: View) {
        // 0 means no template was passed in, and setNewUser does nothing for 0.
        val info = intent?.getIntExtra("info", 0) ?: 0
        // The billing manager is created only once. onDestroy ends its connection, and onResume
        // uses it to query subscription products.
        if (adManager == null) {
            adManager = BillingManager(this@MainActivity)
        }
        // AdRequestRunnable is posted on the app's handler 3000 ms after setup begins.
        App.instance.handler.postDelayed(AdRequestRunnable(this), 3000)
        drawerLayout = findViewById(R.id.home_drawer)
        drawerLayout.run {
            fitsSystemWindows = true
            clipToPadding = false
            isFocusableInTouchMode = false
            setScrimColor(ContextCompat.getColor(this@MainActivity, R.color.color_52000000))
        }
        val drawer = findViewById<View>(R.id.navigation_drawer)
        val layoutParams = drawer.layoutParams
        // The drawer takes 0.7222 of the screen width. On a 1080 px wide screen that is 1080 ×
        // 0.7222 ≈ 780 px.
        layoutParams.width = (0.7222222222222222 * ScreenUtils.getScreenWidth()).toInt()
        drawer.layoutParams = layoutParams

        var fragment: Fragment?
        var fragmentManager = supportFragmentManager
        var fragmentTransaction: FragmentTransaction
        // drawer v1
        fragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT_DRAWER_V1)
        if (fragment is NavigationDrawerFragmentV1) {
            drawerFragmentV1 = fragment
        }
        if (drawerFragmentV1 == null) {
            drawerFragmentV1 = NavigationDrawerFragmentV1()
            fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.navigation_drawer, drawerFragmentV1!!, TAG_FRAGMENT_DRAWER_V1)
            fragmentTransaction.commit()
        }
        // The listener is set on both restored and new instances, so menu taps reach onMenuClicked
        // either way.
        drawerFragmentV1!!.setOnDrawerClickListener(this@MainActivity)
        // drawer v2
        fragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT_DRAWER_V2)
        if (fragment is NavigationDrawerFragmentV2) {
            drawerFragmentV2 = fragment
        }
        if (drawerFragmentV2 == null) {
            drawerFragmentV2 = NavigationDrawerFragmentV2()
            fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.navigation_drawer, drawerFragmentV2!!, TAG_FRAGMENT_DRAWER_V2)
            fragmentTransaction.commit()
        }
        drawerFragmentV2!!.setOnDrawerClickListener(this@MainActivity)

        // invoice
        fragment = supportFragmentManager.findFragmentByTag("INVOICE-FRAGMENT")
        if (fragment is InvoiceFragment) {
            invoiceFragment = fragment
        }
        if (invoiceFragment == null) {
            invoiceFragment = InvoiceFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_frame, invoiceFragment!!, "INVOICE-FRAGMENT")
            transaction.commit()
        }
        invoiceFragment!!.setContext(context)

        // estimate
        fragment = supportFragmentManager.findFragmentByTag("ESTIMATE-FRAGMENT")
        if (fragment is EstimateFragment) {
            estimateFragment = fragment
        }
        if (estimateFragment == null) {
            estimateFragment = EstimateFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_frame, estimateFragment!!, "ESTIMATE-FRAGMENT")
            transaction.commit()
        }
        estimateFragment!!.setContext(context)

        // client
        fragment = supportFragmentManager.findFragmentByTag("CLIENT-FRAGMENT")
        if (fragment is ClientFragment) {
            clientFragment = fragment
        }
        if (clientFragment == null) {
            clientFragment = ClientFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_frame, clientFragment!!, "CLIENT-FRAGMENT")
            transaction.commit()
        }

        // item
        fragment = supportFragmentManager.findFragmentByTag("ITEM-FRAGMENT")
        if (fragment is ItemsFragment) {
            itemsFragment = fragment
        }
        if (itemsFragment == null) {
            itemsFragment = ItemsFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_frame, itemsFragment!!, "ITEM-FRAGMENT")
            transaction.commit()
        }

        // Running the pending adds first means the hides below act on fragments that are already
        // attached. The invoice fragment is then the only visible content fragment.
        fragmentManager.executePendingTransactions()
        fragmentManager.beginTransaction().hide(estimateFragment!!).commit()
        fragmentManager.beginTransaction().hide(clientFragment!!).commit()
        fragmentManager.beginTransaction().hide(itemsFragment!!).commit()
        // Both drawer fragments live in navigation_drawer. Only the one matching aBtestHome
        // stays visible, and the same value decides whether the bottom bar shows.
        if (App.instance.preferences.aBtestHome == 2) {
            fragmentManager.beginTransaction().hide(drawerFragmentV1!!).commit()
        } else {
            fragmentManager.beginTransaction().hide(drawerFragmentV2!!).commit()
        }

        bottomBar = findViewById(R.id.bottom_navigation)
        bottomBar.setOnNavigationItemSelectedListener(BottomNavListener(this))

        if (App.instance.preferences.aBtestHome == 2) {
            bottomBar.visibility = View.VISIBLE
        } else {
            bottomBar.visibility = View.GONE
        }

        // Covers the launch intent. Intents delivered later arrive through onNewIntent.
        handleIntent(intent)

        // These preference values are read once into locals. Where the method updates a preference
        // below, it also updates the matching local, so later checks see the new value.
        val t1 = App.instance.preferences.vipNewUserTime
        val t2 = App.instance.preferences.vipOldUserTime
        val t3 = App.instance.preferences.vipSpecialUserTime
        val openCount = App.instance.preferences.appOpenCount
        var showTimes = App.instance.preferences.homeShowTimes
        var splashShowTime = App.instance.preferences.vipSplashShowTime
        val invoiceTimes = App.instance.preferences.invoiceTimes
        val firstTime = App.instance.preferences.firstTime
        val now = System.currentTimeMillis()
        val vipShowCount = App.instance.preferences.vipShowCount
        val vipLimit = App.instance.preferences.aBtestVipLimit
        // Stamps vipSplashShowTime the first time billing has already been shown at least once and
        // the app has opened at least twice. The old-user branch later measures its 48-hour gap
        // from this stamp.
        if (splashShowTime == 0L && vipShowCount != 0 && App.instance.preferences.appOpenCount >= 2) {
            App.instance.preferences.vipSplashShowTime = now
            splashShowTime = now
        }
        // When the special offer was stamped within the last day, homeShowTimes becomes openCount.
        // That makes openCount − showTimes equal 0, which fails the "> 1" test below, so the
        // old-user screen stays closed that day.
        if (t3 != 0L && now - t3 <= 24 * 60 * 60 * 1000 && now - t3 >= 0) {
            App.instance.preferences.homeShowTimes = openCount
            showTimes = openCount
        }
        // The window runs from a fixed start time to the first-month deadline. Outside the window,
        // festivalSwitch is cleared so the festival branch can run in a later window.
        val startTime = InvoiceManager.toMillis(2022, 11, 12)
        val endTime = VipBillingHelper.getFirstMonthDeadline()
        if (now < startTime || now > endTime) {
            App.instance.preferences.festivalSwitch = false
        }
        // festival billing
        if (!App.instance.isVip() && !App.instance.preferences.newUser && now > startTime && now < endTime && vipLimit != 2 && !App.instance.preferences.festivalSwitch) {
            // At most one branch of this else-if chain runs per initView. Setting festivalSwitch
            // keeps the festival branch from running again until the flag is cleared above, and
            // vipSplashShowTime is pushed to the deadline.
            App.instance.preferences.festivalSwitch = true
            App.instance.preferences.vipSplashShowTime = VipBillingHelper.getFirstMonthDeadline()
            // 5L * 24 * 60 * 60 * 1000 is 432,000,000 ms. For example, 4 invoices with first use 6
            // days ago gives index 1, while 2 invoices gives index 0.
            if (invoiceTimes >= 3 && now - firstTime > 5L * 24 * 60 * 60 * 1000) {
                App.instance.preferences.festivalIndex = 1
            } else {
                App.instance.preferences.festivalIndex = 0
            }
            VipBillingHelper.startVipBilling(45, this@MainActivity, null)
        } else if (!App.instance.isVip() && vipShowCount == 0 && App.instance.preferences.aBtestVipGuide == 2) {
            App.instance.preferences.vipSplashShowTime = now
            VipBillingHelper.startVipBilling(45, this@MainActivity, null)
        } else if (!App.instance.isVip() && vipShowCount == 0 && App.instance.preferences.appOpenCount >= 2) {
            App.instance.preferences.vipSplashShowTime = now
            VipBillingHelper.startVipBilling(27, this@MainActivity, null)
        } else if (vipLimit != 2
                && !App.instance.isVip()
                && t2 == 0L) {
            // Every nested condition must pass. The splash was stamped more than 48 h ago, billing
            // was shown more than 5 times, there are at least 2 invoices and at least 2 opens
            // since homeShowTimes. t1 must be over 3 days old, t3 over 3 days old or in the
            // future, and first use over 10 days ago. For example, openCount 9 and showTimes 7
            // gives 2, which passes.
            if (splashShowTime != 0L && now - splashShowTime > 48 * 60 * 60 * 1000
                    && vipShowCount > 5) {
                if (invoiceTimes >= 2) {
                    if (openCount - showTimes > 1 && now - t1 > 3 * 24 * 60 * 60 * 1000) {

                        if (now - t3 > 3 * 24 * 60 * 60 * 1000 || now - t3 < 0) {
                            if (now - firstTime > 10 * 24 * 60 * 60 * 1000) {
                                // Stamping vipOldUserTime makes t2 non-zero on later launches, so
                                // this branch can open VipBillingActivity4Old only once.
                                App.instance.preferences.vipOldUserTime = now
                                App.instance.preferences.vipSplashShowTime = now
                                startActivity(Intent(App.instance, VipBillingActivity4Old::class.java).apply {
                                    putExtra("from", 27)
                                })
                            }
                        }
                    }
                }
            }
        }

        // The receiver fires on ACTION_DATE_CHANGED and is unregistered in onDestroy.
        dateChangeReceiver = DateChangeReceiver()
        val dateFilter = IntentFilter()
        dateFilter.addAction(Intent.ACTION_DATE_CHANGED)
        try {
            if (!receiverRegistered) {
                // From API 33 onward, registration goes through ReceiverRegistrar; older versions
                // call registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.registerDateReceiver(this@MainActivity, dateChangeReceiver, dateFilter)
                } else {
                    registerReceiver(dateChangeReceiver, dateFilter)
                }
                // The flag is set only after registration returns. If registration throws, the
                // flag stays false and onDestroy skips unregistering.
                receiverRegistered = true
            }
        } catch (ignored: Exception) {
        }

        // new user
        if (!restored) {
            setNewUser(info)
        }

        // reset the daily counters on the first open of a new day
        val tab = App.instance.preferences.appOpenTime
        // ad is true when no open time is stored or the stored day differs from today. It triggers
        // the reset below.
        var ad = false
        if (tab != 0L) {
            val dateSmall = Calendar.getInstance().run {
                time = Date(tab)
                this
            }
            val dateBig = Calendar.getInstance().run {
                time = Date(System.currentTimeMillis())
                this
            }
            // A different day, in the same or another year, or no stored time, triggers the reset.
            if (dateBig[Calendar.YEAR] == dateSmall[Calendar.YEAR]) {
                // Within one year the day-of-year values are compared. For example, day 40 against
                // day 41 gives 1, which resets, while the same day gives 0 and does not. Day 365
                // against day 1 of the next year takes the other branch.
                val day = dateBig[Calendar.DAY_OF_YEAR] - dateSmall[Calendar.DAY_OF_YEAR]
                if (day != 0) {
                    ad = true
                }
            } else {
                ad = true
            }
        } else {
            ad = true
        }
        if (ad) {
            App.instance.preferences.tabChangeInterCount = 0
            // Once per new day, the tab-change counter goes back to 0 and the analytics report
            // runs on the app executor.
            App.instance.executor.execute(AnalyticsReportRunnable())
        }
        // The current time is stored only after the comparison, so the next launch compares
        // against this one.
        App.instance.preferences.appOpenTime = System.currentTimeMillis()

        val templateCount = App.instance.preferences.templateCount
        val installVersion = App.instance.preferences.installVersion
        val currentCount = DataManager.instance!!.visibleStyleIds.size
        // The previous count and the previous JSON id list (templateId, read first) are taken
        // before both are overwritten with the current values. Reversing that order would make
        // every launch look unchanged.
        App.instance.preferences.templateCount = currentCount

        val templateId = App.instance.preferences.templateId
        val gson = Gson()
        App.instance.preferences.templateId = gson.toJson(DataManager.instance!!.visibleStyleIds)
        // show the guide dialog for templates that were not known at the last launch
        if (10093 != installVersion) {
            val showGuide: MutableList<Int> = ArrayList()
            showGuide.addAll(DataManager.instance!!.visibleStyleIds)
            // When no count is stored, the guide lists the visible ids minus itemStyleIds. When
            // the count changed, it removes the ids stored at the last launch: visible [1,2,3,4,5]
            // and stored [1,2,3] leave [4,5]. JSON that parses to null falls back to itemStyleIds.
            if (templateCount == 0) {
                showGuide.removeAll(DataManager.instance!!.itemStyleIds)
            } else if (templateCount != currentCount) {
                var templateList: MutableList<Int>?
                try {
                    templateList = gson.fromJson(templateId, object : TypeToken<List<Int>>() {}.type)
                    if (templateList == null) {
                        templateList = ArrayList()
                        templateList.addAll(DataManager.instance!!.itemStyleIds)
                    }
                    showGuide.removeAll(templateList)
                } catch (ignored: Exception) {
                }
            }

            // The dialog shows only when some, but not all, visible ids remain. An unchanged
            // count, or a parse exception that leaves the full list, shows nothing.
            if (showGuide.size != 0 && showGuide.size != DataManager.instance!!.visibleStyleIds.size) {
                @SuppressLint("InflateParams") val view = LayoutInflater.from(this@MainActivity).inflate(R.layout.dialog_template_guide, null, false)
                val rv = view.findViewById<RecyclerView>(R.id.dialog_rv)
                val quit = view.findViewById<View>(R.id.quit)
                val adapter = TemplateGuideAdapter()
                // The adapter previews each new template against a sample invoice from
                // buildTemplateInvoice, laid out in a horizontal list.
                adapter.invoice = InvoiceManager.getInstance().buildTemplateInvoice()
                adapter.guideIds.clear()
                adapter.guideIds.addAll(showGuide)
                adapter.notifyDataSetChanged()
                val manager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                rv.isNestedScrollingEnabled = false
                rv.adapter = adapter
                rv.layoutManager = manager
                rv.itemAnimator = null
                // Touching outside does not close the dialog. It closes through the quit button's
                // CloseClickListener or through TemplateSelectListener when a template is picked.
                val dialog = CustomDialog.Builder(this@MainActivity)
                        .setView(view)
                        .setCanceledOnTouchOutside(false)
                        .setDismissListener(EmptyDismissListener())
                        .create()
                quit.setOnClickListener(CloseClickListener(dialog))
                adapter.listener = TemplateSelectListener(this@MainActivity, dialog)
                Analytics.getInstance().logEvent("new_tem_win_show")
                dialog.show()
            }
        }

        try {
            // An install from the store package "com.android.vending" logs the bare installer
            // name. Any other installer, or none, logs a '#'-joined string of channel, SDK level,
            // brand, country code, a fixed build label and the installer name. A thrown exception
            // is recorded in Crashlytics.
            val installerPackageName = packageManager.getInstallerPackageName(App.instance.packageName)
            if (TextUtils.equals(installerPackageName, "com.android.vending")) {
                Analytics.getInstance().logEvent("user_install_from", "key", installerPackageName)
            } else {
                Analytics.getInstance().logEvent("user_install_from", "key", App.instance.channel + "#" + Build.VERSION.SDK_INT + "#" + Build.BRAND + "#" + CommonUtils.getCountryCode(App.instance) + "#1.01.92.0824#" + installerPackageName)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("getInstallerPackageName error", e))
        }

        // notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The POST_NOTIFICATIONS runtime permission exists only from API 33, hence the version
            // check.
            PermissionRequester.request(this@MainActivity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), null)
        }
        Analytics.getInstance().logEvent("home_active")
        InvoiceManager.logLimitEvent("home_active")
        InvoiceManager.logGuideEvent("home_active")
        InvoiceManager.logHomeEvent("home_active")
        // homeActiveTimes counts each run of initView.
        App.instance.preferences.homeActiveTimes = App.instance.preferences.homeActiveTimes + 1
    }

    /**
     * An open drawer is closed first. Otherwise every visible BaseFragment is asked, and the call
     * comes before && push so each fragment still runs after another one returns false. If all
     * return true, the first press shows a toast and opens a 2000 ms window, and a second press
     * inside it exits.
     */
    override fun onBackPressed() {
        if (::drawerLayout.isInitialized && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
        } else {
            var push = true
            for (fg in supportFragmentManager.fragments) {
                if (fg.isVisible && fg is BaseFragment) {
                    val fragment = fg as BaseFragment?
                    push = fragment!!.onBackPressed() && push
                }
            }
            if (push) {
                if (exitPending) {
                    super.onBackPressed()
                } else {
                    exitPending = true
                    ToastDismissListener.showToast(R.string.app_exit)
                    App.instance.handler.postDelayed(object : Runnable {
                        override fun run() {
                            exitPending = false
                        }
                    }, 2000)
                }
            }
        }
    }

    /**
     * Unregisters the date receiver if it was registered, ends the billing connection and drops
     * the stored context.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            try {
                unregisterReceiver(dateChangeReceiver)
                receiverRegistered = false
            } catch (ignored: Exception) {
            }
        }
        if (adManager != null) {
            adManager!!.endConnection()
        }
        context = null
    }

    /**
     * Code 301 finishes the activity unless it is already finishing or destroyed, and 201 toggles
     * the drawer. For 202, billing (source 36) opens if it was never shown, deferred to onResume
     * when not resumed; otherwise a first-time rate dialog is titled by the "invoice" tag. Codes
     * 401–403 run the business checks on the executor, then post 305.
     */
    override fun onEvent(event: EventMessage) {
        if (event.code == 301) {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        } else if (event.code == 201) {
            if (::drawerLayout.isInitialized) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers()
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        } else if (event.code == 102 || event.code == 101) {
        } else if (event.code == 202) {
            val vipCount = App.instance.preferences.vipShowCount
            val fiveStarCount = App.instance.preferences.fivestarShowTimes
            if (vipCount == 0) {
                if (resumed) {
                    VipBillingHelper.startVipBilling(36, this, null)
                } else {
                    pendingRatingDialog = true
                }
            } else if (fiveStarCount == 0) {
                // The count is increased before the dialog is shown, so the rate dialog appears at
                // most once through this path.
                App.instance.preferences.fivestarShowTimes = fiveStarCount + 1
                if (TextUtils.equals(event.tag, "invoice")) {
                    DialogHelper.showRateUsDialog(this@MainActivity, App.instance.resources.getString(R.string.five_star_dialog_title_invoice))
                } else {
                    DialogHelper.showRateUsDialog(this@MainActivity, App.instance.resources.getString(R.string.five_star_dialog_title_estimate))
                }
            }
        } else if (event.code == 402 || event.code == 401 || event.code == 403) {
            App.instance.executor.execute(
            object : Runnable {
                override fun run() {
                    InvoiceManager.getInstance().ensurePrimaryBusiness()
                    InvoiceManager.getInstance().migrateInvoiceData()
                    EventLogger.post(305, null)
                }
            })
        }
    }

    /**
     * INVOICE and ESTIMATE swap fragments in place. The other handled types close the drawer and
     * post a task on drawerLayout 300 ms later. Types not listed do nothing.
     */
    override fun onMenuClicked(type: DrawerType) {
        when (type) {
            DrawerType.INVOICE -> {
                Analytics.getInstance().logEvent("side_invoice_click")
                InvoiceManager.logHomeEvent("invoice_click")
                drawerLayout.closeDrawers()
                showFragment(invoiceFragment, "INVOICE-FRAGMENT")
            }
            DrawerType.ESTIMATE -> {
                Analytics.getInstance().logEvent("side_estimate_click")
                InvoiceManager.logHomeEvent("estimate_click")
                drawerLayout.closeDrawers()
                showFragment(estimateFragment, "ESTIMATE-FRAGMENT")
            }
            DrawerType.CLIENT -> {
                Analytics.getInstance().logEvent("side_client_click")
                InvoiceManager.logHomeEvent("client_click")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(MainOpenClientTask(this), 300)
            }
            DrawerType.ITEM -> {
                Analytics.getInstance().logEvent("side_items_click")
                InvoiceManager.logHomeEvent("items_click")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(MainOpenItemsTask(this), 300)
            }
            DrawerType.REPORT -> {
                Analytics.getInstance().logEvent("report_show_side")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(MainOpenReportTask(this), 300)
            }
            DrawerType.SYNC -> {
                Analytics.getInstance().logEvent("side_sync_click")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(MainOpenSyncTask(this), 300)
            }
            DrawerType.EXPORT -> {
                Analytics.getInstance().logEvent("side_export_click")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(ExportImportLauncher(this), 300)
            }
            DrawerType.SETTING -> {
                Analytics.getInstance().logEvent("side_setting_click")
                drawerLayout.closeDrawers()
                drawerLayout.postDelayed(SettingLauncher(this), 300)
            }
            else -> {
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles the "vip" extra of intents delivered to this existing instance.
        handleIntent(intent)
    }


    public override fun onPause() {
        super.onPause()
        resumed = false
    }

    public override fun onResume() {
        super.onResume()
        // A billing launch deferred by event 202 runs here. One second later, subscription
        // products are queried if the network is available; otherwise a failure event is logged.
        resumed = true
        if (pendingRatingDialog) {
            pendingRatingDialog = false
            VipBillingHelper.startVipBilling(36, this, null)
        }
        App.instance.handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        if (adManager != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                adManager?.querySubsProducts()
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_netork")
                            }
                        }
                    }
                }, 1000)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Positions 0 and 1 switch content fragments in place, and 2 through 7 start separate
     * activities. Any other position is ignored.
     */
    fun selectFragmentV2Position(position: Int) {
        when (position) {
            0 -> showFragment(invoiceFragment, "INVOICE-FRAGMENT")
            1 -> showFragment(estimateFragment, "ESTIMATE-FRAGMENT")
            2 -> startActivity(Intent(this@MainActivity, ReportActivity::class.java))
            3 -> startActivity(Intent(this@MainActivity, ClientActivity::class.java))
            4 -> startActivity(Intent(this@MainActivity, ItemsActivity::class.java))
            5 -> startActivity(Intent(this@MainActivity, SyncActivity::class.java))
            6 -> startActivity(Intent(this@MainActivity, ExportImportActivity::class.java))
            7 -> startActivity(Intent(this@MainActivity, SettingActivity::class.java))
        }
    }

    /**
     * For a non-zero info, it gives the primary business that template, resets its custom style
     * and saves it. It also clears the current invoice and estimate, then opens
     * InvoiceInputActivity with from "home" and the same info.
     */
    fun setNewUser(info: Int) {
        if (info != 0) {
            val business: Business = InvoiceManager.getInstance().getPrimaryBusiness()
            business.templateId = info
            business.resetCustomStyleConfig()
            InvoiceManager.saveBusiness(business)
            InvoiceManager.getInstance().setInvoice(null)
            InvoiceManager.getInstance().estimate = null
            val intent = Intent(this@MainActivity, InvoiceInputActivity::class.java)
            intent.putExtra("from", "home")
            intent.putExtra("info", info)
            startActivity(intent)
        }
    }

    /**
     * Turns each date-change broadcast into event 302 through EventLogger.
     */
    class DateChangeReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            EventLogger.post(302, null)
        }
    }
}
