/*
 * Renders the heading block of the player's track queue as Compose UI. PlayerQueueHeader stacks
 * four parts in one column: the section heading built by PlaylistQueueTypeHeader, a pluralised
 * summary of track count and duration, a select-all checkbox and a closing divider.
 * PlaylistQueueTypeHeader turns the queue type string into heading text. It places
 * HeaderQueueActionTextButton beside the heading only when the action text is non-empty. The
 * remaining functions call PlayerQueueHeader inside LiskovThemePreview with sample arguments.
 */
package app.player.queue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.text.BaseTextButton
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.ui.text2.LiskovText

import com.priraro.lamarr.R

import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Sample of the custom queue case: the non-empty action text makes the heading row show the action
 * button and use the action top gap.
 */
@Composable
fun CustomQueueHeaderPreview() = LiskovThemePreview {
    // The positional arguments are the duration text, the track count, the queue type and the
    // select-all callback, which does nothing here.
    PlayerQueueHeader("1 h 5 min", 3, "custom", {}, actionText = "Edit queue", isEnabled = true)
}

/**
 * Sample with no action text, so the heading has the whole row and the "weekly" string resource
 * supplies the heading text.
 */
@Composable
fun FixedQueueHeaderPreview() = LiskovThemePreview {
    PlayerQueueHeader("45 min", 5, "weekly", {})
}

/**
 * Text button showing the action label in the accent colour; it calls actionTextClickable when
 * clicked.
 */
@Composable
fun HeaderQueueActionTextButton(
    actionText: String,
    actionTextClickable: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The child's Modifier.align overrides the box's TopStart content alignment. The button
    // therefore sits at the end edge, centred vertically, within whatever width the caller gives
    // the box, such as the weighted slot in PlaylistQueueTypeHeader.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Horizontal padding follows the shared default gap, while vertical padding is fixed at 10
        // dp.
        BaseTextButton(
            onClick = actionTextClickable,
            colors = ThemeAccessor.colors.textButton,
            shape = RoundedCornerShapeDp(ThemeAccessor.dimen.cornerRadius.button),
            modifier = Modifier.align(Alignment.CenterEnd),
            paddingValues = PaddingValues(
                horizontal = Dimens.defaultGap,
                vertical = 10.dp,
            ),
        ) {
            LiskovText(
                text = AnnotatedText(actionText),
                typeScale = Tier1Two,
                style = TypographyTheme.primarySansLf.label,
                color = ThemeAccessor.colors.palette.accent,
            )
        }
    }
}

/**
 * The heading parameters are forwarded unchanged to PlaylistQueueTypeHeader. Only the exact value
 * "custom" gets the custom test tag on the summary; every other queue type, including unknown
 * ones, gets the generic tag.
 */
@Composable
fun PlayerQueueHeader(
    totalTrackDurationText: String,
    trackCount: Int,
    playerQueueType: String,
    onCustomQueueSelectAllChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    actionText: String = "",
    onActionClick: () -> Unit = { -> },
    homeTitle: String = "",
    isChecked: Boolean = false,
    isEnabled: Boolean = false,
    showDivider: Boolean = true,
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlaylistQueueTypeHeader(
            playerQueueType = playerQueueType,
            title = title,
            actionText = actionText,
            onActionClick = onActionClick,
            homeTitle = homeTitle,
            showDivider = showDivider,
        )
        // trackCount selects the plural form and is also the first format argument, with the
        // duration text second. For example, 3 and "1 h 5 min" pick the form for quantity 3, which
        // is then filled with 3 and "1 h 5 min". At most two lines are shown.
        Text(
            modifier =
                Modifier.testTag(
                    if (playerQueueType == "custom") {
                        "large-player-custom-queue-total-tracks"
                    } else {
                        "large-player-queue-total-tracks"
                    }
                ),
            text =
                pluralStringResource(
                    R.plurals.audio_player_tracks_summary,
                    trackCount,
                    trackCount,
                    totalTrackDurationText,
                ),
            color = ThemeAccessor.colors.palette.textSecondary,
            style = TypographyTheme.primarySansLf.caption,
            fontSize = 15.sp,
            lineHeight = 20.sp,
            maxLines = 2,
        )
        // Fixed theme gap that separates the summary text from the select-all checkbox.
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.defaultGap))
        // Checkbox changes go straight to onCustomQueueSelectAllChange. This function holds no
        // state, so a new value only reaches the checkbox through the caller's parameters on
        // recomposition.
        EditQueueSelectAllCheckbox(
            checked = isEnabled,
            checkboxEnabled = isChecked,
            onCheckedChange = onCustomQueueSelectAllChange,
        )
        // Closing divider at its default thickness, unlike the optional top divider, which takes
        // its height from the theme.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.colors.palette.divider,
        )
    }

