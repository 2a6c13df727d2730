/*
 * Shows the consent message in its own activity. presentActivity packs a ConsentPayload into
 * intent extras and starts the activity for result with request code 101. onResume unpacks the
 * extras, builds a ConsentProvider with a ConsentActivityProvider as its delegate, and asks it to
 * show the message. The delegate holds the provider only through a WeakReference, so this
 * activity's field is what keeps the provider alive until onDestroy disposes it.
 */
package com.telnemex.views.consentactivity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.telnemex.common.ConsentPayload
import com.telnemex.common.ConsentProvider
import com.facebook.react.bridge.ReactApplicationContext
import java.lang.ref.WeakReference

class ConsentActivity : AppCompatActivity() {
  
    /**
     * Reassigned on each onResume that finds complete extras, and disposed in onDestroy.
     */
    private var consentProvider: ConsentProvider? = null

    companion object {
        fun presentActivity(consentPayload: ConsentPayload, context: ReactApplicationContext) {
            val intent = Intent(context, ConsentActivity::class.java)

            intent.putExtra(ConsentActivityInputIntentKeys.ACCOUNT_ID.key, consentPayload.accountId)
            intent.putExtra(ConsentActivityInputIntentKeys.PROPERTY_NAME.key, consentPayload.propertyName)
            intent.putExtra(ConsentActivityInputIntentKeys.PRIVACY_MANAGER_ID.key, consentPayload.privacyManagerId)
            intent.putExtra(ConsentActivityInputIntentKeys.PROPERTY_ID.key, consentPayload.propertyId)

            // 101 is the request code that LamarrConsentManagement.onActivityResult matches on.
            context.startActivityForResult(intent, 101, null)
        }
    }

    override fun onDestroy() {
        consentProvider?.dispose()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // -1 is the default for an absent Int extra, and the guard below treats -1 as missing.
        val accountId = intent.getIntExtra(ConsentActivityInputIntentKeys.ACCOUNT_ID.key, -1)
        val propertyName = intent.getStringExtra(ConsentActivityInputIntentKeys.PROPERTY_NAME.key)
        val privacyManagerId = intent.getStringExtra(ConsentActivityInputIntentKeys.PRIVACY_MANAGER_ID.key)
        val propertyId = intent.getIntExtra(ConsentActivityInputIntentKeys.PROPERTY_ID.key, -1)

        // With any value missing, no provider is built and no message is requested, so no result
        // is set from here.
        if (accountId == -1 || propertyName == null || privacyManagerId == null || propertyId == -1) {
            return
        }

        val consentPayload = ConsentPayload(accountId, propertyName, privacyManagerId, propertyId)
        val consentActivityProvider = ConsentActivityProvider(this)

        consentProvider = ConsentProvider(consentPayload, this, consentActivityProvider)
        consentActivityProvider.setConsentProvider(WeakReference(consentProvider))

        consentProvider?.showConsentMessage()
    }
}
