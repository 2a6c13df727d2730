/*
 * A Function0 whose result is chosen by an index fixed at construction, so one class stands in for
 * many distinct zero-argument suppliers. Indices 0 to 26 each call one static method on the
 * Sourcepoint response classes, 27 returns false and 28 returns Unit. Any other value returns a
 * new Compose mutableStateOf(false).
 */
package app.responses

import androidx.compose.runtime.mutableStateOf
import com.sourcepoint.mobile_core.network.responses.MessagesResponse
import com.sourcepoint.mobile_core.network.responses.MetaDataResponse
import com.sourcepoint.mobile_core.network.responses.PreferencesChoiceResponse
import com.sourcepoint.mobile_core.network.responses.USNatChoiceResponse

class ResponseProvider(@JvmField val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // For example, ResponseProvider(5) calls MessagesResponse.GDPR.b(). Negative or
        // out-of-range indices are not rejected: they fall to else and get a fresh state object on
        // every call.
        return when (index) {
            0 -> MessagesResponse.CCPA.e()
            1 -> MessagesResponse.CCPA.d()
            2 -> MessagesResponse.CCPA.f()
            3 -> MessagesResponse.CCPA.c()
            4 -> MessagesResponse.Campaign.a()
            5 -> MessagesResponse.GDPR.b()
            6 -> MessagesResponse.GDPR.c()
            7 -> MessagesResponse.GDPR.d()
            8 -> MessagesResponse.GlobalCmp.b()
            9 -> MessagesResponse.Ios14.b()
            10 -> MessagesResponse.Message.a()
            11 -> MessagesResponse.Message.b()
            12 -> MessagesResponse.Message.GDPRCategory.b()
            13 -> MessagesResponse.Message.GDPRCategory.a()
            14 -> MessagesResponse.Message.GDPRCategory.c()
            15 -> MessagesResponse.Message.GDPRCategory.d()
            16 -> MessagesResponse.Preferences.b()
            17 -> MessagesResponse.USNat.b()
            18 -> MessagesResponse.USNat.c()
            19 -> MessagesResponse.USNat.d()
            20 -> MetaDataResponse.MetaDataResponseGlobalCmp.a()
            21 -> MetaDataResponse.MetaDataResponsePreferences.a()
            22 -> MetaDataResponse.MetaDataResponseUSNat.a()
            23 -> PreferencesChoiceResponse.b()
            24 -> PreferencesChoiceResponse.a()
            25 -> USNatChoiceResponse.a()
            26 -> USNatChoiceResponse.b()
            27 -> false
            28 -> Unit
            else -> mutableStateOf(false)
        }
    }
}
