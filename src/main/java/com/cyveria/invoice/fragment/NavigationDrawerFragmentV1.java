/*
 * Builds a side navigation drawer with two parts: a header showing the primary business from
 * InvoiceManager, and a RecyclerView of eight fixed menu entries. initView binds the header views,
 * fills them through updateBusinessInfo and loads the entries into the DrawerAdapter. Row taps
 * come back through menuClick, which turns the position into a DrawerType for the registered
 * OnDrawerClickedListener. Header taps open business screens or VIP billing, while
 * onActivityResult saves the business and onEvent repaints the header. The header view fields are
 * shared by initView and updateBusinessInfo, so the refresh does nothing until initView has run.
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

public class NavigationDrawerFragmentV1 extends BaseFragment implements View.OnClickListener, DrawerAdapter.DrawerMenuListener {

    /**
     * Header views are bound in initView and stay null before that; updateBusinessInfo checks this
     * before touching them.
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
        // In onClick, the logo area and the name text always lead to the business info editor. The
        // add-business row chooses its target by whether a name exists.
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
        businessNameText.setOnClickListener(this);

        // This runs only after all four header fields are bound, so the null guard in
        // updateBusinessInfo passes and the header shows current data at once.
        updateBusinessInfo();

        View drawerVipLayout = view.findViewById(R.id.drawer_vip_layout);
        drawerVipLayout.setOnClickListener(this);

        RecyclerView drawerRecycle = (RecyclerView) view.findViewById(R.id.drawer_recycle);
        DrawerAdapter adapter = new DrawerAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        drawerRecycle.setNestedScrollingEnabled(false);
        drawerRecycle.setLayoutManager(manager);
        drawerRecycle.setAdapter(adapter);

        // The order of this list fixes the positions that menuClick maps, from index 0 for invoice
        // through index 7 for settings. Reordering here needs the same change there. The first two
        // entries also carry a selected-state icon.
        ArrayList<DrawerItem> list = new ArrayList<>();
        list.add(new DrawerItem(R.string.invoice, R.drawable.ic_input_invoice, R.drawable.ic_input_invoice_select, false));
        list.add(new DrawerItem(R.string.estimate, R.drawable.ic_input_estimate, R.drawable.ic_input_estimate_select, true));
        list.add(new DrawerItem(R.string.report, R.drawable.ic_input_report));
        list.add(new DrawerItem(R.string.client, R.drawable.ic_input_client));
        list.add(new DrawerItem(R.string.input_invoice_items, R.drawable.ic_input_items));
        list.add(new DrawerItem(R.string.sync_title, R.drawable.ic_sync_backup));
        list.add(new DrawerItem(R.string.ex_im_title, R.drawable.ic_export_import));
        list.add(new DrawerItem(R.string.settings_general, R.drawable.ic_input_settings));
        // Position 0, the invoice entry, starts as the adapter's selected position.
        adapter.selectedPosition = 0;
        // Fills the adapter's own list in place and then notifies it, so the RecyclerView rebinds
        // every row.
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
                drawerClickListener.onMenuClicked(DrawerType.INVOICE);
                break;
            case 1:
                drawerClickListener.onMenuClicked(DrawerType.ESTIMATE);
                break;
            case 2:
                drawerClickListener.onMenuClicked(DrawerType.REPORT);
                break;
            case 3:
                drawerClickListener.onMenuClicked(DrawerType.CLIENT);
                break;
            case 4:
                drawerClickListener.onMenuClicked(DrawerType.ITEM);
                break;
            case 5:
                drawerClickListener.onMenuClicked(DrawerType.SYNC);
                break;
            case 6:
                drawerClickListener.onMenuClicked(DrawerType.EXPORT);
                break;
            case 7:
                drawerClickListener.onMenuClicked(DrawerType.SETTING);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across activity recreation, so field values such as the
        // listener survive it.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult calls in onClick. On RESULT_OK, the
        // current primary business is saved again through saveBusinessWithEvent with the flag set
        // to true.
        if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            Business business = InvoiceManager.getInstance().getPrimaryBusiness();
            InvoiceManager.getInstance().saveBusinessWithEvent(business, true);
            business.toString();
        }
    }

    @Override
    public void onClick(View v) {
        // Starting an activity needs a live host, so taps while the host is missing or finishing
        // are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.drawer_add_business:
                // The current invoice and estimate in InvoiceManager are cleared first. With an
                // empty business name, the info editor opens for a result under code 2. With a
                // name set, CompanyActivity opens and no result is awaited.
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
            // Logo and name taps share one path, always opening the business info editor for a
            // result.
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
            // Both codes refresh the header. The work is posted with runOnUiThread so view changes
            // run on the UI thread whatever thread delivered the event, and only while the
            // fragment still has a view and a host.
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
     * Returns early until initView has bound every header view. Each call first resets to logo
     * shown and initial hidden, so a layout left by an earlier call does not persist. For example,
     * name "Acme" with no logo shows the initial "A" and hides the image. An empty name hides the
     * name and shows the placeholder image.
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
                // charAt(0) cannot fail here because this branch is only reached with a non-empty
                // name.
                businessInitialText.setText("" + business.getName().charAt(0));
            } else {
                // Glide needs a host activity; without one, the image view keeps whatever it
                // showed before.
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
     * Replaces any earlier listener; passing null makes menuClick ignore taps.
     */
    public void setOnDrawerClickListener(OnDrawerClickedListener listener) {
        this.drawerClickListener = listener;
    }
}
