package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.PdfWriter;
import com.cyveria.invoice.model.Invoice;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.dialog3.ReportPdfExporter;
import app.dialog3.ScreenUtils;
import app.invoice.dao.InvoiceRepositoryHolder;

/** Job 16: reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PdfWriter.class)
public class ReportTest {

    static void invoice(long day, String client, String total, int status, String partly) {
        Invoice invoice = new Invoice();
        invoice.setCreateTime(System.nanoTime());
        invoice.setBusinessId(InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime());
        invoice.setBusinessCurrencyCode(InvoiceManager.getInstance().getPrimaryBusiness().getCurrencyCode());
        invoice.setCreateDate(day);
        invoice.setClientName(client);
        invoice.setTotal(total);
        invoice.setStatus(status);
        invoice.setPartlyTotal(partly);
        InvoiceRepositoryHolder.getInstance().repository.insertInvoice(invoice).blockingGet();
    }

    /**
     * Three invoices for two clients on two days (paid 100 and unpaid 50 today, 30 with 10 paid yesterday):
     * the report's totals, daily series and client shares (VIP), and the sales-trend PDF with those figures.
     */
    @Test
    public void reportShowsTotalsSeriesSharesAndWritesThePdf() throws Exception {
        MainActivity main = AppFlow.startToMain();
        long today = InvoiceManager.startOfDay(System.currentTimeMillis());
        invoice(today, "Ann", "100", 2, null);
        invoice(today, "Bob", "50", 1, null);
        invoice(today - 86400000L, "Ann", "30", 3, "10");

        AppFlow.click(main, "toolbar_right_btn1");
        ReportActivity report = AppFlow.next(main);
        assertTrue(report.totalSalesText.getText().toString(), report.totalSalesText.getText().toString().contains("180"));
        assertTrue(report.totalPaidText.getText().toString(), report.totalPaidText.getText().toString().contains("110"));
        List<Entry> line = ((LineDataSet) report.salesTrendingChart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(30, line.size());
        assertEquals(30f, line.get(28).getY(), 0.001);
        assertEquals(150f, line.get(29).getY(), 0.001);
        // an unpaid user sees the client breakdown locked and unfilled
        assertEquals(View.VISIBLE, report.clientLockView.getVisibility());
        assertFalse(report.clientRecyclerView.isShown());

        App.instance.preferences.setSubsAlreadyBuy(true);
        report.loadReportData();
        AppFlow.wait(500);
        String clients = AppFlow.texts(report.clientRecyclerView);
        assertTrue(clients, clients.matches("(?s).*Ann\\n72.2%.*") && clients.matches("(?s).*Bob\\n27.8%.*"));
        List<PieEntry> slices = report.clientPieChart.getData().getDataSet().getValues();
        assertEquals(2, slices.size());
        assertEquals(180f, slices.get(0).getValue() + slices.get(1).getValue(), 0.001);

        AppFlow.click(report, "report_sales_trending_more");
        ReportLineActivity trend = AppFlow.next(report);
        AppFlow.click(trend, "report_share");
        Intent share = Shadows.shadowOf(trend).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        File pdf = new File(App.instance.getCacheDir(), trend.reportData.name.replace("/", "").replace(".", "").replace("-", "") + ".pdf");
        int width = ScreenUtils.getScreenWidth();
        List<?> pages = ReportPdfExporter.buildPages(trend, trend.reportData, width, width * 297 / 210);
        assertEquals("%PDF pages " + pages.size(), new String(Files.readAllBytes(pdf.toPath())));
        StringBuilder text = new StringBuilder();
        for (Object page : pages) {
            trend.setContentView((ViewGroup) page);
            text.append(AppFlow.texts((View) page));
        }
        for (String figure : new String[]{"180", "110", "150", "30", "\n3\n", "\n2\n", "\n1\n"}) {
            assertTrue(figure + " in\n" + text, text.toString().contains(figure));
        }
    }
}
