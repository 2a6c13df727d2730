/*
 * Turns an existing ad view into the view handed to an AndroidView factory. The kind decides how
 * much focus is locked down before the view is detached from any current parent, and the same
 * instance is then returned.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.cache2.findWebView
import app.logging.Logger
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

// kind 0: banner ad, kind 1: tracking pixel ad, otherwise only detaches the view from its old parent.
internal class AdViewFactory(
    private val view: AdView,
    private val kind: Int,
) : (Context) -> View {
    /**
     * Every call returns the same view object, so the view must first leave its previous parent,
     * because a view that still has a parent cannot be added to another one.
     */
    override fun invoke(context: Context): View =
        when (kind) {
            0 -> {
                view.isFocusable = false
                view.isFocusableInTouchMode = false
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                view.clearFocus()

                (view.parent as? ViewGroup)?.removeView(view)

                // If searching for the inner WebView throws, the error is logged and swallowed, so
                // the banner is still returned.
                try {
                    val webView = view.findWebView()
                    webView?.let {
                        it.isFocusable = false
                        it.isFocusableInTouchMode = false
                    }
                } catch (e: Exception) {
                    Logger.log("Error when finding ad WebView: " + e.message)
                }
                view
            }

            1 -> {
                view.isFocusable = false
                view.isFocusableInTouchMode = false
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                view.clearFocus()

                (view.parent as? ViewGroup)?.removeView(view)

                Logger.log("TrackingPixelAd rendered: ${view.adSize?.width}x${view.adSize?.height}")
                view
            }

            else -> {
                (view.parent as? ViewGroup)?.removeView(view)
                view
            }
        }
}
