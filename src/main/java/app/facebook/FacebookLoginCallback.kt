/*
 * Adapts one target object to three callback interfaces and casts it to a String, a LoginFragment
 * or a CountDownLatch depending on which callback fires. Each instance therefore only works for
 * the interface that matches what it was built with. The login path packs the result into an
 * Intent and finishes the host activity.
 */
package app.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils

import java.util.concurrent.CountDownLatch

class FacebookLoginCallback(@JvmField val target: Any?) : FeatureManager.Callback, LoginClient.OnCompletedListener, Continuation<Any?, Any?> {
    override fun onCompleted(result: Boolean) {
        FacebookException.a(target as String?, result)
    }

    override fun onCompleted(result: LoginClient.Result) {
        val fragment = target as LoginFragment
        fragment.e0 = null
        // 0 when the login was cancelled, -1 otherwise
        val resultCode = if (result.code == LoginClient.Result.Code.CANCEL) 0 else -1
        val bundle = Bundle()
        bundle.putParcelable("com.facebook.LoginFragment:Result", result)
        val intent = Intent()
        intent.putExtras(bundle)
        val activity: Activity? = fragment.activity
        // If the fragment is detached or has no activity, the result is dropped and nothing is
        // finished.
        if (fragment.isAdded && activity != null) {
            activity.setResult(resultCode, intent)
            activity.finish()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as CountDownLatch, task)
    }
}
