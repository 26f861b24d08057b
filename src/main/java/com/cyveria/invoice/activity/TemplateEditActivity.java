/*
 * Screen for restyling an invoice's template. It loads a copy of an invoice or estimate, keeps a
 * saved and an edit style config, switches bottom panels through showFragment and renders a live
 * preview through refreshPreview. A template pick re-renders the preview. Color, shading and
 * signature size are first applied to the shown pages and kept in the edit config only if
 * accepted. onCheckClicked commits the edit config to the saved one, while back or close with a
 * sub-panel open throws the edits away and returns to the entry panel.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.fragment.EditColorFragment;
import com.cyveria.invoice.fragment.EditEnterFragment;
import com.cyveria.invoice.fragment.EditShadingFragment;
import com.cyveria.invoice.fragment.EditSignFragment;
import com.cyveria.invoice.fragment.EditTemplateFragment;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TempBackBean;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.OnItemClickedListener;
import com.cyveria.invoice.view.ToolbarView;

import event.EventMessage;
import app.preferences.AppPreferences;
import event.EventLogger;
import app.dialog3.InvoicePageBuilder;
import app.dialog3.DataManager;
import app.dialog3.ToastDismissListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class TemplateEditActivity extends BaseActivity implements View.OnClickListener, OnItemClickedListener {
    /**
     * Mode value for the entry panel in showFragment. Modes 1 to 4 are written as plain literals.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * The five bottom panels. Each is found again by tag or created in initView, and all share the
     * custom_bottom_group container.
     */
    public EditEnterFragment enterFragment = null;
    public EditTemplateFragment templateFragment = null;
    public EditColorFragment colorFragment = null;
    public EditShadingFragment shadingFragment = null;
    public EditSignFragment signFragment = null;

    /**
     * Working copy that gets rendered. RenderTask writes the current config's values into it
     * before each pagination.
     */
    public Invoice invoice = new Invoice();
    /**
     * Style last committed by onCheckClicked, seeded from the invoice in initView. Close and back
     * restore editConfig from it.
     */
    public CustomStyleConfig savedConfig;
    /**
     * Style being edited in a sub-panel. It takes a new color, shading or sign size only after the
     * shown pages accepted it.
     */
    public CustomStyleConfig editConfig;
    public ToolbarView toolbar;

    public View loadingBar;
    public ViewGroup pageContainer;
    /**
     * Pages from the last pagination, refilled by RenderTask. The color, shading and sign handlers
     * read them as View objects.
     */
    public ArrayList pageViews;
    public View bottomGroup;

    /**
     * Time of the last hint toast, in milliseconds. Another hint shows only when more than 1500 ms
     * have passed, so quick repeated taps give one toast.
     */
    public long lastToastTime = 0;

    public TemplateEditActivity() {
    }

    @Override
    public int getResID() {
        return R.layout.activity_template_edit;
    }

    @Override
    public void initView(View view) {
        // Sources are tried in this order: the JSON extra read as an Invoice, the same JSON read
        // as an Estimate, the manager's current invoice, then its current estimate. With no
        // intent, the default empty invoice is kept.
        Intent intent = getIntent();
        if (intent != null) {
            String invoiceJson = intent.getStringExtra("code_bean_json");
            Invoice copyInvoice = null;
            // A parse failure is swallowed and leaves the copy null, so the next source is tried.
            try {
                if (!TextUtils.isEmpty(invoiceJson)) {
                    copyInvoice = new Gson().fromJson(invoiceJson, Invoice.class);
                }
            } catch (Exception e) {
            }
            Estimate copyEstimate = null;
            try {
                if (!TextUtils.isEmpty(invoiceJson)) {
                    copyEstimate = new Gson().fromJson(invoiceJson, Estimate.class);
                }
            } catch (Exception e) {
            }

            if (copyInvoice != null) {
                invoice.copy(copyInvoice);
            } else if (copyEstimate != null) {
                invoice.copy(copyEstimate);
                invoice.setSource(1);
            } else {
                Invoice searchInvoice = InvoiceManager.getInstance().getInvoice();
                Estimate searchEstimate = InvoiceManager.getInstance().getEstimate();
                if (searchInvoice != null) {
                    // This path replaces the field with a fresh Invoice before copying. The JSON
                    // paths copy into the existing one instead.
                    invoice = new Invoice();
                    invoice.copy(searchInvoice);
                } else if (searchEstimate != null) {
                    invoice = new Invoice();
                    invoice.copy(searchEstimate);
                    invoice.setSource(1);
                }
            }
        }

        InvoiceManager.parseInvoiceInfo(invoice);

        // savedConfig takes the invoice's five business style fields, and editConfig starts as a
        // copy of it, so the two match until the user edits.
        savedConfig = new CustomStyleConfig();
        savedConfig.id = invoice.getBusinessTemplateId();
        savedConfig.themeColor = invoice.getBusinessThemeColor();
        savedConfig.backRes = invoice.getBusinessBackRes();
        savedConfig.backAlign = invoice.getBusinessBackAlign();
        savedConfig.signSize = invoice.getBusinessSignSize();

        editConfig = new CustomStyleConfig();
        editConfig.copy(savedConfig);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.custom_mode);
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarRightBtn0Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        // Back goes to one listener object and the right check button to another, and both hold
        // this activity.
        toolbar.setOnToolbarClickListener(new TemplateEditToolbarListener(this));
        toolbar.setOnToolbarRight0ClickListener(new TemplateEditSaveListener(this));

        pageContainer = findViewById(R.id.custom_page);
        loadingBar = findViewById(R.id.custom_loading_bar);
        pageViews = new ArrayList();
        // The first preview is only queued on the container's message queue here. It is not
        // rendered inline.
        refreshPreview(false, editConfig);

        bottomGroup = findViewById(R.id.custom_bottom_group);

        // Panels the manager already holds under each tag, as after recreation, are reused. Adding
        // them again would stack duplicates in the container.
        FragmentManager fm = getSupportFragmentManager();
        Fragment tempFragment = fm.findFragmentByTag("ENTER-FRAGMENT");
        if (tempFragment instanceof EditEnterFragment) {
            enterFragment = (EditEnterFragment) tempFragment;
        }
        tempFragment = fm.findFragmentByTag("TEMPLATE-FRAGMENT");
        if (tempFragment instanceof EditTemplateFragment) {
            templateFragment = (EditTemplateFragment) tempFragment;
        }
        tempFragment = fm.findFragmentByTag("COLOR-FRAGMENT");
        if (tempFragment instanceof EditColorFragment) {
            colorFragment = (EditColorFragment) tempFragment;
        }
        tempFragment = fm.findFragmentByTag("SHADING-FRAGMENT");
        if (tempFragment instanceof EditShadingFragment) {
            shadingFragment = (EditShadingFragment) tempFragment;
        }
        tempFragment = fm.findFragmentByTag("SIGN-FRAGMENT");
        if (tempFragment instanceof EditSignFragment) {
            signFragment = (EditSignFragment) tempFragment;
        }
        if (enterFragment == null) {
            enterFragment = new EditEnterFragment(new TemplateEditEnterListener(this));
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.custom_bottom_group, enterFragment, "ENTER-FRAGMENT");
            transaction.commit();
        }
        if (templateFragment == null) {
            templateFragment = new EditTemplateFragment(this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.custom_bottom_group, templateFragment, "TEMPLATE-FRAGMENT");
            transaction.commit();
        }
        if (colorFragment == null) {
            colorFragment = new EditColorFragment(this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.custom_bottom_group, colorFragment, "COLOR-FRAGMENT");
            transaction.commit();
        }
        if (shadingFragment == null) {
            shadingFragment = new EditShadingFragment(this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.custom_bottom_group, shadingFragment, "SHADING-FRAGMENT");
            transaction.commit();
        }
        if (signFragment == null) {
            signFragment = new EditSignFragment(this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.custom_bottom_group, signFragment, "SIGN-FRAGMENT");
            transaction.commit();
        }
        // The pending adds run now, so the hide transactions below act on fragments that are
        // already added.
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(templateFragment);
        transaction.commit();
        transaction = fm.beginTransaction();
        transaction.hide(colorFragment);
        transaction.commit();
        transaction = fm.beginTransaction();
        transaction.hide(shadingFragment);
        transaction.commit();
        transaction = fm.beginTransaction();
        transaction.hide(signFragment);
        transaction.commit();
        // showFragment hides all five panels again and shows only the entry panel, at 118dp.
        showFragment(0);

        // Remember that the template editor has been opened
        AppPreferences preferences = App.instance.preferences;
        preferences.setEditTemplateShowed(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A hidden entry panel means a sub-panel is open. Back then drops unsaved edits, returns
        // to the entry panel and re-renders with the saved style instead of leaving the screen.
        if (enterFragment != null && enterFragment.isHidden()) {
            editConfig.copy(savedConfig);
            showFragment(0);
            refreshPreview(false, savedConfig);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
    }


    @Override
    public void onEvent(EventMessage message) {
    }

    @Override
    public void onCloseClicked() {
        // Same discard as back, but when the entry panel is already showing it does nothing.
        if (enterFragment != null && enterFragment.isHidden()) {
            editConfig.copy(savedConfig);
            showFragment(0);
            refreshPreview(false, savedConfig);
        }
    }

    @Override
    public void onCheckClicked() {
        // Commits the edits: savedConfig takes editConfig, the entry panel returns, and the
        // preview re-renders from the saved style.
        savedConfig.copy(editConfig);
        showFragment(0);
        refreshPreview(false, savedConfig);
    }

    @Override
    public void onTemplateClicked(int id) {
        // The id is set before reset, so reset runs on a config that already holds the new
        // template. A template change re-renders the whole preview, while color, shading and sign
        // size patch the existing pages.
        editConfig.id = id;
        editConfig.reset();
        EventLogger.post(401, null);
        refreshPreview(false, editConfig);
    }

    @Override
    public void onColorClicked(String color) {
        // The new color goes on a temporary copy, and editConfig is left alone until a page
        // accepts it.
        CustomStyleConfig tempConfig = new CustomStyleConfig();
        tempConfig.copy(editConfig);
        tempConfig.themeColor = color;

        DataManager renderer = DataManager.getInstance();
        TemplateStyle templateStyle = (TemplateStyle) renderer.styles.get(tempConfig.id);

        boolean result = false;
        // With two or more pages, the first and last are both patched, and success means either
        // one accepted. With one page it is patched once. With no pages, result stays false and
        // only the hint shows. Example: the first page rejects and the last accepts, so result is
        // true and the color is kept.
        if (pageViews != null && pageViews.size() > 0) {
            View page = (View) pageViews.get(0);
            View lastPage = (View) pageViews.get(pageViews.size() - 1);
            if (lastPage != page) {
                boolean result1 = InvoicePageBuilder.applyThemeColor(page, templateStyle, color);
                boolean result2 = InvoicePageBuilder.applyThemeColor(lastPage, templateStyle, color);
                result = result1 || result2;
            } else {
                result = InvoicePageBuilder.applyThemeColor(page, templateStyle, color);
            }
        }
        if (!result) {
            // The template does not support this change, so only prompt the user
            if (System.currentTimeMillis() - lastToastTime > 1500) {
                ToastDismissListener.showToast(R.string.template_edit_no_support);
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }
        // Stored only after a page accepted it, so editConfig matches what the preview shows.
        editConfig.themeColor = color;
    }

    @Override
    public void onShadingClicked(TempBackBean backBean) {
        // Same flow as onColorClicked. A copy of editConfig with the new alignment and background
        // is applied to the first and last pages, and editConfig takes both values only if at
        // least one page accepted.
        CustomStyleConfig tempConfig = new CustomStyleConfig();
        tempConfig.copy(editConfig);
        tempConfig.backAlign = backBean.backAlign;
        tempConfig.backRes = backBean.res;

        DataManager renderer = DataManager.getInstance();
        TemplateStyle templateStyle = (TemplateStyle) renderer.styles.get(tempConfig.id);

        boolean result = false;
        if (pageViews != null && pageViews.size() > 0) {
            View page = (View) pageViews.get(0);
            View lastPage = (View) pageViews.get(pageViews.size() - 1);
            if (lastPage != page) {
                boolean result1 = InvoicePageBuilder.applyBackground(page, templateStyle, tempConfig);
                boolean result2 = InvoicePageBuilder.applyBackground(lastPage, templateStyle, tempConfig);
                result = result1 || result2;
            } else {
                result = InvoicePageBuilder.applyBackground(page, templateStyle, tempConfig);
            }
        }

        if (!result) {
            // The template does not support this change, so only prompt the user
            if (System.currentTimeMillis() - lastToastTime > 1500) {
                ToastDismissListener.showToast(R.string.template_edit_no_support);
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }
        editConfig.backAlign = backBean.backAlign;
        editConfig.backRes = backBean.res;
    }

    @Override
    public void onSignSizeClicked(float size) {
        CustomStyleConfig tempConfig = new CustomStyleConfig();
        tempConfig.copy(editConfig);
        tempConfig.signSize = size;

        // An invoice with no signature has nothing to resize. A different hint shows, and no page
        // is touched.
        if (TextUtils.isEmpty(invoice.getSignature())) {
            if (System.currentTimeMillis() - lastToastTime > 1500) {
                ToastDismissListener.showToast(R.string.template_edit_no_sign);
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }

        DataManager renderer = DataManager.getInstance();
        TemplateStyle templateStyle = (TemplateStyle) renderer.styles.get(tempConfig.id);
        boolean result = false;

        // Here result means failure, since it is the negation of applySignature. Style 7 patches
        // the first page and every other style the last. With no pages, the change counts as
        // failed and the hint shows.
        if (pageViews != null && pageViews.size() > 0) {
            Invoice tempInvoice = invoice;
            if (templateStyle.style == 7) {
                View page = (View)pageViews.get(0);
                result = !InvoicePageBuilder.applySignature(page, templateStyle, tempConfig, tempInvoice);
            } else {
                View lastPage = (View)pageViews.get(pageViews.size() - 1);
                result = !InvoicePageBuilder.applySignature(lastPage, templateStyle, tempConfig, tempInvoice);
            }
        } else {
            result = true;
        }

        if (result) {
            if (System.currentTimeMillis() - lastToastTime > 1500) {
                ToastDismissListener.showToast(R.string.template_edit_no_support);
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }
        // Kept only once the page accepted the new size.
        editConfig.signSize = size;
    }

    /**
     * Switches the bottom panel: every panel is hidden, then only the one picked for mode is shown.
     * Mode 0 is the entry panel, with back and check shown and a 118dp panel. Modes 1 to 4 are
     * templates, color, shading and signature, with both buttons hidden and a 232dp panel. Any
     * other mode picks no panel and leaves the toolbar and height as they were.
     */
    public final void showFragment(final int mode) {
        // Returns early until initView has bound the toolbar and bottom group.
        if (toolbar == null || bottomGroup == null) {
            return;
        }
        ViewGroup.LayoutParams params = bottomGroup.getLayoutParams();
        BaseFragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        // Each hide is its own committed transaction. Commits are queued in order, so the show
        // below runs after them and only the chosen panel stays visible.
        if (enterFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(enterFragment);
            transaction.commit();
        }
        if (templateFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(templateFragment);
            transaction.commit();
        }
        if (colorFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(colorFragment);
            transaction.commit();
        }
        if (shadingFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(shadingFragment);
            transaction.commit();
        }
        if (signFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(signFragment);
            transaction.commit();
        }
        switch (mode) {
            case DEFAULT_MODE: {
                toolbar.setToolbarTitle(R.string.custom_mode);
                toolbar.setToolbarBackShow(true);
                toolbar.setToolbarRightBtn0Show(true);
                params.height = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_118dp);
                fragment = enterFragment;
                break;
            }
            case 1: {
                toolbar.setToolbarTitle(R.string.templates);
                toolbar.setToolbarBackShow(false);
                toolbar.setToolbarRightBtn0Show(false);
                params.height = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_232dp);
                fragment = templateFragment;
                break;
            }
            case 2: {
                toolbar.setToolbarTitle(R.string.custom_color);
                toolbar.setToolbarBackShow(false);
                toolbar.setToolbarRightBtn0Show(false);
                params.height = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_232dp);
                fragment = colorFragment;
                break;
            }
            case 3: {
                toolbar.setToolbarTitle(R.string.custom_shading);
                toolbar.setToolbarBackShow(false);
                toolbar.setToolbarRightBtn0Show(false);
                params.height = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_232dp);
                fragment = shadingFragment;
                break;
            }
            case 4: {
                toolbar.setToolbarTitle(R.string.input_invoice_signature);
                toolbar.setToolbarBackShow(false);
                toolbar.setToolbarRightBtn0Show(false);
                params.height = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_232dp);
                fragment = signFragment;
                // The signature slider starts from the saved size, not from the size being edited.
                signFragment.setInitProgress(savedConfig.signSize);
                break;
            }
        }
        // Params are set again even for an unknown mode, where the height is unchanged.
        bottomGroup.setLayoutParams(params);
        if (fragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    /**
     * showDialog becomes PreRenderTask's last flag: true previews the last page and false the
     * first. Every call in this class passes false. Nothing is queued before the page container is
     * bound.
     */
    public final void refreshPreview(final boolean showDialog, final CustomStyleConfig config) {
        if (pageContainer != null) {
            pageContainer.post(new TemplateEditActivity$PreRenderTask(this, config, showDialog));
        }
    }
}
