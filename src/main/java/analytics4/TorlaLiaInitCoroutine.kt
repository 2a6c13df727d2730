/*
 * Tracker extensions rerun torlaLiaInit whenever the account channel, purchase sync or, if remote
 * config allows, notification preferences emit. Each emission is first logged under the enum tag
 * naming its source.
 */
package analytics4

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import flows.TransformingFlow
import kotlinx.coroutines.flow.collectLatest
import operators.WrappingFlow

internal suspend fun AnalyticsTracker.collectAccountChannel() {
    // With collectLatest, a new account value cancels a handler still suspended on the previous
    // one.
    accountManager.accountChannel.collectLatest {
        logTraceForCompletedCoroutine(TorlaLiaInitCoroutine.AccountChannel, it)
        torlaLiaInit()
    }
}

internal suspend fun AnalyticsTracker.collectPurchaseSync() {
    iapBillingRepository.syncPurchases().collect {
        logTraceForCompletedCoroutine(TorlaLiaInitCoroutine.PurchaseSync, it)
        torlaLiaInit()
    }
}

private suspend fun AnalyticsTracker.collectTorlaLia() {
    // With the flag off, preference changes never trigger init.
    if (configService.isEnabled(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED).not()) return

    val preferences = notificationPreferenceRepository.observe()
    WrappingFlow(TransformingFlow(22, preferences, this), 12)
        .collectLatest {
            logTraceForCompletedCoroutine(TorlaLiaInitCoroutine.TorlaLia, it)
            torlaLiaInit()
        }
}

enum class TorlaLiaInitCoroutine {
    AccountChannel,
    PurchaseSync,
    TorlaLia
}
