/*
 * One listener for three adapter callback types that records each selected position in a shared
 * IntRef, so the owner reads the latest choice.
 */
package app.dialog3

import app.adapter.ChooseListAdapter.ChooseListCallback
import app.adapter.ChooseSettingAdapter.ChooseSelectListener
import app.adapter.DateFormatAdapter.DateFormatListener
import kotlin.jvm.internal.Ref

class IntRefHolder(private val valueRef: Ref.IntRef) : ChooseSelectListener, ChooseListCallback, DateFormatListener {
    override fun onItemSelected(position: Int) {
        valueRef.element = position
    }
}
