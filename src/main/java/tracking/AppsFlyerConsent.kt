package tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerConsent as SdkConsent

/** Passes the user's consent for data use and ad personalisation to the attribution SDK. */
object AppsFlyerConsent {
    fun grant(context: Context) {
        AppsFlyerLib.getInstance().setConsentData(SdkConsent.forGDPRUser(true, true))
    }

    fun revoke(context: Context) {
        AppsFlyerLib.getInstance().setConsentData(SdkConsent.forGDPRUser(false, false))
    }
}
