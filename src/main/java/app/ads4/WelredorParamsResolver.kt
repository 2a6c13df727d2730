/*
 * The Welredor targeting of an ad request, by its keys (moved here from the companion of
 * RemoteFlag.kt, a merge of unrelated classes that stays out; its callers name it
 * welredorParamsResolver.buildWelredorTargeting).
 */
package app.ads4

import app.logging4.SubscriberRegistry
import com.google.android.gms.ads.AdRequest

class WelredorParamsResolver {
    fun buildWelredorTargeting(request: AdRequest): Map<String, String?> {
        val bundle = request.customTargeting
        SubscriberRegistry.lock.apply {
            setTag("WelredorParamsResolver")
            log("customTargeting bundle: $bundle")
        }
        // Every key is always present; its value is null when the bundle lacks it.
        return mapOf(
            "prmtvctx" to bundle.getString("prmtvctx"),
            "prmtvsid" to bundle.getString("prmtvsid"),
            "prmtvvid" to bundle.getString("prmtvvid"),
            "prmtvwid" to bundle.getString("prmtvwid"),
            "puid" to bundle.getString("puid"),
            "ptime" to bundle.getString("ptime"),
            "welredor" to bundle.getString("welredor"),
        )
    }
}
