/*
 * Runs one of two Facebook SDK tasks chosen by type, with target and argument cast to whatever
 * that branch expects. A mismatched pair fails at the cast when run.
 */
package app.facebook

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility

class FacebookRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        // Type 0 hands the callback to the token manager; any other type sends the indexing data when its digest changed
        when (type) {
            0 -> (target as AccessTokenManager).a(argument as AccessToken.AccessTokenRefreshCallback?)
            else -> {
                val indexData = target as String
                val indexer = argument as ViewIndexer
                val digest = Utility.md5hash(indexData)
                val accessToken = AccessToken.getCurrentAccessToken()
                // The request goes out when the MD5 hash is null or differs from indexer.d. A
                // matching hash skips it, while a null hash always sends.
                if (digest == null || digest != indexer.d) {
                    indexer.processRequest(
                        ViewIndexer.Companion.buildAppIndexingRequest(indexData, accessToken, FacebookSdk.getApplicationId(), "app_indexing"),
                        digest
                    )
                }
            }
        }
    }
}
