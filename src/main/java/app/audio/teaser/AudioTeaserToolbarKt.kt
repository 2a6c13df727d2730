/*
 * Renders, with Jetpack Compose, a toolbar row for an audio teaser that pairs a
 * TeaserMetadataOrStatus block with optional play/pause and download icon buttons.
 * AudioTeaserToolbar and AudioTeaserToolbarV2 hold no state of their own. They take plain values
 * and callbacks from the caller and pass the click callbacks straight to the buttons. In both, an
 * integer playback status picks the play/pause icon, and an accessibility resume label is added
 * when that status is not playing. V2 adds a fixed toolbar height, caller-supplied test tags and
 * labels, and a trailing status element. The preview functions render the first toolbar in several
 * playback states.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.task2.DownloadState2
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import ui.compose.button.DownloadSecondaryIconButton
import ui.compose.button.PlayPauseSecondaryIconButton
import ui.compose.button.PlayPauseState

/**
 * @param downloadState [DownloadState2] the state shown by the download button
 * @param downloadProgress [Float] progress shown by the download button
 * @param onDownloadActionClick invoked when clicking on the download button
 * @param isLive indicates to render the live label
 * @param showDownload indicates to include the download button
 * @param label label text shown in the metadata
 * @param color color of the metadata text
 * @param progress the playback progress of the represented podcast bar
 * @param isResumable this is the boolean to handle resume case in a11y label
 * @param playerStatus the playback state: 1 is playing, 2 is paused, anything else is the default state
 * @param playbackDuration as a string (ex: 26 min)
 * @param publishedDate as a string (ex: 15 Dec 2023)
 * @param isPlayable to indicate if the play button should be added
 */
@Composable
fun AudioTeaserToolbar(
    playbackDuration: String,
    publishedDate: String,
    isPlayable: Boolean,
    isLive: Boolean,
    onAudioClick: () -> Unit,
    showDownload: Boolean,
    modifier: Modifier = Modifier,
    downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    downloadProgress: Float = 0.0f,
    onDownloadActionClick: (() -> Unit)? = null,
    isResumable: Boolean = false,
    label: String? = "",
    progress: Float = 0.0f,
    playerStatus: Int = 0,
    color: Color = LiskovTheme.colors.text.metadata,
) {
    // The metadata comes first, then a weighted spacer, then the button group, all centred
    // vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The toolbar values are passed under the callee's own parameter names. The duration
        // string goes in as publishDate, and its emptiness decides shouldShowReadChip. The
        // published date goes in as publishDateToRead, and its emptiness decides
        // shouldShowEstimatedReadingDuration. A null label becomes an empty string. isResumable,
        // progress and isLive feed timeFormat24Hour, currentTimestamp and isRead.
        TeaserMetadataOrStatus(
            publishDate = playbackDuration,
            publishDateToRead = publishedDate,
            shouldShowReadChip = playbackDuration.isNotEmpty(),
            shouldShowEstimatedReadingDuration = publishedDate.isNotEmpty(),
            timeFormat24Hour = isResumable,
            estimatedDuration = label.orEmpty(),
            currentTimestamp = progress,
            bodyTextColor = color,
            isRead = isLive,
        )

        // Weight 1f takes all width the metadata leaves over, so the button group below sits
        // against the end edge of the row.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isPlayable) {
                // The resume description is used only when the item is resumable and not playing.
                // For example, isResumable true with playerStatus 2 or 0 yields it, while
                // playerStatus 1 leaves the description null.
                val showResume = isResumable && playerStatus != 1
                // Status 1 maps to PLAYING and 2 to PAUSED. Every other value, including the
                // default 0, maps to RESET.
                val playPauseState = when (playerStatus) {
                    1 -> PlayPauseState.PLAYING
                    2 -> PlayPauseState.PAUSED
                    else -> PlayPauseState.RESET
                }

                PlayPauseSecondaryIconButton(
                    state = playPauseState,
                    onClick = onAudioClick,
                    modifier = Modifier,
                    contentDescription = if (showResume) {
                        stringResource(id = R.string.a11y_resume)
                    } else {
                        null
                    },
                )
            }

            if (showDownload) {
                // The test tag is fixed here, while V2 lets the caller supply it. A null
                // onDownloadActionClick is replaced by an empty lambda, so the button still gets a
                // click handler that does nothing.
                DownloadSecondaryIconButton(
                    modifier = Modifier.testTag("podcast-show-episode-download"),
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    onClick = onDownloadActionClick ?: {},
                )
            }
        }
    }
}

