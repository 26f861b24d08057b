/*
 * Runs the Export & Import screen end to end through AppFlow: it starts the app to the home
 * screen, writes data straight into the repository, opens the screen from the drawer, and checks
 * the zip, dialogs, toasts and repository. catchExport sends the export's MediaStore write into a
 * file in the app's files folder, and pick answers the import's file picker with a file URI. The
 * VIP flag is set in preferences just before an import is clicked, since import is gated on it.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.InvoiceRepositoryImpl;
import com.cyveria.invoice.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import app.invoice.dao.InvoiceRepositoryHolder;
import net.lingala.zip4j.ZipFile;

/** Local backup: export to a zip and import one. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Must be called after AppFlow.startToMain, which clears the holder so that each test gets a
     * new repository.
     */
    static InvoiceRepositoryImpl repo() {
        return InvoiceRepositoryHolder.getInstance().repository;
    }

    /** An invoice, a client and an item of the primary business, as the other screens would save them. */
    static void someData() {
        // The primary business's createTime is the business id that ties the client and the item
        // to that business.
        long business = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        Invoice invoice = InvoiceManager.getInstance().buildTemplateInvoice();
        invoice.setName("INV-41");
        invoice.setClientName("Bob Client");
        repo().insertOrReplaceInvoiceNoUpdate(Collections.singletonList(invoice));
        Client client = new Client();
        client.setCreateTime(System.currentTimeMillis());
        client.setBusinessId(business);
        client.setName("Bob Client");
        repo().insertOrReplaceClientNoUpdate(Collections.singletonList(client));
        Items item = new Items();
        // The added millisecond keeps the item's createTime apart from the client's, even when
        // both are made in the same millisecond.
        item.setCreateTime(System.currentTimeMillis() + 1);
        item.setBusinessId(business);
        item.setName("Hammer");
        repo().insertOrReplaceItemsNoUpdate(Collections.singletonList(item));
    }

    /** The MediaStore entry the export makes is written to this file. */
    static File catchExport() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backup.zip");
        ShadowContentResolver resolver = Shadows.shadowOf(App.instance.getContentResolver());
        // With the next insert id reset, the export's MediaStore insert gets the id 1 registered
        // below, so its output stream writes into zip.
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1),
                new FileOutputStream(zip));
        return zip;
    }

    /** The user picks that file in the zip picker the import opens. */
    static void pick(ExportImportActivity screen, File file) {
        // Fails unless the import has started a GET_CONTENT picker for a result.
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The wait lets the import's background work and its toast or dialog finish before the
        // caller checks the result.
        AppFlow.wait(1500);
    }

    /** The text of that view in the dialog shown last. */
    static String dialogText(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void exportThenImportBringsDataBack() throws Exception {
        MainActivity main = AppFlow.startToMain();
        someData();
        File zip = catchExport();
        // the user has allowed the app storage (photos) access
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ExportImportActivity screen = AppFlow.drawerRow(main, 2);
        AppFlow.click(screen, "export_export_btn");
        AppFlow.wait(1500);
        assertTrue(zip.length() > 0);
        assertEquals("Export succeeded", dialogText("export_title"));

        // Everything is deleted, so the data found afterwards can only have come from the import.
        repo().delete(repo().getAllClientNoStatus()).blockingGet();
        for (Invoice invoice : repo().getAllInvoiceNoStatus()) {
            repo().delete(invoice).blockingGet();
        }
        for (Items item : repo().getAllItemsNoStatus()) {
            repo().delete(item).blockingGet();
        }
        assertEquals(0, repo().getAllClientNoStatus().size());

        // Import is VIP only; without this flag the click opens billing instead of the picker.
        App.instance.preferences.setSubsAlreadyBuy(true);
        AppFlow.click(screen, "export_import_btn");
        pick(screen, zip);
        assertTrue(repo().getAllInvoiceNoStatus().stream().anyMatch(i -> "INV-41".equals(i.getName())));
        assertTrue(repo().getAllClientNoStatus().stream().anyMatch(c -> "Bob Client".equals(c.getName())));
        assertTrue(repo().getAllItemsNoStatus().stream().anyMatch(i -> "Hammer".equals(i.getName())));
        assertEquals("Import succeeded", ShadowToast.getTextOfLatestToast());
    }

    /** Import is VIP only; a file that is no backup fails the import and leaves the data as it was. */
    @Test
    public void importVipGateAndNoBackupFile() throws Exception {
        MainActivity main = AppFlow.startToMain();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ExportImportActivity screen = AppFlow.drawerRow(main, 2);
        AppFlow.click(screen, "export_import_btn");
        boolean paywall = false;
        // Drains every activity the click started: none may be the zip picker, and at least one
        // must be a VIP billing screen.
        for (Intent started; (started = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
            paywall |= started.getComponent() != null && started.getComponent().getClassName().contains("VipBilling");
        }
        assertTrue(paywall);

        someData();
        int clients = repo().getAllClientNoStatus().size();
        // A file of plain text under a .zip name, which is not an archive the import can read.
        File notes = new File(screen.getFilesDir(), "notes.zip");
        Files.write(notes.toPath(), "not a backup".getBytes());
        App.instance.preferences.setSubsAlreadyBuy(true);
        AppFlow.click(screen, "export_import");
        pick(screen, notes);
        assertEquals("Import failed", dialogText("dialog_title"));
        // The failed import leaves the client count as it was before.
        assertEquals(clients, repo().getAllClientNoStatus().size());
    }

    /** With a start date only, the export is named "<start>_to_now" and holds the invoices made on or after it. */
    @Test
    public void exportFromStartDate() throws Exception {
        MainActivity main = AppFlow.startToMain();
        someData();
        Invoice old = InvoiceManager.getInstance().buildTemplateInvoice();
        // The shifted createTime keeps this invoice apart from INV-41, which was built the same
        // way.
        old.setCreateTime(old.getCreateTime() + 7);
        // A create date in 2025, before the start date of 2026-01-01 picked below, so the date
        // filter must leave this invoice out.
        old.setCreateDate(InvoiceManager.toMillis(2025, 5, 1));
        old.setName("INV-OLD");
        repo().insertOrReplaceInvoiceNoUpdate(Collections.singletonList(old));
        File zip = catchExport();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ExportImportActivity screen = AppFlow.drawerRow(main, 2);
        AppFlow.click(screen, "set_date_layout1");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January, which matches the 20260101 expected in
        // the file name.
        picker.updateDate(2026, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.settle();
        AppFlow.click(screen, "export_export_btn");
        AppFlow.wait(1500);
        assertTrue(dialogText("export_location").contains("Invoice_20260101_to_now_"));
        // The export is a password-protected archive, and the invoices go into its invoice.json
        // entry.
        ZipFile backup = new ZipFile(zip, "Invoice_205088".toCharArray());
        String invoices = new String(backup.getInputStream(backup.getFileHeader("invoice.json")).readAllBytes());
        assertTrue(invoices.contains("INV-41"));
        // Shows the start date filter worked: the newer invoice is in the export and the older one
        // is not.
        assertFalse(invoices.contains("INV-OLD"));
    }
}
