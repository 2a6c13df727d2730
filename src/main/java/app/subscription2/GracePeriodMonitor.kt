/*
 * Keeps two grace-period deadlines as epoch-millisecond longs in preferences and publishes expiry
 * events on a shared flow. A collector launched at construction runs the checks on each auth-state
 * emission. Both checks read a stored 0 as no deadline. refreshGracePeriodExpiry either moves the
 * IAP deadline or checks it, depending on the device's subscription restriction.
 */
package app.subscription2

import app.devicestate.DeviceStateRepository
import app.subscription.GracePeriodStore
import auth.repository.AuthRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * GracePeriodMonitor
 * This class monitors the grace period state for both IAP and direct subscriptions.
 * It checks the grace period expiry timestamps, and emits events when the grace period has expired.
 * It also provides functionality to refresh the IAP grace period expiry.
 */
internal class GracePeriodMonitor(
    ioDispatcher: CoroutineDispatcher,
    val gracePeriodService: GracePeriodStore,
    val deviceStateRepository: DeviceStateRepository,
    private val authRepository: AuthRepositoryImpl
) {
    /**
     * Default MutableSharedFlow has no replay and no buffer. emit suspends until every current
     * collector has taken the event, and an event emitted with no collector is dropped.
     */
    private val gracePeriodEvents = MutableSharedFlow<EntitlementStatus>()
    val gracePeriodEventFlow: Flow<EntitlementStatus> = gracePeriodEvents

    init {
        // Check the grace periods whenever the authentication state is emitted
        CoroutineScope(ioDispatcher).launch {
            authRepository.getAuthenticatedUserState().collect { isAuthenticated ->
                if(isAuthenticated)
                    checkIapGracePeriodExpired()
                    checkDirectGracePeriodExpired()
            }
        }
    }

    /**
     * While restricted, the IAP deadline becomes now plus the configured grace length, e.g.
     * now=1,000,000 and gracePeriod.value=86,400,000 stores 87,400,000. Otherwise the stored
     * deadline is only checked.
     */
    suspend fun refreshGracePeriodExpiry() {
        if (deviceStateRepository.isSubscriptionRestricted()) {
            val currentTimeMillis = System.currentTimeMillis()
            val gracePeriodExpiry = gracePeriodService.iapGracePeriod.value + currentTimeMillis
            gracePeriodService.prefs.putLong(gracePeriodExpiry, "key_iap_subscription_gp_expiry_timestamp")
        } else {
            checkIapGracePeriodExpired()
        }
    }

    suspend fun checkDirectGracePeriodExpired() {
        val expiry = gracePeriodService.prefs.getLong("key_direct_subscription_gp_expiry_timestamp", 0L)
        // getLong returns 0 when the key is missing, so an unset deadline never emits an event.
        if (expiry == 0L) return
        // With >= the deadline's own millisecond already counts as expired. Nothing here clears
        // the stored value, so every later check emits again.
        val isExpired = System.currentTimeMillis() >= expiry
        if (isExpired) {
            // Direct grace period has expired
            gracePeriodEvents.emit(EntitlementStatus.GRACE_PERIOD_EXPIRED_DIRECT)
        }
    }
    suspend fun checkIapGracePeriodExpired() {
        val expiry = gracePeriodService.prefs.getLong("key_iap_subscription_gp_expiry_timestamp", 0L)
        // Same rule as the direct check: a missing key exits early; any call at or past the
        // deadline emits GRACE_PERIOD_EXPIRED_IAP.
        if (expiry == 0L) return
        val isExpired = System.currentTimeMillis() >= expiry
        if (isExpired) {
            // IAP grace period has expired
            gracePeriodEvents.emit(EntitlementStatus.GRACE_PERIOD_EXPIRED_IAP)
        }
    }
}
