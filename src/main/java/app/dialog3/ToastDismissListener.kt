/*
 * Pairs a dismiss listener that does nothing with two static helpers: one shows a short toast of a
 * string resource through the application instance, and the other parses a Lottie float value for
 * a composition.
 */
package app.dialog3

import android.widget.Toast
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.cyveria.invoice.App
import com.cyveria.invoice.view.CustomDialog
import java.io.IOException

internal class ToastDismissListener : CustomDialog.OnDismissListener {
    override fun onDismiss(dialog: CustomDialog) {}

    companion object {
        @JvmStatic
        fun showToast(resId: Int) {
            // Any exception thrown while building or showing the toast is caught here, so callers
            // never see a failure.
            try {
                Toast.makeText(App.instance, App.instance.getText(resId), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
        }

        // The dp scale is applied only when isDp is set.
        @JvmStatic
        @Throws(IOException::class)
        fun parseScalableValue(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue {
            // Parse failures reach the caller as IOException.
            return AnimatableValueParser.parseFloat(reader, composition, isDp)
        }
    }
}
