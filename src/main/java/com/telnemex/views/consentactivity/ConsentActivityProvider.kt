package com.telnemex.views.consentactivity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.telnemex.common.ConsentDelegate
import com.telnemex.common.ConsentProvider
import com.telnemex.common.toJsonObject
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject
import java.lang.ref.WeakReference

class ConsentActivityProvider(private val consentActivity: ConsentActivity): ConsentDelegate {
    /**
     * Starts empty, so UI callbacks that arrive before setConsentProvider are ignored.
     */
    private var consentProvider: WeakReference<ConsentProvider> = WeakReference(null)

    fun setConsentProvider(consentProvider: WeakReference<ConsentProvider>) {
        this.consentProvider = consentProvider
    }

    override fun onConsentReady(consent: SPConsents) {
        // Same {userData, error} shape as onError and the fallback in LamarrConsentManagement, so
        // JS parses a single format.
        val userConsentJson = "{ \"userData\": ${consent.toJsonObject()}, \"error\": null }"

        // Return the JSON to the Native Module.
        val returnIntent = Intent()
        returnIntent.putExtra(ConsentActivityOutputIntentKeys.CONSENT_RESPONSE_JSON.key, userConsentJson)
        
        this.consentActivity.setResult(Activity.RESULT_OK, returnIntent)
        this.consentActivity.finish()
    }

    override fun onError(error: Throwable) {
        // Return the `error` to the Native Module.
        val returnIntent = Intent()

        // Double quotes become single quotes, and JSONObject.quote escapes the rest (backslashes,
        // line breaks), so the message cannot break the JSON. A null message becomes the text "null".
        val userConsentJson = "{ \"userData\": null, \"error\": ${ JSONObject.quote(error.message?.replace("\"", "'" ).toString()) } }"
        returnIntent.putExtra(ConsentActivityOutputIntentKeys.CONSENT_RESPONSE_JSON.key, userConsentJson)

        // 500 is a custom result code. onActivityResult accepts only RESULT_OK and 500.
        this.consentActivity.setResult(500, returnIntent)
        this.consentActivity.finish()
    }

    override fun onUIReady(view: View) {
        consentProvider.get()?.showLoadedView(view)
    }

    override fun onUIFinished(view: View) {
        consentProvider.get()?.removeLoadedView(view)
    }
}
