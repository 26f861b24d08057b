package com.cyveria.invoice.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ChooseDismissListener(private val isChoose: Ref.BooleanRef) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing to do when the dialog is dismissed.
    }
}
