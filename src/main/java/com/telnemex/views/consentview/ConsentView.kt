/*
 * Embeds the consent UI inside a React Native view. Setting config calls refreshSourcepoint. Once
 * the config holds all four ids and a current activity exists, it builds a ConsentProvider with a
 * ConsentViewProvider delegate whose callbacks lead back to onUserConsentDataReceived and
 * onUILoaded. Those methods emit onConsentReceived and onUILoaded events to JavaScript, keyed by
 * this view's id.
 */
package com.telnemex.views.consentview

import android.view.View
import android.widget.FrameLayout
import com.telnemex.common.ConsentPayload
import com.telnemex.common.ConsentProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

class ConsentView(private val reactContext: ThemedReactContext): FrameLayout(reactContext) {

    var config: ReadableMap? = null
      set(value) {
          field = value
          // Every assignment, even of an equal map, builds a new provider. A null or incomplete
          // config leaves the previous provider in place.
          refreshSourcepoint()
      }
    
    private var consentProvider: ConsentProvider? = null

    /**
     * Re-measures the view at its current exact width and height and lays it out in its current
     * bounds. This sizes children that were added natively, such as the consent UI view.
     */
    private val measureAndLayout = Runnable {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    /**
     * hasKey guards the numeric ids because getInt cannot return null for a missing key.
     */
    private fun getAccountId() = this.config?.takeIf { it.hasKey("accountId") }?.getInt("accountId")
    private fun getPrivacyManagerId() = this.config?.getString("privacyManagerId")
    private fun getPropertyId() = this.config?.takeIf { it.hasKey("propertyId") }?.getInt("propertyId")
    private fun getPropertyName() = this.config?.getString("propertyName")

    internal fun onUILoaded() {
        this.sendEvent("onUILoaded", null)
    }

    internal fun onUserConsentDataReceived(userDataJson: String?, errorMessage: String?) {
        val map = Arguments.createMap()
        
        map.putString("userData", userDataJson)
        map.putString("error", errorMessage)

        // An error emits onUILoaded here before onConsentReceived. ConsentViewProvider.onError
        // also calls onUILoaded, so an error produces two onUILoaded events.
        errorMessage?.let {
            this.onUILoaded()
        }

        this.sendEvent("onConsentReceived", map)
    }

    private fun refreshSourcepoint() {
        // Any missing value ends the refresh without notice. propertyId is checked after the
        // activity.
        val accountId = getAccountId() ?: return
        val propertyName = getPropertyName() ?: return
        val privacyManagerId = getPrivacyManagerId() ?: return
        val activity = reactContext.currentActivity ?: return
        val propertyId = getPropertyId() ?: return

        val consentPayload = ConsentPayload(accountId, propertyName, privacyManagerId, propertyId)
        consentProvider = ConsentProvider(
            consentPayload,
            activity,
            ConsentViewProvider(
                this,
                { userDataJson, errorMessage -> this.onUserConsentDataReceived(userDataJson, errorMessage) },
                { this.onUILoaded() },
            )
        )
        consentProvider?.showConsentMessage()
    }

    private fun sendEvent(eventName: String, payload: WritableMap?) {
        // receiveEvent targets id, the React tag of this view, so events reach only this view's JS
        // component.
        val reactContext = context as? ReactContext
        val event = reactContext?.getJSModule(RCTEventEmitter::class.java)

        event?.receiveEvent(id, eventName, payload)
    }

    // - Public
    fun applyCustomGdprConsent(vendorIds: ReadableArray, categoryIds: ReadableArray) {
        this.consentProvider?.applyCustomGdprConsent(vendorIds, categoryIds)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Posted rather than run inline, so the manual pass runs after the current layout request.
        post(measureAndLayout)
    }
}
