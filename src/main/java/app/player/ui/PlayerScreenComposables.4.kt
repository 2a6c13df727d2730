/*
 * Builds parts of the large player screen: a collapse button for the top bar, a bottom sheet for
 * picking playback speed, and a header for the playback queue section. The speed sheet sends the
 * chosen speed to the AudioPlayerAction as a PlaybackSpeedSelected event. Both of the sheet's
 * close paths hide the SheetState in the caller's coroutine scope and call onDismiss. The queue
 * header turns a queue type string into a localized title and adds an action button only when a
 * label is given.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.buttons.ChevronDownIconButton
import app.ui.text2.LiskovText
import app.ui.rubric.RubricOptions
import com.priraro.lamarr.R
import feature.player.composables.PlayerHeaderChrome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the chevron collapse button centred in a slot 40dp wide and as tall as the bar, with 4dp
 * of padding on each side. The same hasThemeProvider flag goes to both the header chrome and the
 * button, and a tap calls onDismiss.
 */
@Composable
private fun playerScreenTopAppBarLambda(
    hasThemeProvider: Boolean,
    onDismiss: () -> Unit,
) {
    val outerModifier =
        Modifier
            .padding(horizontal = 4.dp)
            .width(40.dp)
            .fillMaxHeight()
    Box(
        outerModifier,
        contentAlignment = Alignment.Center,
    ) {
        PlayerHeaderChrome(
            hasThemeProvider = hasThemeProvider,
        ) {
            // The semantics block applies collapseA11yVoiceOverAction to the button's node. The
            // "minimise-large-player" test tag lets UI tests find this control.
            val closeInnerModifier =
                Modifier
                    .semantics {
                        collapseA11yVoiceOverAction()
                    }
                    .testTag("minimise-large-player")
                    .size(AppTheme.dimen.sizes.iconButton)
            ChevronDownIconButton(
                onClick = { onDismiss() },
                modifier = closeInnerModifier,
                contentDescription = stringResource(R.string.audio_player_accessibility_collapse),
                hasThemeProvider = hasThemeProvider,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    audioPlayerAction: AudioPlayerAction,
    playerSpeedOptions: List<PlayerSpeedItem>,
    onDismiss: () -> Unit,
) {
    // launch returns at once, so onDismiss runs without waiting for the hide animation to finish.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
            }
            onDismiss()
        },
        sheetState = sheetState,
        sheetMaxWidth = 520.dp,
        shape = RoundedCornerShape(8),
        containerColor = AppTheme.colors.navBarAppearance.backgroundColor,
        contentColor = AppTheme.colors.navBarAppearance.backgroundColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Picking a speed only sends the event and does not close the sheet. Only onBack or a
        // dismiss request hides it, and both take the same hide-then-onDismiss path.
        PlayerSpeedBottomSheet(
            playbackSpeeds = playerSpeedOptions,
            onSpeedSelected = {
                audioPlayerAction.handle(AudioPlayerEvent.Action.PlaybackSpeedSelected(it))
            },
            onBack = {
                scope.launch {
                    sheetState.hide()
                }
                onDismiss()
            },
        )
    }
}

/**
 * Every parameter except queueType has a default, so callers can pass only what their queue type
 * uses. channelTitle only matters for show and topic queues, and contentDescription only for the
 * home queue.
 */
@Composable
private fun PlaylistQueueTypeHeader(
    queueType: String,
    modifier: Modifier = Modifier,
    channelTitle: String = "",
    actionButtonLabel: String = "",
    onActionClick: () -> Unit = {},
    contentDescription: String = "",
) {
    Column(
        modifier = modifier,
    ) {
        HorizontalDivider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(AppTheme.dimen.sizes.spacing.rule),
            color = AppTheme.colors.navBarAppearance.divider
        )

        // When an action button is present, the header uses the headerTopWithAction top spacing
        // instead of headerTop.
        if (actionButtonLabel.isNotEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.dimen.sizes.spacing.headerTopWithAction))
        } else {
            Spacer(modifier = Modifier.height(AppTheme.dimen.sizes.spacing.headerTop))
        }

        // Several podcast feed sources share one "podcasts" title. Show and topic queues put
        // channelTitle into their string. Any type not listed, like "quick_links_home", gets the
        // default title.
        val text =
            when (queueType) {
                "saved" ->
                    stringResource(R.string.player_header_saved)
                "podcast_show", "topic" ->
                    stringResource(R.string.player_header_podcast_show, channelTitle)
                "podcast_feed_quick_links",
                "podcast_feed_featured_series",
                "twib_podcast_feed",
                "podcast_feed_carousel",
                "continue_listen_podcast",
                "featured_podcasts",
                "continue_play_podcast_video" ->
                    stringResource(R.string.player_header_podcasts)
                "downloads" ->
                    stringResource(R.string.player_header_downloads)
                "related_article", "more_from" ->
                    stringResource(R.string.player_header_section)
                "weekly" ->
                    stringResource(R.string.player_header_weekly)
                // The home queue shows the caller-supplied text as its header.
                "home" ->
                    contentDescription
                "quick_links_home" ->
                    stringResource(R.string.player_header_default)
                "custom" ->
                    stringResource(R.string.player_header_custom_queue)
                "for_you" ->
                    stringResource(R.string.player_header_for_you_topics)
                "feed" ->
                    stringResource(R.string.player_header_feed)
                else ->
                    stringResource(R.string.player_header_default)
            }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With the button present, the text and the button both have weight 1f, so each gets
            // half the row. Without it, the text takes the whole width.
            LiskovText(
                text = AnnotatedString(text),
                rubricOptions = RubricOptions.Hidden,
                modifier =  Modifier
                    .weight(1f),
                style = AppTypography.primarySansLf.tier3Three,
                color = AppTheme.colors.navBarAppearance.sectionListTitle,
                textAlign = TextAlign.Start,
                testTag = "large-player-queue-section-header",
            )

            // This uses the same non-empty label test as the top spacer, so the spacing and the
            // button always appear together.
            if (actionButtonLabel.isNotEmpty()) {
                HeaderQueueActionTextButton(
                    actionButtonLabel = actionButtonLabel,
                    onClick = onActionClick,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }

        // The bottom spacing is added whether or not an action button is shown.
        Spacer(modifier = Modifier.height(AppTheme.dimen.sizes.spacing.headerBottom))
    }
}
