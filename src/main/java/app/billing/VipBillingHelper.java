/*
 * Chooses and opens VIP purchase screens and supplies small helpers around them. startVipBilling
 * reads counters and timestamps from App.instance.preferences plus remote flags, picks exactly one
 * billing activity by a fixed priority order, and launches it with the caller's from and info
 * extras. newVipBillingIntent picks the new-user screen variant from a flag. showFirstMonthDialog
 * builds a first-month discount dialog from stored prices and wires its buttons to purchase and
 * finish callbacks. getVipFromSource turns a source code into an analytics label. Most methods
 * read App.instance, so it must be initialised before they are called.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.billing.VipBillingActivity3;
import com.cyveria.invoice.billing.VipBillingActivity4Old;
import com.cyveria.invoice.billing.VipBillingActivity5New;
import com.cyveria.invoice.billing.VipBillingActivity7Special;
import com.cyveria.invoice.billing.VipBillingActivityAddLimited;
import com.cyveria.invoice.billing.VipBillingActivityAddLimited70off;
import com.cyveria.invoice.billing.VipBillingActivityFestivalNew1;
import com.cyveria.invoice.billing.VipBillingActivityFestivalOld;
import com.cyveria.invoice.billing.VipBillingActivityNew2;
import com.cyveria.invoice.billing.VipBillingActivityNew3;
import com.cyveria.invoice.billing.VipBillingActivityNew4;
import com.cyveria.invoice.view.CustomDialog;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.config.FeatureFlags;
import app.dialog3.ConfirmClickListener;
import app.dialog3.DialogOkListener;
import app.dialog3.DismissActionListener;
import app.dialog3.ScreenUtils;
import app.task.DialogShowListener;

/**
 * Holds only static methods and keeps no state of its own. Everything it reads lives in
 * App.instance, its preferences or FeatureFlags.
 */
public final class VipBillingHelper {

    /**
     * The flag VIP1116B is read afresh for each comparison: 2 gives VipBillingActivityNew2, 3
     * gives New3, 4 gives New4, and any other value, for example 0 or 7, falls through to
     * VipBillingActivity5New.
     */
    public static Intent newVipBillingIntent(Context context) {
         return FeatureFlags.getLong("VIP1116B") == 2
                ? new Intent(context, VipBillingActivityNew2.class)
                : FeatureFlags.getLong("VIP1116B") == 3
                ? new Intent(context, VipBillingActivityNew3.class)
                : FeatureFlags.getLong("VIP1116B") == 4
                ? new Intent(context, VipBillingActivityNew4.class)
                : new Intent(context, VipBillingActivity5New.class);
    }

    /**
     * Returns a fixed timestamp built by InvoiceManager.toMillis from constant year, month and day
     * arguments. The result does not depend on the current time or on preferences.
     */
    public static long getFirstMonthDeadline() {
        InvoiceManager.getInstance();
        long millis = InvoiceManager.toMillis(2023, 0, 8);
        return millis;
    }

