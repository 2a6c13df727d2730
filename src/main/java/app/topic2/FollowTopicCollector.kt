/*
 * Decides what happens when a follow-topic request arrives, using one of two access checks picked
 * by a sticky remote-config flag. The unified path asks the action access resolver; the other path
 * only checks the account.
 */
package app.topic2

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.continuation3.StickyFlagParam
import zg0.ActionRequest
import paywall.BarrierKind
import zg0.PaywallActionType
import zg0.PaywallResult

// Variant 0 handles a follow-topic request; any other variant only emits the default event.
internal suspend fun TopicFollowViewModel.followTopicCollector(
    variant: Int
) {
    if (variant != 0) {
        eventChannel.emit(AirshipDebugState.a)
        return
    }
    // The flag is resolved as sticky and defaults to false, so the account-only check below is
    // used unless the flag is on.
    val unifiedFollowTopic = getExperimentBoolean.resolveSticky(
        StickyFlagParam(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, defaultValue = false)
    )
    if (unifiedFollowTopic) {
        when (val result = actionAccessResolver.evaluateAction(ActionRequest(PaywallActionType.FOLLOW_TOPIC))) {
            is PaywallResult.Barrier -> {
                // Only a TARGET barrier emits an event; any other barrier kind, like a denial,
                // ends silently.
                if (result.barrier == BarrierKind.TARGET) {
                    eventChannel.emit(AuthDebugIapsViewModel.a)
                }
            }
            is PaywallResult.Denied -> {}
            else -> {
                // Any result that is neither a barrier nor a denial lets the follow go ahead
                // through the network check.
                ensureNetwork()
            }
        }
        // Returning here keeps the account check below from also running.
        return
    }
    // Without an account this emits the same event as a TARGET barrier.
    if (!checkIsLoggedIn.checkAccount()) {
        eventChannel.emit(AuthDebugIapsViewModel.a)
    } else {
        ensureNetwork()
    }
}
