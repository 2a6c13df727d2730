/*
 * Runs the app's start-up work for downloads. It first copies the cached download requests into an
 * MMKV-backed cache manager. It then initialises the download manager singleton with this class's
 * IO scope. Finally, it launches a background job that cleans up stalled edition downloads,
 * re-queues the edition requests still active, and asks the reconciler to check for updates. The
 * migration and the singleton set-up run on the caller's thread, so both are finished before the
 * background job starts.
 */
package com.priraro.lamarr

import android.app.Application
import android.content.SharedPreferences
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.filedownloader.DefaultFileDownloadManager
import com.priraro.lamarr.filedownloader.MMKVCacheManager
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.migrations.migrateDownloadRequestCache
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppInitialisationService(
    private val persistableListWrapper: PersistableListWrapper,
    private val performanceService: PerformanceService,
    private val downloadV3Migration: DownloadV3Migration,
    private val preferenceManager: PreferenceManager,
    private val sharedPrefs: SharedPreferences
) {
    /**
     * It uses a plain Job rather than a SupervisorJob. An uncaught exception in any launched block
     * therefore cancels the whole scope, and later launches on it, including the V3 migration,
     * will not run.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    fun initialise(application: Application) {
        migrateDownloadRequestCache(
            persistableListWrapper.downloadRequestsByIdCache,
            MMKVCacheManager(MMKV.defaultMMKV())
        )

        DefaultFileDownloadManager.initialise(
            application,
            coroutineScope,
            performanceService,
            persistableListWrapper,
            preferenceManager,
            sharedPrefs
        )

        coroutineScope.launch {
            // The cast throws inside the coroutine if the Application is not a BaseApplication.
            val application = application as BaseApplication

            // Stalled downloads are cleaned up before the active wrappers are read. The list
            // passed on for re-queuing therefore comes from the state after cleanup.
            application.appComponent.editionZipDownloader.cleanupStallEditionDownloads()

            val inProgressEditionRequests =
                application.appComponent.editionZipDownloader.getActiveEditionDownloadRequestWrappers()
            // getInstance works here because DefaultFileDownloadManager.initialise ran on the
            // caller's thread before this block was launched.
            DefaultFileDownloadManager.getInstance().checkAndRefillInProgressRequestsToQueue(inProgressEditionRequests)

            application.appComponent.editionDownloadReconciler.checkUpdate()
        }
    }

    /**
     * Runs the V3 migration asynchronously on the shared scope and returns at once. Callers get no
     * completion signal.
     */
    fun startDownloadV3Migration() {
        coroutineScope.launch {
            downloadV3Migration.invoke()
        }
    }
}
