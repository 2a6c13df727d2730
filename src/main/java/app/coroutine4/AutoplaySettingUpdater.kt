/*
 * Writes the autoplay setting by running a SetAutoplayBlock on the settings repository's
 * dispatcher, in two variants that differ in error handling and in the block's last argument.
 */
package app.coroutine4

import app.logging4.SubscriberRegistry
import app.settings.ConfigHolder
import app.settings.SetAutoplayBlock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class AutoplaySettingUpdater(private val settingsRepository: ConfigHolder) {

    suspend fun setAutoplayEnabled(enabled: Boolean) {
        try {
            withContext(
                context = settingsRepository.dispatcher,
                block = SetAutoplayBlock(settingsRepository, enabled, null, 4)
            )
        } catch (e: CancellationException) {
            throw e  // don't swallow coroutine cancellation
        } catch (e: Exception) {
            SubscriberRegistry.Logger.logError(e, "Failed to update video autoplay setting")
        }
    }

    /**
     * Any exception here propagates to the caller, and the block's last argument is 0 rather than
     * 4.
     */
    suspend fun enableAutoplay() {
        withContext(
            context = settingsRepository.dispatcher,
            block = SetAutoplayBlock(settingsRepository, true, null, 0)
        )
    }
}
