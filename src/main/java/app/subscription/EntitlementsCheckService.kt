/*
 * Keeps the user's entitlements current: refreshes them, validates the store receipt, and checks
 * whether a subscription's grace period has run out. The grace period expiry timestamps live in
 * the grace period store's preferences, and the grace period feature flag says whether they are
 * used at all.
 */
package app.subscription

import app.common.IapDefaults
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig3.RemoteConfigService
import auth.model.AuthConfigResponse
import auth.model.AuthConfigResponseSerializer
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.serialization.json.Json

interface EntitlementsCheckService {
    val gracePeriodStore: GracePeriodStore
    val gracePeriodFeature: GracePeriodFeature

    suspend fun refreshEntitlements()

    /** False when the store says the purchase receipt is not valid. */
    suspend fun validateIapReceipt(): Boolean

    suspend fun checkGracePeriod()

    /** The store (IAP) grace period's check alone, as after a failed query of the store's purchases. */
    suspend fun checkIapGracePeriod()

    /** The store holds a completed purchase: the entitlements are read from it again. */
    suspend fun refreshGracePeriod()

    /** The store holds no completed purchase: the IAP grace period's stored expiry goes. */
    fun removeGracePeriodFromLocalStorage()
}

/**
 * The preferences that hold the grace periods' expiry timestamps, and the store (IAP) grace
 * period's length: the IAP remote config's, or the defaults' where it holds none. The direct
 * grace period's length is the auth remote config's (30 days where it holds none or can't be read).
 */
class GracePeriodStore(val prefs: SharedPrefsHelper, remoteConfig: RemoteConfigService) {
    val iapGracePeriod: Lazy<Long> = lazy {
        ((remoteConfig.getValue(RemoteConfigKey.IAP_CONFIG) as? RemoteConfig.IAPConfig) ?: IapDefaults.defaultConfig()).gracePeriod
    }

    val directGracePeriod: Lazy<Long> = lazy {
        runCatching { Json.decodeFromString(AuthConfigResponseSerializer, remoteConfig.getString(RemoteConfigKey.AUTH_CONFIG)) }
            .getOrDefault(AuthConfigResponse(null, null)).gracePeriod
    }

    /** The direct subscription's grace period ends its length from now. */
    fun updateDirectGracePeriodExpiryTimestamp() {
        prefs.putLong(directGracePeriod.value + System.currentTimeMillis(), "key_direct_subscription_gp_expiry_timestamp")
    }
}

fun interface GracePeriodFeature {
    fun isEnabled(): Boolean
}
