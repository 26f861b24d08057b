/*
 * Lists the primary business's saved signature images and lets the user add one by drawing it,
 * picking it from the gallery or taking a photo. initView sets up the toolbar, adapter and list,
 * then queues LoadSignaturesTask on the app executor. The new-item tap checks VIP status and the
 * stored "signature_count", then shows the shared add-file dialog. Each choice starts an activity
 * with its own request code: 162 for drawing, 161 for the gallery and 160 for the camera, and the
 * last two first ask for a permission. onActivityResult saves a drawn signature directly through
 * addSignature and hands gallery and camera images to SignatureImageTask; pendingMode and
 * cameraUri carry the camera choice through to its result.
 */
package com.cyveria.invoice.activity.input;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SignatureListAdapter;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogHelper;
import app.dialog3.PermissionSelector;
import app.billing.VipBillingHelper;
import permission.PermissionRequester;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.SignatureActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.UUID;

import event.EventMessage;

public class InputAddSignatureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row index of the newest signature, the fallback count, and the pendingMode value set for the
     * drawing choice.
     */
    public static final int ZERO_CODE = 0;
    /**
     * pendingMode value for the camera choice; a 160 result is processed only while pendingMode
     * equals it.
     */
    public final int cameraMode = 0x01;
    /**
     * pendingMode value for the gallery choice; the 161 result is handled without checking it.
     */
    public final int galleryMode = 0x02;
    public boolean fromSetting = false;
    /**
     * Stays -1 until the user picks an action in the add-file dialog.
     */
    public int pendingMode = -1;
    /**
     * FileProvider URI of the cache file the camera writes to; it is set only in the
     * camera-permission grant callback and read back when result 160 arrives.
     */
    public Uri cameraUri;

    public SignatureListAdapter adapter;

    public RecyclerView recyclerView;

    public EmptyLayout emptyLayout;
    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, stored as the businessId of each signature saved by
     * addSignature.
     */
    public long createTime;

    @Override
    public int getResID() {
        return R.layout.activity_input_add_terms;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // A missing intent or extra leaves from as "" or null, and neither equals "setting", so
        // the confirm button is shown.
        String from = intent != null ? intent.getStringExtra("from") : "";
        if (TextUtils.equals(from, "setting")) {
            fromSetting = true;
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_signature);

        if (!fromSetting) {
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new InputSignatureBackListener(this));
        toolbar.setOnToolbarRight1ClickListener(new SignatureSaveClickListener(this));
        View newItemIcon = findViewById(R.id.input_invoice_item_new);
        TextView addNewTxt = findViewById(R.id.input_invoice_item_new_text);
        TextView sectionNotice = findViewById(R.id.input_invoice_item_list_text);
        findViewById(R.id.input_invoice_item_new_group);
        recyclerView = findViewById(R.id.input_invoice_item_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        newItemIcon.setOnClickListener(this);
        addNewTxt.setText(R.string.input_invoice_signature_new);
        sectionNotice.setText(R.string.input_invoice_signature_list);
        createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        adapter = new SignatureListAdapter(fromSetting);
        adapter.listener = new SignatureItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(1002);
        }
        // Loading is queued only after the adapter, its listener and the layout manager are
        // attached.
        App.instance.executor.execute(new LoadSignaturesTask(this));
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_invoice_item_new) {
            // Same gate as the other input screens: an empty or unparseable "signature_count"
            // counts as 0, and a non-VIP user with a nonzero count goes to billing with code 23
            // instead of the dialog.
            String countS = InvoiceManager.getInstance().getStringPref("signature_count");
            int count = ZERO_CODE;
            if (!TextUtils.isEmpty(countS)) {
                try {
                    count = Integer.parseInt(countS);
                } catch (Exception e) {
                    count = ZERO_CODE;
                }
            }
            if (!App.instance.isVip() && count != ZERO_CODE) {
                VipBillingHelper.startVipBilling(23, this, null);
            } else {
                DialogHelper.showAddFileDialog(this, new DialogHelper.AddFileListener() {
                    @Override
                    public void onAction1() {
                        startActivityForResult(new Intent(InputAddSignatureActivity.this, SignatureActivity.class), 162); // 去签字版
                        // Set after the launch call; the 162 result does not look at pendingMode.
                        pendingMode = ZERO_CODE;
                    }

                    @Override
                    public void onAction2() {
                        // The gallery opens only from the permission grant callback; pendingMode
                        // is set as soon as the request call returns.
                        checkStoragePermission();
                        pendingMode = galleryMode;
                    }

                    @Override
                    public void onAction3() {
                        // The capture intent and cameraUri are created only when CAMERA is
                        // granted; pendingMode is set here so the 160 result can be matched to
                        // this choice.
                        checkCameraPermission();
                        pendingMode = cameraMode;
                    }

                    @Override
                    public void onAction4() {

                    }

                    @Override
                    public void onAction5() {

                    }

                    @Override
                    public void onAction6() {

                    }

                    @Override
                    public void onDialogReady(View dialogView, TextView titleTv, View addFileLayout, View afLog, View afCustom, View afReceipt) {
                        ImageView draw = dialogView.findViewById(R.id.dialog_action1_img);
                        ImageView gallery = dialogView.findViewById(R.id.dialog_action2_img);
                        ImageView camera = dialogView.findViewById(R.id.dialog_action3_img);
                        TextView drawTxt = dialogView.findViewById(R.id.dialog_action1_text);
                        TextView galleryTxt = dialogView.findViewById(R.id.dialog_action2_text);
                        TextView cameraTxt = dialogView.findViewById(R.id.dialog_action3_text);
                        titleTv.setText(R.string.input_invoice_signature);
                        drawTxt.setText(R.string.file_draw_now);
                        galleryTxt.setText(R.string.file_choose_gallery);
                        cameraTxt.setText(R.string.file_take_photo);
                        draw.setImageResource(R.drawable.ic_input_signature);
                        gallery.setImageResource(R.drawable.ic_file_gallery);
                        camera.setImageResource(R.drawable.ic_file_take_photo);
                        afLog.setVisibility(View.GONE);
                        afCustom.setVisibility(View.GONE);
                        afReceipt.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Requests CAMERA and, once it is granted, launches image capture into a new cache file; both
     * kinds of denial do nothing.
     */
    public void checkCameraPermission() {
        String[] permissions = new String[]{"android.permission.CAMERA"};
        PermissionRequester.request(this, permissions, new PermissionRequester.ExportCallback() {
            @Override
            public void onPermanentlyDenied() {

            }

            @Override
            public void onGranted() {
                Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws; the file name is a random UUID followed by the current time in
                // milliseconds, so each capture gets its own file.
                cameraUri = androidx.core.content.FileProvider.getUriForFile(InputAddSignatureActivity.this, "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                        new File(getCacheDir(), UUID.randomUUID().toString() + System.currentTimeMillis()));
                // EXTRA_OUTPUT makes the camera app write the photo to cameraUri, which is why the
                // 160 branch below reads cameraUri rather than the result data.
                camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                try {
                    startActivityForResult(camera, 160);
                } catch (Exception e) {
                    DialogBuilder.Builder builder = new DialogBuilder.Builder(InputAddSignatureActivity.this);
                    builder.setTitle(R.string.app_name, null);
                    builder.setMessage(R.string.msg_intent_failed);
                    builder.setPositiveButton(android.R.string.ok, null, true, null);
                    builder.dialog.build();
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Asks for image read access, letting PermissionSelector choose between READ_MEDIA_IMAGES and
     * READ_EXTERNAL_STORAGE, and opens the gallery only on grant.
     */
    public void checkStoragePermission() {
        String[] permissions = PermissionSelector.pickPermissions(
                new String[]{"android.permission.READ_MEDIA_IMAGES"},
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        PermissionRequester.request(this, permissions, new PermissionRequester.ExportCallback() {
            @Override
            public void onPermanentlyDenied() {

            }

            @Override
            public void onGranted() {
                chooseGallery();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    public void chooseGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 161);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, ""), 161);
            } catch (ActivityNotFoundException e2) {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(InputAddSignatureActivity.this);
                builder.setTitle(R.string.app_name, null);
                builder.setMessage(R.string.msg_intent_failed);
                builder.setPositiveButton(android.R.string.ok, null, true, null);
                builder.dialog.build();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code; for all three codes, a result other than RESULT_OK, such
        // as a cancel, is ignored.
        if (requestCode == 162) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The drawing screen returns the signature as a URI in the result data; its string
                // form is saved as it is, on the UI thread.
                Uri productUri = data.getData();
                if (productUri == null) {
                    return;
                }
                String imagePath = productUri.toString();
                addSignature(imagePath);
            }
        } else if (requestCode == 160) {
            if (resultCode == RESULT_OK) {
                // The camera result carries no image because the output went to cameraUri; it is
                // processed only if that URI exists and the last dialog choice was the camera.
                if (cameraUri != null && pendingMode == cameraMode) {
                    App.instance.executor.execute(new SignatureImageTask(this, cameraUri));
                }
            }
        } else if (requestCode == 161) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                Uri productUri = data.getData();
                if (productUri == null) {
                    return;
                }
                // A picked image is handed to SignatureImageTask on the executor instead of being
                // saved directly like a drawn signature.
                App.instance.executor.execute(new SignatureImageTask(this, productUri));
            }
        }
    }

    /**
     * Saves a signature for the primary business from a URI string, puts it first in the list and
     * makes it the only selection. Example: a selectedPosition of 2 is shifted to 3 and then set
     * to 0; -1 is skipped by the shift and also ends at 0.
     */
    public final void addSignature(String imagePath) {
        Signature signature = new Signature();
        signature.setUri(imagePath);
        signature.setBusinessId(createTime);
        InvoiceManager.getInstance().saveSignature(signature);
        if (adapter != null) {
            adapter.signatures.add(ZERO_CODE, signature);
            if (adapter.selectedPosition >= ZERO_CODE) {
                adapter.selectedPosition = adapter.selectedPosition + 1;
            }
            // the newly added signature becomes the selection
            adapter.selectedPosition = ZERO_CODE;
            adapter.notifyDataSetChanged();
            // Records the adapter's item count, which now includes the new row.
            InvoiceManager.getInstance().setSignatureCount(adapter.getItemCount());
        }
    }
}
