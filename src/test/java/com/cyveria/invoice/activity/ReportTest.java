/*
 * Tests the report screens, which the home screen's first toolbar button opens. Each test inserts
 * invoices straight into the repository through invoice() after AppFlow.startToMain(), because the
 * helper reads the primary business that start sets up. It then opens ReportActivity and checks
 * the totals, the daily line series, client and item shares, the date dropdown and demo mode. PDFs
 * written by share, e-mail, print and export are checked too. The paid flag in
 * App.instance.preferences decides whether client data is locked, so tests set it midway and
 * reload or reopen. rows() flattens a ReportPdfData into one string so a whole table can be
 * compared at once.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.dialog3.ReportPdfExporter;
import app.dialog3.ScreenUtils;
import app.invoice.dao.InvoiceRepositoryHolder;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/** Reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * Builds an invoice dated on the given day, with a fresh create time from System.nanoTime(),
     * and stores it before returning it. The business id and currency come from the primary
     * business, so a caller must have reached the home screen first.
     */
    static Invoice invoice(long day, String client, String total, int status, String partly) {
        Invoice invoice = new Invoice();
        invoice.setCreateTime(System.nanoTime());
        invoice.setBusinessId(InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime());
        invoice.setBusinessCurrencyCode(InvoiceManager.getInstance().getPrimaryBusiness().getCurrencyCode());
        invoice.setCreateDate(day);
        invoice.setClientName(client);
        invoice.setTotal(total);
        invoice.setStatus(status);
        invoice.setPartlyTotal(partly);
        // blockingGet() waits for the insert to finish, so the report opened right after already
        // reads this invoice.
        InvoiceRepositoryHolder.getInstance().repository.insertInvoice(invoice).blockingGet();
        return invoice;
    }

    /**
     * Three invoices for two clients on two days (paid 100 and unpaid 50 today, 30 with 10 paid yesterday):
     * the report's totals, daily series and client shares (VIP), and the sales-trend PDF with those figures.
     */
    @Test
    public void reportShowsTotalsSeriesSharesAndWritesThePdf() throws Exception {
        MainActivity main = AppFlow.startToMain();
        long today = InvoiceManager.startOfDay(System.currentTimeMillis());
        // By this test's own figures, status 2 is paid, 1 unpaid and 3 partly paid with the last
        // argument as the paid part. Sales come to 100 + 50 + 30 = 180, and paid comes to 100 + 10
        // = 110.
        invoice(today, "Ann", "100", 2, null);
        invoice(today, "Bob", "50", 1, null);
        invoice(today - 86400000L, "Ann", "30", 3, "10");

        AppFlow.click(main, "toolbar_right_btn1");
        ReportActivity report = AppFlow.next(main);
        // contains() rather than equals(), since the shown text carries currency formatting around
        // the number; the text itself is the failure message.
        assertTrue(report.totalSalesText.getText().toString(), report.totalSalesText.getText().toString().contains("180"));
        assertTrue(report.totalPaidText.getText().toString(), report.totalPaidText.getText().toString().contains("110"));
        List<Entry> line = ((LineDataSet) report.salesTrendingChart.getData().getDataSetByIndex(0)).getValues();
        // One point per day of the last 30, ending today at index 29. Today holds 100 + 50 = 150
        // and yesterday, index 28, holds 30.
        assertEquals(30, line.size());
        assertEquals(30f, line.get(28).getY(), 0.001);
        assertEquals(150f, line.get(29).getY(), 0.001);
        // an unpaid user sees the client breakdown locked and unfilled
        assertEquals(View.VISIBLE, report.clientLockView.getVisibility());
        // isShown() is false when the list or any parent is not visible, so this checks that the
        // breakdown is hidden behind the lock.
        assertFalse(report.clientRecyclerView.isShown());

        // After the paid flag flips, loadReportData() reruns the load, and the 500 ms wait lets
        // the list fill before it is read.
        App.instance.preferences.setSubsAlreadyBuy(true);
        report.loadReportData();
        AppFlow.wait(500);
        String clients = AppFlow.texts(report.clientRecyclerView);
        // (?s) lets "." match across newlines. Ann has 100 + 30 = 130 of 180, which is 72.2%, and
        // Bob has 50 of 180, which is 27.8%.
        assertTrue(clients, clients.matches("(?s).*Ann\\n72.2%.*") && clients.matches("(?s).*Bob\\n27.8%.*"));
        List<PieEntry> slices = report.clientPieChart.getData().getDataSet().getValues();
        assertEquals(2, slices.size());
        // Only the sum is checked, so slice order does not matter: 130 + 50 = 180.
        assertEquals(180f, slices.get(0).getValue() + slices.get(1).getValue(), 0.001);

        AppFlow.click(report, "report_sales_trending_more");
        ReportLineActivity trend = AppFlow.next(report);
        AppFlow.click(trend, "report_share");
        Intent share = Shadows.shadowOf(trend).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The expected file sits in the cache dir, named after the report with "/", "." and "-"
        // removed and ".pdf" added.
        File pdf = new File(App.instance.getCacheDir(), trend.reportData.name.replace("/", "").replace(".", "").replace("-", "") + ".pdf");
        int width = ScreenUtils.getScreenWidth();
        // The page height is width × 297 / 210, the A4 proportion. The exporter's page count must
        // match the number of pages read back from the written file.
        List<?> pages = ReportPdfExporter.buildPages(trend, trend.reportData, width, width * 297 / 210);
        String[] drawn = AppFlow.pdfPages(pdf);
        assertEquals(pages.size(), drawn.length);
        // each day's row with its invoices, Sales third and Paid fourth; the totals row
        String text = String.join("", drawn);
        // Today's row has 2 invoices with 150 sales and 100 paid. Yesterday's has 1 invoice with
        // 30 sales and 10 paid. The total row has 3 invoices, 180 and 110. The row text starts
        // with a space so the date before it is not matched.
        for (String row : new String[]{" 2 $150.00 $100.00\n", " 1 $30.00 $10.00\n", "Total 3 $180.00 $110.00\n"}) {
            assertTrue(row + " in\n" + text, text.contains(row));
        }
        // the totals row comes after the day rows; the page number reads n/total on one line
        int total = text.indexOf("Total 3 ");
        assertTrue(text, total > text.indexOf(" 2 $150.00") && total > text.indexOf(" 1 $30.00") && text.contains("\n1/1\n"));
    }

    /**
     * The pie screens (paid): by client, Ann's 100 and Bob's 50 as 66.7 % and 33.3 %; the report is e-mailed, printed
     * and exported (Downloads) as its PDF; by item, the items' quantities and shares. Unpaid, "more" opens the paywall.
     */
    @Test
    public void pieScreensShowSharesAndSendPrintExportTheirPdf() throws Exception {
        MainActivity main = AppFlow.startToMain();
        long today = InvoiceManager.startOfDay(System.currentTimeMillis());
        // The item lists are set after the first insert and then saved with
        // insertOrReplaceInvoice, so the stored invoices carry the items JSON.
        Invoice ann = invoice(today, "Ann", "100", 2, null);
        ann.setItemsInfo("[{\"name\":\"Design\",\"quantity\":\"2\",\"amount\":\"100\"}]");
        Invoice bob = invoice(today, "Bob", "50", 1, null);
        bob.setItemsInfo("[{\"name\":\"Hosting\",\"quantity\":\"1\",\"amount\":\"50\"}]");
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(ann).blockingGet();
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(bob).blockingGet();
        AppFlow.click(main, "toolbar_right_btn1");
        ReportActivity report = AppFlow.next(main);
        AppFlow.click(report, "report_client_more");
        // While unpaid, "more" on the client card starts a VIP billing screen instead of the pie
        // screen.
        assertTrue(Shadows.shadowOf(report).getNextStartedActivity().getComponent().getClassName().contains("VipBilling"));

        // the home screen's store query (3 s after its start) has answered "unpaid" before paid is set
        AppFlow.wait(3000);
        App.instance.preferences.setSubsAlreadyBuy(true);
        AppFlow.click(report, "report_client_more");
        ReportPieActivity clients = AppFlow.next(report);
        AppFlow.wait(500);
        // Each client has one invoice. Shares go by amount, 100 / 150 = 66.7% and 50 / 150 =
        // 33.3%, and the total row has 2 invoices and 150.
        assertEquals("Ann 1 66.7% $100.00|Bob 1 33.3% $50.00|Total 2 100% $150.00", rows(clients.pdfData));
        String shown = AppFlow.texts(clients.findViewById(clients.getResources().getIdentifier("report_recyclerview", "id", clients.getPackageName())));
        assertTrue(shown, shown.startsWith("Total Invoices\n2\n$150.00\nAnn\n66.7%\n$100.00\n"));

        AppFlow.click(clients, "report_send");
        AppFlow.wait(500);
        Intent email = Shadows.shadowOf(clients).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The stream extra's URI path is read as the file path of the attached PDF.
        File pdf = new File(((android.net.Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // two rows and the totals fit on one page
        String[] written = AppFlow.pdfPages(pdf);
        assertEquals(1, written.length);
        AppFlow.click(clients, "report_print");
        // The spooler test helper counts the pages the print job wrote; one matches the
        // single-page PDF above.
        assertEquals(1, tools.PrintSpooler.printedPages);
        // a second write with no layout before it is answered, so the job does not wait for ever
        assertEquals("failed: No document laid out.", tools.PrintSpooler.writeAgain());
        // The export target is caught before the export click, and the storage permissions are
        // granted first. Its pages must equal those of the e-mailed PDF.
        File saved = BackupTest.catchExport();
        Shadows.shadowOf(App.instance).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppFlow.click(clients, "report_export");
        AppFlow.wait(500);
        assertArrayEquals(written, AppFlow.pdfPages(saved));

        AppFlow.click(report, "report_item_more");
        ReportPieActivity items = AppFlow.next(report);
        AppFlow.wait(500);
        // Quantities come from the items JSON, 2 and 1, so 3.0 in all, and shares still go by
        // amount, 100 / 150 and 50 / 150.
        assertEquals("Design 2.0 66.7% $100.00|Hosting 1.0 33.3% $50.00|Total 3.0 100% $150.00", rows(items.pdfData));
    }

    /** The date dropdown: the last 30 days count this week's and last week's invoices, the last 7 days only this week's. */
    @Test
    public void dateRangeDropdownReloadsTheTotals() {
        MainActivity main = AppFlow.startToMain();
        long today = InvoiceManager.startOfDay(System.currentTimeMillis());
        // Today 100, eight days back 50 and forty days back 30. The default 30-day range counts
        // 150 and leaves out the 30.
        invoice(today, "Ann", "100", 2, null);
        invoice(today - 8 * 86400000L, "Bob", "50", 2, null);
        invoice(today - 40 * 86400000L, "Bob", "30", 2, null);
        AppFlow.click(main, "toolbar_right_btn1");
        ReportActivity report = AppFlow.next(main);
        assertTrue(report.totalSalesText.getText().toString(), report.totalSalesText.getText().toString().contains("150"));

        // The dropdown lives in its own window, so the search starts from every root view held by
        // WindowManagerGlobal. It walks breadth-first to the ListView whose adapter is
        // ChooseListAdapter2. The loop stops only on a match; if none exists, ArrayDeque.pop()
        // throws once the queue is empty.
        AppFlow.click(report, "report_date");
        android.widget.ListView rows = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(
                (List<View>) org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews"));
        while (rows == null) {
            View v = views.pop();
            if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() instanceof app.adapter.ChooseListAdapter2) {
                rows = (android.widget.ListView) v;
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Position 0 is the first label, the last 7 days, which keeps only today's 100 out of the
        // three invoices.
        rows.performItemClick(null, 0, 0);
        AppFlow.wait(500);
        assertEquals(report.getString(app.constants.AppConstants.reportDayLabels[0]), report.dateText.getText().toString());
        assertTrue(report.totalSalesText.getText().toString(), report.totalSalesText.getText().toString().contains("100"));
    }

    /** Demo mode, for an unpaid user with no invoices: sample invoices fill the report, with no locks, and are not stored. */
    @Test
    public void demoReportShowsSampleData() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "toolbar_right_btn1");
        ReportActivity report = AppFlow.next(main);
        // With no invoices stored, the second toolbar button opens the report again in demo mode.
        AppFlow.click(report, "toolbar_right_btn2");
        ReportActivity demo = AppFlow.next(report);
        AppFlow.wait(500);
        assertTrue(demo.fromDemo);
        assertEquals(View.GONE, demo.clientLockView.getVisibility());
        String clients = AppFlow.texts(demo.clientRecyclerView);
        assertTrue(clients, clients.startsWith("Client 0"));
        assertFalse(demo.totalSalesText.getText().toString().matches("\\D*0(\\.00)?"));
        // The repository is still empty, so the sample invoices were only shown, never inserted.
        assertEquals(0, app.invoice.dao.InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus().size());
    }

    /** The report PDF's rows, then its totals row, each "name count share amount". */
    static String rows(com.cyveria.invoice.model.ReportPdfData data) {
        // Each row becomes "item1 item2 item3 item4|". The totals row follows with no trailing
        // bar, giving e.g. "Ann 1 66.7% $100.00|Total 1 100% $100.00".
        StringBuilder out = new StringBuilder();
        for (com.cyveria.invoice.model.ReportPdfItemData row : data.itemList) {
            out.append(row.pageItem1).append(' ').append(row.pageItem2).append(' ').append(row.pageItem3).append(' ').append(row.pageItem4).append('|');
        }
        return out + data.pageChartBottom1 + " " + data.pageChartBottom2 + " " + data.pageChartBottom3 + " " + data.pageChartBottom4;
    }
}
