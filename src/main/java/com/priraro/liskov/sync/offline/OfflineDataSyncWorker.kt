/*
 * Runs the offline sync as a WorkManager coroutine job that returns success or failure. When the
 * remote flag is on, doWork starts the sync and suspends until the started job finishes.
 */
package com.priraro.liskov.sync.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import java.util.concurrent.CancellationException
import app.logging.Logger3
import app.stream.OfflineSyncManager

/**
 * Worker that runs the offline data sync when the preference centre feature flag is enabled,
 * waiting for the started sync to finish.
 */
class OfflineDataSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    val offlineSyncManager: OfflineSyncManager,
    val getFeatureFlagUseCase: GetFlagUseCase
) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            Logger3.log.tag(TAG)
            Logger3.log.debug("worker started")
            // When the flag is off, no sync runs and the worker still succeeds.
            if (isFeatureEnabled(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED)) {
                offlineSyncManager.sync()
            }
            return Result.success()
        } catch (ce: CancellationException) {
            Logger3.log.warn(ce, "worker canceled")
        } catch (e: Exception) {
            Logger3.log.exception(e)
        } finally {
            Logger3.log.tag(TAG)
            Logger3.log.debug("worker completed")
        }
        return Result.failure()
    }

    fun isFeatureEnabled(key: RemoteConfigKey) =
        getFeatureFlagUseCase.getFlag(FlagParam(key)) == true

    companion object {
        private const val TAG = "offline-sync-worker"
    }
}
