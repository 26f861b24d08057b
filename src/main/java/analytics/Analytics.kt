package analytics

import android.os.Bundle
import com.cyveria.invoice.App
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's one analytics logger: every call logs one Firebase Analytics event.
 */
class Analytics private constructor() {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    /** A trail of user actions that screens append to. */
    @JvmField
    val actionLog = StringBuilder()

    fun logEvent(name: String) {
        logEvent(name, null as Bundle?)
    }

    fun logEvent(name: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    /** Logs the event with one string parameter. */
    fun logEvent(name: String, key: String, value: String?) {
        val bundle = Bundle()
        bundle.putString(key, value)
        logEvent(name, bundle)
    }

    companion object {
        private val shared: Analytics by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
