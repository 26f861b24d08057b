package app.dialog3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: text files and assets, copies, recursive deletes, and the cached cover image of
 * each template.
 */
public final class FileUtils {
    /**
     * Set once every template cover has been made, so the screens may show the covers.
     */
    public static volatile boolean enabled = false;

    public static String readAssetFile(String path) {
        try {
            return readStream(App.instance.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed. Null when reading fails.
     */
    public static String readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static String readStringFromFile(File file) {
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the text as UTF-8, replacing the file. Returns false when writing fails.
     */
    public static boolean writeStringToFile(File file, String text) {
        OutputStream os = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            os = new FileOutputStream(file);
            os.write(text.getBytes(StandardCharsets.UTF_8));
            os.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Copies what the uri points to into the file.
     */
    public static void copyUriToFile(Uri uri, File file) throws IOException {
        InputStream is = App.instance.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            UriUtils.copy(is, os);
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns true when nothing is left.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The cached cover image of one template, whether it has been made yet or not.
     */
    public static File getCoverFile(int templateId) {
        return new File(new File(App.instance.getFilesDir(), "cover"), "cover_" + templateId + ".png");
    }

    /**
     * Renders the first page of the invoice in the given template and saves it as the template's
     * cover, unless the cover is already there.
     */
    public static void createCoverIfMissing(int templateId, Context context, Invoice invoice) {
        File cover = getCoverFile(templateId);
        if (cover.exists()) {
            return;
        }
        int width = ScreenUtils.getScreenWidth() / 2;
        View page = DataManager.getInstance().getFirstPageView(context, invoice, templateId, width);
        // the whole page, at its A4 height, as the PDF draws it
        int height = page.getLayoutParams() == null ? 0 : page.getLayoutParams().height;
        if (height <= 0) {
            return;
        }
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        page.draw(canvas);
        cover.getParentFile().mkdirs();
        File temp = new File(cover.getParentFile(), cover.getName() + ".tmp");
        OutputStream os = null;
        try {
            os = new FileOutputStream(temp);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            closeQuietly(os);
            os = null;
            temp.renameTo(cover);
        } catch (IOException e) {
            temp.delete();
        } finally {
            closeQuietly(os);
            bitmap.recycle();
        }
    }
}
