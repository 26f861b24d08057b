/*
 * Lets the user edit a business's name, email, phone, two address lines, website and logo.
 * initView resolves the business from the "info" extra, builds a working copy in `business` and
 * fills the fields from it; the copy takes its values from the invoice or estimate open in
 * InvoiceManager when there is one. A logo can come from a template picked in InputLogoActivity,
 * from the gallery or from the camera. Each is started for a result and handled in
 * onActivityResult: a template's drawable is written to a PNG in the app files directory, while a
 * photo or gallery Uri goes to a BusinessLogoLoadTask on the app executor. allowBackPress rebuilds
 * the original values and compares them with the fields and the logo, asking before changes are
 * discarded. Saving and per-field checks belong to listener and watcher classes built with this
 * activity.
 */
package com.cyveria.invoice.activity.input;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import event.EventMessage;

import permission.PermissionRequester;
import permission.PermissionRequester.ExportCallback;

import app.dialog3.DialogBuilder.Builder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.DialogHelper.AddFileListener;
import app.dialog3.PermissionSelector;
import app.dialog3.ToastDismissListener;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class InputBusinessInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the three logo sources apart in onActivityResult; each must differ
     * from the others and from any other code this activity starts with.
     */
    private static final int REQUEST_BUSINESS_LOGO_SELECT_CODE = 22;
    private static final int REQUEST_CAMERA_SELECT_CODE = 160;
    private static final int REQUEST_GALLERY_SELECT_CODE = 161;
    public static final int SOURCE_NONE = 0;
    public TextView nameErrorText;
    public TextView emailErrorText;
    public TextView phoneErrorText;
    public View nameErrorGroup;
    public View emailErrorGroup;
    public View phoneErrorGroup;
    public EditText nameEdit;
    public EditText emailEdit;
    public EditText phoneEdit;
    public EditText addressLine1Edit;
    public EditText addressLine2Edit;
    public EditText websiteEdit;
    public ImageView logoView;
    /**
     * Create time of the business being edited, or -1 for a new one; allowBackPress reloads the
     * original from it, so it must name the record `business` was built from.
     */
    public long businessId = 0L;
    /**
     * Working copy shown on screen; the logo actions change its logo directly, while text edits
     * stay in the EditTexts.
     */
    public Business business;
    /**
     * Stays -1 until the gallery or camera action is chosen; a camera result is used only while
     * this equals SOURCE_CAMERA.
     */
    public int logoSource = -1;
    /**
     * Content Uri of the cache file the camera writes into; set just before the capture intent
     * starts and read back when its result arrives.
     */
    public Uri photoUri;
    public final int SOURCE_GALLERY = 2;
    public final int SOURCE_CAMERA = 1;

    public InputBusinessInfoActivity() {
        new Invoice();
    }

    @Override
    public int getResID() {
        return R.layout.activity_input_bussiness_info;
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbarView = (ToolbarView) findViewById(R.id.toolbar);
        toolbarView.setToolbarTitle(R.string.input_invoice_business_info);
        toolbarView.setToolbarRightBtn1Show(true);
        toolbarView.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new InputBusinessInfoBackListener(InputBusinessInfoActivity.this));
        toolbarView.setOnToolbarRight1ClickListener(new InputBusinessInfoSaveListener(InputBusinessInfoActivity.this));
        logoView = (ImageView) findViewById(R.id.input_invoice_business_logo);
        nameEdit = (EditText) findViewById(R.id.input_invoice_business_name_edit);
        emailEdit = (EditText) findViewById(R.id.input_invoice_business_email_edit);
        phoneEdit = (EditText) findViewById(R.id.input_invoice_business_phone_edit);
        addressLine1Edit = (EditText) findViewById(R.id.input_invoice_business_address_edit1);
        addressLine2Edit = (EditText) findViewById(R.id.input_invoice_business_address_edit2);
        websiteEdit = (EditText) findViewById(R.id.input_invoice_business_website_edit);
        nameErrorGroup = (View)findViewById(R.id.input_invoice_business_name_error_group);
        nameErrorText = (TextView)findViewById(R.id.input_invoice_business_name_error_text);
        emailErrorGroup = (View)findViewById(R.id.input_invoice_business_email_error_group);
        emailErrorText = (TextView)findViewById(R.id.input_invoice_business_email_error_text);
        phoneErrorGroup = (View)findViewById(R.id.input_invoice_business_phone_error_group);
        phoneErrorText = (TextView)findViewById(R.id.input_invoice_business_phone_error_text);

        nameErrorGroup.setVisibility(View.GONE);
        emailErrorGroup.setVisibility(View.GONE);
        phoneErrorGroup.setVisibility(View.GONE);

        logoView.setOnClickListener(this);
        // get intent data
        Business intentBusiness = null;
        // A value of -1 gives a blank business. 0, which is the default when the extra is missing,
        // and every other value are looked up by create time. A failed lookup falls through to the
        // primary business below, and businessId is updated so allowBackPress compares against
        // that same record.
        if (getIntent() != null) {
            businessId = getIntent().getLongExtra("info", 0);
            if (businessId == -1) {
                intentBusiness = new Business();
            } else {
                intentBusiness = InvoiceManager.getInstance().getBusinessByCreateTime(businessId);
            }
        }
        if (intentBusiness == null) {
            intentBusiness = InvoiceManager.getInstance().getPrimaryBusiness();
            businessId = intentBusiness.getCreateTime();
        }
        // An open invoice wins over an open estimate, and either wins over the chosen business, as
        // the source of the starting values.
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        business = new Business();
        if (invoice != null) {
            business.copy(invoice);
        } else if (estimate != null) {
            business.copy(estimate);
        } else {
            business.copy(intentBusiness);
        }
        // init edit content
        if (!TextUtils.isEmpty(business.getName())) {
            nameEdit.setText(business.getName());
        }
        if (!TextUtils.isEmpty(business.getEmail())) {
            emailEdit.setText(business.getEmail());
        }
        if (!TextUtils.isEmpty(business.getPhone())) {
            phoneEdit.setText(business.getPhone());
        }
        if (!TextUtils.isEmpty(business.getAddressLine1())) {
            addressLine1Edit.setText(business.getAddressLine1());
        }
        if (!TextUtils.isEmpty(business.getAddressLine2())) {
            addressLine2Edit.setText(business.getAddressLine2());
        }
        if (!TextUtils.isEmpty(business.getWebsite())) {
            websiteEdit.setText(business.getWebsite());
        }
        // The stored logo string goes to Glide as-is; the template path in onActivityResult stores
        // a file Uri string here.
        if (!TextUtils.isEmpty(business.getLogo())) {
            ((RequestBuilder) Glide.with(this).load(business.getLogo()).centerCrop()).into(logoView);
        }
        // The watchers are added after the setText calls above, so filling the fields does not
        // fire them.
        nameEdit.addTextChangedListener(new InputBusinessNameWatcher(this));
        emailEdit.addTextChangedListener(new InputBusinessEmailWatcher(this));
        phoneEdit.addTextChangedListener(new InputBusinessPhoneWatcher(this));
    }

    /**
     * Returns true when nothing differs from the original, so onBackPressed may close the screen.
     * Otherwise it shows a leave dialog and returns false, and finishing is left to the dialog's
     * confirm button. The original is rebuilt the same way as in initView: -1 gives a blank
     * business, other ids are looked up with the primary business as fallback, then the open
     * invoice or estimate values are copied over it.
     */
    public boolean allowBackPress() {
        Business oldBusiness;
        if (businessId == -1) {
            oldBusiness = new Business();
        } else {
            oldBusiness = InvoiceManager.getInstance().getBusinessByCreateTime(businessId);
        }
        if (oldBusiness == null) {
            oldBusiness = InvoiceManager.getInstance().getPrimaryBusiness();
        }
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        if (invoice != null) {
            oldBusiness.copy(invoice);
        } else if (estimate != null) {
            oldBusiness.copy(estimate);
        }
        if (oldBusiness != null && business != null
                && nameEdit != null && phoneEdit != null && emailEdit != null
                && addressLine1Edit != null && addressLine2Edit != null
                && websiteEdit != null) {
            // Text fields are compared by content, with a null original treated as "" because an
            // untouched empty EditText yields "". For example, with an original phone of null and
            // the field left empty, "" equals "" and the field counts as unchanged. The logo is
            // compared on the working copy because no view holds it.
            if (TextUtils.equals(business.getLogo(), oldBusiness.getLogo()) &&
                    TextUtils.equals(nameEdit.getText(),
                            oldBusiness.getName() == null ? "" : oldBusiness.getName()) &&
                    TextUtils.equals(phoneEdit.getText(),
                            oldBusiness.getPhone() == null ? "" : oldBusiness.getPhone()) &&
                    TextUtils.equals(emailEdit.getText(),
                            oldBusiness.getEmail() == null ? "" : oldBusiness.getEmail()) &&
                    TextUtils.equals(addressLine1Edit.getText(),
                            oldBusiness.getAddressLine1() == null ? "" : oldBusiness.getAddressLine1())
                    &&
                    TextUtils.equals(addressLine2Edit.getText(),
                            oldBusiness.getAddressLine2() == null ? "" : oldBusiness.getAddressLine2())
                    &&
                    TextUtils.equals(websiteEdit.getText(),
                            oldBusiness.getWebsite() == null ? "" : oldBusiness.getWebsite())) {
                return true;
            }
        }

        // ask before leaving with unsaved changes
        DialogHelper.TextCallback leaveCallback = new DialogHelper.TextCallback() {
            @Override
            public void onTextConfirmed(String result) {
                InputBusinessInfoActivity.this.finish();
            }
        };
        Builder builder = new Builder(this);
        builder.setTitle(R.string.dialog_leave_save, null);
        builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(leaveCallback));
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
        // False keeps onBackPressed from closing the screen while the dialog is open.
        return false;
    }

    @Override
    public void onEvent(EventMessage msg) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the logo view is handled; it opens the shared add-file dialog, reusing its generic
        // action slots for logo choices.
        if (id == R.id.input_invoice_business_logo) {
            Analytics.Companion.getInstance().logEvent("business_logo_click");
            // show logo select dialog
            DialogHelper.showAddFileDialog(this, new AddFileListener() {
                @Override
                public void onDialogReady(View dialogView, TextView actionsText, View attachGroup,
                                          View actionsGroup, View actionExpense,
                                          View actionPayment) {
                    ImageView action1Img = (ImageView) dialogView
                            .findViewById(R.id.dialog_action1_img);
                    ImageView action2Img = (ImageView) dialogView
                            .findViewById(R.id.dialog_action2_img);
                    ImageView action3Img = (ImageView) dialogView
                            .findViewById(R.id.dialog_action3_img);
                    ImageView action4Img = (ImageView) dialogView
                            .findViewById(R.id.dialog_action4_img);
                    TextView action1Text = (TextView) dialogView
                            .findViewById(R.id.dialog_action1_text);
                    TextView action2Text = (TextView) dialogView
                            .findViewById(R.id.dialog_action2_text);
                    TextView action3Text = (TextView) dialogView
                            .findViewById(R.id.dialog_action3_text);
                    TextView action4Text = (TextView) dialogView
                            .findViewById(R.id.dialog_action4_text);
                    // actionsGroup is shown only when a logo is already set.
                    if (TextUtils.isEmpty(business.getLogo())) {
                        actionsGroup.setVisibility(View.GONE);
                    } else {
                        actionsGroup.setVisibility(View.VISIBLE);
                    }
                    actionsText.setText(R.string.input_invoice_business_select_logo);
                    action1Img.setImageResource(R.drawable.ic_file_logo);
                    action2Img.setImageResource(R.drawable.ic_file_gallery);
                    action3Img.setImageResource(R.drawable.ic_file_take_photo);
                    action4Img.setImageResource(R.drawable.ic_action_delete);
                    action1Text.setText(R.string.file_from_logo_template);
                    action2Text.setText(R.string.file_choose_gallery);
                    action3Text.setText(R.string.file_take_photo);
                    action4Text.setText(R.string.global_delete);
                    // The expense and payment entries of the shared dialog do not apply to a logo
                    // and are hidden.
                    actionExpense.setVisibility(View.GONE);
                    actionPayment.setVisibility(View.GONE);
                }

                @Override
                public void onAction1() {
                    //select from templates
                    Intent intent = new Intent(InputBusinessInfoActivity.this,
                            InputLogoActivity.class);
                    // The template picker gets the current logo string under "info" and returns
                    // the chosen template name under the same key.
                    intent.putExtra("info", business.getLogo());
                    startActivityForResult(intent, REQUEST_BUSINESS_LOGO_SELECT_CODE);
                    Analytics.getInstance().logEvent("business_logo_add");
                    Analytics.getInstance().logEvent("business_logo_add_template");
                }

                @Override
                public void onAction4() {
                    // delete logo
                    business.setLogo(null);
                    logoView.setImageResource(R.drawable.ic_input_add_pic);
                    Analytics.getInstance().logEvent("business_logo_del");
                }

                @Override
                public void onAction2() {
                    // Choose Gallery
                    checkStoragePermission();
                    // logoSource is set after the permission request rather than before it. It is
                    // read only in onActivityResult, which runs once the launched screen returns,
                    // so this order is enough.
                    logoSource = SOURCE_GALLERY;
                    Analytics.getInstance().logEvent("business_logo_add");
                    Analytics.getInstance().logEvent("business_logo_add_gallery");
                }

                @Override
                public void onAction3() {
                    // Take Photo
                    checkCameraPermission();
                    logoSource = SOURCE_CAMERA;
                    Analytics.getInstance().logEvent("business_logo_add");
                    Analytics.getInstance().logEvent("business_logo_add_photo");
                }

                @Override
                public void onAction5() {

                }

                @Override
                public void onAction6() {

                }
            });
        }
    }

    /**
     * On grant, creates a uniquely named cache file (random UUID plus the current time in
     * milliseconds) and passes it through FileProvider as EXTRA_OUTPUT, so the camera app writes
     * the photo into that file and the result intent carries no image. The authority must match
     * the provider the app declares. Denial does nothing. If no activity can take the capture
     * intent, a dialog reports the failure.
     */
    public void checkCameraPermission() {
        PermissionRequester.request(this,
                new String[] {
                        Manifest.permission.CAMERA
                },
                new ExportCallback() {

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onPermanentlyDenied() {

                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = new File(getCacheDir(),
                                UUID.randomUUID().toString() + System.currentTimeMillis());
                        photoUri = androidx.core.content.FileProvider.getUriForFile(InputBusinessInfoActivity.this, "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        try {
                            startActivityForResult(intent, REQUEST_CAMERA_SELECT_CODE);
                        } catch (Exception e) {
                            final Builder builder = new Builder(
                                    InputBusinessInfoActivity.this);
                            builder.setTitle(R.string.app_name, null);
                            builder.setMessage(R.string.msg_intent_failed);
                            builder.setPositiveButton(android.R.string.ok, null,
                                    true, null);
                            builder.dialog.build();
                        }
                    }
                });
    }

    /**
     * PermissionSelector picks one of the two permission sets before the request; the gallery
     * opens only on grant, and denial does nothing.
     */
    public void checkStoragePermission() {
        String[] s = PermissionSelector.pickPermissions(
                new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
                },
                new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                });

        PermissionRequester.request(this,
                s,
                new ExportCallback() {

                    @Override
                    public void onPermanentlyDenied() {

                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        chooseGallery();
                    }
                });
    }

    public void chooseGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY_SELECT_CODE);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, ""),
                        REQUEST_GALLERY_SELECT_CODE);
            } catch (ActivityNotFoundException e1) {
                final Builder builder = new Builder(this);
                builder.setTitle(R.string.app_name, null);
                builder.setMessage(R.string.msg_intent_failed);
                builder.setPositiveButton(android.R.string.ok, null, true, null);
                builder.dialog.build();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result carries no data; the photo sits at photoUri. Loading runs off the UI
        // thread in BusinessLogoLoadTask, which receives this activity.
        if (requestCode == REQUEST_CAMERA_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                if (photoUri != null && logoSource == SOURCE_CAMERA) {
                    BusinessLogoLoadTask loadTask = new BusinessLogoLoadTask(this,
                            photoUri);
                    App.instance.executor.execute(loadTask);
                    Analytics.Companion.getInstance().logEvent("business_logo_ok");
                    Analytics.Companion.getInstance().logEvent("business_logo_ok_photo");
                }
            }
        } else if (requestCode == REQUEST_GALLERY_SELECT_CODE) {
            // A gallery pick hands back its image as data.getData(); cancelled or empty results
            // are ignored.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                BusinessLogoLoadTask loadTask = new BusinessLogoLoadTask(this, uri);
                App.instance.executor.execute(loadTask);
                Analytics.Companion.getInstance().logEvent("business_logo_ok");
                Analytics.Companion.getInstance().logEvent("business_logo_ok_gallery");
            }
        } else if (requestCode == REQUEST_BUSINESS_LOGO_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String info = data.getStringExtra("info");
                    // The returned template name maps to a drawable called "logo_" plus that name,
                    // and a resource id of 0 means no such drawable, which ends in a toast. For
                    // example, the name "x" resolves to drawable logo_x and is written to
                    // logo_x.png in the files directory.
                    String cutLogo = "logo_" + info;
                    int drawable = ResManager.getDrawableId(InputBusinessInfoActivity.this,
                            cutLogo);
                    if (drawable != 0) {
                        String fileName = "logo_"
                                + info;
                        FileOutputStream fos = null;
                        Uri uri = null;
                        try {
                            Bitmap defaultBitmap = BitmapFactory.decodeResource(
                                    getResources(), drawable);
                            File dir = App.instance.getFilesDir();
                            // There is one file per template name, so choosing the same template
                            // again overwrites the same file. PNG is lossless, so the quality
                            // value of 100 has no effect.
                            File file = new File(dir + File.separator + fileName + ".png");
                            File parentFile = file.getParentFile();
                            if (parentFile != null && !parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            defaultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.close();
                            // uri is set only after the bitmap is written and the stream closed,
                            // so a non-null uri means the file is complete; any exception leaves
                            // it null and leads to the failure toast.
                            uri = Uri.fromFile(file);
                        } catch (Exception e) {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e1) {
                            }
                        }

                        if (uri != null) {
                            Analytics.Companion.getInstance().logEvent("business_logo");
                            Analytics.Companion.getInstance().logEvent("business_logo_ok");
                            Analytics.Companion.getInstance().logEvent("business_logo_ok_template");
                            // The logo is stored as a file Uri string, the same form initView
                            // hands to Glide.
                            business.setLogo(uri.toString());
                            ((RequestBuilder) Glide.with(InputBusinessInfoActivity.this).load(uri).centerCrop()).into(logoView);
                        } else {
                            ToastDismissListener.showToast(R.string.file_add_failed);
                        }

                    } else {
                        ToastDismissListener.showToast(R.string.file_add_failed);
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through allowBackPress, which may show the leave dialog instead of
        // closing.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
