package app.dialog3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cyveria.invoice.App;

import java.io.FileNotFoundException;

public final class BitmapLoader {
    /**
     * Returns null when the URI cannot be opened. The stream is opened twice because the bounds
     * pass consumes the first one.
     */
    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, String path) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(App.instance.getContentResolver().openInputStream(Uri.parse(path)), null, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int inSampleSize = 1;
            if (outHeight > reqHeight || outWidth > reqWidth) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                // Picks the largest power of two that keeps both halves at least the requested
                // size. Example: 4000x3000 for 1000x750 gives 4, which decodes at 1000x750.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(App.instance.getContentResolver().openInputStream(Uri.parse(path)), null, options);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