/**
 * Private sample of the "home" case, where the heading is the homeTitle text "Today" rather than a
 * string resource.
 */
@Composable private fun PlayerQueueHeaderPreview() = LiskovThemePreview {
    PlayerQueueHeader("20 min", 2, "home", {}, homeTitle = "Today")
}

/**
 * Heading column laid out in a fixed order: an optional top divider, a gap, the heading row and a
 * bottom gap.
 */
@Composable
internal fun PlaylistQueueTypeHeader(
    playerQueueType: String,
    modifier: Modifier = Modifier,
    title: String = "",
    actionText: String = "",
    onActionClick: () -> Unit = { -> },
    homeTitle: String = "",
    showDivider: Boolean = true,
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This single flag decides both the top gap height and whether the action button is
        // composed, so the two always change together.
        val isActionAvailable = actionText.isNotEmpty()

        if (showDivider) {
            // The strong divider's height comes from the theme's divider thickness rather than the
            // component default.
            HorizontalDivider(
                modifier =
                    Modifier.fillMaxWidth()
                        .height(ThemeAccessor.dimen.layout.spacing.dividerThickness),
                color = ThemeAccessor.colors.palette.dividerStrong,
            )
        }

        // The gap depends on the action: actionTopGap when a button will be shown, defaultGap
        // otherwise.
        Spacer(
            Modifier.height(
                if (isActionAvailable) {
                    ThemeAccessor.dimen.layout.spacing.actionTopGap
                } else {
                    ThemeAccessor.dimen.layout.spacing.defaultGap
                }
            )
        )

        // Section title depends on where the queue was started from
        val headerText =
            when (playerQueueType) {
                "related_article",
                "more_from",
                -> stringResource(R.string.player_header_section)
                "weekly" -> stringResource(R.string.player_header_weekly)
                "home" -> homeTitle
                "feed" -> stringResource(R.string.player_header_feed)
                "downloads" -> stringResource(R.string.player_header_downloads)
                "saved" -> stringResource(R.string.player_header_saved)
                "for_you" -> stringResource(R.string.player_header_for_you_topics)
                "featured_podcasts" -> stringResource(R.string.player_header_podcasts)
                "topic", "podcast_show" -> stringResource(R.string.player_header_podcast_show, title)
                "continue_listen_podcast",
                "podcast_feed_featured_series",
                "podcast_feed_quick_links",
                "podcast_feed_carousel",
                "continue_play_podcast_video",
                "twib_podcast_feed",
                -> stringResource(R.string.player_header_podcasts)
                "custom" -> stringResource(R.string.player_header_custom_queue)
                "quick_links_home" -> stringResource(R.string.player_header_default)
                else -> stringResource(R.string.player_header_default)
            }

        // The heading text comes from the when above. "home" shows homeTitle as given, so the
        // default "" leaves the heading empty. "topic" and "podcast_show" insert title into a
        // formatted resource. Any unlisted type falls back to the default heading.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the heading fill the row when it stands alone. When the action button,
            // also weighted 1, is present, the two split the row width equally.
            LiskovText(
                text = AnnotatedText(headerText),
                typeScale = Tier3Three,
                modifier = Modifier.weight(1.0f, fill = true),
                style = TypographyTheme.primarySansLf.heading,
                color = ThemeAccessor.colors.palette.textPrimary,
                testTag = "large-player-queue-section-header",
            )

            // Same flag as the top gap, so the button never appears without the action spacing.
            if (isActionAvailable) {
                HeaderQueueActionTextButton(
                    actionText = actionText,
                    actionTextClickable = onActionClick,
                    modifier = Modifier.weight(1.0f, fill = true),
                )
            }
        }

        // Bottom gap that ends the heading column; in PlayerQueueHeader the track summary follows
        // it.
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.bottomGap))
    }
