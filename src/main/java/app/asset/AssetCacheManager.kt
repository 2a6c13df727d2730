package app.asset

import android.content.Context
import app.airship2.Schedulers
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.download3.SuspendTask
import app.files.AssetFileManager
import app.result.ResultUtils
import app.wrappers.TaggedHolder
import semaphore.SemaphoreConstants
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Downloads and caches [Asset] models.
 */
public class AssetCacheManager(context: Context) {

    private val downloader: TaggedHolder<Status, DownloadService> = TaggedHolder(context)
    private val fileManager: AssetFileManager = AssetFileManager(context)
    private val dispatcher = Schedulers.dispatcher
    private val scope = CoroutineLauncher.createScope(dispatcher.plus(
        CoroutineLauncher.newJob()))
    /**
     * Holds the latest job started for each location. It is read and written only under jobLock.
     */
    private val pendingJobs: MutableMap<String, Deferred<ResultUtils<CachedAsset>>> = mutableMapOf()
    private val jobLock: ReentrantLock = ReentrantLock()
    private val semaphore = SemaphoreConstants.newSemaphore(6)


    public suspend fun downloadAsset(location: String, assets: List<Asset>): ResultUtils<
        CachedAsset> {
        /*
         * Lock on the operation for a single location.
         * Source and Results should be the same for the same location.
         * If they are not, any newly submitted results for a location should take precedence
         * over the earlier result.
         */
        val pending = CompletableDeferred<ResultUtils<CachedAsset>>()
        val deferred = jobLock.withLock {
            // The newer job replaces the entry for its location. This method never removes
            // entries.
            val earlier = pendingJobs[location]
            pendingJobs[location] = pending
            earlier
        }
        // A new download for a location first waits for the earlier one to finish. The earlier
        // result, or its failure, is discarded.
        try {
            if (deferred != null) {

                deferred.join()
            }
            val job = CoroutineLauncher.startAsync(scope, null, SuspendTask(this, location, assets, null, 6), 3)
            val result = job.await()
            pending.complete(result)
            return result
        } catch (e: Throwable) {
            pending.completeExceptionally(e)
            throw e
        }
    }

    public suspend fun removeAsset(assetName: String) {
        CoroutineLauncher.runOn(dispatcher, app.jobs2.SuspendTask(6, this, assetName, null))
    }


 }
