/*
 * Renders one podcast episode as a tappable, outlined pill, with an optional collection header
 * above it. TwibPodcastComponent decides whether a header appears and what text it gets, then
 * passes the rest of its inputs to the private TwibPodcastPill. The pill lays out, left to right:
 * an icon, the show name above a scrolling episode title, a status slot, and a play/pause icon.
 * The status slot shows one item, chosen in this order: a read tick, a listening-progress
 * indicator, or the duration text. Test tags from one TwibPodcastTestTags value reach the column,
 * the title, the status items and the play/pause box.
 */
package app.renrobex.ui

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.downloads.ListItemModel
import app.ui.downloads.PlayPauseLargeSecondaryIcon
import app.ui.text2.LiskovText
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment
import app.compose.ui3.ButtonSize
import app.compose.ui3.LiskovSimpleScalingButton
import app.typography.Tier1One
import app.typography.Tier3Two
import designsystem.icon.TickIcon
import designsystem.icon.TwibIcon
import ui.progress.AudioProgressIndicator
import com.priraro.lamarr.R

/**
 * The two flags control only the header. headerText is shown only when isInProgress is true.
 * progress matters only when isPartiallyListened is true and isRead is false. The caller's
 * modifier is applied to the outer column, not to the pill.
 */
@Composable
public fun TwibPodcastComponent(showName: String, episodeTitle: String, duration: String, isFeatured: Boolean, isInProgress: Boolean, headerText: String, onComponentClick: () -> Unit, modifier: Modifier = Modifier, progress: Float = 0.0F, isRead: Boolean = false, isPartiallyListened: Boolean = false, playbackState: ListItemModel = ListItemModel.DEFAULT, alignment: HeaderAlignment = HeaderAlignment.Centred, testTags: TwibPodcastTestTags = TwibPodcastTestTags.DEFAULT_TAGS) {
    Column(
        modifier = modifier.fillMaxWidth().testTag(testTags.component)
    ) {
        // The header and the spacer below it are added only together. When both flags are false,
        // the pill starts at the top of the column with no gap.
        if ((isInProgress || isFeatured)) {
            // With isFeatured true and isInProgress false, the header is drawn with featured
            // styling and an empty string. That header still takes space, and so does the spacer
            // after it.
            CollectionHeader(
                header = if (isInProgress) headerText else "",
                isFeaturedHeader = isFeatured,
                showDivider = false,
                alignment = alignment
            )
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.base.spacing.medium))
        }
        // The pill is always drawn, whatever the flags are. onComponentClick becomes its click
        // handler.
        TwibPodcastPill(
            showName = showName,
            episodeTitle = episodeTitle,
            duration = duration,
            progress = progress,
            isRead = isRead,
            isPartiallyListened = isPartiallyListened,
            playbackState = playbackState,
            onClick = onComponentClick,
            testTags = testTags
        )
    }
}

/**
 * Stacks five variants 8 dp apart. They cover no header, a featured header, and in-progress
 * headers with and without a playing state.
 */
@Preview
@Composable
private fun TwibPodcastComponentDefaultPreview() {
    LiskovThemePreview {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TwibPodcastComponent(
                showName = "The Cabinet Minister",
                episodeTitle = "Blah Blah Blah",
                duration = "1:20",
                isFeatured = false,
                isInProgress = false,
                headerText = "",
                onComponentClick = {}
            )

            TwibPodcastComponent(
                showName = "The Weekly Show",
                episodeTitle = "Economics in 2023",
                duration = "1:20",
                isFeatured = false,
                isInProgress = false,
                headerText = "",
                onComponentClick = {}
            )

            // This variant is featured but not in progress. The header therefore receives an empty
            // string, even though headerText is set. It also passes custom test tags built from a
            // single string, so the other tags keep their constructor defaults.
            TwibPodcastComponent(
                showName = "Editor's Picks",
                episodeTitle = "Grand theft Auto",
                duration = "1:20",
                isFeatured = true,
                isInProgress = false,
                headerText = "Editor's Picks",
                onComponentClick = {},
                testTags = TwibPodcastTestTags(
                    "play_pause_button_small_icon"
                )
            )

            // progress is 0.6 here, but isPartiallyListened stays false. The status slot therefore
            // still shows the duration text, not a progress indicator.
            TwibPodcastComponent(
                showName = "The Charlemagne Podcast",
                episodeTitle = "The Tour De France (back) on Track",
                duration = "1:20",
                isFeatured = false,
                isInProgress = true,
                headerText = "In Progress",
                onComponentClick = {},
                progress = 0.6f
            )

            // isInProgress is true, so "Listened" is used as the header text. PLAYING changes only
            // the play/pause icon; the status slot still shows the duration.
            TwibPodcastComponent(
                showName = "The Intelligence: morning briefing",
                episodeTitle = "The 450bn plan to scrove up childcare, explained",
                duration = "1:20",
                isFeatured = false,
                isInProgress = true,
                headerText = "Listened",
                onComponentClick = {},
                playbackState = ListItemModel.PLAYING
            )
        }
    }
}

/**
 * isRead is true, so the tick replaces the duration text. It would win even if isPartiallyListened
 * were also true.
 */
@Preview
@Composable
private fun TwibPodcastComponentListenedPlayingCentredHeaderPreview() {
    LiskovThemePreview {
        Column {
            TwibPodcastComponent(
                showName = "The Intelligence: morning briefing",
                episodeTitle = "The 450bn plan to scrove up childcare, explained",
                duration = "1:20",
                isFeatured = false,
                isInProgress = true,
                headerText = "Listened",
                onComponentClick = {},
                playbackState = ListItemModel.PLAYING,
                isRead = true,
                alignment = HeaderAlignment.Centred
            )
        }
    }
}

