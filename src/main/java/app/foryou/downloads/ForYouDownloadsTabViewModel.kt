/*
 * The For You downloads tab's view model, as its route (downloadsui.ForYouDownloadsTabRoute) and
 * screen read it: the downloaded editions and podcast episodes are the completed requests of the
 * app database's download queue (download_request), with what the weekly_editions and episodes
 * tables hold of them; deleting one asks the download manager to remove it. The tree's other
 * versions of this view model (app.foryou.downloads.ForYouDownloadsViewModel,
 * foryou.downloads.ForYouDownloadsViewModel) are written against contracts that stand nowhere.
 */
package app.foryou.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import account.GetAccountFlowUseCase
import app.datetime.DateFormatter
import app.downloads.model.DownloadedEditionUiModel
import app.json.adapters.AudioImageAdapters
import app.media5.LiskovDownloadManager
import app.podcast.ui.EpisodeUiModel
import app.scrollstate.ForYouDownloadsUiState
import app.scrollstate.LoadedState
import app.task2.DownloadState
import app.task2.DownloadState2
import app.task2.EditionType
import com.priraro.lamarr.R
import com.priraro.liskov.core.database.AppDatabase
import downloads.ForYouDownloadsAction
import items.PodcastEpisodeItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import podcast.Episode
import podcasts.PodcastEpisode
import podcasts.PodcastShow

