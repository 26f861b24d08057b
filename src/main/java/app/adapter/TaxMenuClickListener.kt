/*
 * Responds to a tap on a tax row of TaxListAdapter2. When the listener's activity was opened from
 * settings, a popup menu of management actions appears at the tapped view, and its item clicks go
 * to a TaxItemMenuListener. Otherwise the tax opens straight in InputAddTaxActivity for editing.
 */
package app.adapter

import android.view.Gravity
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.cyveria.invoice.activity.input.InputAddTaxActivity
import com.cyveria.invoice.activity.input.TaxAdapterListener
import com.cyveria.invoice.activity.input.TaxItemMenuListener
import com.cyveria.invoice.model.Tax
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import java.util.Locale

class TaxMenuClickListener(
    private val adapter: TaxListAdapter2,
    private val tax: Tax,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.listener as TaxAdapterListener?)?.let { listener ->
            if (listener.activity.fromSetting) {
                TaxItemMenuListener(
                    listener,
                    tax,
                    position
                ).let {
                    val popup = PopupMenu(v.context, v, Gravity.END)
                    popup.menuInflater.inflate(R.menu.item_management, popup.menu)
                    val lang = Locale.getDefault().language
                    // menu icons are shown except for Urdu, Arabic and Persian
                    if (!(lang == "ur" || lang == "ar" || lang == "fa") && popup.menu is MenuBuilder) {
                        val menuHelper = popup.menu as MenuBuilder
                        menuHelper.setOptionalIconsVisible(true)
                    }
                    popup.setOnMenuItemClickListener(it)
                    popup.setOnDismissListener(null)
                    popup.show()
                }
            } else {
                InputAddTaxActivity.editTax(listener.activity, tax)
            }
        }
    }
}
