/*
 * Draws a one-row toolbar for an audio episode: an optional play/pause button, episode metadata, a
 * tick once listening is complete, and optional download and bookmark buttons. EpisodeToolbar
 * first turns the ToolbarStyle into an EpisodeToolbarColors set through resolve, then passes those
 * colors down to every child, so all parts share one style. Which metadata is shown depends on
 * listenStatus: an in-progress episode shows time remaining with a progress bar, and any other
 * status shows duration and published date. Clicks are not handled here; each one goes to the
 * matching callback. The preview functions render the toolbar in fixed states.
 */
package app.teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.audio.progress.AudioProgressIndicator
import app.audio.progress.LocalProgressIndicatorType
import app.audio.progress.ProgressIndicatorType
import app.compose.LocalIconColor
import app.designsystem.icon.IconSize
import app.designsystem.icon.PauseCircleIcon
import app.designsystem.icon.PlayCircleIcon
import app.designsystem.icon.TickIcon
import app.task2.DownloadState2 as DownloadState
import app.media3.parseDurationText
import app.media3.parseDurationWithSuffix
import app.player.PlaybackState
import app.ui.card.AppCard
import app.ui.preview.TextOnlyPhotoScrimPreviews
import app.ui.text.TextRole
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import ui.compose.button.BookmarkIconButton
import ui.compose.button.DownloadSecondaryIconButton
import kotlin.math.abs

@Composable
fun EpisodeToolbar(
    state: EpisodeToolbarState,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier,
    toolbarSize: ToolbarSize = ToolbarSize.MEDIUM,
    style: ToolbarStyle = ToolbarStyle.DEFAULT,
    showDownload: Boolean = true,
    showPlay: Boolean = true,
    testTag: String = "episode-toolbar",
) {
    // Colors are resolved once per composition and passed down, so the play icon, text, tick,
    // download track and progress bar always use the same style.
    val colors = resolve(style)
    // The row is at least one touch target high. It is a single traversal group, so screen readers
    // move through its parts together before leaving the toolbar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = AppTheme.dimen.touchTarget.minimum)
            .semantics { isTraversalGroup = true }
            .testTag(testTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the play group and metadata all width left over after the trailing tick,
        // download and bookmark buttons take their natural sizes. This keeps those buttons at the
        // right edge.
        PlayButtonGroup(
            state = state,
            toolbarSize = toolbarSize,
            colors = colors,
            showPlay = showPlay,
            onPlayClick = onPlayClick,
            modifier = Modifier.weight(1f),
        )
        // The tick shows only for CompletedStatus. InProgress and NoTeaserBadge show nothing in
        // this slot.
        if (state.listenStatus == CompletedStatus) {
            ReadStatus(color = colors.readStatus)
        }
        if (showDownload) {
            // The value is copied to a local, so the check and the clamp below read the same
            // number.
            val downloadProgress = state.downloadProgress
            // The test for a finite value works because any comparison with NaN is false, and
            // infinity is larger than Float.MAX_VALUE. A finite value is then clamped, so 1.4
            // becomes 1, -0.2 becomes 0, and 0.35 stays 0.35.
            DownloadSecondaryIconButton(
                modifier = Modifier.testTag("episode-toolbar-download-button"),
                downloadState = state.downloadState,
                // Non-finite progress is shown as no progress.
                progress = if (abs(downloadProgress) <= Float.MAX_VALUE) downloadProgress.coerceIn(0f, 1f) else 0f,
                onClick = onDownloadClick,
                iconColor = colors.icon,
                trackColor = colors.downloadProgressTrack,
            )
        }
        // The bookmark button is controlled by the state, while the download button is controlled
        // by the showDownload parameter.
        if (state.showBookmark) {
            BookmarkIconButton(
                isBookmarked = state.isBookmarked,
                onClick = onBookmarkClick,
                modifier = Modifier.testTag("episode-toolbar-bookmark-button"),
                tint = colors.icon,
            )
        }
    }
}

/**
 * Lays out the play button and the metadata side by side with extra-small spacing. The play button
 * can be left out, and the metadata then starts at the left edge.
 */
