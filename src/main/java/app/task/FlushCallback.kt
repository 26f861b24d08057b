/*
 * Graph request callback that hands the response to AppEventQueue.handleResponse, together with
 * the app pair, request, session events and statistics captured at construction.
 */
package app.task

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushStatistics
import com.facebook.appevents.SessionEventsState

class FlushCallback(private val accessTokenAppId: AccessTokenAppIdPair, private val postRequest: GraphRequest, private val appEvents: SessionEventsState, private val flushState: FlushStatistics):
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // Only the response comes from this call; the rest is forwarded unchanged.
        AppEventQueue.handleResponse(accessTokenAppId, postRequest, response, appEvents, flushState)
    }
}
