/*
 * Provides the layout-inflation helper the adapters share, and a version extractor that reports
 * the app's installer package name.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class InstallerVersionExtractor implements LibraryVersionComponent.VersionExtractor {

    /**
     * Inflates resId with the context of viewGroup. The adapters pass the same parent as root with
     * attachToRoot false, so layout params come from the parent without attaching the view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int resId,  ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(resId, root, attachToRoot);
    }

    @Override
    public String extract(Object context) {
        // The argument must be an Android Context; any other object makes this cast throw.
        Context ctx = (Context) context;
        String packageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        // When the installer lookup returns null, the result is an empty string.
        String value = "";
        if (packageName != null) {
            // Spaces and slashes become underscores, as in every other reported version value.
            value = packageName.replace(' ', '_').replace('/', '_');
        }
        return value;
    }
}