/**
 * The previews share the same duration, date and flag values and differ only in playerStatus,
 * progress and isResumable, so each one shows a single playback state.
 */
@Preview
@Composable
fun AudioTeaserToolbarPreview() {
    LiskovTheme {
        AudioTeaserToolbar(
            playbackDuration = "26 min",
            publishedDate = "15 Dec 2023",
            isPlayable = true,
            isLive = false,
            onAudioClick = {},
            showDownload = true,
        )
    }
}

@Preview
@Composable
fun AudioTeaserToolbarListenedPreview() {
    LiskovTheme {
        AudioTeaserToolbar(
            playbackDuration = "26 min",
            publishedDate = "15 Dec 2023",
            isPlayable = true,
            isLive = false,
            onAudioClick = {},
            showDownload = true,
            progress = 1.0f,
        )
    }
}

@Preview
@Composable
fun AudioTeaserToolbarPausedPreview() {
    LiskovTheme {
        AudioTeaserToolbar(
            playbackDuration = "26 min",
            publishedDate = "15 Dec 2023",
            isPlayable = true,
            isLive = false,
            onAudioClick = {},
            showDownload = true,
            playerStatus = 2,
        )
    }
}

@Preview
@Composable
fun AudioTeaserToolbarPlayingPreview() {
    LiskovTheme {
        AudioTeaserToolbar(
            playbackDuration = "26 min",
            publishedDate = "15 Dec 2023",
            isPlayable = true,
            isLive = false,
            onAudioClick = {},
            showDownload = true,
            playerStatus = 1,
        )
    }
}

@Preview
@Composable
fun AudioTeaserToolbarPartiallyListenedPreview() {
    // This preview wraps the toolbar in LiskovThemePreview, whereas the others use LiskovTheme.
    LiskovThemePreview {
        AudioTeaserToolbar(
            playbackDuration = "26 min",
            publishedDate = "15 Dec 2023",
            isPlayable = true,
            isLive = false,
            onAudioClick = {},
            showDownload = true,
            isResumable = true,
            progress = 0.5f,
        )
    }
}

/**
 * @param playbackDuration as a string (ex: 26 min)
 * @param label published date text, shown when not empty
 * @param playPauseLabel text for the play/pause button for a given playback state
 * @param downloadLabel text for the download button for a given download state
 * @param showMetadata merges the metadata semantics when true, clears them otherwise
 * @param badge indicates to include the download button
 */
