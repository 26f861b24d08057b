/*
 * Shows a popup with edit and delete rows under an anchor view and forwards the choice to a
 * PopupMenuCallback. Each call inflates a fresh layout and builds a new window. The delete row
 * gets PopupDismissListener and the edit row gets PopupActionClickListener, and both receive the
 * window and the callback.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.adapter.PopupDismissListener
import invoice.futuredynamicapps.estimatemaker.billingapp.R

object PopupMenuHelper {
    interface PopupMenuCallback {
        fun onDelete()
        fun onEdit()
    }

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showPopupMenu(
        activity: FragmentActivity,
        viewGroup: View,
        callback: PopupMenuCallback
    ) {
        val view = activity.layoutInflater
            .inflate(
                R.layout.item_popupwindow_management2, null
            )
        val popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT)
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        // Being focusable and touchable outside lets a tap outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // measure(0, 0) uses UNSPECIFIED specs, so the content reports its natural width before it
        // is shown; the offset below needs that width.
        view.measure(0, 0)
        // An x offset of anchor width minus popup width lines the popup's right edge up with the
        // anchor's. Example: a 300px anchor and a 120px popup give an offset of 180.
        popupWindow.showAsDropDown(viewGroup, -view.measuredWidth + viewGroup.width, 0)
        view.findViewById<LinearLayoutCompat>(R.id.itemLinearLayoutDelete).setOnClickListener(
            PopupDismissListener(
                popupWindow,
                callback
            )
        )
        view.findViewById<LinearLayoutCompat>(R.id.itemLinearLayoutEdit).setOnClickListener(
            PopupActionClickListener(
                popupWindow,
                callback
            )
        )
    }
}
