package app.dialog3

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Does nothing on show, for places that need a non-null ShowCallback.
 */
class EmptyShowCallback : DialogBuilder.ShowCallback {
    override fun onShow(dialog: MaterialDialog) {}
}
