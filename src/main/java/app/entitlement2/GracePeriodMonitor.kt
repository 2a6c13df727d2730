/*
 * Checks the stored direct and IAP grace periods and reports an expiry as an AudioPlayerAction
 * event on a shared flow, which collectors subscribe to through graceEvents. refreshGracePeriod
 * uses connectivity to decide whether to refresh the IAP period through the store or to check the
 * stored one.
 */
package app.entitlement2

import app.config10.GracePeriodStore
import app.device.NetworkMonitor
import app.entitlement2.AudioPlayerAction.GRACE_PERIOD_EXPIRED_DIRECT
import app.entitlement2.AudioPlayerAction.GRACE_PERIOD_EXPIRED_IAP
import auth.repository.AuthRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GracePeriodMonitor(
    ioDispatcher: CoroutineDispatcher,
    private val gracePeriodService: GracePeriodStore,
    private val deviceStateRepository: NetworkMonitor,
    private val authRepository: AuthRepositoryImpl,
) {
    /**
     * No replay or buffer: emit suspends until the current collectors take the event, and an event
     * emitted with no collector is lost.
     */
    private val mutableGraceEvents = MutableSharedFlow<AudioPlayerAction>()
    val graceEvents = mutableGraceEvents

    init {
        CoroutineScope(ioDispatcher).launch {
        }
    }

    suspend fun refreshGracePeriod() {
        if (deviceStateRepository.isOnline()) {
            gracePeriodService.updateIapGracePeriod()
        } else {
            checkIapGracePeriod()
        }
    }

    suspend fun checkDirectGracePeriod() {
        // null means no grace period was ever recorded, which is not an expiry
        val gracePeriodInactive = gracePeriodService.isDirectGracePeriod() == false
        if (gracePeriodInactive) {
            mutableGraceEvents.emit(GRACE_PERIOD_EXPIRED_DIRECT)
        }
    }

    suspend fun checkIapGracePeriod() {
        // As in the direct check, only an explicit false emits an event; null does not.
        val gracePeriodInactive = gracePeriodService.isIapGracePeriod() == false
        if (gracePeriodInactive) {
            mutableGraceEvents.emit(GRACE_PERIOD_EXPIRED_IAP)
        }
    }
}
