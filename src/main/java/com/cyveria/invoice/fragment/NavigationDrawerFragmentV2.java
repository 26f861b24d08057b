/*
 * Drives a side navigation drawer: a header bound to the primary business from InvoiceManager, and
 * a RecyclerView of four menu entries for report, sync, export/import and settings. initView binds
 * the header, fills it via updateBusinessInfo and loads the entries into the DrawerAdapter. Row
 * taps return through menuClick, which maps the position to a DrawerType for the registered
 * OnDrawerClickedListener. Header taps open business screens or VIP billing, while
 * onActivityResult saves the business and onEvent repaints the header.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DrawerAdapter;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.CompanyActivity;
import com.cyveria.invoice.activity.input.InputBusinessInfoActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.DrawerItem;
import com.cyveria.invoice.model.DrawerType;
import com.cyveria.invoice.view.OnDrawerClickedListener;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class NavigationDrawerFragmentV2 extends BaseFragment implements View.OnClickListener, DrawerAdapter.DrawerMenuListener {

    /**
     * These stay null until initView binds them, and updateBusinessInfo skips all work while any
     * is null.
     */
    public TextView businessInitialText;
    public ImageView businessLogoImage;
    public TextView businessNameText;
    public TextView addBusinessText;


    // Drawer click listener
    public OnDrawerClickedListener drawerClickListener = null;

    @Override
    public int getResID() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override
    public void initView(View view) {
        View drawerBusinessLayout = view.findViewById(R.id.drawer_business_logo);
        View drawerAddBusinessLayout = view
                .findViewById(R.id.drawer_add_business);
        businessLogoImage = view
                .findViewById(R.id.drawer_business_img);
        businessInitialText = view
                .findViewById(R.id.drawer_business_tv);
        businessNameText = view
                .findViewById(R.id.drawer_business_name);
        addBusinessText = view
                .findViewById(R.id.drawer_add_business_tv);
        drawerBusinessLayout.setOnClickListener(this);
        drawerAddBusinessLayout.setOnClickListener(this);
        // The name text shares the logo's click path, while the add-business row branches on
        // whether a name exists.
        businessNameText.setOnClickListener(this);

        // Placed after the four finds so the header is painted with the current business as soon
        // as the view exists.
        updateBusinessInfo();

        View drawerVipLayout = view.findViewById(R.id.drawer_vip_layout);
        drawerVipLayout.setOnClickListener(this);

        RecyclerView drawerRecycle = (RecyclerView) view.findViewById(R.id.drawer_recycle);
        DrawerAdapter adapter = new DrawerAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        drawerRecycle.setNestedScrollingEnabled(false);
        drawerRecycle.setLayoutManager(manager);
        drawerRecycle.setAdapter(adapter);

        // Each entry uses the three-argument form with a false flag. Its index here is the
        // position menuClick receives: 0 report, 1 sync, 2 export/import, 3 settings.
        ArrayList<DrawerItem> list = new ArrayList<>();
        list.add(new DrawerItem(R.string.report, R.drawable.ic_input_report, false));
        list.add(new DrawerItem(R.string.sync_title, R.drawable.ic_sync_backup, false));
        list.add(new DrawerItem(R.string.ex_im_title, R.drawable.ic_export_import, false));
        list.add(new DrawerItem(R.string.settings_general, R.drawable.ic_input_settings, false));
        // -1 is not a valid index into the four entries, so no row starts out selected.
        adapter.selectedPosition = -1;
        // The adapter's list is replaced in place, then notifyDataSetChanged makes the
        // RecyclerView redraw all rows.
        ArrayList<DrawerItem> items = adapter.drawerItems;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void menuClick(int position) {
        if (drawerClickListener == null) {
            return;
        }
        switch (position) {
            case 0:
                drawerClickListener.onMenuClicked(DrawerType.REPORT);
                break;
            case 1:
                drawerClickListener.onMenuClicked(DrawerType.SYNC);
                break;
            case 2:
                drawerClickListener.onMenuClicked(DrawerType.EXPORT);
                break;
            case 3:
                drawerClickListener.onMenuClicked(DrawerType.SETTING);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this instance across activity recreation, so fields such as the listener are
        // kept.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code used for the business info editor in onClick. Only a
        // RESULT_OK reply makes the primary business be saved again with the event flag true.
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            Business business = InvoiceManager.getInstance().getPrimaryBusiness();
            InvoiceManager.getInstance().saveBusinessWithEvent(business, true);
            business.toString();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps once the host activity is gone or finishing, since every branch needs it to
        // start a screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.drawer_add_business:
                // Clears the current invoice and estimate before leaving. An unnamed business goes
                // to the info editor for a result, and a named one goes to CompanyActivity.
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                InvoiceManager.getInstance().setInvoice(null);
                InvoiceManager.getInstance().setEstimate(null);
                if (TextUtils.isEmpty(business.getName())) {
                    intent = new Intent(getActivity(), InputBusinessInfoActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    intent = new Intent(getActivity(), CompanyActivity.class);
                    startActivity(intent);
                }
                Analytics.Companion.getInstance().logEvent("side_manage_business_click");
                break;
            case R.id.drawer_business_logo:
            // Both header targets open the business info editor for a result under code 2.
            case R.id.drawer_business_name:
                InvoiceManager.getInstance().setInvoice(null);
                InvoiceManager.getInstance().setEstimate(null);
                intent = new Intent(getActivity(), InputBusinessInfoActivity.class);
                startActivityForResult(intent, 2);
                Analytics.Companion.getInstance().logEvent("side_business_info_click");
                break;
            case R.id.drawer_vip_layout:
                VipBillingHelper.startVipBilling(13, getActivity(), null);
                Analytics.Companion.getInstance().logEvent("side_vip_click");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        int type = message.code;
        switch (type) {
            // Either code triggers a header refresh, posted to the UI thread and skipped when the
            // view or host activity is gone.
            case 305:
            case 307:
                Activity activity = getActivity();
                if (getView() != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBusinessInfo();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts by hiding the initial and showing the logo so each branch only overrides what
     * differs. With a name but no logo, the first character is shown instead; with a logo, Glide
     * loads it; with no name, the placeholder image and the new-business label are shown.
     */
    public final void updateBusinessInfo() {
        if (businessInitialText == null || businessLogoImage == null
                || businessNameText == null || addBusinessText == null) {
            return;
        }
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();

        businessInitialText.setVisibility(View.GONE);
        businessLogoImage.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(business.getName())) {
            businessNameText.setVisibility(View.VISIBLE);
            businessNameText.setText(business.getName());

            if (TextUtils.isEmpty(business.getLogo())) {
                businessInitialText.setVisibility(View.VISIBLE);
                businessLogoImage.setVisibility(View.GONE);
                // Safe from an empty-string error because this branch requires a non-empty name.
                businessInitialText.setText("" + business.getName().charAt(0));
            } else {
                // Skips the Glide load when there is no host activity, leaving the previous image
                // in place.
                if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    Glide.with(activity).load(business.getLogo()).centerCrop().into(businessLogoImage);
                }
            }
            addBusinessText.setText(getResources().getString(R.string.manage_bussiness));
        } else {
            businessNameText.setVisibility(View.GONE);
            businessLogoImage.setImageResource(R.drawable.left_top_head_img);
            addBusinessText.setText(getResources().getString(R.string.new_bussiness));
        }
    }

    /**
     * A later call replaces the listener; null turns menu dispatch off.
     */
    public void setOnDrawerClickListener(OnDrawerClickedListener listener) {
        this.drawerClickListener = listener;
    }
}
