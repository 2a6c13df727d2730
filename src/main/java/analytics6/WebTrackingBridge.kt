/*
 * Routes media-selection callbacks to tracked API calls: image, video and text selections become
 * SET_URL, SET_REFERRER and SET_TITLE calls handed with this owner to AppUtils.trackApiCall.
 * getMetricsDelegate returns the sdk's debug delegate captured at construction.
 */
package analytics6

import android.net.Uri
import apifunctions.ApiFunction
import lambdas.BoundLambda
import app.media.callback.MediaSelectionListener
import utils.AppUtils

class WebTrackingBridge(
    sdk: WelredorSdkImpl,
) : MediaSelectionListener, MetricsDelegateOwner {
    val settings: AnalyticsTracker = sdk.trackerUtil
    val store: MetricsDelegate = sdk.debug

    override fun onImageSelected(uri: Uri?) {
        val function = ApiFunction.SET_URL
        val call = UriSetter(this, uri, 0)
        AppUtils.trackApiCall(this, function, call)
    }

    override fun onVideoSelected(uri: Uri?) {
        val function = ApiFunction.SET_REFERRER
        val call = UriSetter(this, uri, 1)
        AppUtils.trackApiCall(this, function, call)
    }

    override fun getMetricsDelegate(): MetricsDelegate = store

    override fun onTextSelected(s: String?) {
        val function = ApiFunction.SET_TITLE
        val call = BoundLambda(2, this, s)
        AppUtils.trackApiCall(this, function, call)
    }

    /**
     * Error selections skip trackApiCall and go straight to the tracker captured from
     * sdk.trackerUtil.
     */
    override fun onErrorSelected(s: String?) {
        settings.onErrorSelected(s)
    }
}
