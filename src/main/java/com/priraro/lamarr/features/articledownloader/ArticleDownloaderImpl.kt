/*
 * Queues article download requests, splits each article into one download per file for the file
 * downloader, and reports each stage through a state flow and analytics. A request moves from
 * pendingRequests (cached as Queued) to preparedRequests while the article is fetched, then to
 * activeRequests once its files have download task ids (cached as Started). Because the cache
 * manager records each step, the init block can rebuild the in-memory collections after a restart.
 * processNextQueue admits a request only while active plus prepared requests stay under the remote
 * concurrency limit, which falls back to 10 when that limit is zero or less. notifyNextQueue,
 * onArticleDownloadSuccess and onArticleDownloadFailed clear finished work so that later requests
 * can start.
 */
package com.priraro.lamarr.features.articledownloader

import androidx.annotation.VisibleForTesting
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.priraro.lamarr.analytics.AnalyticsRepository
import com.priraro.lamarr.analytics.download.DownloadEvents
import com.priraro.lamarr.analytics.download.DownloadTraces
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.database.entity.ArticleDownload
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.queuedownload.ArticleDownloadState
import com.priraro.lamarr.features.queuedownload.DownloadRequestArticle
import com.priraro.lamarr.features.queuedownload.FileDownloadState
import com.priraro.lamarr.features.queuedownload.toQueueState
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This implementation of the [ArticleDownloader] interface handles all download services and features
 * related to the downloading of articles.
 *
 * Waiting requests will be queued.
 * Each article can contain multiple files
 * Only those status == Queued will be in Queue.
 * Those status == Started will be in download progress.
 * Those status == Completed and status == Failed will be returned to caller.
 */

