/*
 * Renders a hint tooltip anchored to caller content in one of two ways. The default path uses the
 * Material 3 TooltipBox with a RichTooltip and a caret. When a11y is set, a plain Popup holds
 * A11yTooltipSurface instead. LiskovTooltip is the entry point: it hands everything to
 * LiskovTooltipComponent, which picks the path, and may call show() once on the shared
 * TooltipState. Both paths read the title, body, close-button flag and call-to-action from the
 * same TooltipHandler, get their placement from rememberTooltipPositionProvider, and keep an alpha
 * state that starts at 0, is set through the provider's callback and is applied with
 * graphicsLayer.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import app.ui.text.type.BodyTextType
import app.ui.text.type.TitleTextType
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography as AppTypography2
import app.ui.theme.LiskovTheme
import app.ui.theme.withPressedColor
import app.compose.text.BaseStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import ui.compose.button.CloseIconButtonCircle

/**
 * Popup path. It always draws content, and adds a Popup placed by the position provider only while
 * tooltipState.isVisible. Because visibility is read from the state here, showing or dismissing
 * through tooltipState is what adds or removes the popup. Unlike the Material 3 path, the
 * call-to-action here also dismisses the tooltip after it runs the handler's callback.
 */
@Composable
private fun A11yTooltipBox(
    tooltipHandler: TooltipHandler,
    tooltipState: TooltipState,
    offset: Dp?,
    placement: TooltipPosition2,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Alpha starts at 0, so the surface is drawn fully transparent until onAlphaChange is called
    // with another value. The setter is given only to the position provider.
    val (alpha, onAlphaChange) = remember { mutableFloatStateOf(0f) }
    // Falls back to the learn_more string resource when the handler has no CTA text of its own.
    val ctaText = tooltipHandler.ctaText ?: stringResource(R.string.learn_more)
    // Scope for the dismiss launched after a CTA click. It belongs to this composition and is
    // cancelled when the box leaves it.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier,
    ) {
        // The anchor content is composed on every pass, whether or not the tooltip is showing.
        content()
        if (tooltipState.isVisible) {
            // A null offset becomes 0.dp. The provider is remembered inside this branch, so it is
            // forgotten each time the tooltip hides and rebuilt when it shows again.
            val positionProvider = rememberTooltipPositionProvider(
                offset = offset ?: 0.dp,
                onAlphaChange = onAlphaChange,
                placement = placement,
            )
            // With default PopupProperties, a back press or an outside tap triggers
            // onDismissRequest. That dismisses the state, and the isVisible check above then drops
            // the popup.
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = {
                    tooltipState.dismiss()
                },
                properties = PopupProperties(),
            ) {
                A11yTooltipSurface(
                    tooltipHandler = tooltipHandler,
                    ctaText = ctaText,
                    alpha = alpha,
                    onCloseClick = { tooltipState.dismiss() },
                    onCtaClick = tooltipHandler.onActionClick?.let { onCtaClick ->
                        {
                            // The handler's callback runs first, then dismissal is launched on the
                            // scope. If the handler has no callback, onCtaClick stays null and the
                            // surface draws no action button.
                            onCtaClick()
                            scope.launch {
                                tooltipState.dismiss()
                            }
                        }
                    },
                )
            }
        }
    }

}

/**
 * Draws the tooltip card for the popup path: a themed Surface with a title row, body text and an
 * optional action. Alpha is applied through graphicsLayer, so at 0 the card is still laid out and
 * takes its space but cannot be seen.
 */