    // Builds the analytics label for the screen that opened the VIP page.
    public static String getVipFromSource(int size, String txt) {
        String text = "VIP_FROM_UNKNOW" + txt;
        // Codes 0 to 50 each have their own key. Any other code, negative ones included, keeps the
        // VIP_FROM_UNKNOW label set above. Every key is followed by txt.
        switch (size) {
            // Example: getVipFromSource(7, "_x") returns "VIP_FROM_GUIDE_x". A null txt is
            // appended by string concatenation as the text "null".
            case 0:
                text = "VIP_FROM_INVOICE_BAR" + txt;
                break;
            case 1:
                text = "VIP_FROM_INVOICE_ADD" + txt;
                break;
            case 2:
                text = "VIP_FROM_INVOICE_DUPLICATE" + txt;
                break;
            case 3:
                text = "VIP_FROM_INVOICE_RESULT_EDIT" + txt;
                break;
            case 4:
                text = "VIP_FROM_BUSINESS_ADD" + txt;
                break;
            case 5:
                text = "VIP_FROM_BUSINESS_EDIT" + txt;
                break;
            case 6:
                text = "VIP_FROM_BUSINESS_CHANGE" + txt;
                break;
            case 7:
                text = "VIP_FROM_GUIDE" + txt;
                break;
            case 8:
                text = "VIP_FROM_PREVIEW" + txt;
                break;
            case 9:
                text = "VIP_FROM_CLIENT_INPUT_ADD" + txt;
                break;
            case 10:
                text = "VIP_FROM_CLIENT_MANAGE_ADD" + txt;
                break;
            case 11:
                text = "VIP_FROM_ITEM_INPUT_ADD" + txt;
                break;
            case 12:
                text = "VIP_FROM_ITEM_MANAGE_ADD" + txt;
                break;
            case 13:
                text = "VIP_FROM_SLIDE" + txt;
                break;
            case 14:
                text = "VIP_FROM_SLIDE_TEMPLATE" + txt;
                break;
            case 15:
                text = "VIP_FROM_ESTIMATE_BAR" + txt;
                break;
            case 16:
                text = "VIP_FROM_ESTIMATE_ADD" + txt;
                break;
            case 17:
                text = "VIP_FROM_ESTIMATE_DUPLICATE" + txt;
                break;
            case 18:
                text = "VIP_FROM_ESTIMATE_MADE_INVOICE" + txt;
                break;
            case 19:
                text = "VIP_FROM_ESTIMATE_RESULT_EDIT" + txt;
                break;
            case 20:
                text = "VIP_FROM_INPUT_TEMPLATE" + txt;
                break;
            case 21:
                text = "VIP_FROM_INPUT_PAYMENT" + txt;
                break;
            case 22:
                text = "VIP_FROM_INPUT_TERMS" + txt;
                break;
            case 23:
                text = "VIP_FROM_INPUT_SIGNATURE" + txt;
                break;
            case 24:
                text = "VIP_FROM_INPUT_TAX" + txt;
                break;
            case 25:
                text = "VIP_FROM_TEMPLATE_NEW" + txt;
                break;
            case 26:
                text = "VIP_FROM_RESULT_PREVIEW" + txt;
                break;
            case 27:
                text = "VIP_FROM_HOME_OPEN" + txt;
                break;
            case 28:
                text = "VIP_FROM_EDIT_TEMP" + txt;
                break;
            case 29:
                text = "VIP_FROM_EDIT_PRESET_COLOR" + txt;
                break;
            case 30:
                text = "VIP_FROM_EDIT_CUSTOM_COLOR" + txt;
                break;
            case 31:
                text = "VIP_FROM_EDIT_SHADING" + txt;
                break;
            case 32:
                text = "VIP_FROM_EDIT_SIGN" + txt;
                break;
            case 33:
                text = "VIP_FROM_NOTI_70" + txt;
                break;
            case 34:
                text = "VIP_FROM_INPUT_TOOLBAR" + txt;
                break;
            case 35:
                text = "VIP_FROM_RESULT_TOOLBAR" + txt;
                break;
            case 36:
                text = "VIP_FROM_FIRST_FINISH" + txt;
                break;
            case 37:
                text = "VIP_FROM_WATERMARK" + txt;
                break;
            case 38:
                text = "VIP_FROM_SEND" + txt;
                break;
            case 39:
                text = "VIP_FROM_SHARE" + txt;
                break;
            case 40:
                text = "VIP_FROM_UNLOCK" + txt;
                break;
            case 41:
                text = "VIP_FROM_PRINT" + txt;
                break;
            case 42:
                text = "VIP_FROM_REPORT_CLIENT" + txt;
                break;
            case 43:
                text = "VIP_FROM_REPORT_ITEM" + txt;
                break;
            case 44:
                text = "VIP_FROM_IMPORT_DATA" + txt;
                break;
            case 45:
                text = "VIP_FROM_SPLASH" + txt;
                break;
            case 46:
                text = "VIP_FROM_CLIENT_BAR" + txt;
                break;
            case 47:
                text = "VIP_FROM_ITEM_BAR" + txt;
                break;
            case 48:
                text = "VIP_FROM_PDF" + txt;
                break;
            case 49:
                text = "VIP_FROM_LOGO" + txt;
                break;
            case 50:
                text = "VIP_FROM_HOME_BANNER" + txt;
                break;
        }
        return text;
    }

    /**
     * Returns 1 when getABtestVipLimit() is 2 and 3 otherwise. No other value is ever returned.
     */
    public static int getVipStyle() {
        int mStyle = 1;
        // Reads the A/B value on every call, so the style follows the stored preference at the
        // moment of the call. App.instance must already be set.
        if (App.instance.preferences.getABtestVipLimit() == 2) {
            mStyle = 1;
            return mStyle;
        }
        mStyle = 3;
        return mStyle;
    }

