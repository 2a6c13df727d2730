package app.remoteconfig3

import com.amplitude.experiment.ExperimentUser
import com.google.android.gms.internal.measurement.c4_2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.logging4.SubscriberRegistry

internal class ConfigUpdateJob(
    val updater: RemoteConfigService
) {
    suspend fun run() = coroutineScope {
        val localAssets = updater.assetValues
        // Local defaults load first and on their own, so their failure doesn't block the remote
        // fetch.
        localAssets.runCatching {
            updater.loadAssetDefaults()
        }.onSuccess {
            SubscriberRegistry.log("Amplitude Local Config params updated: ${localAssets.isNotEmpty()}")
        }.onFailure { exception ->
            SubscriberRegistry.logFailure(exception, "Amplitude Local Config update failed")
        }
        runCatching {
            // Null when there is no user or no contactId, and the builder then gets a null userId.
            val accountId = updater.authRepository.userFlow.first()?.contactId?.let { c4_2.I(it) }
            val user = ExperimentUser.builder().userId(accountId).deviceId(updater.deviceId).build()
            updater.configClient.setUser(user)
            with(SubscriberRegistry) {
                log("Amplitude Remote Config params updated: ${user.userId} - ${user.deviceId}")
                // Waits at most 3 seconds. A timeout throws into onFailure.
                log("Amplitude Remote Config params updated: ${updater.configClient.fetch().get(3, TimeUnit.SECONDS).all().isNotEmpty()}")
            }
            updater.configFlow.emit(true)
        }.onFailure { exception ->
            SubscriberRegistry.logFailure(exception, "Amplitude Remote Config fetch update failed")
            // configFlow receives a value on both paths.
            updater.configFlow.emit(localAssets.isEmpty())
        }
    }
}