@Composable
fun A11yTooltipSurface(
    tooltipHandler: TooltipHandler,
    ctaText: String,
    alpha: Float,
    onCloseClick: () -> Unit,
    onCtaClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val tooltipDimens = AppTheme.getDimen().tooltip

    // Only a maximum width is set, so the width wraps between the min and max tooltip widths while
    // the height grows with the body text.
    Surface(modifier = modifier
        .graphicsLayer { this.alpha = alpha }
        .sizeIn(
            minWidth = tooltipDimens.minWidth,
            minHeight = tooltipDimens.minHeight,
            maxWidth = tooltipDimens.maxWidth,
        ),
        shape = RoundedCornerShape(tooltipDimens.cornerRadius),
        color = AppTheme.getColors().tooltip.container,
        contentColor = AppTheme.getColors().tooltip.content,
        shadowElevation = tooltipDimens.shadowElevation, content = {
        Column(
            modifier = Modifier
                .padding(horizontal = tooltipDimens.horizontalPadding, vertical = tooltipDimens.verticalPadding),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.titleTopPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title takes the remaining row width through weight(1f), so a long title
                // wraps instead of pushing the close button out of the row.
                LiskovText(
                    AnnotatedString(tooltipHandler.tooltipText.title),
                    TitleTextType,
                    Modifier.weight(1f),
                    AppTypography2.tooltipTitle,
                    AppTheme.getColors().tooltip.title,
                )

                // Shown only when the handler asks for it. It calls onCloseClick, which the popup
                // path wires to tooltipState.dismiss().
                if (tooltipHandler.closeIconVisibility) {
                    CloseIconButtonCircle(
                        onClick = onCloseClick,
                        modifier = Modifier.offset(x = AppDimens.closeButtonOffset),
                        circleColor = AppTheme.getColors().tooltip.closeButtonContainer,
                        borderColor = Color.Transparent,
                        iconColor = AppTheme.getColors().tooltip.closeButtonContent,
                    )
                }
            }
            Spacer(modifier = Modifier.height(tooltipDimens.titleSpacing))
            // An empty body still gets the fixed AppDimens.emptyTextHeight, so the card keeps a
            // body line instead of collapsing. A non-empty body sizes to its text.
            LiskovText(
                AnnotatedString(tooltipHandler.tooltipText.body),
                BodyTextType,
                if (tooltipHandler.tooltipText.body.isNotEmpty()) Modifier else Modifier.height(AppDimens.emptyTextHeight),
                AppTypography2.tooltipBody,
                AppTheme.getColors().tooltip.content,
            )
            // The spacer, padding and button exist only when a CTA callback was passed. Without
            // one, the body is the last element of the card.
            if (onCtaClick != null) {
                Spacer(modifier = Modifier.height(tooltipDimens.actionSpacing))
                Box(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = tooltipDimens.actionBottomPadding),
                ) {
                    // Moved left by AppDimens.textButtonPadding. The pressed color is the
                    // tooltip's actionPressed color at 12% alpha, the same as on the Material 3
                    // path.
                    BaseStyledTextButton(
                        onClick = onCtaClick,
                        modifier = Modifier.offset(x = -AppDimens.textButtonPadding),
                        colors = AppTheme.getColors().textButton.withPressedColor(
                            AppTheme.getColors().tooltip.actionPressed.copy(alpha = 0.12f)
                        ),
                    ) {
                        TextOnlyTextButtonContent(
                            text = AnnotatedString(ctaText),
                            color = AppTheme.getColors().tooltip.action,
                        )
                    }
                }
            }
        }
    })
}

/**
 * A tooltip composable displaying hints to users, anchored to [content].
 *
 * The tooltip is shown either in a Material 3 tooltip box or, when [a11y] is set, in a popup.
 *
 * @param tooltipHandler Contains the content and configuration of the tooltip.
 * @param modifier Layout modifiers applied to the tooltip container.
 * @param offset Optional offset used when positioning the tooltip.
 * @param caretSize Size of the caret of the Material 3 tooltip.
 * @param tooltipState State used to show and dismiss the tooltip.
 * @param placement Specifies the tooltip placement relative to the anchor (e.g., `AUTO`).
 * @param a11y Shows the tooltip in a popup instead of the Material 3 tooltip box.
 * @param content The composable content anchored to the tooltip.
 *
 * Usage example:
 * ```
 * LiskovTooltip(
 *     tooltipHandler = handler,
 *     modifier = Modifier,
 *     a11y = true,
 *     content = { Text("Anchor content") }
 * )
 * ```
 */
