/*
 * Exposes consent calls to JavaScript as the React Native module LamarrConsentManagement.
 * getUserConsentFromLocalStorage reads stored consent through a ConsentProvider that has no
 * delegate and answers through a callback. showConsentPopup launches ConsentActivity, and clearAll
 * calls SpUtils.clearAllData. The popup's outcome comes back later: initialize registers the
 * module as an activity event listener, onActivityResult picks up request code 101, and the JSON
 * string is emitted as an OnConsentResponseReceived event.
 */
package com.telnemex.views.consentactivity

import android.app.Activity
import android.content.Intent
import com.telnemex.common.ConsentPayload
import com.telnemex.common.ConsentProvider
import com.telnemex.common.toJsonObject
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.sourcepoint.cmplibrary.util.SpUtils

class LamarrConsentManagement(private val reactContext : ReactApplicationContext): ReactContextBaseJavaModule(reactContext), ActivityEventListener {
    /**
     * Set only in initialize; until then, consent responses are dropped instead of emitted.
     */
    private var canSendEvents = false

    // - API
    @ReactMethod
    fun getUserConsentFromLocalStorage(accountId: Int, propertyName: String, privacyManagerId: String, propertyId: Int, callback: Callback) {
        val consentPayload = ConsentPayload(accountId, propertyName, privacyManagerId, propertyId)

        val activity = reactContext.currentActivity
        if (activity == null) {
            // The callback arguments are (error, consentJson), so a failure passes a message first
            // and null second.
            callback.invoke("No activity was found.", null)

            return
        }

        val consentProvider = ConsentProvider(consentPayload, activity, null)

        val consent = consentProvider.readConsentDataFromLocalStorage()
        // When neither GDPR nor CCPA data is stored, the result is (null, null): no error and no
        // consent.
        if (consent.gdpr == null && consent.ccpa == null) {
            callback.invoke(null, null)

            return
        }

        callback.invoke(null, consent.toJsonObject().toString())
    }

    @ReactMethod
    fun showConsentPopup(accountId: Int, propertyName: String, privacyManagerId: String, propertyId: Int) {
        val consentPayload = ConsentPayload(accountId, propertyName, privacyManagerId, propertyId)

        // Returns at once; the user's answer arrives later as an event, not through a callback.
        ConsentActivity.presentActivity(consentPayload, reactApplicationContext)
    }
    
    @ReactMethod
    fun clearAll() {
        SpUtils.clearAllData(reactContext)
    }

    // - Init
    @Suppress("unused")
    override fun getName(): String { return "LamarrConsentManagement" }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> {
                // An activity that finishes without calling setResult also reports
                // RESULT_CANCELED, so no event is emitted in that case.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                
                // Only RESULT_OK from onConsentReady and 500 from ConsentActivityProvider.onError
                // carry the JSON payload; any other code is dropped.
                if (resultCode != Activity.RESULT_OK && resultCode != 500) {
                    return
                }

                // Receive intent that holds the JSON representing the user's consent response. 
                val userConsentJson = data?.getStringExtra(ConsentActivityOutputIntentKeys.CONSENT_RESPONSE_JSON.key) ?: "{ \"userData\": null, \"error\": \"Failed to retrieve de user consent JSON from `onActivityResult` intent object.\" }"
                
                // Send the JSON to the React App via an event emitter.
                onConsentResponseReceived(userConsentJson)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {

    }

    // - Helpers
    override fun initialize() {
        super.initialize()
        canSendEvents = true

        // Results are only delivered to this module after this registration.
        reactContext.addActivityEventListener(this)
    }

    private fun onConsentResponseReceived(userConsentJson: String) {
        if (canSendEvents) {
            // The payload is emitted as raw JSON text, not as a parsed map.
            reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("OnConsentResponseReceived", userConsentJson)
        }
    }
}