@Composable
private fun PlayButtonGroup(
    state: EpisodeToolbarState,
    toolbarSize: ToolbarSize,
    colors: EpisodeToolbarColors,
    showPlay: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingExtraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showPlay) {
            // The tap target is the Box rather than the icon. The minimum height keeps it
            // reachable, and Role.Button lets accessibility services announce it as a button.
            Box(
                modifier = Modifier
                    .heightIn(min = AppTheme.dimen.touchTarget.minimum)
                    .clickable(role = Role.Button, onClick = onPlayClick)
                    .testTag("episode-toolbar-play-button"),
                contentAlignment = Alignment.Center,
            ) {
                // The icon takes its tint from LocalIconColor, so the style color is provided here
                // and not passed as an argument.
                CompositionLocalProvider(LocalIconColor provides colors.icon) {
                    EpisodePlayPauseIcon(
                        playbackState = state.playbackState,
                        iconSize = toolbarSize.iconSize,
                        isInProgress = state.listenStatus is InProgress,
                    )
                }
            }
        }
        // Weight 1 within this group lets the metadata fill the width that remains after the play
        // button, so its FlowRow can wrap when space is short.
        EpisodeToolbarMetadata(
            state = state,
            colors = colors,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Shows pause while playing, and play when idle or paused. The play icon gets a "resume"
 * description only when the episode was partly listened to. Otherwise it gets null, and no
 * description is passed to the pause icon.
 */
@Composable
private fun EpisodePlayPauseIcon(
    playbackState: PlaybackState,
    iconSize: IconSize,
    isInProgress: Boolean,
) {
    // The string is looked up on every composition, even when it ends up unused.
    val resumeDescription = stringResource(R.string.a11y_resume)
    val contentDescription = if (isInProgress) resumeDescription else null
    when (playbackState) {
        PlaybackState.PLAYING ->
            PauseCircleIcon(size = iconSize)

        PlaybackState.IDLE, PlaybackState.PAUSED ->
            PlayCircleIcon(
                size = iconSize,
                contentDescription = contentDescription,
            )
    }
}

/**
 * Shows duration and published date as a wrapping row. Each item is left out when it has nothing
 * to show, so either one, both or neither may appear.
 */
@Composable
private fun DurationAndDate(
    duration: String,
    publishedDate: String?,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // If the two items do not fit on one line, FlowRow moves the date to the next line instead of
    // cutting it off.
    FlowRow(
        modifier = modifier.testTag("episode-toolbar-metadata"),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
    ) {
        // A blank duration such as "" or "  " is skipped, so no empty text takes up spacing.
        if (duration.isNotBlank()) {
            // Screen readers hear the result of parseDurationText in place of the raw text, for
            // example "26:10" from the preview state.
            MetadataText(
                text = duration,
                color = color,
                contentDescription = parseDurationText(duration),
            )
        }
        // Only a null date is skipped. An empty date string would still be composed.
        if (publishedDate != null) {
            MetadataText(
                text = publishedDate,
                color = color,
            )
        }
    }
}

/**
 * Chooses the metadata layout from listenStatus. Each branch receives the caller's modifier, so
 * the weight set in PlayButtonGroup applies to whichever layout is shown.
 */
@Composable
private fun EpisodeToolbarMetadata(
    state: EpisodeToolbarState,
    colors: EpisodeToolbarColors,
    modifier: Modifier = Modifier,
) {
    when (state.listenStatus) {
        is InProgress ->
            RemainingWithProgress(
                state = state.listenStatus,
                publishedDate = state.publishedDate,
                colors = colors,
                modifier = modifier,
            )

        // Completed and badge-free episodes look the same here. CompletedStatus is told apart only
        // by the tick that EpisodeToolbar adds.
        CompletedStatus, NoTeaserBadge ->
            DurationAndDate(
                duration = state.duration,
                publishedDate = state.publishedDate,
                color = colors.metadataText,
                modifier = modifier,
            )
    }
}

/**
 * Shows time remaining next to a listening progress bar, followed by the published date when there
 * is one, all in one wrapping row.
 */
@Composable
private fun RemainingWithProgress(
    state: InProgress,
    publishedDate: String?,
    colors: EpisodeToolbarColors,
    modifier: Modifier = Modifier,
) {
    // The remaining duration is put into a string resource. The preview passes "16 mins", and the
    // resource decides the final wording.
    val remaining = stringResource(R.string.teaser_remaining_duration, state.remainingDuration)
    FlowRow(
        modifier = modifier.testTag("episode-toolbar-metadata"),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
    ) {
        // Text and bar share an inner Row, so FlowRow treats them as one item. They wrap together,
        // and only the date can move to the next line.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingExtraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight with fill = false lets the text shrink to leave room for the bar when space
            // is tight, but does not stretch it when there is spare width.
            MetadataText(
                text = remaining,
                color = colors.metadataText,
                modifier = Modifier.weight(1f, fill = false),
                contentDescription = parseDurationWithSuffix(remaining),
            )
            // The indicator reads its type from LocalProgressIndicatorType, so the style chosen in
            // resolve reaches it through this provider.
            CompositionLocalProvider(LocalProgressIndicatorType provides colors.progressIndicatorType) {
                val progress = state.progress
                // Uses the same finite check and 0..1 clamp as the download progress. The
                // preview's 0.62 passes through unchanged, and NaN becomes 0.
                AudioProgressIndicator(
                    progress = if (abs(progress) <= Float.MAX_VALUE) progress.coerceIn(0f, 1f) else 0f,
                    modifier = Modifier.testTag("episode-toolbar-progress-bar"),
                )
            }
        }
        if (publishedDate != null) {
            MetadataText(
                text = publishedDate,
                color = colors.metadataText,
            )
        }
    }
}

/**
 * Draws one metadata string in the small primary sans style. Screen readers hear the raw text
 * unless a different contentDescription is passed in, as the duration callers do.
 */
