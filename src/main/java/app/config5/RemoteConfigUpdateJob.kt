/*
 * Refreshes local experiment parameters, then sets the Amplitude user and fetches remote variants,
 * reporting the outcome on remoteUpdates.
 */
package app.config5

import app.logging.Logger3
import app.utils.sha256Hex
import com.amplitude.experiment.ExperimentUser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

suspend fun ExperimentConfig.updateRemoteConfig(): Result<Unit> {
    val oldParams = localParams
    // A local update failure is only logged and does not stop the remote fetch.
    runCatching {
        updateLocalParams()
        Logger3.info("Amplitude Local Config params updated: ${oldParams.isNotEmpty()}")
    }.onFailure {
        Logger3.error(it, "Amplitude Local Config update failed")
    }
    return runCatching {
        val account = remoteSource.flow.first()
        // The account id is hashed; with no account the user id is null.
        val userId = account?.id?.sha256Hex()
        val user = ExperimentUser.builder().userId(userId).deviceId(deviceId).build()
        client.setUser(user)
        Logger3.info("Amplitude Remote Config params updated: ${user.userId} - ${user.deviceId}")
        // Waits at most three seconds, and a timeout lands in onFailure.
        Logger3.info("Amplitude Remote Config params updated: ${client.fetch().get(3, TimeUnit.SECONDS).all().isNotEmpty()}")
        remoteUpdates.emit(true)
    }.onFailure {
        Logger3.error(it, "Amplitude Remote Config fetch update failed")
        // Emits true only when local params are available.
        remoteUpdates.emit(oldParams.isNotEmpty())
    }
}
