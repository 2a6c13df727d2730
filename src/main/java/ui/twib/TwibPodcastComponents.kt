/*
 * Renders a podcast module for a feed: TwibPodcastComponent optionally draws a CollectionHeader
 * and a spacer, then passes its episode data down to the private TwibPodcastPill, which lays it
 * out as one clickable, bordered row. The pill shows exactly one status element, chosen from
 * isListened, isInProgress and progress, and then always draws the play/pause icon. No state is
 * held here; the caller owns every flag and value and supplies onComponentClick. All test tags
 * come from the clickTarget passed down, so tests can find the module, title, tick, progress and
 * play/pause parts. Three previews render the default, in-progress and listened states in light
 * and dark mode.
 */
package ui.twib

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderStyle

import designsystem.icon.TickIcon
import app.designsystem.icon.TwibIcon

import app.designsystem.audio.AudioProgressIndicator

import app.designsystem.color.ColorValue

import app.ui.text2.LiskovText

import app.designsystem.text.TextAlignmentOptions

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

import core.ui.icon.ArticleTeaserStyle
import core.ui.icon.PlayPauseLargeSecondaryIcon

import com.priraro.lamarr.R

import scaling.button.ButtonSize
import scaling.button.LiskovSimpleScalingButton

/**
 * The twib audio module: an optional collection header, followed by a bordered, clickable pill
 * containing the show name, episode title, a listened / progress / duration state and a
 * play/pause icon.
 */
@Composable
fun TwibPodcastComponent(
    showName: String,
    episodeTitle: String,
    duration: String,
    showDivider: Boolean,
    showHeader: Boolean,
    headerText: String,
    onComponentClick: () -> Unit,
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    isInProgress: Boolean = false,
    isListened: Boolean = false,
    teaserStyle: ArticleTeaserStyle = ArticleTeaserStyle.DEFAULT,
    headerStyle: HeaderStyle = HeaderStyle.Centred,
    clickTarget: AudioClickLambda = AudioClickLambda.Default,
) {
    // The entire module (header + pill) carries the module test tag,
    // regardless of which headerStyle is active.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(clickTarget.moduleTestTag),
    ) {
        // Module header
        if (showHeader || showDivider) {
            // Reached when either flag is set. For example, showHeader=false with showDivider=true
            // passes an empty string instead of headerText, so the divider is drawn and the
            // caller's headerText is ignored.
            CollectionHeader(
                headerText = if (showHeader) headerText else "",
                showDivider = showDivider,
                hasBackground = false,
                headerStyle = headerStyle,
            )
            // The gap sits inside the if, so when both flags are false the pill starts at the top
            // of the Column with no leading space.
            Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.space100))
        }

        // isInProgress is renamed isPlaying here. It only chooses the progress indicator over the
        // duration text; the play/pause icon receives teaserStyle and nothing else.
        TwibPodcastPill(
            showName = showName,
            episodeTitle = episodeTitle,
            duration = duration,
            progress = progress,
            isPlaying = isInProgress,
            isListened = isListened,
            teaserStyle = teaserStyle,
            onClick = onComponentClick,
            clickTarget = clickTarget,
        )
    }
}