@Composable
fun AudioTeaserToolbarV2(
    playbackDuration: String,
    isLive: Boolean,
    downloadState: DownloadState2,
    showBookmark: Boolean,
    playbackRemainingDurationFormatted: String,
    count: Int,
    width: Float,
    height: Float,
    onDownloadActionClick: () -> Unit,
    onAudioClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    playPauseLabel: ((PlayPauseState) -> String)? = null,
    downloadLabel: ((DownloadState2) -> String)? = null,
    textTag: String? = null,
    progressTag: String? = null,
    showPlaybackProgress: Boolean = false,
    showMetadata: Boolean = true,
    downloadTag: String = "podcast-show-episode-download",
    badge: Boolean = true,
    showPlayPause: Boolean = true,
    fillHeight: Boolean = false,
) {
    // The outer row spans the full width and takes the fixed toolbar height from the theme, so
    // fillMaxHeight on the inner row resolves to that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(LiskovTheme.dimen.toolbar.height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fillHeight, the inner row takes weight 1f and absorbs the spare width itself. That
        // is why the separate spacer after it is added only when fillHeight is false.
        Row(
            modifier = if (fillHeight) Modifier.fillMaxHeight().weight(1f) else Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showPlayPause) {
                // Here the resume description depends on isLive or a positive width, and it is
                // dropped while count is 1. For example, isLive false, width 0.4 and count 2 give
                // the resume text, while width 0 with isLive false gives null.
                val showResume = (isLive || width > 0) && count != 1
                // count uses the same mapping as playerStatus in AudioTeaserToolbar: 1 is playing,
                // 2 is paused and anything else is reset.
                val playPauseState = when (count) {
                    1 -> PlayPauseState.PLAYING
                    2 -> PlayPauseState.PAUSED
                    else -> PlayPauseState.RESET
                }

                // The button takes the theme's icon button size. tagOverride is the caller's label
                // for the current state, or null when no playPauseLabel lambda is given.
                PlayPauseSecondaryIconButton(
                    modifier = Modifier.size(LiskovTheme.dimen.iconButton.buttonSize),
                    state = playPauseState,
                    onClick = onAudioClick,
                    elevation = LiskovTheme.dimen.iconButton.buttonSize,
                    contentDescription = if (showResume) {
                        stringResource(id = R.string.a11y_resume)
                    } else {
                        null
                    },
                    tagOverride = playPauseLabel?.invoke(playPauseState),
                )
                // The small gap is added only together with the button, so hiding play/pause
                // leaves the metadata flush with the start.
                Spacer(modifier = Modifier.width(Dimens.small))
            }

            // The chip flag is true only when playbackDuration is non-empty. The estimated
            // duration flag is true only when the label is neither null nor empty, and a null
            // label is passed on as an empty string.
            TeaserMetadataOrStatus(
                isRead = false,
                modifier = (
                    if (showMetadata) {
                        // When showMetadata is true, the metadata children are merged into one
                        // semantics node that is also marked hidden from accessibility services.
                        Modifier.semantics(mergeDescendants = true) { hideFromAccessibility() }
                    } else {
                        // Otherwise all descendant semantics properties are cleared and none are
                        // set.
                        Modifier.clearAndSetSemantics {}
                    }
                    ),
                publishDate = playbackDuration,
                publishDateToRead = label ?: "",
                estimatedDuration = playbackRemainingDurationFormatted,
                shouldShowReadChip = playbackDuration.isNotEmpty(),
                shouldShowEstimatedReadingDuration = !label.isNullOrEmpty(),
                timeFormat24Hour = isLive && !showBookmark,
                currentTimestamp = width,
                testTag = textTag ?: "liskov-text",
                progressIndicatorTestTag = progressTag ?: "podcast-audio-progress-indicator",
                singleLine = showPlaybackProgress,
                shouldHandleB2BStyles = fillHeight,
            )
        }

        // The spacer is skipped with fillHeight because the inner row already carries the weight;
        // two weighted children would split the leftover width between them.
        if (!fillHeight) {
            Spacer(modifier = Modifier.weight(1f))
        }
        // The badge flag alone decides whether the download button appears. Its progress comes
        // from the height argument, and its click goes straight to onDownloadActionClick.
        if (badge) {
            DownloadSecondaryIconButton(
                modifier = Modifier.testTag(downloadTag),
                downloadState = downloadState,
                downloadProgress = height,
                onClick = onDownloadActionClick,
                label = downloadLabel,
            )
        }
        // The extra-small spacer and the trailing status element below are added whatever the
        // flags, so they close the row even when the download button is hidden.
        Spacer(Modifier.width(Dimens.extraSmall))
        // This second TeaserMetadataOrStatus call receives only isRead, taken from showBookmark,
        // and a modifier that merges its descendants' semantics without adding properties.
        TeaserMetadataOrStatus(
            isRead = showBookmark,
            modifier = Modifier.semantics(mergeDescendants = true) {},
        )
    }
}
