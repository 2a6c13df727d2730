/*
 * Bundles twelve unrelated suspend actions in one callable, choosing the branch by tag. Each
 * branch casts target to the type it expects and takes value as its integer argument, so a target
 * that does not match its tag fails with ClassCastException. The branches read pending history
 * rows, adjust playback speed, scroll PDF pages, rows and tab strips, save settings, check
 * bookmark state, fetch the video feed and react to pager offsets. Only the final branch reads
 * input; the others ignore it.
 */
package app.sync

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import app.playlist.sync.AudioPlaylistRepository
import bookmark.BookmarkSyncRepository
import bookmarkdao.BookmarkDaoImpl
import bookmarkdao.RemoteKeyDaoImpl
import com.priraro.liskov.core.network.model.video.VideoHomeFeedData
import com.google.android.gms.internal.measurement.k4_2
import dbquery.BoundQueryBlock
import app.browse.DownloadPreferencesViewModel
import app.content.cache.BrirarixHistoryEntity
import events.EventDispatcherImpl
import app.ads4.e_2
import app.sync5.SyncHistoryFilter
import intlambda.IndexedAction
import kotlin.math.absoluteValue
import app.compose.RowLayoutState
import mapper.toModel
import neterror.NetworkErrorMapper
import ol1.d_2
import pager.PagerScreenState
import app.launch.SuspendBlock
import app.pdfviewer.PdfViewerViewModel
import pi1.d0_2
import playback.PlaybackSpeed
import app.article.state.BookmarkQueryLambda
import app.settings.display.SettingDisplayViewModel
import settingsevent.DisplaySettingChanged
import sync.SyncContext
import ui.tabs.ScrollableTabState
import tabs.tabScrollAnimationSpec
import tabstrip.TabStripState
import app.video.ui.PlayerActionLambda
import app.video.ui.VerticalVideoViewModel
import video.SaveVideoFeedBlock
import app.video.VideoRepository

/**
 * Suspend block whose work is selected by [tag]; [target] is the object it acts on
 * and [value] the integer argument captured with it.
 */
