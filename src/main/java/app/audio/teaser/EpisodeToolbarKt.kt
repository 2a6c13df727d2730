/*
 * Draws an episode toolbar row: a weighted group holding the play button and metadata, then an
 * optional listened tick, a download button and a bookmark button. EpisodeToolbar resolves one
 * colour set from the variant and passes it down, so the icons, metadata text and progress bar
 * share one palette. The state's listenStatus picks the metadata layout. An in-progress status
 * shows remaining time with a progress bar, while the other statuses show duration and date.
 * ArrowIconContent also adds the tick. Each preview function renders a copy of one sample state
 * with a single field or parameter changed.
 */
package app.audio.teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.ui.downloads.ListItemModel
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import designsystem.icon.PlayPauseCircleSize as PlayIconSize
import designsystem.icon.PlayCircleIcon
import designsystem.icon.PauseCircleIcon
import designsystem.icon.TickIcon
import media.MediaUtils
import ui.compose.button.BookmarkIconButton
import ui.compose.button.DownloadSecondaryIconButton
import designsystem.progress.AudioProgressIndicator
import ui.progress.ContentStyle
import ui.progress.LocalContentStyle

/**
 * Base sample state for the previews; each preview changes one field through copy, so the other
 * fields stay as set here.
 */
val previewState = EpisodeToolbarState(duration = "26:10", publishedDate = "Oct 26th 2024")

@Composable
private fun DurationAndDate(duration: String, publishedDate: String?, color: Color, modifier: Modifier = Modifier) {
    // FlowRow lets the date wrap below the duration when the row runs out of width.
    FlowRow(modifier = modifier.testTag("episode-toolbar-metadata"), horizontalArrangement = Arrangement.spacedBy(Dimens.metadataGap)) {
        // A blank duration is left out rather than drawn as empty text. Its spoken description
        // comes from MediaUtils.parseColonDuration applied to the raw text, such as "26:10", not
        // the text itself.
        if (duration.isNotBlank()) {
            MetadataText(text = duration, color = color, contentDescription = MediaUtils.parseColonDuration(duration))
        }
        if (publishedDate != null) {
            MetadataText(text = publishedDate, color = color)
        }
    }
}

@Composable
private fun EpisodePlayPauseIcon(playState: ListItemModel, iconSize: PlayIconSize, isInProgress: Boolean) {
    // The resume description is used only for a partly listened episode; otherwise the play icon
    // gets a null description.
    val resumeDescription = stringResource(R.string.a11y_resume)
    val contentDescription = if (isInProgress) {
        resumeDescription
    } else {
        null
    }
    // PLAYABLE and PLAYABLE_DISALLOWED draw the same play icon with the same description. The
    // pause icon is given no description argument.
    when (playState) {
        ListItemModel.PLAYABLE -> PlayCircleIcon(size = iconSize, contentDescription = contentDescription)
        ListItemModel.PAUSABLE -> PauseCircleIcon(size = iconSize)
        ListItemModel.PLAYABLE_DISALLOWED -> PlayCircleIcon(size = iconSize, contentDescription = contentDescription)
    }
}

