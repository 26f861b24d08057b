package app.dialog3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.cyveria.invoice.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Files the app keeps in its files directory (logos, signatures, attachments) and the uris that
 * point to them.
 */
public final class UriUtils {

    /**
     * The file a uri of the app's own files points to: a file uri directly, a content uri through
     * its data column. Null when there is none.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        String path = getDataColumn(uri);
        return path == null ? null : new File(path);
    }

    /**
     * The data column (file path) of a content uri, or its display name when the provider gives
     * no path. Null when neither is known.
     */
    public static String getDataColumn(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String result = queryColumn(uri, MediaStore.MediaColumns.DATA);
        if (TextUtils.isEmpty(result)) {
            result = queryColumn(uri, OpenableColumns.DISPLAY_NAME);
        }
        return result;
    }

    static String queryColumn(Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = App.instance.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A new unique file name, with the extension of the uri's content type when it has one.
     */
    public static String generateFileName(Uri uri) {
        String name = UUID.randomUUID().toString() + System.currentTimeMillis();
        String type = uri == null ? null : App.instance.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    /**
     * Copies what the uri points to into the files directory, under a new name that keeps the
     * extension of the given name. Returns the copy's uri, or null when the copy fails.
     */
    public static Uri copyUriToFiles(Uri uri, String name) {
        String fileName = UUID.randomUUID().toString() + System.currentTimeMillis();
        if (!TextUtils.isEmpty(name)) {
            String last = new File(name).getName();
            int dot = last.lastIndexOf('.');
            if (dot >= 0) {
                fileName = fileName + last.substring(dot);
            }
        }
        File dest = new File(App.instance.getFilesDir(), fileName);
        try (InputStream is = App.instance.getContentResolver().openInputStream(uri)) {
            if (is == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(dest)) {
                copy(is, os);
            }
            return Uri.fromFile(dest);
        } catch (Exception e) {
            dest.delete();
            return null;
        }
    }

    /**
     * Copies a file into a directory under its own name. Returns false when it fails.
     */
    public static boolean copyFile(String srcPath, String destDir) {
        File src = new File(srcPath);
        File dir = new File(destDir);
        if (!src.isFile()) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream is = new FileInputStream(src);
             OutputStream os = new FileOutputStream(new File(dir, src.getName()))) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
        os.flush();
    }

    /**
     * Saves the bitmap as a PNG in the files directory and returns its uri.
     */
    public static Uri saveBitmap(String name, Bitmap bitmap) throws IOException {
        File dest = new File(App.instance.getFilesDir(), name + ".png");
        try (OutputStream os = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        }
        return Uri.fromFile(dest);
    }
}