@Composable
@ExperimentalMaterial3Api
fun LiskovTooltip(
    tooltipHandler: TooltipHandler,
    modifier: Modifier = Modifier,
    offset: Dp? = null,
    caretSize: DpSize = TooltipDefaults.caretSize,
    tooltipState: TooltipState = rememberTooltipState(isPersistent = true),
    placement: TooltipPosition2 = TooltipPosition2.AUTO,
    a11y: Boolean = false,
    content: @Composable () -> Unit
) {
    // Scope for calling the suspending show(). It lives as long as this composable stays in
    // composition.
    val scope = rememberCoroutineScope()
    LiskovTooltipComponent(
        tooltipHandler,
        modifier,
        tooltipState,
        offset,
        caretSize,
        placement,
        a11y,
    ) {
        content()
    }
    // LaunchedEffect keyed on Unit runs its block once each time this call enters composition, so
    // recompositions do not show the tooltip again. If the flag is false at first and later
    // becomes true, the effect starts at that point.
    if (tooltipHandler.showTooltip) {
        LaunchedEffect(Unit) {
            scope.launch {
                // show() suspends, hence the coroutine. The default state is persistent, so the
                // tooltip stays up until it is dismissed instead of timing out.
                tooltipState.show()
            }
        }
    }
}

/**
 * Chooses the path on a11y alone. These defaults only matter to callers that omit arguments, such
 * as the preview, because LiskovTooltip always passes every value.
 */
@Composable
private fun LiskovTooltipComponent(
    tooltipHandler: TooltipHandler,
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(isPersistent = true),
    offset: Dp? = null,
    caretSize: DpSize = TooltipDefaults.caretSize,
    placement: TooltipPosition2 = TooltipPosition2.AUTO,
    a11y: Boolean = false,
    content: @Composable () -> Unit
) {
    if (a11y) {
        A11yTooltipBox(
            tooltipHandler = tooltipHandler,
            tooltipState = tooltipState,
            offset = offset,
            placement = placement,
            content = content,
            modifier = modifier,
        )
    } else {
        Material3TooltipBox(
            tooltipHandler,
            tooltipState,
            offset,
            caretSize,
            placement,
            content,
            modifier
        )

    }
}

/**
 * Material 3 path. TooltipBox shows and hides the tooltip from tooltipState and draws a
 * RichTooltip whose caret is sized by caretSize. Only the close button dismisses it: the CTA
 * button runs the handler's callback and nothing more.
 */
