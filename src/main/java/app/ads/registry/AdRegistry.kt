/*
 * Caches AdSession objects by their AdParam cache key and keeps the cache in step with the ads a
 * caller asks for. startAds reuses existing sessions, while syncAds rebuilds them all and destroys
 * the old ones. When the remote GAM-init flag (default true) is off, startAds just returns and
 * syncAds destroys everything.
 */
package app.ads.registry

import ads2.AdParam
import app.ads.repository.AdRepository
import app.ads.session.AdSession
import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import coroutine.scope.CloseableCoroutineScope
import pi1.b0_2

class AdRegistry(
    private val adRepository: AdRepository,
    private val configService: ConfigService,
) {
    private val adsByKey = HashMap<String, AdSession>()

    fun clearAll() {
        adsByKey.values.forEach(AdSession::destroy)
        adsByKey.clear()
    }

    fun getOrCreateAd(adParam: AdParam): AdSession {
        val key = adParam.toCacheKey()
        // Params with equal cache keys share one session; a cached session comes back as is, and
        // this method never starts it.
        return adsByKey.getOrPut(key) {
            AdSession(adParam, adRepository)
        }
    }

    fun getAdById(id: String): AdSession? = adsByKey[id]

    fun startAds(
        adParams: List<AdParam>,
        scope: b0_2,
    ) {
        val isGamInitEnabled =
            configService
                .isEnabledOrDefault(RemoteConfigKey.ADS_GAM_INIT_ENABLED, true)
        if (!isGamInitEnabled) return
        for (adParam in adParams) {
            getOrCreateAd(adParam).start(scope)
        }
    }

    fun syncAds(
        adParams: List<AdParam>,
        scope: CloseableCoroutineScope,
    ) {
        // Copied before any change so the old sessions can still be destroyed after their map
        // entries are overwritten.
        val previousAds = HashMap(adsByKey)
        val isGamInitEnabled =
            configService
                .isEnabledOrDefault(RemoteConfigKey.ADS_GAM_INIT_ENABLED, true)
        if (!isGamInitEnabled) {
            previousAds.values.forEach(AdSession::destroy)
            adsByKey.clear()
            return
        }
        val nextAdKeys = HashSet<String>(adParams.size)
        adParams.forEach { nextAdKeys += it.toCacheKey() }
        for (param in adParams) {
            val ad = AdSession(param, adRepository)
            val replaced = adsByKey.put(param.toCacheKey(), ad)
            if (replaced != null && replaced !== previousAds[param.toCacheKey()]) replaced.destroy()
            ad.start(scope)
        }
        // Example: previous keys {a, b} and params [b, c] leave the map as {a: old, b: new, c:
        // new}; only a is stale and removed, then old a and old b are destroyed.
        val staleAdKeys = previousAds.keys - nextAdKeys
        for (staleKey in staleAdKeys) {
            adsByKey.remove(staleKey)
        }
        previousAds.values.forEach(AdSession::destroy)
    }
}
