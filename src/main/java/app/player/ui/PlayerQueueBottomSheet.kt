/*
 * Renders a three-row bottom sheet menu that acts on one track: play it now (or resume it), add it
 * next in the queue, or add it to the end. Each row is drawn by the private Item helper, which
 * pairs an icon slot with a text label and an optional divider under the label. Every row's click
 * calls onDismiss first and then passes the same trackId to that row's own callback. A trailing
 * spacer pads the column by the navigation bar inset.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.theme.Dimens
import app.theme.ThemeAccessor
import designsystem.icon.EndOfQueue
import designsystem.icon.NextInQueue
import designsystem.icon.PlayRoundedIcon
import com.priraro.lamarr.R

/**
 * The track id is given once, and all three callbacks receive it unchanged. When resume is true,
 * the first row shows the resume label instead of play now. onDismiss defaults to a no-op, so the
 * sheet still works when nothing needs to close it.
 */
@Composable
fun PlayerFixedQueueBottomSheet(
    trackId: String,
    onPlayNow: (String) -> Unit,
    onAddNext: (String) -> Unit,
    onAddEnd: (String) -> Unit,
    modifier: Modifier = Modifier,
    resume: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .testTag("queue-drawer-menu")
            .fillMaxWidth()
            .background(ThemeAccessor.colors.palette.background),
    ) {
        // Dismissal is requested before the play action runs, so the host is told to close the
        // sheet before the track action is triggered.
        Item(
            content = { PlayRoundedIcon() },
            text = stringResource(if (resume) R.string.player_resume else R.string.player_play_now),
            modifier = Modifier
                .testTag("queue-drawer-menu-play-now-button"),
            onClick = {
                onDismiss.invoke()
                onPlayNow.invoke(trackId)
            }
        )
        // This row keeps the same dismiss-then-act order as the row above and forwards trackId to
        // onAddNext.
        Item(
            content = { NextInQueue() },
            text = stringResource(R.string.player_queue_add_next),
            modifier = Modifier
                .testTag("tracklist-ellipsis-menu-add-next-button"),
            onClick = {
                onDismiss.invoke()
                onAddNext.invoke(trackId)
            }
        )
        // Only this row passes selected = false, which suppresses the divider that Item draws
        // under the other two rows. As a result, no line is drawn between the last row and the
        // bottom spacer.
        Item(
            content = { EndOfQueue() },
            text = stringResource(R.string.player_queue_add_end),
            modifier = Modifier
                .testTag("tracklist-ellipsis-menu-add-to-end-button"),
            selected = false,
            onClick = {
                onDismiss.invoke()
                onAddEnd.invoke(trackId)
            }
        )
        // Keeps the last item clear of the navigation bar
        Spacer(
            modifier = Modifier.padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
        )
    }
}

/**
 * The preview uses no-op callbacks and the default resume = false, so the first row shows the play
 * now label.
 */
@Composable
@Preview
fun PlayerFixedQueueBottomSheetPreview() {
    PlayerFixedQueueBottomSheet(
        trackId = "sample-id",
        onPlayNow = {},
        onAddNext = {},
        onAddEnd = {},
    )
}

/**
 * Lays out one menu row, with a vertically centred icon column followed by the label column. The
 * selected flag only decides whether a divider is drawn under the label. It changes neither
 * colours nor click handling.
 */
@Composable
private fun Item(
    content: @Composable () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The interaction source is remembered so it survives recomposition, and the full row width is
    // the touch target for the ripple click.
    Row(modifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = onClick
        )) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = Dimens.horizontalPadding),
        ) {
            content.invoke()
        }
        Column(
            modifier = Modifier,
            content = {
                Text(
                    text = text,
                    modifier = Modifier.padding(Dimens.itemPadding),
                    color = ThemeAccessor.colors.palette.text,
                    fontSize = ThemeAccessor.fontSize.text.fontSizeNumeral,
                    style = AppTypography.primarySansLf.body,
                )
                if (selected) {
                    // The divider is 1dp thick and spans the label column, inset by itemPadding at
                    // the start and horizontalPadding at the end.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimens.itemPadding,
                                end = Dimens.horizontalPadding
                            ),
                        thickness = 1.dp,
                        color = ThemeAccessor.colors.palette.divider
                    )
                }
            }
        )
    }
}