@Composable
@ExperimentalMaterial3Api
private fun Material3TooltipBox(
    tooltipHandler: TooltipHandler,
    tooltipState: TooltipState,
    offset: Dp?,
    caretSize: DpSize,
    placement: TooltipPosition2,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same starting alpha of 0 as the popup path, so the RichTooltip stays transparent until the
    // provider calls the setter.
    val (alpha, onAlphaChange) = remember { mutableFloatStateOf(0f) }
    val ctaText = tooltipHandler.ctaText ?: stringResource(R.string.learn_more)
    TooltipBox(
        positionProvider =
            rememberTooltipPositionProvider(
                offset = offset ?: 0.dp,
                onAlphaChange = onAlphaChange,
                placement = placement,
            ),
        tooltip = {
            val onCtaClick = tooltipHandler.onActionClick
            RichTooltip(
                modifier = Modifier.graphicsLayer { this.alpha = alpha },
                colors = TooltipDefaults.richTooltipColors(
                    containerColor = AppTheme.getColors().tooltip.container,
                    contentColor = AppTheme.getColors().tooltip.content,
                    titleContentColor = AppTheme.getColors().tooltip.title,
                    actionContentColor = AppTheme.getColors().tooltip.action,
                ),
                action = if (onCtaClick != null) {
                    {
                        // The handler's callback is passed straight to the button, so this code
                        // does not dismiss the tooltip when the action is tapped.
                        BaseStyledTextButton(
                            onClick = onCtaClick,
                            modifier = Modifier.offset(x = -AppDimens.textButtonPadding),
                            colors = AppTheme.getColors().textButton.withPressedColor(
                                AppTheme.getColors().tooltip.actionPressed.copy(alpha = 0.12f)
                            ),
                        ) {
                            TextOnlyTextButtonContent(
                                text = AnnotatedString(ctaText),
                                color = AppTheme.getColors().tooltip.action,
                            )
                        }
                    }
                } else {
                    // A null action leaves RichTooltip without an action slot.
                    null
                },
                caretShape = TooltipDefaults.caretShape(caretSize),
                title = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = AppDimens.titleTopPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The title is weighted to take the remaining width, leaving room for the
                        // optional close button beside it.
                        LiskovText(
                            AnnotatedString(tooltipHandler.tooltipText.title),
                            TitleTextType,
                            Modifier.weight(1f),
                            AppTypography2.tooltipTitle,
                        )
                        // The close button dismisses the state directly, which hides the
                        // TooltipBox tooltip.
                        if (tooltipHandler.closeIconVisibility) {
                            CloseIconButtonCircle(
                                onClick = {
                                    tooltipState.dismiss()
                                },
                                modifier = Modifier.offset(x = AppDimens.closeButtonOffset),
                                circleColor = AppTheme.getColors().tooltip.closeButtonContainer,
                                borderColor = Color.Transparent,
                                iconColor = AppTheme.getColors().tooltip.closeButtonContent,
                            )
                        }
                    }
                },
                text = {
                    LiskovText(
                        AnnotatedString(tooltipHandler.tooltipText.body),
                        BodyTextType,
                        if (tooltipHandler.tooltipText.body.isEmpty()) Modifier.height(AppDimens.emptyTextHeight) else Modifier,
                        AppTypography2.tooltipBody,
                    )
                },
            )
        },
        state = tooltipState,
        modifier = modifier,
    ) {
        content()
    }
}

/**
 * Preview for the tooltip component.
 */

@Preview
@Composable
fun TooltipPreview() {
    // Uses the Material 3 path with a default, hidden state and empty anchor content, so the
    // tooltip itself only appears if the state is shown.
    LiskovTheme {
        LiskovTooltipComponent(
            tooltipHandler = TooltipHandler(
                tooltipText = TooltipText(title = "Tooltip title", body = "Tooltip description"),
                closeIconVisibility = true,
                showTooltip = false,
                ctaText = null,
                onActionClick = null,
            ),
        ) {}
    }
}

/**
 * Provides a position provider for the tooltip to determine its placement relative to the anchor.
 *
 * @param offset Offset applied to the tooltip's position.
 * @param onAlphaChange Callback handed to the position provider.
 * @param placement Determines the preferred tooltip placement strategy.
 * @return [OffsetCalculator] instance for dynamic tooltip positioning.
 */
@Composable
private fun rememberTooltipPositionProvider(
    offset: Dp,
    onAlphaChange: (Float) -> Unit,
    placement: TooltipPosition2 = TooltipPosition2.AUTO,
): PopupPositionProvider {
    // The offset is turned into whole pixels with the current density before the provider is
    // built. For example, 8.dp at density 2.0 becomes 16 px.
    val px = with(LocalDensity.current) { offset.roundToPx() }
    // Only offset and placement are keys, so the onAlphaChange from the first composition is kept.
    // Both callers pass the setter of a remembered state, so that callback keeps writing to the
    // same state.
    return remember(offset, placement) {
        OffsetCalculator(
            placement,
            px,
            onAlphaChange,
        )
    }
}