    /**
     * Returns the shown dialog, or null when no dialog is shown. That happens for VIP users, when
     * a stored price is missing, or when activity is null.
     */
    public static CustomDialog showFirstMonthDialog(Activity activity, String from, String content, BillingManager offer) {
        CustomDialog mDialog = null;
        // VIP users never see the offer: the activity is finished straight away and no callbacks
        // or views are created.
        boolean isVip = App.instance.isVip();
        if (isVip) {
            activity.finish();
            return null;
        }
        // Both callbacks are built before the views. resultCallback carries offer, from and
        // content to the purchase button, and finishCallback is shared by the dismiss listener and
        // the early exits below.
        PurchaseResultCallback resultCallback = new PurchaseResultCallback(offer, from, content);
        FinishActivityCallback finishCallback = new FinishActivityCallback(activity);

        if (activity != null) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_first_month_sale, null, false);
            View btnView = rootView.findViewById(R.id.firstmonth_btn);
            View closeView = rootView.findViewById(R.id.firstmonth_close);
            TextView priceTextView = rootView.findViewById(R.id.firstmonth_price);
            TextView regularView = rootView.findViewById(R.id.firstmonth_price_regular);
            TextView desTextView = rootView.findViewById(R.id.firstmonth_btn_des);
            // With no stored regular price there is nothing to show, so finishCallback runs in
            // place of the dialog and null is returned. The inflated view is dropped.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
                finishCallback.onConfirmed();
                return null;
            }

            String regularPrice = App.instance.preferences.getMonthOfferPrice();
            String offerPrice = App.instance.preferences.getMonthOfferDiscountPrice();

            // The discount price is also required. An empty one takes the same exit as a missing
            // regular price, so a dialog is only built when both strings are present.
            if (TextUtils.isEmpty(offerPrice)) {
                finishCallback.onConfirmed();
                return null;
            }

            // The regular price appears twice: once in its own struck-through label and once in
            // the description, which is formatted with the offer price first and the regular price
            // second.
            regularView.setText(App.instance.getResources().getString(R.string.vip_special_offer_first_month_regular,regularPrice));
            desTextView.setText(App.instance.getResources().getString(R.string.vip_offer_month_des, offerPrice, regularPrice));
            regularView.setPaintFlags(regularView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTextView.setText(offerPrice);
            // Longer price strings get a smaller font so they fit
            if (offerPrice.length() <= 5) {
                // Sizes are chosen in dp and converted to pixels, hence COMPLEX_UNIT_PX. By
                // length: up to 5 chars gives 70, 6–7 gives 46, 8–9 gives 40 and 10 or more gives
                // 32. For example "$9.99" (5) gets 70 and "US$12.99" (8) gets 40.
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(70));
            } else if (offerPrice.length() <= 7) {
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(46));
            } else if (offerPrice.length() <= 9) {
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(40));
            } else {
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(32));
            }
            // Touching outside does not close the dialog. Any dismissal goes through
            // DismissActionListener with finishCallback, so closing the dialog reaches the same
            // finish path as the early exits.
            mDialog = new CustomDialog.Builder(activity).setView(rootView).setCanceledOnTouchOutside(false).setDismissListener(new DismissActionListener(finishCallback)).setOnShowListener(new DialogShowListener()).create();
            mDialog.show();

            // Click listeners are attached after show(): the main button hands off to
            // resultCallback, and the close view gets a DialogOkListener holding this dialog.
            btnView.setOnClickListener(new ConfirmClickListener(resultCallback));
            closeView.setOnClickListener(new DialogOkListener(mDialog));
        }
        // If activity was null the block is skipped and null comes back without finishCallback
        // running.
        return mDialog;
    }

    /**
     * Does nothing when context is null. Otherwise it starts exactly one activity, trying these in
     * order: special page, festival pages, limited page for certain sources, the 70off, old-user
     * and new-user windows, a one-time new-user trigger, and finally VipBillingActivity3. Most
     * pages get "from" and, when info is non-null, "info"; the festival pages get it as "source".
     */
    public static void startVipBilling(int from, Context context, String info) {
        boolean isVip2 = false;
        long flag = FeatureFlags.getLong("VIP20230426");
        if (context != null) {
            // The show count is raised and saved before any routing, so every call counts even
            // when an early page is chosen. The new-user trigger below fires only once this count
            // is above 5, that is from the sixth call on.
            int vipCount = App.instance.preferences.getVipShowCount() + 1;
            App.instance.preferences.setVipShowCount(vipCount);
            long vipNewUserTime = App.instance.preferences.getVipNewUserTime();
            long vipOldUserTime = App.instance.preferences.getVipOldUserTime();
            long vipOldUserSaveTime = App.instance.preferences.getVipOldUserSaveTime();
            long vipSpecialUserTime = App.instance.preferences.getVipSpecialUserTime();

            App.instance.preferences.getAppOpenCount();
            long current = System.currentTimeMillis();
            // Negative when the stored time lies in the future. When no special time was ever
            // stored (0), the difference equals the current time, far beyond one day, so the
            // special page is skipped.
            long specialBetween = current - vipSpecialUserTime;
            // Within one day of the special offer, keep showing the special page
            if (specialBetween < 24 * 60 * 60 * 1000 && specialBetween >= 0) {
                Intent intent = new Intent(context, VipBillingActivity7Special.class);
                intent.putExtra("from", from);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                context.startActivity(intent);
                return;
            }
            // When the festival switch is on, every remaining rule is bypassed: index 0 opens
            // FestivalNew1, any other index opens FestivalOld, and the method returns in both
            // cases.
            if (App.instance.preferences.getFestivalSwitch()) {
                if (App.instance.preferences.getFestivalIndex() == 0) {
                    Intent intent = new Intent(context, VipBillingActivityFestivalNew1.class);
                    intent.putExtra("from", from);
                    if (info != null) {
                        intent.putExtra("source", info);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VipBillingActivityFestivalOld.class);
                    intent.putExtra("from", from);
                    if (info != null) {
                        intent.putExtra("source", info);
                    }
                    context.startActivity(intent);
                }
                return;
            }
            // These are the codes that getVipFromSource labels INVOICE_ADD, INVOICE_DUPLICATE,
            // ESTIMATE_ADD, ESTIMATE_DUPLICATE and ESTIMATE_MADE_INVOICE. They always get the
            // limited page here, whatever the timestamps say.
            if (from == 1 || from == 2
                    || from == 16 || from == 17
                    || from == 18
            ) {
                Intent intent = new Intent(context, VipBillingActivityAddLimited.class);
                intent.putExtra("from", from);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                context.startActivity(intent);
                return;
            }
            // A stored time of 0 skips its check. The next three checks keep their page for one
            // day, inclusive, in the order 70off, old-user, new-user. All three are skipped when
            // getABtestVipLimit() is 2.
            if (vipOldUserSaveTime != 0) {
                long oldSaveBetween = current - vipOldUserSaveTime;
                if (oldSaveBetween <= 24 * 60 * 60 * 1000 && oldSaveBetween >= 0) {
                    if (App.instance.preferences.getABtestVipLimit() != 2) {
                        Intent intent = new Intent(context, VipBillingActivityAddLimited70off.class);
                        intent.putExtra("from", from);
                        if (info != null) {
                            intent.putExtra("info", info);
                        }
                        context.startActivity(intent);
                        return;
                    }
                }
            }
            if (vipOldUserTime != 0) {
                long oldBetween = current - vipOldUserTime;
                if (oldBetween <= 24 * 60 * 60 * 1000 && oldBetween >= 0) {
                    if (App.instance.preferences.getABtestVipLimit() != 2) {
                        Intent intent = new Intent(context, VipBillingActivity4Old.class);
                        intent.putExtra("from", from);
                        if (info != null) {
                            intent.putExtra("info", info);
                        }
                        context.startActivity(intent);
                        return;
                    }
                }
            }
            if (vipNewUserTime != 0) {
                long between = current - vipNewUserTime;
                if (between <= 24 * 60 * 60 * 1000 && between >= 0) {
                    if (App.instance.preferences.getABtestVipLimit() != 2) {
                        // The new-user window opens whichever variant newVipBillingIntent picks
                        // from VIP1116B, so that flag decides which of four activities appears.
                        Intent intent = newVipBillingIntent(context);
                        intent.putExtra("from", from);
                        if (info != null) {
                            intent.putExtra("info", info);
                        }
                        context.startActivity(intent);
                        return;
                    }
                }
            }

            // VIP status is first consulted here. The earlier branches open their pages whether or
            // not the user is VIP.
            isVip2 = App.instance.isVip();
            // The trigger needs a non-VIP user, no stored new-user time, a source other than 27, a
            // count above 5, and a special time either more than 259,200,000 ms (3 days) in the
            // past or in the future. Example: with vipCount 6 and no special time stored, it
            // fires.
            if (!isVip2 && vipNewUserTime == 0 && from != 27 && vipCount > 5
                    && (specialBetween > 3 * 24 * 60 * 60 * 1000 || specialBetween < 0)) {
                if (App.instance.preferences.getABtestVipLimit() != 2) {
                    // Stamping the time makes later calls within a day take the new-user window
                    // above. Because the value is then non-zero, this trigger cannot fire again.
                    // When getABtestVipLimit() is 2 nothing is stamped.
                    App.instance.preferences.setVipNewUserTime(current);
                    Intent intent = newVipBillingIntent(context);
                    intent.putExtra("from", from);
                    if (info != null) {
                        intent.putExtra("info", info);
                    }
                    context.startActivity(intent);
                    return;
                }
            }
            // Fallback for everyone else: flag 2, flag 3 and any other value all start
            // VipBillingActivity3 with the same extras.
            if (flag == 2) {
                Intent intent = new Intent(context, VipBillingActivity3.class);
                intent.putExtra("from", from);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                context.startActivity(intent);
            } else if (flag == 3) {
                Intent intent = new Intent(context, VipBillingActivity3.class);
                intent.putExtra("from", from);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, VipBillingActivity3.class);
                intent.putExtra("from", from);
                if (info != null) {
                    intent.putExtra("info", info);
                }
                context.startActivity(intent);
            }
        }
    }
}
