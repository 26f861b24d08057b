package app.facebook

import android.view.View

import com.facebook.FacebookButtonBase
import com.facebook.appevents.InternalAppEventsLogger

class FacebookButtonClickListener(@JvmField val button: FacebookButtonBase) : View.OnClickListener {
    override fun onClick(view: View) {
        InternalAppEventsLogger.createInstance(button.context, null).logEventImplicitly(button.f)
        // Only the first listener that is set receives the click
        button.h?.onClick(view) ?: button.g?.onClick(view)
    }
}
