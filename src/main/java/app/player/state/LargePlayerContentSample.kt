/*
 * The sample data behind LargePlayerContent's two previews, written in Kotlin from its decompiled
 * singletons (LargePlayerPreviewsKt.java): the empty sample is a stopped player with no track,
 * empty queues and the hidden progress panel; the full one plays the first of a ten-item fixed
 * queue, with a one-item custom queue and the visible progress panel. Both sit on a Surface of
 * the theme's primary background.
 */
package app.player.state

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.playback4.PlaybackProgress
import app.player.queue.PlayerProgressPanel
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import app.player.ui.PlayingState
import app.player.ui.StoppedState
import app.sync.model.MediaType2
import app.ui.theme.AppTheme
import app.video2.VideoSurfaceStateHolder
import com.priraro.lamarr.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import playback.EditQueueState
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerState

@Composable
internal fun LargePlayerContentSample(isEmpty: Boolean) {
    Surface(color = AppTheme.colors.background.primary) {
        if (isEmpty) EmptyLargePlayerContentSample() else FilledLargePlayerContentSample()
    }
}

@Composable
private fun EmptyLargePlayerContentSample() {
    LargePlayerContent(
        StoppedState(null),
        false,
        null,
        VideoSurfaceStateHolder(),
        null,
        persistentListOf(),
        persistentListOf(),
        "home",
        { },
        rememberLazyListState(),
        PlayerSettings(PlaybackSpeed.SPEED_0_75X),
        persistentListOf(),
        false,
        false,
        EditQueueState(false, false),
        false,
        persistentListOf(),
        SleepTimerState(),
        0,
        "8:15",
        stringResource(R.string.player_header_today),
        stringResource(R.string.audio_player_go_to_today_button),
        PlayerMediaControlState(31),
        PlayerChapterState(),
        false,
        { PlayerProgressPanel(isActive = false, progressState = PlaybackProgress(0L, 0L), onSeek = { }) },
        PlaybackProgress(0L, 0L),
    )
}

@Composable
private fun FilledLargePlayerContentSample() {
    // Ten items that differ only in id and position.
    val fixedQueue = (0 until 10).map { i -> sampleItem("fixed-queue-id-$i", i) }
    val customQueue = listOf(sampleItem("custom-queue-id-0", 0))
    LargePlayerContent(
        PlayingState,
        true,
        PlayerTrackState(
            playerTrackQueueItem = fixedQueue.first(),
            fixedQueueTrackDurationText = "00:00",
            hasNextTrack = true,
            hasPrevTrack = false,
        ),
        VideoSurfaceStateHolder(),
        MediaType2.AUDIO,
        fixedQueue.toPersistentList(),
        customQueue.toPersistentList(),
        "home",
        { },
        rememberLazyListState(),
        PlayerSettings(PlaybackSpeed.SPEED_0_75X),
        persistentListOf(),
        false,
        true,
        EditQueueState(false, false),
        true,
        persistentListOf(),
        SleepTimerState(),
        0,
        "8:15",
        stringResource(R.string.player_header_today),
        stringResource(R.string.audio_player_go_to_today_button),
        PlayerMediaControlState(31),
        PlayerChapterState(),
        false,
        { PlayerProgressPanel(isActive = true, progressState = PlaybackProgress(1000L, 10000L), onSeek = { }) },
        PlaybackProgress(1000L, 10000L),
    )
}

private fun sampleItem(id: String, position: Int) = PlayerTrackQueueItem(
    trackId = id,
    trackAudioId = "",
    trackSourceUrl = "",
    trackTitle = "The quick brown fox jumped over the lazy dog the world in brief",
    trackSectionTitle = "The world this week",
    trackImage = PlayerTrackImage("https://images.example/media-assets/image/20240406_LDP001.jpg", false),
    trackDatePublished = "Date published",
    trackDuration = 1000L,
    trackPosition = position,
    editionId = null,
)
