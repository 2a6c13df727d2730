package weeklydomain

import accessrequests.ContentAccessRequest
import android.content.Context
import app.bookmarks.BookmarkLocalDataSource
import audiopaywall.ResolveAudioPaywallTypeUseCase
import app.content2.EditionFragment
import app.coroutine9.AuthQueryRunner
import app.graphql.FindEditionQuery
import app.paywall4.PaywallType
import app.subscription2.MainPaywallTypeRepository
import app.download4.DownloadRequestEntity
import app.media5.LiskovDownloadManager
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.DownloadState2
import app.task2.toEpisodeDownloadState
import app.task2.EditionType
import download.DownloadType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import downloadrequests.DeleteDownloadRequest
import downloadrequests.DownloadRequest
import editionrequests.EditionIdRequest
import entitlement.SubscriptionEntitlement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import network.CheckIsNetworkAvailableUseCase
import java.util.Locale

/**
 * What the weekly view model asks of the app: the network's state, the last edition visited, the
 * reader's access, the edition's and its PDF's downloads, an edition by its tegId, the saved
 * articles, the screen's own preferences (reading position, auto-download) and the audio paywall.
 */
class WeeklyUseCases(
    val networkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val saveLastVisitedEditionUseCase: SaveLastVisitedEditionUseCase,
    val checkContentAccessUseCase: CheckContentAccessUseCase,
    val downloadContentUseCase: DownloadContentUseCase,
    val deleteDownloadUseCase: DeleteDownloadUseCase,
    val pdfDeletedUseCase: PdfDeletedUseCase,
    val loadEditionUseCase: LoadEditionUseCase,
    val downloads: EditionDownloadStore,
    val bookmarks: BookmarkLocalDataSource,
    val preferences: WeeklyPreferences,
    /** The paywall before an article's narration, which the edition's plays ask first. */
    val audioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
)

/** The weekly screen's own settings, in the app's preferences. */
class WeeklyPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("weekly", Context.MODE_PRIVATE)

    private val autoDownload = MutableStateFlow(preferences.getBoolean(AUTO_DOWNLOAD, false))

    var lastVisitedEditionId: String?
        get() = preferences.getString(LAST_VISITED, null)
        set(value) = preferences.edit().putString(LAST_VISITED, value).apply()

    /** Whether new editions download by themselves, and its changes. */
    val autoDownloadEnabled: Flow<Boolean> = autoDownload

    fun setAutoDownloadEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(AUTO_DOWNLOAD, enabled).apply()
        autoDownload.value = enabled
    }

    /** Where the reader left an edition's list: the first visible item and its offset. */
    fun lastReadPosition(editionId: String): Pair<Int, Int> =
        preferences.getInt("$POSITION$editionId", 0) to preferences.getInt("$OFFSET$editionId", 0)

    fun saveLastReadPosition(editionId: String, index: Int, offset: Int) {
        preferences.edit().putInt("$POSITION$editionId", index).putInt("$OFFSET$editionId", offset).apply()
    }

    private companion object {
        const val LAST_VISITED = "last_visited_edition_id"
        const val AUTO_DOWNLOAD = "auto_download_enabled"
        const val POSITION = "last_read_index_"
        const val OFFSET = "last_read_offset_"
    }
}

/** Keeps the id of the edition last shown, so that the screen can come back to it. */
class SaveLastVisitedEditionUseCase(private val preferences: WeeklyPreferences) {
    fun save(editionId: String) {
        preferences.lastVisitedEditionId = editionId
    }
}

/** The answer of an access check: the paywall that stands in the way, if any. */
class ContentAccessResult(private val paywallType: PaywallType?) {
    fun restriction(): PaywallType? = paywallType
}

/**
 * Whether the reader's subscription covers a download of the weekly edition: the paywall that the
 * reader's entitlements put before content of the request's type, if any (as the first commit's
 * weekly view model asks its paywall type repository).
 */
class CheckContentAccessUseCase(private val paywallTypeRepository: MainPaywallTypeRepository) {
    suspend fun checkAccess(request: ContentAccessRequest): ContentAccessResult =
        ContentAccessResult(paywallTypeRepository.getPaywallType(SubscriptionEntitlement.valueOf(request.contentType.name)))
}

/**
 * The downloads of editions and their PDFs, by download id, with their state and progress: the
 * requests of the app's download queue. A requested download waits there for its files (the
 * queue's asset resolver is not in the build yet).
 */
class EditionDownloadStore(private val queue: LiskovDownloadManager) {
    data class Entry(val state: DownloadState2, val progress: Float = 0f)

    fun observe(downloadId: String): Flow<Entry> =
        queue.observe(downloadId).map { request ->
            if (request == null) Entry(DownloadState2.NOT_DOWNLOADED) else Entry(request.toDownloadState2(), request.progress / 100f)
        }

    /** Queues the download of [downloadId] as a request of [type] (held off Wi-Fi when [wifiOnly]). */
    fun queue(downloadId: String, type: DownloadType, wifiOnly: Boolean = false) {
        val requestType = EditionType.entries.firstOrNull { it.name == type.name }
        requireNotNull(requestType) { "No download queue for $type" }
        queue.enqueue(downloadId, requestType, emptyList(), wifiOnly = wifiOnly)
    }

    fun remove(downloadId: String) = queue.remove(downloadId)

    private fun DownloadRequestEntity.toDownloadState2(): DownloadState2 = state.toEpisodeDownloadState().let {
        if (it == DownloadState2.QUEUED && reason == DownloadReason.QUEUED_WAITING_FOR_WIFI) DownloadState2.QUEUED_WAITING_FOR_WIFI else it
    }
}

/** Queues a download; a download already queued, running or done is left as it is. */
class DownloadContentUseCase(private val downloads: EditionDownloadStore) {
    suspend fun download(request: DownloadRequest): Result<Unit> = runCatching {
        require(request.downloadId.isNotBlank()) { "No download id" }
        downloads.queue(request.downloadId, request.type)
    }
}

/** Removes a download's record (and so its state on screen). */
class DeleteDownloadUseCase(private val downloads: EditionDownloadStore) {
    fun delete(request: DeleteDownloadRequest) {
        downloads.remove(request.downloadId)
    }
}

/** Told when an edition's PDF was deleted: the edition no longer offers to open it. */
class PdfDeletedUseCase(private val downloads: EditionDownloadStore) {
    fun onPdfDeleted(request: EditionIdRequest) {
        downloads.remove(request.editionId)
    }
}

/** An edition by its tegId (the FindEdition query), for the device's country. */
class LoadEditionUseCase(private val graphQlService: AuthQueryRunner) {
    suspend fun load(tegId: String, networkOnly: Boolean): EditionFragment? = graphQlService.executeQuery(
        FindEditionQuery(Optional.present(tegId), Locale.getDefault().country, Optional.present(true)),
        if (networkOnly) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst,
    ).data?.findEdition?.editionFragment
}