/**
 * isPartiallyListened is true and isRead is false, so the progress indicator is drawn with 0.6.
 * The Standard alignment shows the header's non-centred layout.
 */
@Preview
@Composable
private fun TwibPodcastComponentInProgressStandardHeaderPreview() {
    LiskovThemePreview {
        Column {
            TwibPodcastComponent(
                showName = "The Intelligence: morning briefing",
                episodeTitle = "The 450bn plan to scrove up childcare, explained",
                duration = "1:20",
                isFeatured = false,
                isInProgress = true,
                headerText = "In Progress",
                onComponentClick = {},
                playbackState = ListItemModel.DEFAULT,
                isPartiallyListened = true,
                progress = 0.6f,
                alignment = HeaderAlignment.Standard
            )
        }
    }
}

/**
 * Draws the bordered row inside a scaling button. The button supplies the click handling and a
 * transparent background, so only the row's outline is visible.
 */
@Composable
private fun TwibPodcastPill(showName: String, episodeTitle: String, duration: String, progress: Float, isRead: Boolean, isPartiallyListened: Boolean, playbackState: ListItemModel, onClick: () -> Unit, testTags: TwibPodcastTestTags, modifier: Modifier = Modifier) {
    // The same size is read once and used for both the play/pause box and the icon inside it. This
    // keeps the box exactly as large as the icon.
    val iconSize = ThemeAccessor.dimen.icon.large
    // mergeDescendants makes accessibility services treat the whole pill as one node. Its texts,
    // tick description and duration description are read together as one element.
    LiskovSimpleScalingButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        backgroundColor = Color.Transparent,
        size = ButtonSize.SMALL
    ) {
        // The border and the clip use the same rounded shape, so the corners of the content line
        // up with the drawn outline. Padding comes after the clip, so it sits inside the border.
        // End padding is medium, while the other three sides are small.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = ThemeAccessor.dimen.base.spacing.xxSmall,
                    color = ThemeAccessor.colors.border.primary,
                    shape = RoundedCornerShape(ThemeAccessor.dimen.base.spacing.xxLarge)
                )
                .clip(RoundedCornerShape(ThemeAccessor.dimen.base.spacing.xxLarge))
                .padding(
                    start = ThemeAccessor.dimen.base.spacing.small,
                    top = ThemeAccessor.dimen.base.spacing.small,
                    end = ThemeAccessor.dimen.base.spacing.medium,
                    bottom = ThemeAccessor.dimen.base.spacing.small
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TwibIcon(size = ThemeAccessor.dimen.base.spacing.xLarge)
            Spacer(modifier = Modifier.width(ThemeAccessor.dimen.base.spacing.xSmall))
            // weight(1f) gives this column all the width left after the icon, spacers and status
            // row are measured. Long names therefore have to ellipsize or scroll rather than push
            // the status row off the pill.
            Column(
                modifier = Modifier.weight(1f, fill = true),
                verticalArrangement = Arrangement.Center
            ) {
                // The show name is limited to one line and cut off with an ellipsis.
                LiskovText(
                    text = AnnotatedString(showName),
                    typeScale = Tier1One,
                    colour = ThemeAccessor.colors.text.primary,
                    font = TypographyTheme.primarySansLf.heading,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(ThemeAccessor.dimen.base.spacing.xxSmall))
                // The title waits 5000 ms before it first scrolls and 5000 ms between repeats.
                // Repeated copies are separated by the xxLarge spacing.
                LiskovText(
                    text = AnnotatedString(episodeTitle),
                    typeScale = Tier3Two,
                    colour = ThemeAccessor.colors.text.primary,
                    font = TypographyTheme.primarySansLf.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    testTag = testTags.episodeTitle,
                    // Titles that do not fit scroll horizontally
                    modifier = Modifier.basicMarquee(
                        repeatDelayMillis = 5000,
                        initialDelayMillis = 5000,
                        spacing = MarqueeSpacing(ThemeAccessor.dimen.base.spacing.xxLarge)
                    )
                )
            }
            // Keeps a fixed large gap between the text column and the status items, even when the
            // title fills its weighted width.
            Spacer(modifier = Modifier.width(ThemeAccessor.dimen.base.spacing.large))
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.base.spacing.xSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only one branch is drawn. A read item hides both the progress indicator and the
                // duration, and partial progress hides the duration.
                if (isRead) {
                    TickIcon(
                        description = stringResource(R.string.read_listened_ticks_description),
                        color = ThemeAccessor.colors.icon.accent,
                        testTag = testTags.readTick
                    )
                } else if (isPartiallyListened) {
                    // progress is passed through unchanged as the percentage. The previews use
                    // fractions such as 0.6.
                    AudioProgressIndicator(percentage = progress, modifier = Modifier.testTag(testTags.partialListen))
                } else {
                    // The duration string is set as its own content description. It is then read
                    // out as part of the pill's merged description.
                    LiskovText(
                        text = AnnotatedString(duration),
                        typeScale = Tier1One,
                        colour = ThemeAccessor.colors.text.secondary,
                        font = TypographyTheme.primarySansLf.label,
                        modifier = Modifier.semantics { contentDescription = duration }
                    )
                }
                // The test tag sits on this fixed-size box, not on the icon. Tests find the
                // play/pause area at the same size whatever the playback state is.
                Box(
                    modifier = Modifier.size(iconSize).testTag(testTags.playPauseIcon),
                    contentAlignment = Alignment.Center
                ) {
                    PlayPauseLargeSecondaryIcon(playbackState = playbackState, modifier = Modifier.size(iconSize))
                }
            }
        }
    }
}