class ForYouDownloadsTabViewModel(
    private val database: AppDatabase,
    private val downloadManager: LiskovDownloadManager,
    private val getAccountFlowUseCase: GetAccountFlowUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableState = MutableStateFlow(ForYouDownloadsUiState())
    val state: StateFlow<ForYouDownloadsUiState> = mutableState.asStateFlow()

    private val effectChannel = Channel<ForYouDownloadsEffect>(Channel.BUFFERED)
    val effects: Flow<ForYouDownloadsEffect> = effectChannel.receiveAsFlow()

    /** The listed episodes as the player queues them, in the list's order. */
    private var queue: List<PodcastEpisodeItem> = emptyList()

    /** Bumped by [refresh]: the downloads are read again. */
    private val reloads = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            reloads.flatMapLatest { observeDownloads() }.collect { (editions, podcasts) ->
                queue = podcasts.map { it.second }
                mutableState.update { it.copy(isLoading = false, editions = editions, podcasts = podcasts.map { it.first }) }
            }
        }
        viewModelScope.launch {
            getAccountFlowUseCase().collect { account ->
                mutableState.update { it.copy(isLoggedIn = account != null) }
            }
        }
    }

    /** The tab was shown again: the downloads are read anew. */
    fun refresh() {
        reloads.value++
    }

    fun emitAction(action: ForYouDownloadsAction) {
        when (action) {
            ForYouDownloadsAction.ToggleContentTypeDropdown ->
                mutableState.update { it.copy(isContentTypeSwitcherVisible = !it.isContentTypeSwitcherVisible) }
            ForYouDownloadsAction.DismissSheet -> mutableState.update { it.copy(isContentTypeSwitcherVisible = false) }
            is ForYouDownloadsAction.SelectType -> mutableState.update {
                it.copy(selectedTab = action.contentType, isContentTypeSwitcherVisible = false, isEditMode = false)
            }
            ForYouDownloadsAction.DeleteAllClicked -> {
                val current = state.value
                when (current.selectedTab) {
                    marker.ContentType.EDITIONS -> remove(current.editions.flatMap { editionContentIds(it) })
                    marker.ContentType.PODCASTS -> remove(current.podcasts.map { it.episodeId })
                }
            }
            is ForYouDownloadsAction.DownloadEdition ->
                mutableState.update { it.copy(pendingDeleteEditionId = LoadedState(action.editionId)) }
            ForYouDownloadsAction.DismissDeleteDialog -> mutableState.update { it.copy(pendingDeleteEditionId = null) }
            ForYouDownloadsAction.ConfirmDeleteEdition -> {
                val pending = state.value.pendingDeleteEditionId as? LoadedState
                mutableState.update { it.copy(pendingDeleteEditionId = null) }
                val edition = state.value.editions.firstOrNull { it.tegId == pending?.editionId }
                if (edition != null) remove(editionContentIds(edition))
            }
            is ForYouDownloadsAction.OpenEdition -> effectChannel.trySend(ForYouDownloadsEffect.Navigate(R.id.navigationWeekly))
            ForYouDownloadsAction.SignIn -> effectChannel.trySend(ForYouDownloadsEffect.ShowGetStarted)
            ForYouDownloadsAction.Refresh -> refresh()
            is ForYouDownloadsAction.PlayEpisode -> episodeOf(action.audioId)?.let { play(it) }
            is ForYouDownloadsAction.PlaySeries -> episodeOf(action.audioId)?.let { play(it) }
            is ForYouDownloadsAction.DeleteSeries -> episodeOf(action.audioId)?.let { remove(listOf(it.episodeId)) }
            ForYouDownloadsAction.DeleteSelected -> {
                val selected = state.value.selectedEpisodeKeys
                mutableState.update { it.copy(selectedEpisodeKeys = emptySet()) }
                remove(selected.toList())
            }
            // The episode's more menu is no part of this screen's version: nothing opens.
            is ForYouDownloadsAction.AddEpisodes -> Unit
        }
    }

    /**
     * The listed episode that [id] names: the list's rows pass an episode's audio, episode or
     * article id.
     */
    private fun episodeOf(id: String): EpisodeUiModel? =
        state.value.podcasts.firstOrNull { it.audioId == id || it.episodeId == id || it.articleId == id }

    /** Plays the episode, queued with the tab's other downloaded episodes. */
    private fun play(episode: EpisodeUiModel) {
        queue.firstOrNull { it.id == episode.episodeId }?.let { effectChannel.trySend(ForYouDownloadsEffect.PlayEdition(queue, it)) }
    }

    /** The download requests of an edition: its articles-and-audio archive and its print PDF. */
    private fun editionContentIds(edition: DownloadedEditionUiModel): List<String> =
        listOfNotNull(edition.tegId.takeIf { edition.hasArticlesAudioDownload }, edition.pdfContentId)

    private fun remove(contentIds: List<String>) {
        if (contentIds.isEmpty()) return
        viewModelScope.launch(ioDispatcher) { contentIds.forEach { downloadManager.remove(it) } }
    }

    /** The completed downloads, read again whenever the queue, the editions or the episodes change. */
    private fun observeDownloads(): Flow<Pair<List<DownloadedEditionUiModel>, List<Pair<EpisodeUiModel, PodcastEpisodeItem>>>> =
        createFlow(database, false, arrayOf("download_request", "weekly_editions", "episodes")) { connection ->
            readEditions(connection) to readEpisodes(connection)
        }

    private fun readEditions(connection: SQLiteConnection): List<DownloadedEditionUiModel> {
        class Row(val key: String, val type: String, val contentId: String, val datePublished: String?)
        val rows = connection.prepare(
            "SELECT COALESCE(r.related_edition_teg_id, r.content_id), r.type, r.content_id, " +
                "(SELECT w.datePublished FROM weekly_editions w WHERE w.tegId = COALESCE(r.related_edition_teg_id, r.content_id) " +
                "OR w.id = COALESCE(r.related_edition_teg_id, r.content_id) LIMIT 1) " +
                "FROM download_request r WHERE r.state IN (?, ?) AND r.type IN (?, ?) ORDER BY r.created_at DESC, r.id DESC",
        ).use { statement ->
            statement.bindText(1, DownloadState.COMPLETED.name)
            statement.bindText(2, DownloadState.COMPLETED_NEED_UPDATE.name)
            statement.bindText(3, EditionType.EDITION_ZIP.name)
            statement.bindText(4, EditionType.EDITION_PDF.name)
            buildList {
                while (statement.step()) {
                    add(Row(statement.getText(0), statement.getText(1), statement.getText(2), if (statement.isNull(3)) null else statement.getText(3)))
                }
            }
        }
        // One card an edition, newest download first; the archive is its articles and audio, the
        // PDF its print copy.
        return rows.groupBy { it.key }.map { (key, parts) ->
            val raw = parts.firstNotNullOfOrNull { it.datePublished }.orEmpty()
            DownloadedEditionUiModel(
                id = key,
                tegId = key,
                headline = "",
                imageUrl = "",
                datePublished = formatDate(raw),
                datePublishedRaw = raw,
                hasArticlesAudioDownload = parts.any { it.type == EditionType.EDITION_ZIP.name },
                hasPrintDownload = parts.any { it.type == EditionType.EDITION_PDF.name },
                pdfContentId = parts.firstOrNull { it.type == EditionType.EDITION_PDF.name }?.contentId,
            )
        }
    }

    /** Each downloaded episode as the list shows it and as the player queues it (its stored audio, of its show). */
    private fun readEpisodes(connection: SQLiteConnection): List<Pair<EpisodeUiModel, PodcastEpisodeItem>> =
        connection.prepare(
            "SELECT r.content_id, e.teg_id, e.title, e.audio_id, e.date_published, e.image, e.media_type, e.description, e.is_premium_podcast, " +
                "e.episode_type, e.episode_url, e.audio, e.initialPodcastId " +
                "FROM download_request r LEFT JOIN episodes e ON e.id = r.content_id " +
                "WHERE r.state IN (?, ?) AND r.type = ? ORDER BY r.created_at DESC, r.id DESC",
        ).use { statement ->
            statement.bindText(1, DownloadState.COMPLETED.name)
            statement.bindText(2, DownloadState.COMPLETED_NEED_UPDATE.name)
            statement.bindText(3, EditionType.PODCAST_EPISODE.name)
            val converters = database.getTypeConverter(AudioImageAdapters::class)
            buildList {
                while (statement.step()) {
                    fun text(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)
                    val audioId = text(3)
                    val raw = text(4).orEmpty()
                    val episode = Episode(
                        statement.getText(0), text(1).orEmpty(), text(2).orEmpty(), text(9).orEmpty(), text(10), raw, raw, raw, raw,
                        text(11)?.let(converters::parseAudio), text(5)?.let(converters::parseImage), text(12),
                    )
                    add(
                        EpisodeUiModel(
                            episodeId = statement.getText(0),
                            episodeTegId = text(1).orEmpty(),
                            title = text(2).orEmpty(),
                            audioId = audioId,
                            audioDurationFormatted = "",
                            publishedDateFormatted = formatDate(raw),
                            showAudioButton = audioId != null,
                            completed = false,
                            downloadStatus = DownloadState2.DOWNLOADED,
                            downloadProgress = 1f,
                            imageUrl = text(5),
                            datePublishedRaw = raw,
                            mediaType = text(6),
                            description = text(7).orEmpty(),
                            isPremiumPodcast = statement.isNull(8) || statement.getLong(8) != 0L,
                        ) to PodcastEpisodeItem(PodcastEpisode(episode), PodcastShow(episode.podcastId.orEmpty(), "")),
                    )
                }
            }
        }

    /** The date as the editions list shows it ("Mar 2nd 2026"); anything else stays as stored. */
    private fun formatDate(raw: String): String {
        val date = runCatching { LocalDate.parse(raw.take(10)) }.getOrNull() ?: return raw
        return date.format(DateTimeFormatter.ofPattern("MMM d'${DateFormatter.ordinalSuffix(date.dayOfMonth)}' yyyy", Locale.getDefault()))
    }
}