class HistoryCoroutineTask(
    val target: Any,
    @JvmField val value: Int,
    val tag: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves value at 0, so any branch that reads value gets zero; with tag 3, for example,
     * progress 0 is stored.
     */
    constructor(target: Any, tag: Int) : this(target, 0, tag)

    override suspend fun invoke(input: Any?): Any? {
        // Tags 0 to 11 each have their own branch; every other tag, negatives included, falls
        // through to else, which needs input to be a Number.
        return when (tag) {
            0 -> {
                val brirarixHistorySync: BrirarixHistorySync = target as BrirarixHistorySync
                val historyRepository = brirarixHistorySync.historyRepository
                val contentTypes = SyncHistoryFilter.contentTypes

                // value goes with the SQL as the row count, and the statement ends in a single ?
                // after LIMIT.
                val recordCount: Int = value

                val builder = StringBuilder()
                // Only PENDING rows with a listed content type qualify. Video rows also need a
                // non-blank audio_url, and COALESCE turns a null audio_url into an empty string,
                // so TRIM treats it as blank.
                builder.append("SELECT * FROM brirarix_histories WHERE sync_status = 'PENDING' AND content_type IN (")
                val size = contentTypes.size
                // One bind placeholder per content type.
                e_2.d(builder, size)
                // Oldest updates come first, so with value 3 the three rows with the earliest
                // last_updated_at are returned.
                val sql = builder.append(") AND (content_type != 'video' OR TRIM(COALESCE(audio_url, '')) != '') ORDER BY last_updated_at ASC LIMIT ")
                    .append("?").toString()
                val entities = k4_2.G(
                    historyRepository.db,
                    true,
                    false,
                    BoundQueryBlock(sql, contentTypes, size, recordCount, 1),
                ) as List<BrirarixHistoryEntity>
                entities.map { it.toModel() }
            }
            1 -> {
                val viewModel: VerticalVideoViewModel = target as VerticalVideoViewModel
                val pageIndex: Int = value

                // The UI state is read once, and both the condition and the reset branch use that
                // snapshot.
                val verticalVideoPlayerUiState = viewModel.awaitUiState()

                // The current non-1x speed is reapplied only while playing and only when pageIndex
                // equals videoIndex; in every other case the speed is reset.
                if (verticalVideoPlayerUiState.isPlaying && verticalVideoPlayerUiState.currentSpeed != PlaybackSpeed.SPEED_1X && pageIndex == viewModel.videoIndex) {
                    viewModel.mediaPlayer?.let {
                        val playbackSpeed: PlaybackSpeed = verticalVideoPlayerUiState.currentSpeed
                        it.setPlaybackSpeed(playbackSpeed.multiplier)
                    }
                } else {
                    // A null mediaPlayer skips only the speed call; the UI state update still
                    // runs.
                    val playerAction = PlayerActionLambda(4)
                    viewModel.updateUiState(playerAction)
                    viewModel.mediaPlayer?.let { it.setPlaybackSpeed(1.0f) }
                }
                Unit
            }
            2 -> {
                // The same value is passed as both of the first two scrollToPage arguments.
                val progress: Int = value

                (target as PdfViewerViewModel).scrollToPage(progress, progress, 1, false)
                Unit
            }
            3 -> {
                val offset: Int = value

                (target as SyncContext).progressStore.updateProgress(offset)
                Unit
            }
            4 -> {
                val bookmarkSyncRepository: BookmarkSyncRepository = target as BookmarkSyncRepository
                val bookmarkDao: BookmarkDaoImpl = bookmarkSyncRepository.bookmarkDao as BookmarkDaoImpl

                // The count result is cast to Number, so any count above zero makes hasBookmark
                // true.
                val hasBookmark = (k4_2.G(bookmarkDao.db, true, false, BookmarkQueryLambda(19)) as Number).toInt() > 0
                val remoteKeyDao: RemoteKeyDaoImpl = bookmarkSyncRepository.remoteKeyDao as RemoteKeyDaoImpl
                // This query must return a Boolean directly; any other result type throws.
                val hasRemoteKey = k4_2.G(remoteKeyDao.db, true, false, BookmarkQueryLambda(25)) as Boolean
                d_2.a.a("Has any bookmark? $hasBookmark and has any remote key $hasRemoteKey")
                // Both queries always run, and the result is true only when both a bookmark and a
                // remote key exist.
                hasBookmark && hasRemoteKey
            }
            5 -> {
                // The delta is index minus the current offset: index 300 from 120 animates by 180
                // pixels, and from 400 by -100.
                val index: Int = value

                val rowLayoutState: RowLayoutState = target as RowLayoutState
                val scrollState = rowLayoutState.scrollState

                // Animates to the absolute position [index].
                scrollState.animateScrollBy((index - scrollState.value).toFloat(), rowLayoutState.animationSpec)
                Unit
            }
            6 -> {
                val settingDisplayViewModel: SettingDisplayViewModel = target as SettingDisplayViewModel

                // The setting is written before DisplaySettingChanged is dispatched.
                settingDisplayViewModel.settingsStore.saveDisplaySetting(value)
                (settingDisplayViewModel.eventDispatcher as EventDispatcherImpl).dispatch(DisplaySettingChanged(), null)
                Unit
            }
            7 -> {
                val downloadPreferencesViewModel: DownloadPreferencesViewModel = target as DownloadPreferencesViewModel

                // The preference is saved first, then the view state gets the same value through
                // IndexedAction(value, 13).
                downloadPreferencesViewModel.preferences.save(value)
                downloadPreferencesViewModel.updateState(IndexedAction(value, 13))
                Unit
            }
            8 -> {
                val videoRepository: VideoRepository = target as VideoRepository

                d_2.a.a("fetchVideoHomeFeedFromNetwork")
                try {
                    // value is the request argument. An empty data list skips the save transaction
                    // and leaves stored feed data unchanged.
                    val videoHomeFeedData: VideoHomeFeedData = videoRepository.videoApiService.getVideoHomeFeed(value)
                    val items = videoHomeFeedData.data
                    if (items.isNotEmpty()) {
                        videoRepository.transactionRunner.execute(SaveVideoFeedBlock(videoRepository, items, null, 0))
                    }
                } catch (exception: Exception) {
                    d_2.a.d("fetchVideoHomeFeedFromNetwork failed $exception")
                    // Any Exception, including one thrown inside the save transaction, is logged
                    // and then rethrown after NetworkErrorMapper.map converts it with the
                    // repository's errorContext.
                    throw NetworkErrorMapper.map(exception, videoRepository.errorContext)
                }
                Unit
            }
            9 -> {
                val audioPlaylistRepository: AudioPlaylistRepository = target as AudioPlaylistRepository

                // Uses the flags false, true, the reverse of the read calls above, and the result
                // is discarded.
                k4_2.G(audioPlaylistRepository.playlistDao.db, false, true, IndexedAction(value, 22))
                Unit
            }
            10 -> {
                // The move is instant, unlike the animated tab branch below: value 50 from 200
                // scrolls by -150.
                val scrollState = (target as TabStripState).scrollState

                // Jumps to the absolute position [value].
                scrollState.scrollBy((value - scrollState.value).toFloat())
                Unit
            }
            11 -> {
                val scrollState = (target as ScrollableTabState).scrollState

                // Animates to the absolute position value with the shared tabScrollAnimationSpec;
                // a value equal to the current offset gives a zero delta.
                scrollState.animateScrollBy((value - scrollState.value).toFloat(), tabScrollAnimationSpec)
                Unit
            }
            else -> {
                // A null or non-numeric input throws here. Only an offset of exactly 1 or -1 goes
                // on, so 0 or 2 do nothing, and a null pageSettledHandler also does nothing.
                val offset = (input as Number).toInt()
                if (offset.absoluteValue == 1) {
                    (target as PagerScreenState).pageSettledHandler?.let { handler ->
                        d0_2.n(SuspendBlock(handler, null, 5))
                    }
                }
                Unit
            }
        }
    }
}
