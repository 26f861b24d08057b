/*
 * Builds the invoice's PDF and writes its size into a label, for example "PDF - 1.23MB". run
 * creates the file through DataManager with the invoice's business template, reads its byte count
 * through a FileChannel, formats the count in decimal units and posts the text to the UI thread.
 * Nothing happens if the fragment lacks an invoice or an activity, or if no file comes back.
 */
package app.invoice.listeners;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog3.DataManager;

import com.cyveria.invoice.fragment.ExportDialogFragment;
import com.cyveria.invoice.model.Invoice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;

public final class FileSizeLabelUpdater implements Runnable {
    public final ExportDialogFragment fragment;
    public final TextView label;

    public FileSizeLabelUpdater(ExportDialogFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void run() {
        ExportDialogFragment fragment = this.fragment;
        if (fragment.invoice != null && fragment.getActivity() != null) {
            DataManager dataManager = DataManager.getInstance();
            FragmentActivity activity = fragment.getActivity();
            Invoice invoice = fragment.invoice;
            File file = dataManager.createPdfFile(activity, invoice, invoice.getBusinessTemplateId());
            if (file != null) {
                File file2 = file;
                // Stays 0 when the path is missing or not a regular file, or when opening or
                // reading fails, so those cases show "0B" rather than skipping the label.
                long fileSize = 0;
                String str = "getFileSize";
                String filePath = file2.getPath();
                FileChannel fileChannel = null;
                try {
                    File file3 = new File(filePath);
                    if (file3.exists() && file3.isFile()) {
                        fileChannel = new FileInputStream(file3).getChannel();
                        fileSize = fileChannel.size();
                    } else {
                        Log.e(str, "file doesn't exist or is not a file");
                    }
                    // Closed here on success. The catch blocks close it on an IOException, and any
                    // other throwable is rethrown after the channel is closed.
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                } catch (FileNotFoundException e) {
                    Log.e(str, e.getMessage());
                } catch (IOException e2) {
                    Log.e(str, e2.getMessage());
                    if (fileChannel !=null) {
                        try {
                            fileChannel.close();
                        } catch (IOException e3) {
                            Log.e(str, e3.getMessage());
                        }
                    }
                } catch (Throwable th) {
                    if (fileChannel != null) {
                        try {
                            fileChannel.close();
                        } catch (IOException e4) {
                            Log.e(str, e4.getMessage());
                        }
                    }
                    throw th;
                }
                // Worked example with 1,234,567 bytes. The count is at least 1000, and 1234.567 is
                // still at least 1000, but 1.234567 is under 1000, so the text is "1.23MB". 999
                // bytes gives "999B", and exactly 1000 gives "1KB".
                double size = (double) fileSize;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                // Allows at most two fraction digits, and the grouping and decimal marks follow
                // the default locale.
                numberFormat.setMaximumFractionDigits(2);
                // Decimal units: every step divides by 1000
                String readableFileSize = size < 1000.0d ? numberFormat.format(size) + "B" : size / 1000.0d < ((double) 1000) ? numberFormat.format(size / ((double) 1000)) + "KB" : (size / 1000.0d) / 1000.0d < ((double) 1000) ? numberFormat.format((size / ((double) 1000)) / ((double) 1000)) + "MB" : numberFormat.format(((size / ((double) 1000)) / ((double) 1000)) / ((double) 1000)) + "GB";
                // The activity is checked again after the file work, because getActivity returns
                // null once the fragment has detached.
                if (fragment.getActivity() != null) {
                    String text = readableFileSize;
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // setText is posted through runOnUiThread because Android views may
                            // only be changed on the main thread.
                            FileSizeLabelUpdater.this.label.setText("PDF - " + text);
                        }
                    });
                }
            }
        }
    }
}