class ArticleDownloaderImpl @VisibleForTesting internal constructor(
	private val fileDownloader         : FileDownloader,
	private val contentRepository      : ContentRepository,
	private val analyticsRepository    : AnalyticsRepository,
	private val performanceRepository  : PerformanceRepository,
	private val cacheManager           : DownloadRequestCacheManager,
	private val workManager            : WorkManager,
	private val downloadUrlUtil        : DownloadUrlUtil,
	private val remoteConfigurationService  : RemoteConfigurationService,
	private val coroutineScope              : CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
	) : ArticleDownloader {

	/**
	 * FIFO of requests waiting for a slot, filled by downloadArticle and reloaded from Queued
	 * cache rows when empty; processNextQueue polls its head.
	 */
	private val pendingRequests = ConcurrentLinkedQueue<ArticleDownloadRequest>()
	/**
	 * Article ids polled from the queue whose article is still being fetched; they count toward
	 * the concurrency limit and block duplicate requests until the request becomes active, fails
	 * or is deleted.
	 */
	private val preparedRequests = CopyOnWriteArrayList<String>()

	@get:Synchronized
	@VisibleForTesting
	internal val activeRequests = CopyOnWriteArrayList<ArticleDownloadRequest>()

	/**
	 * Starts at Nothing; as a StateFlow it keeps only the latest event, so a slow collector can
	 * miss intermediate events and an equal repeated event is not re-emitted.
	 */
	private val _downloadEventFlow = MutableStateFlow<ArticleDownloadEvent>(ArticleDownloadEvent.Nothing)
	override val downloadEventFlow = _downloadEventFlow.asStateFlow()

	/**
	 * Maps an article id to its running delete job, so getActiveRequests can wait for a delete to
	 * finish before rebuilding that article from the cache.
	 */
	private val articleDeleteJobPool: ConcurrentHashMap<String, Job> = ConcurrentHashMap()

	/**
	 * Recovery runs in order: clear invalid cache rows, rebuild active requests from Started rows,
	 * then reload and start queued requests.
	 */
	init {
		coroutineScope.launch {

			// Remove invalid articles left in the cache
			cacheManager.removeInvalidArticle()

			// Follow up with the work manager to observe download updates when download in progress
			if (hasActiveRequest()) {
				// The observer worker is started only if restoring from the cache found at least
				// one active request.
				startDownloadStatusObserver()
			}

			if (hasPendingRequest()) {
				// hasPendingRequest has just loaded Queued rows into pendingRequests, so this
				// starts the first of them.
				processNextQueue()
			}
		}
	}

	// Get on-going downloads from cache if download in progress, else return empty list
	private suspend fun getActiveRequests() : List<ArticleDownloadRequest> {
		// The cache is read only when memory is empty; a non-empty list is returned as is.
		// Example: after a restart with two Started articles that each have queue files, two
		// requests are rebuilt.
		if (activeRequests.isEmpty()) {
			cacheManager.getArticlesByStatus(DownloadState.Started).forEach { download ->
				articleDeleteJobPool[download.id]?.let { if (it.isActive) it.join() }
				val files = cacheManager.getFilesForArticle(download.id)
					.filter { "queue" in it.origins }
				if (files.isNotEmpty()) {
					activeRequests.add(ArticleDownloadRequest(download.id, download.origins, files))
				}
			}
		}
		// Returns the live field, so callers see later additions and removals.
		return activeRequests
	}

	/**
	 * Builds one state per article, with progress given as the percentage of its cached files that
	 * are Finished.
	 */
	private suspend fun getArticleDownloadProgress(articles: List<ArticleDownload>): List<ArticleDownloadState> {
		return articles.map { download ->
			val files = cacheManager.getFilesForArticle(download.id)
			// Truncates toward zero: 1 of 3 finished gives 33. With no files, 0f/0 is NaN and
			// NaN.toInt() is 0.
			val percentage = ((files.count{ it.status == DownloadState.Finished }.toFloat() / files.size) * 100).toInt()

			ArticleDownloadState(
				id = download.id,
				state = download.state.toQueueState(),
				totalProgress = percentage,
				files = files.map { FileDownloadState(it.id, it.path) },
				origins = download.origins,
			)
		}
	}

	// Get queued articles from cache if no request is pending in memory
	private suspend fun getPendingRequests() : ConcurrentLinkedQueue<ArticleDownloadRequest>  {
		// Reloads from the cache only when empty, so rows already held in memory are not offered
		// twice.
		if (pendingRequests.isEmpty()) {
			cacheManager.getArticlesByStatus(DownloadState.Queued).forEach { download ->
					pendingRequests.offer(download.toDownloadRequest())
			}
		}
		return pendingRequests
	}

	private suspend fun hasActiveRequest() = getActiveRequests().isNotEmpty()

	private suspend fun hasPendingRequest() = getPendingRequests().isNotEmpty()

	/**
	 * True only when the cached article's state is Finished; an uncached article gives false. As a
	 * side effect, a new origin is added to the article and its files even when the article is not
	 * finished.
	 */
	private suspend fun isArticleAlreadyDownloaded(articleId: String, origin: String): Boolean {
		return cacheManager.getArticle(articleId)?.also { download ->
			if (origin !in download.origins) {
				val files = cacheManager.getFilesForArticle(download.id)
				cacheManager.updateArticleOrigins(articleId, files, download.origins + origin)
			}
		}?.state == DownloadState.Finished
	}

	/**
	 * Called after a successful fetch; it returns early if the id left preparedRequests (for
	 * example, deleted during the fetch) or if the article is already active.
	 */
	private suspend fun onSuccessGetArticle(article: Article, origins: List<String>) {

		val isActive = activeRequests.any { it.articleId == article.id }
		if (article.id !in preparedRequests || isActive) {
			return
		}

		article.id.logD("Preparing download for article with ${article.files.size} files")
		// Creating file download requests
		val request = ArticleDownloadRequest(article.id, origins, constructFilesToDownload(article, origins))

		// Persist files to cache
		cacheManager.addFiles(request.filesToDownload)

		// Enqueue download task in Downloader
		val tasks = fileDownloader.startDownloadFiles(request.filesToDownload)
		// Logs the task ids only; request is not changed.
		request.apply { tasks.map{ it.downloadTaskId }.toString().logD("Download Task IDs:") }

		// Update local collection with task Id before moving on to next
		val activeRequest = request.copy(filesToDownload = tasks)
		activeRequests.add(activeRequest)
		// From here on, duplicate checks rely on activeRequests, which now holds the request.
		preparedRequests.remove(article.id)

		// Keep file reference in Cache
		cacheManager.updateArticleFiles(tasks)

		// Update Article status
		cacheManager.updateArticleDownloadState(article.id, DownloadState.Started)

		// The most recent origin in the list is the one reported.
		onRequestStarted(article.id, origins.last())

		// Keep observing for updates
		startDownloadStatusObserver()
	}

	/**
	 * Cancelled, completed and error tracking stop the trace that trackDownloadStarted began;
	 * deleted and queued tracking only send an event.
	 */
	private fun trackDownloadCancelled(articleId: String, origin: String)=
		analyticsRepository.sendEvent(DownloadEvents.DownloadArticleCancelled(articleId, origin)).apply {
			performanceRepository.stopTrace(DownloadTraces.DownloadArticleCancelled("DownloadArticle", articleId, origin))
		}

	private fun trackDownloadCompleted(articleId: String, origin: String)=
		analyticsRepository.sendEvent(DownloadEvents.DownloadArticleCompleted(articleId, origin)).apply {
			performanceRepository.stopTrace(DownloadTraces.DownloadArticleCompleted("DownloadArticle", articleId, origin))
		}

	private fun trackDownloadDeleted(articleId: String, origin: String) =
		analyticsRepository.sendEvent(DownloadEvents.DownloadArticleDeleted(articleId, origin))

	/**
	 * A null errorInfo sends an empty message and a null exception.
	 */
	private fun trackDownloadError(articleId: String, origin: String, errorInfo: ErrorInfo?) =
		analyticsRepository.sendEvent(
			DownloadEvents.DownloadArticleError(articleId, origin, errorInfo?.message ?: "")
		).apply {
			performanceRepository.stopTrace(DownloadTraces.DownloadArticleError("DownloadArticle", articleId, origin, errorInfo?.exception))
		}

	private fun trackDownloadQueued(articleId: String, origin: String) =
		analyticsRepository.sendEvent(DownloadEvents.DownloadArticleQueued(articleId, origin))

	private fun trackDownloadStarted(articleId: String, origin: String) =
		analyticsRepository.sendEvent(DownloadEvents.DownloadArticleStarted(articleId, origin))
			.apply {
				// One trace is started per article that reaches Started.
				performanceRepository.startTrace(DownloadTraces.DownloadArticleStarted("DownloadArticle"))
			}

	/**
	 * Builds one Queued FileDownload per article file. The name comes from the file URL, and the
	 * full path joins the absolute base directory with the name's path form: base "/base" and path
	 * "f/a.pdf" give "/base/f/a.pdf".
	 */
	@VisibleForTesting
	internal fun constructFilesToDownload(article: Article, origins: List<String>) =
		article.files.map {file ->
			downloadUrlUtil.makeFileNameFromUrl(file.url).let { fileName ->
				val path = downloadUrlUtil.fileNameAsPath(fileName)
				val fullPath = "${downloadUrlUtil.absolutePath()}/$path"
				FileDownload(fileName, origins, -1L, file.url, fullPath, article.id, null, null, DownloadState.Queued, 0)
				}
			}

	// region Public methods
	override fun deleteArticle(articleId: String, origin: String) {
		// Deletion runs asynchronously, and its job is kept in the pool under the article id until
		// it completes.
		articleDeleteJobPool[articleId] = coroutineScope.launch {
			try {
				// Remove from Queue / Progress
				val activeRequest = activeRequests.firstOrNull { it.articleId == articleId }
					.also { "Deleting $articleId: $it".logD("DELETE") }?.also { activeRequests.remove(it) }
				// Removing the id makes onSuccessGetArticle discard the article if its fetch is
				// still running.
				if (articleId in preparedRequests) {
					preparedRequests.remove(articleId)
				}

				// A queued request is removed too, so processNextQueue never starts it.
				val pendingRequest = pendingRequests.firstOrNull { it.articleId == articleId }
					.also { "Deleting $articleId: $it".logD("DELETE") }?.also { pendingRequests.remove(it) }

				// Remove from local cache
				cacheManager.getFilesForArticle(articleId).forEach { file ->
					fileDownloader.deleteDownload(file.id, origin)
				}

				// The cache row is removed after each file's download has been deleted through the
				// file downloader.
				cacheManager.removeArticle(articleId, origin)

				// If neither memory collection held the article (for example, it had finished or
				// failed), the result is Deleted; otherwise, a running or waiting request was
				// stopped and the result is Cancelled.
				if (activeRequest == null && pendingRequest == null) {
					onRequestDeleted(articleId, origin)
				} else {
					onRequestCancelled(articleId, origin)
				}
			} catch (exception: Exception) {
				"Failed to delete article $articleId: ${exception.message}".logE()
			}
		}.also {
			// The handler runs on normal completion, on failure and on cancellation alike, so the
			// pool entry is always dropped.
			it.invokeOnCompletion {
				articleDeleteJobPool.remove(articleId).also {
					"Delete Article Job Removed from Pool: $articleId, totalJob: ${articleDeleteJobPool.size}".logD("Interrogation")
				}
			}
		}
	}

	/**
	 * Entry point for a new download; it returns at once, and the work runs on the scope.
	 */
	override fun downloadArticle(articleId: String, origin: String) {
		coroutineScope.launch {
			try {
				// This check also records the new origin on an already-cached article.
				if (!isArticleAlreadyDownloaded(articleId, origin)) {

					// Check current request before persisting.
					val isActive = activeRequests.any { it.articleId == articleId }
					// A request already prepared, active or pending is ignored. Its new origin has
					// already been stored in the cache by the check above.
					if (articleId in preparedRequests || isActive ||
						pendingRequests.any { it.articleId == articleId }) {
						"Already enqueued requested download article Id $articleId".logD()
						return@launch
					}

					// A new cache row starts Queued with this single origin.
					val articleDownload = ArticleDownload(articleId, listOf(origin), DownloadState.Queued, null)
					// Persist to cache
					cacheManager.addArticle(articleDownload)

					// Enqueue request
					pendingRequests.add(articleDownload.toDownloadRequest())

					// Polling next in Queue
					processNextQueue()
				} else {
					"Requested download article already downloaded: $articleId".logD()
				}

			} catch (cancellationException: CancellationException) {
				"Download Article Cancelled: ${cancellationException.toString()}".logD(articleId)
			} catch (exception:Exception) {
				"Download Article Failed: ${exception.message}".logE(exception)
				// Any other exception marks the article Failed in the cache and emits a Failure
				// event.
				onFailureGetArticle(articleId, origin, ErrorInfo("AN-DWF-ERR", exception.message ?: ""))
			}

		}
	}

	/**
	 * Flattens active requests to only the files whose status is Started.
	 */
	override suspend fun getActiveDownloadTasks(): List<FileDownload> =
		getActiveRequests().flatMap { it.filesToDownload.filter { file -> file.status == DownloadState.Started } }

	override suspend fun getQueuedArticleStatus(origin: String): List<ArticleDownloadState> =
		getArticleDownloadProgress(cacheManager.getNonFailArticles(origin))

	/**
	 * Requests [(a,x),(a,y),(b,z)] group to a→[x,y] and b→[z]; a cached article is kept if any of
	 * its origins is in its group.
	 */
	override suspend fun getQueuedArticleStatus(requests: List<DownloadRequestArticle>): List<ArticleDownloadState> =
		requests.groupBy { it.id }.mapValues { it.value.map { request -> request.origin } }.let { downloadArticleIdMap ->
			getArticleDownloadProgress(
				mutableListOf<ArticleDownload>().apply {
					addAll(
						cacheManager.getArticlesByIds(requests.map { it.id })
							.filter {
								it.origins
									.any { origin -> origin in downloadArticleIdMap[it.id] ?: emptyList() }
							}
					)
				}
			)
		}

	/**
	 * Launches and returns right away; a count of zero or less skips reconciliation but still
	 * tries to admit the next request.
	 */
	override suspend fun notifyNextQueue(numOfQueueProcessed: Int) {
		coroutineScope.launch {

			"Queue Processed is $numOfQueueProcessed".logD()

			// Continue next only if current queue is processed
			if (numOfQueueProcessed > 0) {
				// Each Started article is checked against the file downloader's current status for
				// its task ids.
				cacheManager.getArticlesByStatus(DownloadState.Started).forEach { download ->
					val fileDownloadStatus =  fileDownloader.checkFileStatus(download.ids)
					// Nothing is done for an article while any of its files is still Started.
					if (fileDownloadStatus.any { it.status == DownloadState.Started  }.not()) {
						// Drops active requests matching any of the checked task ids.
						activeRequests.removeIf {
							fileDownloadStatus.any { requestFile-> requestFile.downloadTaskId == it.downloadTaskId }
						}
						// Finished takes priority: 3 Finished files and 1 Failed file still report
						// Completed.
						if (fileDownloadStatus.any { it.status == DownloadState.Finished }) {
							onRequestCompleted(download.id, download.origins.last(), fileDownloadStatus)
						} else if (fileDownloadStatus.any { it.status == DownloadState.Failed }) {
							val errorInfo = ErrorInfo("AN-DWF-ERR", "")
							onFailureGetArticle(download.id, download.origins.last(), errorInfo)
						}
					}
				}
			}

			// Clear spot if current Queue becomes available.
			if (activeRequests.size < (remoteConfigurationService.episodeDownloadConcurrentLimit.let { if (it <= 0) 10L else it })) {
				// This only admits more work; processNextQueue checks the limit again, this time
				// also counting prepared requests.
				processNextQueue()
			}
		}
	}

	/**
	 * A single file failure fails the whole article.
	 */
	override suspend fun onArticleDownloadFailed(downloadTaskId:Long, errorInfo:ErrorInfo) {

		// The file is marked Failed before it is looked up, and an unknown task id ends handling
		// there.
		cacheManager.updateArticleFileStatus(downloadTaskId, DownloadState.Failed)
		val file = cacheManager.getFileByDownloadTaskId(downloadTaskId) ?: return

		// Deletes every file download of the article by task id; a file without an article id ends
		// handling here.
		file.articleId?.let { articleId ->
			// Turn failed Cancel all downloads
			cacheManager.getFilesForArticle(articleId).forEach { file ->
				fileDownloader.deleteDownload(file.downloadTaskId)
			}
		} ?: return

		// Retrieve Article Id
		val articleId = file.articleId ?: return

		// Drop the failed article from the active requests
		activeRequests.removeIf { it.articleId == articleId }
		// The error gets its own code and message but keeps the original exception.
		val msg = "File failure but not all files are finished."
		val error = ErrorInfo("AN-DWF-FNF", msg, errorInfo.exception)

		// The last origin of the failing file is used for the cache update and the event.
		val origin = file.origins.last()

		cacheManager.markArticleAsFailed(articleId, origin, error)

		onRequestFailed(articleId, origin, error)
	}

	/**
	 * Progress updates from the downloader are ignored.
	 */
	override fun onArticleDownloadProgressChanged(downloadTaskId: Long, progress: Int) {

	}

	/**
	 * Returns true when the article reaches an outcome (a failed move or all files Finished), and
	 * false while files remain or when the task id is unknown.
	 */
	override suspend fun onArticleDownloadSuccess(downloadTaskId: Long): Boolean {
		// Move downloaded file
		return cacheManager.getFileByDownloadTaskId(downloadTaskId)?.let { file ->

			if (fileDownloader.moveFile(downloadTaskId, file.path).not()) {
				// A failed move is handled as a download failure of the whole article.
				val errorInfo = ErrorInfo("AN-DWF-MVF", "Move downloaded file failed.")
				onArticleDownloadFailed(downloadTaskId, errorInfo)
				return true
			}

			// update state in cache
			cacheManager.updateArticleFileStatus(downloadTaskId, DownloadState.Finished)

			// update on ongoing activeRequest
			activeRequests.firstOrNull { it.articleId == file.articleId  }
				?.also { it.updateFileDownload(file.copy(status = DownloadState.Finished)) }

			// Retrieve Article Id
			file.articleId?.let { articleId ->
				// Get files for Article
				cacheManager.getFilesForArticle(articleId).let { results ->
					// Calculate Progress
					results.filter { it.status != DownloadState.Finished }.let { files ->
						if (files.isNotEmpty()) {
							// This reports the share of files finished, e.g. 1 of 4 left
							// gives 75.
							onDownloadProgress(articleId, (((results.size - files.size).toDouble() / results.size.toDouble()) * 100).toInt())
							// Some files are not Finished yet, so the article stays active.
							return false
						}
					}
					// All files are Finished, so the request leaves activeRequests, freeing its
					// slot, and the article is cached as Finished.
					activeRequests.removeIf { it.articleId == articleId }
					cacheManager.updateArticleDownloadState(articleId, DownloadState.Finished)
					return true.also {
						// The Completed event is emitted before true is returned, with the file
						// list freshly reloaded from the cache.
						onRequestCompleted(articleId, file.origins.last(), cacheManager.getFilesForArticle(articleId))
					}
				}
			}
			// A file with no article id cannot complete an article.
			return false
	} ?: false
}
// endregion

	// region Events
	suspend fun onDownloadProgress(articleId: String, progress: Int) {
	}

	/**
	 * Removing the id frees its prepared slot before the article is cached as Failed and the
	 * Failure event is emitted.
	 */
	@VisibleForTesting
	internal suspend fun onFailureGetArticle(articleId: String, origin: String, errorInfo: ErrorInfo) {

		"$errorInfo".logE()
		preparedRequests.remove(articleId)

		cacheManager.markArticleAsFailed(articleId, origin, errorInfo)

		onRequestFailed(articleId, origin, errorInfo)
	}

	/**
	 * Each event method emits to the flow first, then sends analytics.
	 */
	suspend fun onRequestCancelled(articleId: String, origin: String) {
		ArticleDownloadEvent.Cancelled(articleId).let {
			_downloadEventFlow.emit(it)
			trackDownloadCancelled(articleId, origin)
		}
	}

	suspend fun onRequestCompleted(articleId: String, origin: String, files: List<FileDownload>) {
		// The event carries the files as given by the caller, which are either cached rows or
		// downloader statuses.
		val state = ArticleDownloadEvent.Completed(articleId, files)
			.also { id ->  "Completed Article Id: ${id.articleId}".logD() }
		_downloadEventFlow.emit(state)
		trackDownloadCompleted(articleId, origin)
	}

	/**
	 * Used when the deleted article had no in-memory request.
	 */
	suspend fun onRequestDeleted(articleId: String, origin: String) {
		ArticleDownloadEvent.Deleted(articleId).let {
			_downloadEventFlow.emit(it)
			trackDownloadDeleted(articleId, origin)
		}
		"Deleted article: ${articleId}".logD()
	}

	/**
	 * The error is logged here as well as by onFailureGetArticle.
	 */
	suspend fun onRequestFailed(articleId: String, origin: String, errorInfo: ErrorInfo) {
		"$errorInfo".logE()
		ArticleDownloadEvent.Failure(articleId, errorInfo).let {
			_downloadEventFlow.emit(it)
			trackDownloadError(articleId, origin, errorInfo)
		}
		"Failed Article Id: ${articleId}".logD()
	}

	/**
	 * Emitted when a request leaves the queue for fetching, not when downloadArticle adds it.
	 */
	suspend fun onRequestQueued(articleId: String, origin: String) {
		_downloadEventFlow.emit(ArticleDownloadEvent.Queued(articleId))
		trackDownloadQueued(articleId, origin)
		"Queued Article Id: ${articleId}".logD()
	}

	/**
	 * Download request is put into Started State mainly means the request is started downloading.
	 */
	suspend fun onRequestStarted(articleId: String, origin: String) {
		// Emitting Started also starts the article's performance trace.
		_downloadEventFlow.emit(ArticleDownloadEvent.Started(articleId))
		trackDownloadStarted(articleId, origin)
		"Started Article Id: ${articleId}".logD()
	}

	/**
	 * Each call starts at most one request.
	 */
	@VisibleForTesting
	internal suspend fun processNextQueue() {
		"Active Requests: ${activeRequests.size}".logD()

		// How many downloads available?
		val concurrentLimit = remoteConfigurationService.episodeDownloadConcurrentLimit
		// Example: with limit 3, two active requests and one prepared request reach 3, so nothing
		// starts.
		val max = if (concurrentLimit <=0) 10L else concurrentLimit

		if (activeRequests.size + preparedRequests.size >= max) {
			"Current Active requests is at $max".logD()
			return
		}
		// take first in Queue then fetch from contentServices
		val currentRequest = pendingRequests.poll()
		// An empty queue just ends the call.
		if (currentRequest == null) {
			"Completed request!".logD("QUEUE Debug")
			return
		}

		try {
			"Started Pending request for ${currentRequest.articleId}".logD()
			// The id is added before the fetch, so downloadArticle treats the article as already
			// requested during the fetch.
			preparedRequests.add(currentRequest.articleId)
			onRequestQueued(currentRequest.articleId, currentRequest.origins.last())

			// Fetch the full article with its files
			contentRepository.getArticle(currentRequest.articleId).apply {

				// Success goes on to file preparation; Error marks the article Failed.
				when (val result = this) {
					is Result.Success -> {
						// Process the file
						onSuccessGetArticle( result.data, currentRequest.origins)
					}
					is Result.Error -> {
						onFailureGetArticle(currentRequest.articleId, currentRequest.origins.last(), result.errorInfo)
					}

				}
			}
		} catch (cancellationException: CancellationException) {
			"Download Article Cancelled: ${cancellationException.toString()}".logD(currentRequest.articleId)
		} catch (exception:Exception) {
			// Exceptions other than cancellation fail the article and free its prepared slot.
			onFailureGetArticle(currentRequest.articleId, currentRequest.origins.last(), ErrorInfo("AN-DWF-ERR", exception.message ?: ""))
		}
	}

	@VisibleForTesting
	internal fun startDownloadStatusObserver() {

		// The worker is enqueued as unique work with KEEP, so an unfinished observer stays and
		// this new request is dropped.
		OneTimeWorkRequestBuilder<ArticleDownloaderStatusObserverWorker>()
			.addTag(ARTICLE_DOWNLOAD_WORKER)
			.build().let {
				workManager.beginUniqueWork(ARTICLE_DOWNLOAD_WORKER, ExistingWorkPolicy.KEEP, it).enqueue()
			}
	}

	companion object {
        /**
         * Used both as the work tag and as the unique work name.
         */
        private const val ARTICLE_DOWNLOAD_WORKER = "article-download-observer-worker"
    }
// endregion
}
