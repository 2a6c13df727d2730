/*
 * Renders a persistent Material 3 plain tooltip attached to caller-supplied content. The tooltip
 * body offers a clickable text-settings link, a close icon and a pair of buttons for making text
 * smaller or larger. TextSettingsTooltip owns the TooltipBox and forwards every callback, enabled
 * flag, the tooltip state and the modifier into TextSettingsTooltipContents, which lays out the
 * body. One TooltipState is shared: the box reads it to decide visibility, and the close icon
 * calls dismiss on it. No text-size state lives here, so the caller must recompute decreaseEnabled
 * and increaseEnabled after each size callback for the buttons to disable at the limits.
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

/**
 * Wraps content in a TooltipBox whose tooltip has a fixed width and height taken from theme
 * dimensions. The default state is remembered as persistent, so the tooltip stays open until the
 * close icon dismisses it instead of timing out. The modifier parameter is not applied to the box;
 * it is passed on to the inner Column of the contents.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSettingsTooltip(
    onTextSettings: () -> Unit,
    onDecreaseTextSize: () -> Unit,
    onIncreaseTextSize: () -> Unit,
    decreaseEnabled: Boolean,
    increaseEnabled: Boolean,
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(isPersistent = true),
    content: @Composable () -> Unit,
) {
    // Read in the composable scope and captured by the tooltip lambda below, which uses it as the
    // bubble's container color.
    val plainTooltipContainerColor = AppTheme.colors.tooltip.container
    // The tooltip lambda is shown only while tooltipState is visible. The anchor content is drawn
    // regardless of that state.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                modifier =
                    Modifier
                        .width(AppTheme.dimen.size.tooltipWidth)
                        .height(AppTheme.dimen.size.tooltipHeight),
                shape = RoundedCornerShape(AppDimens.spacingMedium),
                containerColor = plainTooltipContainerColor,
                shadowElevation = AppDimens.spacingSmall,
                content = {
                    TextSettingsTooltipContents(
                        onTextSettings,
                        onDecreaseTextSize,
                        onIncreaseTextSize,
                        decreaseEnabled,
                        increaseEnabled,
                        tooltipState,
                        modifier,
                    )
                },
            )
        },
        state = tooltipState,
        content = { content() },
    )
}

/**
 * Lays out the tooltip body as a header row with a link and a close icon, followed by a divider
 * and a row of two size buttons. tooltipState is required here so that the close icon can dismiss
 * the same tooltip the outer box displays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSettingsTooltipContents(
    onTextSettings: () -> Unit,
    onDecreaseTextSize: () -> Unit,
    onIncreaseTextSize: () -> Unit,
    decreaseEnabled: Boolean,
    increaseEnabled: Boolean,
    tooltipState: TooltipState,
    modifier: Modifier = Modifier,
) {
    // This value holds the tooltip container color, so the buttons stay the same color as the
    // bubble whether they are enabled or disabled.
    val textSettingsTooltipText = AppTheme.colors.tooltip.container
    // The content color of enabled buttons, taken from the tooltip content color.
    val textSettingsTooltipCloseButton = AppTheme.colors.tooltip.content
    // The content color used when a button is disabled. Because the container color does not
    // change, this is the only visual sign of the disabled state.
    val textSettingsTooltipDecreaseUpdateFont = AppTheme.colors.tooltip.disabledContent
    // Used both as the link text color and as the color of its hand-drawn underline, so the two
    // always match.
    val statusBarActionPress = AppTheme.colors.neutral.primary
    // Colors the vertical divider between the two size buttons.
    val disabledButtonOutline = AppTheme.colors.neutral.divider

    // The buttons have empty content and therefore no visible text. These strings become their
    // accessibility click labels.
    val decreaseTextSizeDescription =
        stringResource(R.string.text_settings_tooltip_decrease_size)
    val increaseTextSizeDescription =
        stringResource(R.string.text_settings_tooltip_increase_size)

    // Receives the caller's modifier from TextSettingsTooltip, so any sizing or padding the caller
    // passes applies to the body rather than to the anchor.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // region tooltip layout
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The link calls onTextSettings. Nothing in this code dismisses the tooltip on that
            // click.
            Text(
                text = stringResource(R.string.text_settings_tooltip_text),
                modifier =
                    Modifier
                        .drawBehind {
                            // underline the tooltip text
                            val y = size.height
                            // The line is drawn along the bottom edge of the text bounds. For text
                            // measuring 120 by 20 px, it runs from (0, 20) to (120, 20).
                            drawLine(
                                color = statusBarActionPress,
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                            )
                        }
                        .clickable(onClick = onTextSettings),
                style =
                    MaterialTheme.typography.bodyMedium.copy(
                        color = statusBarActionPress,
                        fontSize = AppTheme.textSize.body,
                    ),
            )

            // Dismisses the tooltip through the shared tooltipState. The icon size comes from the
            // theme's iconSize.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close_rounded),
                contentDescription = stringResource(R.string.text_settings_tooltip_close),
                modifier =
                    Modifier
                        .size(AppTheme.dimen.size.iconSize)
                        .clickable { tooltipState.dismiss() },
                tint = AppTheme.colors.neutral.primary,
            )
        }

        // Adds vertical space between the header row and the full-width divider.
        Spacer(
            modifier =
                Modifier
                    .height(AppDimens.spacingMedium),
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.neutral.divider,
        )

        // Both buttons use weight(1f), so they split the width left over after the divider
        // equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // region update font size
            Button(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(AppDimens.buttonHeight)
                        .testTag("textformat.size.smaller")
                        .semantics {
                            // Passing action = null attaches only the label. The actual click
                            // still comes from the Button's onClick, while screen readers announce
                            // the label instead of silence.
                            onClick(label = decreaseTextSizeDescription, action = null)
                        },
                enabled = decreaseEnabled,
                shape = RoundedCornerShape(0.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = textSettingsTooltipText,
                        contentColor = textSettingsTooltipCloseButton,
                        disabledContainerColor = textSettingsTooltipText,
                        disabledContentColor = textSettingsTooltipDecreaseUpdateFont,
                    ),
                onClick = onDecreaseTextSize,
                content = {},
            )

            // Fills the row height and takes the small spacing on both sides as padding, which
            // reduces the width shared between the buttons.
            VerticalDivider(
                modifier = Modifier.fillMaxHeight().padding(horizontal = AppDimens.spacingSmall),
                color = disabledButtonOutline,
            )

            // Mirrors the decrease button; only its test tag, label, enabled flag and callback
            // differ.
            Button(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(AppDimens.buttonHeight)
                        .testTag("textformat.size.larger")
                        .semantics {
                            // Labels the larger-text button for accessibility in the same way as
                            // the decrease button.
                            onClick(label = increaseTextSizeDescription, action = null)
                        },
                enabled = increaseEnabled,
                shape = RoundedCornerShape(0.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = textSettingsTooltipText,
                        contentColor = textSettingsTooltipCloseButton,
                        disabledContainerColor = textSettingsTooltipText,
                        disabledContentColor = textSettingsTooltipDecreaseUpdateFont,
                    ),
                onClick = onIncreaseTextSize,
                content = {},
            )
            // endregion
        }
        // endregion
    }
}
