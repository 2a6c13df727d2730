/*
 * Adapts ConsentProvider delegate callbacks for ConsentView. Consent becomes a JSON string passed
 * to onUserConsentDataReceived, an error passes only its message, and the first UI view is
 * attached to fill the ConsentView.
 */
package com.telnemex.views.consentview

import android.view.View
import android.widget.FrameLayout
import com.telnemex.common.ConsentDelegate
import com.telnemex.common.toJsonObject
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

class ConsentViewProvider(
    private val consentView: ConsentView,
    private val onUserConsentDataReceived: (String?, String?) -> Unit,
    private val onUILoaded: () -> Unit,
): ConsentDelegate {
    private var sourcepointWebView: View? = null

    override fun onConsentReady(consent: SPConsents) {
        val userDataJson = consent.toJsonObject().toString()
        onUserConsentDataReceived(userDataJson, null)
    }

    override fun onError(error: Throwable) {
        onUILoaded()
        onUserConsentDataReceived(null, error.message)
    }

    override fun onUIReady(view: View) {
        onUILoaded()

        // Every UI view triggers onUILoaded, but only the first one is attached. Later views are
        // ignored.
        if (sourcepointWebView !== null) return
        sourcepointWebView = view
        consentView.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        consentView.requestLayout()
    }

    override fun onUIFinished(view: View) { /* <NoAction> */ }
}