@Composable
fun EpisodeToolbar(
    state: EpisodeToolbarState,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    variant: ToolbarVariant = ToolbarVariant.DEFAULT,
    showDownload: Boolean = true,
    showPlay: Boolean = true,
    testTag: String = "episode-toolbar",
) {
    // The colours are resolved once here and handed down to every child that needs them.
    val colors = resolve(variant)

    // isTraversalGroup keeps the toolbar's children together in accessibility traversal. The row
    // height comes from the theme, not from its content.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(ThemeAccessor.dimen.toolbar.height)
                .semantics { isTraversalGroup = true }
                .testTag(testTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight is applied here because PlayButtonGroup's Row takes the modifier. Filling the
        // leftover width pushes the tick and action buttons to the trailing edge.
        PlayButtonGroup(state, buttonSize, colors, showPlay, onPlayClick, Modifier.weight(1f))

        // Listened indicator sits just before the actions.
        if (state.listenStatus == ArrowIconContent) ReadStatus(colors.readStatus)

        // Download progress that is not finite becomes 0, and any other value is clamped to 0..1,
        // so 1.3f draws as 1f and -0.2f as 0f.
        if (showDownload) {
            DownloadSecondaryIconButton(
                downloadState = state.downloadState,
                downloadProgress = if (state.downloadProgress.isFinite()) state.downloadProgress.coerceIn(0f, 1f) else 0f,
                onClick = onDownloadClick,
                modifier = Modifier.testTag("episode-toolbar-download-button"),
            )
        }

        // Bookmark visibility comes from the state, while play and download visibility come from
        // the caller's parameters.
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

@Composable
fun EpisodeToolbarBookmarkHiddenPreview() = LiskovThemePreview {
    EpisodeToolbar(state = previewState.copy(showBookmark = false), onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {})
}

@Composable
fun EpisodeToolbarDownloadedBookmarkedPreview() = LiskovThemePreview {
    EpisodeToolbar(
        state = previewState.copy(downloadProgress = 1f, isBookmarked = true),
        onPlayClick = {},
        onDownloadClick = {},
        onBookmarkClick = {},
    )
}

@Composable
fun EpisodeToolbarInversePreview() = LiskovThemePreview {
    EpisodeToolbar(state = previewState, onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {}, variant = ToolbarVariant.INVERSE)
}

@Composable
private fun EpisodeToolbarMetadata(state: EpisodeToolbarState, colors: EpisodeToolbarColors, modifier: Modifier = Modifier) {
    // The smart cast in this when gives RemainingWithProgress typed access to the remaining
    // duration and progress.
    when (val listenStatus = state.listenStatus) {
        is InProgressListenStatus ->
            RemainingWithProgress(listenStatus, state.publishedDate, colors, modifier)
        // The default status and ArrowIconContent share the duration-and-date layout; they differ
        // only in the tick drawn by EpisodeToolbar.
        ListenStatusDefaults, ArrowIconContent ->
            DurationAndDate(state.duration, state.publishedDate, colors.metadataText, modifier)
    }
}

@Composable
fun EpisodeToolbarNoPlayPreview() = LiskovThemePreview {
    EpisodeToolbar(state = previewState, onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {}, showPlay = false)
}

@Composable
fun EpisodeToolbarPartialPreview() = LiskovThemePreview {
    EpisodeToolbar(
        state = previewState.copy(listenStatus = InProgressListenStatus(remainingDuration = "12 min", progress = 0.5f)),
        onPlayClick = {},
        onDownloadClick = {},
        onBookmarkClick = {},
    )
}

@Composable
fun EpisodeToolbarPreview() = LiskovThemePreview {
    EpisodeToolbar(state = previewState, onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {})
}

@Composable
fun EpisodeToolbarReadPreview() = LiskovThemePreview {
    EpisodeToolbar(state = previewState.copy(listenStatus = ArrowIconContent), onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {})
}

@Composable
fun EpisodeToolbarSizesPreview() = LiskovThemePreview {
    Column {
        // One toolbar is stacked per ButtonSize entry, so every size can be compared in one
        // preview.
        ButtonSize.entries.forEach { size ->
            EpisodeToolbar(state = previewState, onPlayClick = {}, onDownloadClick = {}, onBookmarkClick = {}, buttonSize = size)
        }
    }
}

@Composable
private fun MetadataText(text: String, color: Color, modifier: Modifier = Modifier, contentDescription: String? = text) = LiskovText(
    text = AnnotatedString(text = text),
    typeScale = Tier1One,
    style = TypographyTheme.primarySansLf.metadata,
    color = color,
    modifier = modifier.semantics { contentDescription?.let { this.contentDescription = it } },
)

@Composable
private fun PlayButtonGroup(
    state: EpisodeToolbarState,
    buttonSize: ButtonSize,
    colors: EpisodeToolbarColors,
    showPlay: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Weight has to be asserted on caller side
    Row(
        modifier = modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When play is hidden, the metadata gets the group's whole weighted width.
        if (showPlay) {
            Box(
                modifier = Modifier.fillMaxHeight().clickable(role = Role.Button, onClick = onPlayClick).testTag("episode-toolbar-play-button"),
                contentAlignment = Alignment.Center,
            ) {
                // Providing LocalContentColor tints the play or pause icon with the variant's icon
                // colour.
                CompositionLocalProvider(LocalContentColor provides colors.icon) {
                    EpisodePlayPauseIcon(state.playState, buttonSize.iconSize, isInProgress = state.listenStatus is InProgressListenStatus)
                }
            }
        }
        // Weight inside the group makes the metadata fill whatever width the play button leaves.
        EpisodeToolbarMetadata(state, colors, Modifier.weight(1f))
    }
}

@Composable
private fun ReadStatus(color: Color, modifier: Modifier = Modifier) {
    // The tick is centred in a box sized by the theme, so its footprint stays fixed whatever the
    // icon draws.
    Box(
        modifier = modifier.size(ThemeAccessor.dimen.icons.readStatus),
        contentAlignment = Alignment.Center,
    ) {
        TickIcon(
            tint = color,
            contentDescription = stringResource(R.string.read_listened_ticks_description),
            testTag = "episode-toolbar-read-status",
        )
    }
}

@Composable
private fun RemainingWithProgress(listenStatus: InProgressListenStatus, publishedDate: String?, colors: EpisodeToolbarColors, modifier: Modifier = Modifier) {
    // The remaining duration, for example "12 min", is inserted into the teaser_remaining_duration
    // resource.
    val formatted =
        stringResource(
            R.string.teaser_remaining_duration,
            listenStatus.remainingDuration,
        )
    FlowRow(modifier = modifier.testTag("episode-toolbar-metadata"), horizontalArrangement = Arrangement.spacedBy(Dimens.metadataGap)) {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemGap), verticalAlignment = Alignment.CenterVertically) {
            // The spoken description is parsed from the whole formatted string, not from the raw
            // remaining duration.
            MetadataText(text = formatted, color = colors.metadataText, contentDescription = MediaUtils.parseDurationWithSuffix(formatted))
            // LocalContentStyle lets AudioProgressIndicator pick its primary or inverse style from
            // the resolved colours.
            CompositionLocalProvider(LocalContentStyle provides colors.progressIndicatorType) {
                AudioProgressIndicator(
                    if (listenStatus.progress.isFinite()) listenStatus.progress.coerceIn(0f, 1f) else 0f,
                    Modifier.testTag("episode-toolbar-progress-bar"),
                )
            }
        }
        // The date sits beside the time-and-bar row inside the FlowRow, so it wraps below it as
        // one unit when space runs out.
        if (publishedDate != null) {
            MetadataText(text = publishedDate, color = colors.metadataText)
        }
    }
}

@Composable
private fun resolve(variant: ToolbarVariant): EpisodeToolbarColors {
    val c = ThemeAccessor.colors.episodeToolbar
    // Each variant maps to the matching normal or inverse theme colours and to the matching
    // ContentStyle for the progress bar.
    return when (variant) {
        ToolbarVariant.DEFAULT ->
            EpisodeToolbarColors(
                metadataText = c.metadataText,
                readStatus = c.readStatus,
                icon = c.icon,
                downloadProgressTrack = c.downloadProgressTrack,
                progressIndicatorType = ContentStyle.PRIMARY,
            )
        ToolbarVariant.INVERSE ->
            EpisodeToolbarColors(
                metadataText = c.inverseMetadataText,
                readStatus = c.inverseReadStatus,
                icon = c.inverseIcon,
                downloadProgressTrack = c.inverseDownloadProgressTrack,
                progressIndicatorType = ContentStyle.INVERSE,
            )
    }
}
