package app.dialog3

import app.adapter.ChooseSettingAdapter.ChooseSelectListener
import kotlin.jvm.internal.Ref

/**
 * Holds the shared IntRef itself, not a copy of its value.
 */
class IntRefHolder(private val valueRef: Ref.IntRef) : ChooseSelectListener {
    override fun onItemSelected(position: Int) {
        valueRef.element = position
    }
}
