/*
 * Moves saved download requests into the download cache manager as editions, run once per call to
 * invoke(). invoke reads a remote flag and two SharedPreferences timestamps, and leaves early
 * unless the flag is on and the MMKV timestamp is not older than the Room one. It then calls
 * cleanup on the cache manager, deletes files and requests whose edition is not "COMPLETE", and
 * keeps one request per storage location. The remaining requests become FileDownload rows grouped
 * by edition. Each complete edition is rebuilt with its articles and added with its own finished
 * timestamp, and PerformanceRepository traces the run.
 */
package com.priraro.lamarr.core.database.migrations

import android.content.SharedPreferences
import com.priraro.lamarr.analytics.download.DownloadTraces.NativeDownloadEditionMigrationCompleted
import com.priraro.lamarr.analytics.download.DownloadTraces.NativeDownloadEditionMigrationError
import com.priraro.lamarr.analytics.download.DownloadTraces.NativeDownloadEditionMigrationStarted
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.core.converters.DownloadRequestConverter
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.File
import com.priraro.lamarr.core.models.FileType
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper

class DownloadV3Migration(
	private val persistableListWrapper: PersistableListWrapper,
	private val downloadRequestCacheManager: DownloadRequestCacheManager,
	private val converter: DownloadRequestConverter,
	private val sharedPreferences: SharedPreferences,
	private val remoteConfig: RemoteConfigurationService,
	private val mmkvDownloadStatusProvider: MMKVDownloadStatusProvider,
	private val performanceRepository: PerformanceRepository
) {
	/**
	 * Fetches the remote configuration before reading the flag, so the flag read below comes after
	 * the fetch.
	 */
	suspend operator fun invoke() {
		try {
			remoteConfig.fetchConfiguration()
			// If feature is disabled, do nothing
			val isLegacyDownloaderMigrationEnabled =
				remoteConfig.nativeDownloadComponentEnabled
			val mmkvLastUpdatedAt = mmkvLastUpdatedAt
			val roomLastUpdatedAt = roomLastUpdatedAt
			val mmkvDownloadStatus = mmkvDownloadStatusProvider.getRawState()
			// Both timestamps default to 0 when their keys are absent, so on a first run 0 < 0 is
			// false and the migration goes ahead.
			if (!isLegacyDownloaderMigrationEnabled || mmkvLastUpdatedAt < roomLastUpdatedAt) {
				return
			}
			downloadRequestCacheManager.cleanup()
			val downloadRequests = persistableListWrapper.getAll()

			// Cleanup any incomplete downloads
			cleanupIncompleteDownloadFromMMKV(downloadRequests)

			// distinctBy keeps the first request for each storageLocation and drops later
			// duplicates.
			val distinctRequests = downloadRequests
				.distinctBy { request -> request.request.storageLocation }.toMutableList()

			if (downloadRequests.isNotEmpty()) {
				migrateMMKVToRoom(distinctRequests)
			}
		} catch (e: Exception) {
			// Errors are swallowed so the app does not fail
		}
	}

	/**
	 * Requests with a null editionId are kept. The map deletes each file as a side effect, then
	 * collects the request ids. An exception partway through stops the remaining deletions and
	 * skips removeRequests.
	 */
	private fun cleanupIncompleteDownloadFromMMKV(downloadRequests: List<DownloadRequestWrapper>) {
		try {
			val requestsToRemove = downloadRequests.filter { request ->
				val editionId = request.request.editionId
				editionId != null && mmkvDownloadStatusProvider.getState(editionId) != "COMPLETE"
			}.map { request ->
				deleteFile(request.request.storageLocation)
				request.request.id
			}
			if (requestsToRemove.isNotEmpty()) {
				persistableListWrapper.removeRequests(requestsToRemove)
			}
		} catch (e: Exception) {
			// Errors are swallowed so the app does not fail
			val stackTrace = e.stackTraceToString()
		}
	}

	/**
	 * A path with no file is a no-op, and the result of delete is not checked.
	 */
	private fun deleteFile(filePath: String) {
		val file = java.io.File(filePath)
		if (file.exists()) {
			file.delete()
			val fileName = file.name
		}
	}

	/**
	 * Both getters read SharedPreferences on every access.
	 */
	private val mmkvLastUpdatedAt: Long
		get() {
			return sharedPreferences.getLong("last_mmkv_update", 0)
		}

	private val roomLastUpdatedAt: Long
		get() {
			return sharedPreferences.getLong("last_room_update", 0)
		}

	private suspend fun migrateEdition(
		filesToStore: List<FileDownload>,
		editionId: String,
		finishedTimestamp: Long
	) {
		val files = filesToStore.filter {
			it.editionId == editionId
		}

		// Any unfinished file marks the whole edition Failed, so [Finished, Failed] gives Failed.
		// An empty list gives Finished.
		val downloadState = if (files.isNotEmpty() && files.any {
				it.status != DownloadState.Finished
			}) {
			DownloadState.Failed
		} else {
			DownloadState.Finished
		}

		// Takes the first origin of the first file. If that file has no origins, "" is later
		// replaced by "edition", and no files at all also gives "edition".
		val origins = files.map { it.origins.firstOrNull() ?: "" }.firstOrNull() ?: "edition"
		val edition = buildEdition(filesToStore = filesToStore, editionId = editionId)

		if (edition.id.isNotEmpty()) {
			downloadRequestCacheManager.addEdition(
				downloadState,
				edition,
				listOf(origins.ifEmpty { "edition" }),
				true,
				finishedTimestamp
			)
		}
	}

	private fun buildEdition(filesToStore: List<FileDownload>, editionId: String): Edition {
		return Edition(
			id = editionId,
			file = editionId,
			articles = buildArticles(filesToStore, editionId),
			latestIssuePdfs = emptyList()
		)
	}

	private fun buildArticles(filesToStore: List<FileDownload>, editionId: String): List<Article> {
		// Files with a null or empty articleId are dropped. A file id ending in ".mp3" becomes
		// Audio, so "a.mp3" is Audio and "b.jpg" is Image.Main.
		return filesToStore.groupBy { it.articleId }.map { (articleId, files) ->
			if (!articleId.isNullOrEmpty()) {
				val newArticle = Article(
					id = articleId,
					files = files.map {
						File(
							articleId = articleId,
							editionId = editionId,
							url = it.url,
							type = if (it.id.endsWith(".mp3")) FileType.Audio else FileType.Image.Main
						)
					}
				)
				if (newArticle.id.isNotEmpty()) {
					newArticle
				} else {
					null
				}
			} else {
				null
			}
		}.filterNotNull()
	}

	/**
	 * Wraps the failure message so it can be passed to the error trace.
	 */
	class NativeEditionMigrationException(message: String?) : Exception(message)

	/**
	 * Migrate all edition from MMKV to SQLite Room
	 */
	private suspend fun migrateMMKVToRoom(downloadRequests: MutableList<DownloadRequestWrapper>) {
		try {
			performanceRepository.startTrace(
				NativeDownloadEditionMigrationStarted("NativeDownloadEditionMigration")
			)
			val filesToStore = downloadRequests
				.map { request -> converter.downloadRequestWrapperToFileDownload(request)  }
			// index counts every edition group, including skipped ones, so the groups get
			// timestamps now+0, now+1, and so on. This keeps them distinct and in group order.
			filesToStore.groupBy { it.editionId }.entries
				.forEachIndexed { index, (editionId, files) ->
					if (!editionId.isNullOrEmpty()) {
						if (mmkvDownloadStatusProvider.getState(editionId) == "COMPLETE") {
							val finishedTimestamp = System.currentTimeMillis() + index
							migrateEdition(
								filesToStore = files,
								editionId = editionId,
								finishedTimestamp = finishedTimestamp
							)
						}
					}
				}
			// The count reported is the number of deduplicated requests, not the number of
			// editions migrated.
			performanceRepository.stopTrace(
				NativeDownloadEditionMigrationCompleted(
					"NativeDownloadEditionMigration",
					downloadRequests.size.toString()
				)
			)
		} catch (e: Exception) {
			// Any failure ends the trace with an error, and the exception does not propagate.
			performanceRepository.stopTrace(
				NativeDownloadEditionMigrationError(
					"NativeDownloadEditionMigration",
					NativeEditionMigrationException("Failed to perform migration: ${e.message}")
				)
			)
		}
	}

	companion object {
	}
}
