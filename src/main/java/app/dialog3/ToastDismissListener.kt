package app.dialog3

import android.widget.Toast
import animatable.ScalableAnimatableValue
import animatable.ScaledAnimatableValue
import animatable.UnscaledAnimatableValue
import com.airbnb.lottie.d_2
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.a_2
import com.cyveria.invoice.App
import com.cyveria.invoice.view.CustomDialog
import keyframes.KeyframesParser
import keyframes.ScaledValueParser
import parsing.ValueParseException
import scaling.ScreenScale

internal class ToastDismissListener : CustomDialog.OnDismissListener {
    /**
     * Dismissing the dialog does nothing here; the companion holds the shared helpers.
     */
    override fun onDismiss(dialog: CustomDialog) {}

    companion object {
        @JvmStatic
        fun showToast(resId: Int) {
            // Any exception while building or showing the toast is swallowed, so callers never see
            // it.
            try {
                Toast.makeText(App.instance, App.instance.getText(resId), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        }

        // The dp scale is applied only when isDp is set.
        @JvmStatic
        @Throws(ValueParseException::class)
        fun parseScalableValue(reader: JsonReader, composition: d_2, isDp: Boolean): ScalableAnimatableValue {
            // Parse failures reach the caller as ValueParseException.
            return ScalableAnimatableValue(
                KeyframesParser.parse(
                    if (isDp) ScreenScale.dpScale() else 1.0f,
                    composition,
                    com.google.android.gms.internal.common.e_2.a,
                    reader
                )
            )
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun parseUnscaledValue(reader: a_2, composition: d_2): UnscaledAnimatableValue {
            // A fixed scale of 1.0 keeps these values independent of screen density.
            return UnscaledAnimatableValue(
                KeyframesParser.parse(1.0f, composition, com.android.billingclient.api.j0_2.a, reader)
            )
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun parseScaledValue(reader: a_2, composition: d_2): ScaledAnimatableValue {
            // The dp scale always applies here, unlike parseScalableValue where isDp decides.
            return ScaledAnimatableValue(
                KeyframesParser.parse(ScreenScale.dpScale(), composition, ScaledValueParser.INSTANCE, reader)
            )
        }
    }
}