@Composable
private fun MetadataText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    contentDescription: String = text,
) {
    // Setting contentDescription in semantics replaces the text as the spoken label for this node.
    LiskovText(
        text = AnnotatedString(text),
        role = TextRole.BODY,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        style = AppTypography.primarySansLf.small,
        color = color,
    )
}

/**
 * Draws the completed tick centered in a square the size of a small icon, colored by the style's
 * read-status color.
 */
@Composable
private fun ReadStatus(
    color: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(AppTheme.dimen.icon.small),
        contentAlignment = Alignment.Center,
    ) {
        TickIcon(
            contentDescription = stringResource(R.string.read_listened_ticks_description),
            color = color,
            testTag = "episode-toolbar-read-status",
        )
    }
}

/**
 * Default toolbar: preview state, medium size, default style, with play, download and bookmark as
 * the state allows.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState,
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * Renders with showDownload set to false, so only the download button is removed. The bookmark
 * still follows the state.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarBookmarkHiddenPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState,
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                showDownload = false,
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * Medium and large toolbars are stacked. The second gets its own test tag so the two can be told
 * apart.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarSizesPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)) {
                EpisodeToolbar(
                    state = previewState,
                    onPlayClick = {},
                    onDownloadClick = {},
                    onBookmarkClick = {},
                    modifier = Modifier.padding(AppDimens.spacingMedium),
                    toolbarSize = ToolbarSize.MEDIUM,
                )
                EpisodeToolbar(
                    state = previewState,
                    onPlayClick = {},
                    onDownloadClick = {},
                    onBookmarkClick = {},
                    modifier = Modifier.padding(AppDimens.spacingMedium),
                    toolbarSize = ToolbarSize.LARGE,
                    testTag = "episode-toolbar-large",
                )
            }
        }
    }
}

/**
 * With showPlay set to false, the metadata starts at the left edge of the toolbar.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarNoPlayPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState,
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                showPlay = false,
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * Inverse style with the bookmark set, so the filled bookmark can be checked in the inverse
 * colors.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarInversePreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState.copy(isBookmarked = true),
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                modifier = Modifier.padding(AppDimens.spacingMedium),
                style = ToolbarStyle.INVERSE,
            )
        }
    }
}

/**
 * Download state is Downloaded and the bookmark is set, with the default listenStatus.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarDownloadedBookmarkedPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState.copy(
                    isBookmarked = true,
                    downloadState = DownloadState.Downloaded,
                ),
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * CompletedStatus adds the tick and keeps the duration and date layout.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarReadPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState.copy(
                    listenStatus = CompletedStatus,
                    isBookmarked = true,
                    downloadState = DownloadState.Downloaded,
                ),
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * InProgress switches the metadata to remaining time with a 0.62 bar, while Downloading with 0.35
 * shows partial download progress.
 */
@TextOnlyPhotoScrimPreviews
@Composable
fun EpisodeToolbarPartialPreview() {
    LiskovThemePreview {
        AppCard(
            shape = AppTheme.shapes.extraLargeRadius(),
            containerColor = AppTheme.colors.backgroundPage,
        ) {
            EpisodeToolbar(
                state = previewState.copy(
                    listenStatus = InProgress(
                        remainingDuration = "16 mins",
                        progress = 0.62f,
                    ),
                    isBookmarked = true,
                    downloadState = DownloadState.Downloading,
                    downloadProgress = 0.35f,
                ),
                onPlayClick = {},
                onDownloadClick = {},
                onBookmarkClick = {},
                modifier = Modifier.padding(AppDimens.spacingMedium),
            )
        }
    }
}

/**
 * Maps a ToolbarStyle to the five colors the toolbar uses. It only reads theme values, which is
 * why it is marked ReadOnlyComposable.
 */
@Composable
@ReadOnlyComposable
private fun resolve(style: ToolbarStyle): EpisodeToolbarColors {
    val episodeToolbar = AppTheme.colors.episodeToolbar
    // DEFAULT takes the plain theme fields and the PRIMARY indicator. INVERSE takes the matching
    // Inverse fields and the INVERSE indicator. A new style needs its own branch here.
    return when (style) {
        ToolbarStyle.DEFAULT ->
            EpisodeToolbarColors(
                icon = episodeToolbar.icon,
                metadataText = episodeToolbar.metadataText,
                readStatus = episodeToolbar.readStatus,
                downloadProgressTrack = episodeToolbar.downloadProgressTrack,
                progressIndicatorType = ProgressIndicatorType.PRIMARY,
            )

        ToolbarStyle.INVERSE ->
            EpisodeToolbarColors(
                icon = episodeToolbar.iconInverse,
                metadataText = episodeToolbar.metadataTextInverse,
                readStatus = episodeToolbar.readStatusInverse,
                downloadProgressTrack = episodeToolbar.downloadProgressTrackInverse,
                progressIndicatorType = ProgressIndicatorType.INVERSE,
            )
    }
}

/**
 * Shared preview input that sets only duration and date. Every other field comes from the
 * EpisodeToolbarState defaults, and the previews change them through copy.
 */
public val previewState: EpisodeToolbarState =
    EpisodeToolbarState(
        duration = "26:10",
        publishedDate = "Oct 26th 2024",
    )
