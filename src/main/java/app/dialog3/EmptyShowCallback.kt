package app.dialog3

import com.google.android.gms.internal.cloudmessaging.zzb
import h1.MaterialDialog

/**
 * Does nothing on show, for places that need a non-null ShowCallback.
 */
class EmptyShowCallback : DialogBuilder.ShowCallback, zzb {
    override fun onShow(dialog: MaterialDialog) {}
}
