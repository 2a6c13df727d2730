/*
 * Refreshes experiment configuration in two independent stages. It first loads bundled asset
 * defaults, then identifies the user to the experiment client, fetches remote values and emits a
 * readiness flag on the service's flow. Each stage runs inside runCatching, so a failure in one
 * neither stops the other nor propagates out of run.
 */
package app.remoteconfig3

import app.remoteconfig3.AmplitudeRemoteConfigService.Companion.loadAssetDefaults
import app.util.sha256Hex
import com.amplitude.experiment.ExperimentUser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.logging4.SubscriberRegistry

internal class ConfigUpdateJob(
    val updater: AmplitudeRemoteConfigService
) {
    suspend fun run() = coroutineScope {
        val localAssets = updater.assetValues
        // Failures here are only logged, so the remote stage below still runs.
        localAssets.runCatching {
            updater.loadAssetDefaults()
        }.onSuccess {
            SubscriberRegistry.info("Amplitude Local Config params updated: ${localAssets.isNotEmpty()}")
        }.onFailure { exception ->
            SubscriberRegistry.error(exception, "Amplitude Local Config update failed")
        }
        runCatching {
            // first() suspends until accountInfo emits; with no account or no contactId the userId
            // is null, otherwise it is the SHA-256 hex of the contactId.
            val accountId = updater.authRepository.accountInfo.first()?.contactId?.sha256Hex()
            val user = ExperimentUser.builder().userId(accountId).deviceId(updater.deviceID).build()
            updater.experimentClient.setUser(user)
            SubscriberRegistry.info("Amplitude Remote Config params updated: ${user.userId} - ${user.deviceId}")
            // fetch() is awaited for at most 3 seconds; a timeout or fetch error throws and jumps
            // to onFailure, skipping the true emission.
            SubscriberRegistry.info("Amplitude Remote Config params updated: ${updater.experimentClient.fetch().get(3, TimeUnit.SECONDS).all().isNotEmpty()}")
            updater.mutableConfigFlow.emit(true)
        }.onFailure { exception ->
            SubscriberRegistry.error(exception, "Amplitude Remote Config fetch update failed")
            // On remote failure, readiness falls back to whether any local asset values exist.
            updater.mutableConfigFlow.emit(localAssets.isNotEmpty())
        }
    }
}
