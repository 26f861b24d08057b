/*
 * Decodes an image from a content URI string into a Bitmap shrunk by a power-of-two sample size. A
 * bounds-only pass reads the full dimensions and the sample size is chosen from them. A second
 * stream is then opened for the real decode, because the first one has already been read and
 * closed. Returns null only when the URI cannot be opened.
 */
package app.dialog3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cyveria.invoice.App;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BitmapLoader {
    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, String path) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = App.instance.getContentResolver().openInputStream(Uri.parse(path));
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                FileUtils.closeQuietly(boundsStream);
            }
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int inSampleSize = 1;
            if (outHeight > reqHeight || outWidth > reqWidth) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                // Doubles while both halved sides still reach the request, so the result never
                // drops below it: 4000x3000 with 1000x750 gives halves 2000x1500, the checks pass
                // at 1 and 2, and at 4 the height 375 falls short, leaving 4 and a 1000x750
                // decode.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            InputStream stream = App.instance.getContentResolver().openInputStream(Uri.parse(path));
            try {
                return BitmapFactory.decodeStream(stream, null, options);
            } finally {
                FileUtils.closeQuietly(stream);
            }
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
