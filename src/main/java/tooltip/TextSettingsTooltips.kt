/*
 * Builds a persistent tooltip that offers a link to the text settings, a close icon, and buttons
 * that shrink or enlarge the text size. TextSettingsTooltip wraps the caller's content in a
 * TooltipBox and fills the tooltip with TextSettingsTooltipContents, passing the callbacks and
 * enabled flags straight through. The single TooltipState is shared by both: the box shows and
 * hides by it, and the close icon dismisses through it. Neither function decides text size limits,
 * since callers own the enabled flags and whatever the callbacks change.
 */
package tooltip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.TextSizes
import app.ui.theme.AppTheme
import app.airship2.AppUtils

/**
 * Anchors the tooltip to content. The caller's modifier goes to the inner Column of the tooltip
 * body, not to the anchor. The default state is persistent, so the tooltip does not time out and
 * stays open until something dismisses it, such as the close icon. Nothing in these functions
 * calls show on the state.
 */
@Composable
fun TextSettingsTooltip(
    onTextSettings: () -> Unit,
    onDecreaseTextSize: () -> Unit,
    onIncreaseTextSize: () -> Unit,
    decreaseButtonEnabled: Boolean,
    increaseButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(isPersistent = true),
    content: @Composable () -> Unit
) {
    // Read in the composable scope and used as the tooltip container color. It matches the color
    // the contents read for the buttons, so the buttons blend into the tooltip.
    val backgroundColor = AppTheme.colors.tooltip.background
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                Modifier
                    .width(AppTheme.dimen.sizes.tooltipWidth)
                    .height(AppTheme.dimen.sizes.tooltipHeight),
                TooltipDefaults.e,
                shape = RoundedCornerShape(AppDimens.spacingMedium),
                containerColor = backgroundColor,
                shadowElevation = AppDimens.spacingSmall
            ) {
                // Gets the same tooltipState as the box, which is what lets the close icon hide
                // this tooltip.
                TextSettingsTooltipContents(
                    onTextSettings,
                    onDecreaseTextSize,
                    onIncreaseTextSize,
                    decreaseButtonEnabled,
                    increaseButtonEnabled,
                    tooltipState,
                    modifier
                )
            }
        },
        state = tooltipState,
        content = content
    )
}

/**
 * Lays out a header row with the settings link and close icon, then a spacer and divider, then a
 * row with the decrease and increase buttons. It can also be used apart from the box, as long as
 * it is given a TooltipState to dismiss.
 */
@Composable
fun TextSettingsTooltipContents(
    onTextSettings: () -> Unit,
    onDecreaseTextSize: () -> Unit,
    onIncreaseTextSize: () -> Unit,
    decreaseButtonEnabled: Boolean,
    increaseButtonEnabled: Boolean,
    tooltipState: TooltipState,
    modifier: Modifier = Modifier
) {
    val backgroundColor = AppTheme.colors.tooltip.background
    val contentColor = AppTheme.colors.tooltip.content
    val disabledContentColor = AppTheme.colors.tooltip.disabledContent
    val textColor = AppTheme.colors.foreground.primary
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.d,
        horizontalAlignment = Alignment.m
    ) {
        // The header row is padded. The button row below has no padding, so its buttons reach the
        // tooltip's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimens.spacingMedium),
            horizontalArrangement = Arrangement.h,
            verticalAlignment = Alignment.k
        ) {
            Text(
                text = stringResource(R.string.text_settings_tooltip_text),
                modifier = Modifier
                    // Underline marks the text as a link to the text settings
                    .drawBehind {
                        // Drawn along the bottom edge at y = size.height, from x = 0 to the full
                        // width, with the default hairline stroke. For text 120 px wide and 40 px
                        // tall, the line runs from (0, 40) to (120, 40).
                        drawLine(
                            color = textColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height)
                        )
                    }
                    .clickable(onClick = onTextSettings),
                style = MaterialTheme.typography.k.copy(
                    color = textColor,
                    fontSize = TextSizes.fontSizeBody
                )
            )
            // Clicking calls dismiss on the shared state to hide the tooltip and calls none of the
            // caller's callbacks.
            Icon(
                imageVector = AppUtils.closeIcon(),
                contentDescription = stringResource(R.string.text_settings_tooltip_close),
                modifier = Modifier
                    .size(AppTheme.dimen.sizes.iconSize)
                    .clickable { tooltipState.dismiss() },
                tint = AppTheme.colors.foreground.primary
            )
        }

        // The space and the full-width divider separate the header from the size buttons.
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.foreground.divider
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.g,
            verticalAlignment = Alignment.k,
        ) {
            // Resolved here because stringResource is composable and cannot be called inside the
            // non-composable semantics blocks below.
            val contentDescriptionForDown = stringResource(R.string.text_settings_tooltip_decrease_size)
            val contentDescriptionForUp = stringResource(R.string.text_settings_tooltip_increase_size)

            // The enabled and disabled container colors both equal the tooltip background, so a
            // disabled button differs only in its content color. The content description gives
            // screen readers a meaning for the bare "A-" label, and the test tag lets UI tests
            // find the button. Weight 1 on both buttons splits the width left after the divider
            // equally: a 200dp row whose divider with padding takes 10dp gives each button 95dp.
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = backgroundColor,
                    contentColor = contentColor,
                    disabledContainerColor = backgroundColor,
                    disabledContentColor = disabledContentColor
                ),
                shape = RoundedCornerShape(0.dp),
                modifier = Modifier
                    .weight(1f)
                    .height(AppDimens.buttonHeight)
                    .testTag("textformat.size.smaller")
                    .semantics { contentDescription = contentDescriptionForDown },
                onClick = onDecreaseTextSize,
                content = { Text(text = "A-") },
                enabled = decreaseButtonEnabled
            )
            // Fills the row's height, which the buttons fix at AppDimens.buttonHeight.
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = AppDimens.spacingSmall),
                color = AppTheme.colors.foreground.divider
            )
            // Mirrors the decrease button. Enablement comes only from increaseButtonEnabled, so
            // keeping the size within limits rests on the caller's flag and callback.
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = backgroundColor,
                    contentColor = contentColor,
                    disabledContainerColor = backgroundColor,
                    disabledContentColor = disabledContentColor
                ),
                shape = RoundedCornerShape(0.dp),
                modifier = Modifier
                    .weight(1f)
                    .height(AppDimens.buttonHeight)
                    .testTag("textformat.size.larger")
                    .semantics { contentDescription = contentDescriptionForUp },
                onClick = onIncreaseTextSize,
                content = { Text(text = "A+") },
                enabled = increaseButtonEnabled
            )
        }
    }
}
