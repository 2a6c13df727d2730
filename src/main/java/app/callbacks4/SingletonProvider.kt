/*
 * Holds one of many zero-argument suppliers in one class, with `kind` choosing the result on each
 * `invoke`. Kinds 0 to 16 return Unit and 17 returns null. Kind 18 returns one shared
 * FirebaseAnalytics instance that is created on first use. The remaining kinds return an object
 * taken from `r11.h_2.e()` or from static factories on the imported consent request classes.
 */
package app.callbacks4

import com.google.firebase.analytics.FirebaseAnalytics
import com.sourcepoint.mobile_core.network.requests.ChoiceAllRequest
import com.sourcepoint.mobile_core.network.requests.ConsentStatusRequest
import com.sourcepoint.mobile_core.network.requests.CustomConsentRequest
import com.sourcepoint.mobile_core.network.requests.GDPRChoiceRequest
import com.sourcepoint.mobile_core.network.requests.IDFAStatusReportRequest
import com.sourcepoint.mobile_core.network.requests.IncludeData

class SingletonProvider(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> null
            18 -> {
                // Lazily created, shared analytics instance.
                if (u11.a_2.a == null) {
                    synchronized(u11.a_2.b) {
                        if (u11.a_2.a == null) {
                            val app = r11.h_2.e()
                            app.b()
                            u11.a_2.a = FirebaseAnalytics.getInstance(app.a)
                        }
                    }
                }
                u11.a_2.a!!
            }
            // Unlike kind 18, nothing is cached here, so the lookup runs again on every call.
            19 -> r11.h_2.e().c(x31.b_2::class.java)
            20 -> ChoiceAllRequest.a()
            21 -> ConsentStatusRequest.MetaData.Campaign.a()
            22 -> ConsentStatusRequest.MetaData.USNatCampaign.a()
            23 -> CustomConsentRequest.c()
            24 -> CustomConsentRequest.b()
            25 -> CustomConsentRequest.a()
            26 -> GDPRChoiceRequest.a()
            27 -> IDFAStatusReportRequest.a()
            28 -> IDFAStatusReportRequest.AppleTrackingPayload.a()
            else -> IncludeData.GPPConfig.b()
        }
    }
}