/**
 * Bordered horizontal pill inside a scaling button.
 *
 * - Left: Twib icon.
 * - Centre: show name + scrolling episode title.
 * - Right: tick (listened) / progress indicator (in progress) / duration (default),
 *   followed by the play/pause icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TwibPodcastPill(
    showName: String,
    episodeTitle: String,
    duration: String,
    progress: Float,
    isPlaying: Boolean,
    isListened: Boolean,
    teaserStyle: ArticleTeaserStyle,
    onClick: () -> Unit,
    clickTarget: AudioClickLambda,
    modifier: Modifier = Modifier,
) {
    // Read once so the play/pause Box and the icon inside it always get the same size.
    val iconSize = AppTheme.dimen.icon.large
    // The button owns the click, so the whole pill is a single tap target calling onClick. The
    // mergeDescendants semantics fold the texts and icons into one accessibility node, so the pill
    // is announced as one item.
    LiskovSimpleScalingButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        containerColor = ColorValue.ButtonBackground,
        scaling = ButtonSize.SMALL,
    ) {
        // The border is applied before the clip, and the padding after both. The border therefore
        // traces the rounded outline of the full row while the content is inset inside it. End
        // padding is space100 rather than space200, so there is less inset on the play/pause side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = AppTheme.dimen.layout.spacing.space25,
                    color = AppTheme.colors.buttonSecondary.border,
                    shape = RoundedCornerShape(AppTheme.dimen.layout.spacing.cornerRadius),
                )
                .clip(shape = RoundedCornerShape(AppTheme.dimen.layout.spacing.cornerRadius))
                .padding(
                    start = AppTheme.dimen.layout.spacing.space200,
                    top = AppTheme.dimen.layout.spacing.space200,
                    end = AppTheme.dimen.layout.spacing.space100,
                    bottom = AppTheme.dimen.layout.spacing.space200,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left: podcast artwork (Twib icon).
            TwibIcon(size = AppTheme.dimen.layout.spacing.artworkSize)

            // itemGap is also the spacing between the status element and the play/pause icon, so
            // this one value sets both gaps.
            Spacer(
                modifier = Modifier
                    .width(AppTheme.dimen.layout.spacing.itemGap),
            )

            // Centre: show name + episode title column.
            Column(
                modifier = Modifier.weight(1f, fill = true),
                verticalArrangement = Arrangement.Center,
            ) {
                // weight(1f) on the enclosing column gives it whatever width remains after the
                // artwork, the status and the gaps. A long show name is therefore cut to one line
                // with an ellipsis rather than pushing the right-hand content out of the row.
                LiskovText(
                    text = AnnotatedString(showName),
                    textAlign = TextAlignmentOptions.matchResolvedDirection,
                    style = AppTypography.primarySansLf.label,
                    color = AppTheme.colors.hpArticleContentContainer.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // A small fixed gap separates the two text lines; space25 is the same value used
                // for the border width. The title below waits 5000 ms before its first marquee
                // scroll and again between repeats, with a cornerRadius gap between copies.
                Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.space25))

                // Episode title scrolls as a marquee on a single line.
                LiskovText(
                    text = AnnotatedString(episodeTitle),
                    textAlign = TextAlignmentOptions.matchResolvedDirection,
                    modifier = Modifier.basicMarquee(
                        repeatDelayMillis = 5000,
                        initialDelayMillis = 5000,
                        spacing = MarqueeSpacing(AppTheme.dimen.layout.spacing.cornerRadius),
                    ),
                    style = AppTypography.primarySansLf.title,
                    color = AppTheme.colors.hpArticleContentContainer.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    testTag = clickTarget.episodeTitleTestTag,
                )

            }

            // statusGap keeps a fixed space between the weighted text column and the status row,
            // however wide the status content becomes.
            Spacer(modifier = Modifier.width(AppTheme.dimen.layout.spacing.statusGap))

            // Right: state-driven status content followed by the play/pause icon.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.layout.spacing.itemGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Branch order settles conflicts. isListened is checked first, so a listened
                // episode shows the tick even when isPlaying is also true; the third preview
                // passes isListened=true with progress=1f, and no progress indicator is drawn.
                when {
                    isListened -> {
                        // The tick's content description comes from a string resource, so screen
                        // readers have text for the listened state, and its test tag lets tests
                        // assert that state.
                        TickIcon(
                            contentDescription = stringResource(R.string.read_listened_ticks_description),
                            colour = AppTheme.colors.onCardCannotOpen.tick,
                            testTag = clickTarget.tickTestTag,
                        )
                    }
                    // Only reached when isListened is false. progress is passed through with no
                    // clamping here; the previews use values from 0f to 1f, such as 0.38f.
                    isPlaying -> {
                        AudioProgressIndicator(
                            progress = progress,
                            modifier = Modifier.testTag(clickTarget.progressTestTag),
                        )
                    }
                    else -> {
                        // Default branch, taken when neither listened nor playing. The duration
                        // string is shown exactly as given, e.g. "03:18", in caption style with
                        // the secondary colour.
                        LiskovText(
                            text = AnnotatedString(duration),
                            textAlign = TextAlignmentOptions.matchResolvedDirection,
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    // Sets the spoken text for this node to exactly the duration
                                    // string, so it is read as it is displayed.
                                    contentDescription = duration
                                },
                            style = AppTypography.primarySansLf.caption,
                            color = AppTheme.colors.hpArticleContentContainer.secondary,
                        )

                    }
                }

                // The Box fixes the icon slot to iconSize and carries the play/pause test tag, so
                // the row keeps the same width whatever the icon draws.
                Box(
                    modifier = Modifier
                        .size(iconSize)
                        .testTag(clickTarget.playPauseTestTag),
                    contentAlignment = Alignment.Center,
                ) {
                    // teaserStyle is passed positionally as the only styling input, so the icon's
                    // look follows the teaser style rather than the playing state.
                    PlayPauseLargeSecondaryIcon(
                        teaserStyle,
                        modifier = Modifier.size(iconSize),
                    )
                }

            }
        }
    }
}

//#region PREVIEWS

// TwibPodcastComponentDefaultPreview -------------------------
@Preview
@Preview(name = "TwibPodcastComponentDefaultPreview LightMode", uiMode = Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Preview(name = "TwibPodcastComponentDefaultPreview DarkMode", uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Composable
private fun TwibPodcastComponentDefaultPreview() {
    // Each preview renders inside LiskovThemePreview, and the three @Preview annotations above
    // render it plain, light and dark on a Pixel device.
    LiskovThemePreview {
        // Default state: isListened and isInProgress are false, so the duration text shows. Both
        // header flags are true, giving a labelled, centred header with a divider.
        TwibPodcastComponent(
            showName = "Insight - Audio",
            episodeTitle = "An invasion Donegal fishermen (Old Baile Bhuirne  Hyperintensional)",
            duration = "03:18",
            showDivider = true,
            showHeader = true,
            headerText = "Listen",
            onComponentClick = {},
            teaserStyle = ArticleTeaserStyle.DEFAULT,
            progress = 0f,
            isInProgress = false,
            headerStyle = HeaderStyle.Centred,
        )
    }
}

// TwibPodcastComponentInProgressStandardHeaderPreview -------------------------
@Preview
@Preview(name = "TwibPodcastComponentInProgressStandardHeaderPreview LightMode", uiMode = Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Preview(name = "TwibPodcastComponentInProgressStandardHeaderPreview DarkMode", uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Composable
private fun TwibPodcastComponentInProgressStandardHeaderPreview() {
    LiskovThemePreview {
        // isInProgress=true with progress 0.38f takes the progress-indicator branch.
        // showHeader=true with showDivider=false still enters the header block, here with the
        // Standard header style.
        TwibPodcastComponent(
            showName = "Weekly Specials",
            episodeTitle = "How AI is changing the world of work",
            duration = "01:32",
            showDivider = false,
            showHeader = true,
            headerText = "Now playing",
            onComponentClick = {},
            teaserStyle = ArticleTeaserStyle.DEFAULT,
            progress = 0.38f,
            isInProgress = true,
            headerStyle = HeaderStyle.Standard,
        )
    }
}

// TwibPodcastComponentListenedPlayingCentredHeaderPreview -------------------------
@Preview
@Preview(name = "TwibPodcastComponentListenedPlayingCentredHeaderPreview LightMode", uiMode = Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Preview(name = "TwibPodcastComponentListenedPlayingCentredHeaderPreview DarkMode", uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL, device = Devices.PIXEL)
@Composable
private fun TwibPodcastComponentListenedPlayingCentredHeaderPreview() {
    LiskovThemePreview {
        // isListened=true takes priority, so the tick shows; progress=1f is never drawn, and
        // isInProgress stays at its default of false.
        TwibPodcastComponent(
            showName = "Daily Intelligence",
            episodeTitle = "Global leaders on trade wars",
            duration = "22:14",
            showDivider = true,
            showHeader = true,
            headerText = "Listened",
            onComponentClick = {},
            teaserStyle = ArticleTeaserStyle.DEFAULT,
            progress = 1f,
            isListened = true,
            headerStyle = HeaderStyle.Centred,
        )
    }
}
//#endregion PREVIEWS
