/*
 * Adapts each upstream flow value for a downstream collector, using one behaviour fixed per
 * instance by the integer given at construction. Each call to emit either drops the value, passes
 * it through unchanged, or emits something derived from it, such as a boolean, a filtered list, a
 * map keyed by content id or a playback state. Most branches cast the value to the type they
 * expect, so a value of another type throws a cast exception instead of being skipped. The
 * type-test branches drop non-matching values silently.
 */
package player

import bookmark.BookmarkEntity
import app.collections3.PagingEvent
import app.collections3.PagingUtils
import compose.button.MediaType2
import dispatch.DispatchEvent
import dispatch.DispatchResult
import app.editions.SuspendPredicate
import app.player3.BufferingStatus
import engine.ErrorStatus
import app.player3.MediaInfo
import app.player3.PausedStatus
import engine.PlaybackMode
import engine.PlaybackPosition
import app.player3.PlaybackStatus
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.player3.Stopped
import app.entitlement.ui.ComposableSingletons
import entitlement.EntitlementEvent
import app.entitlement.ui.EventKey
import app.error.ContentType as ErrorSource
import kotlinx.coroutines.flow.FlowCollector
import app.tasks5.LocalContinueListeningEpisode
import app.media.util.MediaUtils
import playback.BufferingState
import playback.ErrorState
import playback.PausedState
import app.playback4.PlaybackProgress
import playback.PlaybackState
import playback.PlayingState
import playback.ReadyState
import app.playback4.StoppedState
import app.podcast.AudioEpisodeItem
import screen.ScreenState
import app.player.state.PlayerUiState
import status.LoadStatus
import stream.HiddenEvent
import stream.SilentEvent
import stream.StreamEvent
import app.task2.DownloadRequestStatus
import app.task2.EditionType
import tracking.PlayerAction
import usage.PlaybackUsage
import app.util12.MiscUtils

/**
 * Forwards values to [downstream] after the filter or mapping selected by [opIndex].
 */
class PlayerFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val opIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any index outside 0 to 28, including a negative one, falls to the last branch, which
        // expects a PlayerUiState.
        when (opIndex) {
            0 -> if (value is EventKey) {
                downstream.emit(value)
            }
            // Only the close-player action produces an emission, and what is emitted is the
            // ScreenState object rather than the action.
            1 -> (value as PlayerAction).let {
                if (it == PlayerAction.CLOSE_PLAYER) {
                    downstream.emit(ScreenState)
                }
            }
            // Every paging event yields an emission: the result of PagingUtils.filter is forwarded
            // even when the filter removes items.
            2 -> downstream.emit(PagingUtils.filter(value as PagingEvent, SuspendPredicate(2, 11, null)))
            // Only true passes; false is dropped, so downstream only ever receives true from this
            // branch.
            3 -> if (value as Boolean) {
                downstream.emit(value)
            }
            // A present bookmark becomes true and null becomes false, so every value produces an
            // emission.
            4 -> downstream.emit((value as BookmarkEntity?) != null)
            // Silent and hidden stream events are dropped; every other stream event passes through
            // unchanged.
            5 -> (value as StreamEvent).let {
                if (it !is SilentEvent && it !is HiddenEvent) {
                    downstream.emit(value)
                }
            }
            6 -> (value as StreamEvent).let {
                if (it !is SilentEvent && it !is HiddenEvent) {
                    downstream.emit(value)
                }
            }
            // Keeps only ZIP and PDF edition downloads; a list with no matches is still emitted,
            // as an empty list.
            7 -> (value as List<DownloadRequestStatus>).filter {
                it.type == EditionType.EDITION_ZIP || it.type == EditionType.EDITION_PDF
            }.let {
                downstream.emit(it)
            }
            // Maps podcast-episode downloads by content id; if two statuses share an id,
            // associateBy keeps the later one in list order.
            8 -> (value as List<DownloadRequestStatus>).filter { it.type == EditionType.PODCAST_EPISODE }.associateBy { it.contentId }.let {
                downstream.emit(it)
            }
            9 -> {
                val status = value as PlaybackStatus
                // Only the playing case carries data from the status: the media chosen for audio
                // playback and whether the mode is primary.
                val playbackState: PlaybackState = when (status) {
                    ErrorStatus -> ErrorState(ErrorSource())
                    BufferingStatus -> BufferingState
                    ReadyStatus -> ReadyState(0L, 0L, true)
                    PausedStatus -> PausedState
                    Stopped -> StoppedState
                    is PlayingStatus -> PlayingState(
                        MediaUtils.forUsage(status, PlaybackUsage.AUDIO_PLAYBACK),
                        status.mode == PlaybackMode.PRIMARY
                    )
                }
                downstream.emit(playbackState)
            }
            // Copies position and duration unchanged from the engine position into a progress
            // value.
            10 -> run {
                downstream.emit(
                    PlaybackProgress(
                        (value as PlaybackPosition).position,
                        value.duration
                    )
                )
            }
            // A null media info counts as video enabled, so null yields true.
            11 -> downstream.emit(
                (value as MediaInfo?)?.isVideoEnabled ?: true
            )
            // Other values are dropped without error.
            12 -> if (value is DispatchEvent) {
                downstream.emit(value)
            }
            13 -> if (value is DispatchResult) {
                downstream.emit(value)
            }
            14 -> if (value is DispatchEvent) {
                downstream.emit(value)
            }
            15 -> if (value is DispatchResult) {
                downstream.emit(value)
            }
            16 -> if (value is DispatchEvent) {
                downstream.emit(value)
            }
            17 -> if (value is DispatchResult) {
                downstream.emit(value)
            }
            18 -> (value as List<DownloadRequestStatus>).filter { it.type == EditionType.PODCAST_EPISODE }.let {
                downstream.emit(it)
            }
            // Keys every download status by content id with no type filter; a duplicate id keeps
            // the last status.
            19 -> (value as List<DownloadRequestStatus>).associateBy { it.contentId }.let {
                downstream.emit(it)
            }
            // Output keeps the input order and size, one episode per item.
            20 -> (value as List<AudioEpisodeItem>).map { it.podcastEpisode }.let {
                downstream.emit(it)
            }
            // Rebuilds one item per entry from its episode and last-updated time, preserving
            // order.
            21 -> (value as List<LocalContinueListeningEpisode>).map {
                AudioEpisodeItem(
                    it.podcastEpisode,
                    it.lastUpdatedAt
                )
            }.let {
                downstream.emit(it)
            }
            22 -> (value as List<DownloadRequestStatus>).filter { it.type == EditionType.PODCAST_EPISODE }.let {
                downstream.emit(it)
            }
            23 -> (value as List<DownloadRequestStatus>).associateBy { it.contentId }.let {
                downstream.emit(it)
            }
            24 -> downstream.emit(MiscUtils.toViewChapters(value as List<*>))
            // True only for Pending; every other load status emits false.
            25 -> downstream.emit((value as LoadStatus) == LoadStatus.Pending)
            26 -> if (value as Boolean) {
                downstream.emit(value)
            }
            // Emits null when the track state or its queue item is absent, so downstream must
            // accept null ids.
            27 -> downstream.emit((value as PlayerUiState).trackState?.playerTrackQueueItem?.trackId)
            // After the cast, only entitlement events and event keys pass through; other values
            // are dropped.
            28 -> (value as ComposableSingletons).let {
                if (it is EntitlementEvent || it is EventKey) {
                    downstream.emit(value)
                }
            }
            else -> downstream.emit(
                (value as PlayerUiState).currentMode == MediaType2.VIDEO,
            )
        }
    }
}
