/*
 * Draws a rounded follow toggle whose colors, icon and label come from the following, loading and
 * pressed flags. One interaction source is passed to the outer button, and the press state it
 * reports selects the remembered colors. While loading, the content row keeps its layout but is
 * invisible and hidden from accessibility, and a spinner is centered over it. Custom semantics put
 * the label in a content description and add a click action whose label says what a tap will do.
 * Three previews render the unselected, selected and disabled looks.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ui3.LiskovSimpleScalingButton
import app.loading.SmallLoadingIndicator
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.ui.theme.AppTheme
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.ui.text2.LiskovScalableText
import designsystem.icon.AddCircleIcon
import designsystem.icon.IconType
import designsystem.icon.TickIcon
import palette.LiskovColors
import com.priraro.lamarr.R
import app.textscale.TextScale

/**
 * The resolved look for one render; the border width is part of it so the pressed case can draw a
 * thinner ring than the others.
 */
internal data class SelectionButtonState(
    val textColor: Color,
    val borderColor: Color,
    val backgroundColor: Color,
    val borderWidth: Dp,
)

/**
 * The button never flips following itself; it only calls onClick, so the caller must pass the new
 * value back in for the icon, colors and label to change.
 */
@Composable
fun SelectionButton(
    following: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    label: String? = null,
    colors: LiskovColors = AppTheme.colors.liskovColors,
    enabled: Boolean = true,
    textScale: TextScale? = TextScale.Default,
) {
    /**
     * Remembered so the same source survives recomposition; the button reports presses into it and
     * the next line reads them back.
     */
    val interactionSource = remember { MutableInteractionSource() }
    /**
     * Its value is a key of the color remember below, so every press and release recomputes the
     * state.
     */
    val isPressed = interactionSource.collectIsPressedAsState()

    /**
     * Colors must be a LiskovColors or this cast throws. Branch order sets priority: pressed beats
     * loading, loading beats following, and following beats default. The result is recomputed only
     * when one of these four keys changes.
     */
    val state = remember(isPressed.value, following, loading, colors) {
        (colors as LiskovColors).run {
            when {
                // Active palette with a 0.96 dp border, the only case under 1 dp, so a pressed
                // button shows a slightly thinner ring.
                isPressed.value -> SelectionButtonState(
                    activeTextColor,
                    activeBorderColor,
                    activeBackgroundColor,
                    0.96.dp,
                )

                // Same active colors as pressed but with the full 1 dp border, so loading looks
                // like a held press.
                loading -> SelectionButtonState(
                    activeTextColor,
                    activeBorderColor,
                    activeBackgroundColor,
                    1.dp,
                )

                following -> SelectionButtonState(
                    followingTextColor,
                    followingBorderColor,
                    followingBackgroundColor,
                    1.dp,
                )

                else -> SelectionButtonState(
                    defaultTextColor,
                    defaultBorderColor,
                    defaultBackgroundColor,
                    1.dp,
                )
            }
        }
    }

    /**
     * With no label, following true shows the text_following string and false shows text_follow; a
     * given label is used as is, even when blank.
     */
    val buttonLabel = label ?: if (following) {
        stringResource(R.string.text_following)
    } else {
        stringResource(R.string.text_follow)
    }
    /**
     * Only without a custom label is there an action label, naming what a tap does: following true
     * gives text_unfollow, false gives text_follow.
     */
    val selectedContentDescription = if (label == null) {
        if (following) stringResource(R.string.text_unfollow) else stringResource(R.string.text_follow)
    } else {
        null
    }

    /**
     * Zero alpha hides the row but keeps its measured size, so the button doesn't shrink while
     * loading; clearing semantics stops the hidden icon and text from being announced.
     */
    val alphaModifier = if (loading) {
        Modifier
            .alpha(0f)
            .clearAndSetSemantics {}
    } else {
        Modifier
    }

    /**
     * Padding, gap and icon size are all derived from textScale, so a larger scale grows the whole
     * button.
     */
    val buttonSpacing = ButtonSpacing(textScale)

    /**
     * The block is rebuilt when any key changes, including onClick, so passing a new lambda on
     * each recomposition rebuilds it each time.
     */
    val semantics = remember(enabled, buttonLabel, selectedContentDescription, onClick) {
        val properties: SemanticsPropertyReceiver.() -> Unit = {
            contentDescription = buttonLabel
            this.onClick(label = selectedContentDescription) {
                onClick()
                // Returning true reports the accessibility click as handled.
                true
            }
            if (!enabled) disabled()
        }
        properties
    }

    /**
     * The semantics go on the caller's modifier without merging descendants, and the test tag
     * changes with following so tests can tell the two states apart.
     */
    LiskovSimpleScalingButton(
        onClick = onClick,
        modifier = modifier
            .semantics(mergeDescendants = false, properties = semantics)
            .testTag(tag = if (following) "selection-button-selected" else "selection-button"),
        enabled = enabled,
        Color.Transparent,
        interactionSource = interactionSource,
    ) {
        // Clipping to a circle first makes the rectangular background take the rounded outline;
        // the border is drawn on the same circle shape.
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(state.backgroundColor, shape = RectangleShape)
                .border(state.borderWidth, state.borderColor, CircleShape)
                .padding(buttonSpacing.horizontalPadding),
        ) {
            // Centering lets the spinner sit over the middle of the hidden row instead of beside
            // it.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = alphaModifier,
                    horizontalArrangement = Arrangement.spacedBy(buttonSpacing.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (following) {
                        TickIcon(
                            modifier = Modifier.size(buttonSpacing.iconSize),
                            tint = state.textColor,
                            iconType = IconType.CIRCLE,
                        )
                    } else {
                        AddCircleIcon(
                            modifier = Modifier.size(buttonSpacing.iconSize),
                            tint = state.textColor,
                        )
                    }
                    // A blank custom label leaves an icon-only button, while the blank text still
                    // becomes the content description.
                    if (buttonLabel.isNotBlank()) {
                        // The text's own semantics are cleared because the outer node already
                        // carries the label; one line with ellipsis keeps long labels from
                        // widening or wrapping the button.
                        LiskovScalableText(
                            text = AnnotatedString(buttonLabel),
                            style = Tier2One,
                            textScale = textScale,
                            modifier = Modifier
                                .clearAndSetSemantics {}
                                .padding(end = buttonSpacing.spacing),
                            fontStyle = TextStyles.sansRegularStyle,
                            color = state.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // Shown over the hidden label row while loading
                if (loading) {
                    // Uses the icon size, so the spinner scales with textScale like the icons.
                    SmallLoadingIndicator(modifier = Modifier.size(buttonSpacing.iconSize))
                }
            }
        }
    }
}

@Composable
fun SelectionButtonPreview() {
    LiskovTheme {
        // A custom label bypasses the string resources.
        SelectionButton(following = false, onClick = { }, label = "Artificial intelligence")
    }
}

@Composable
fun SelectionButtonSelectedPreview() {
    LiskovTheme {
        SelectionButton(following = true, onClick = { }, label = "Artificial intelligence")
    }
}

@Composable
fun SelectionButtonDisabledPreview() {
    LiskovTheme {
        // Only the semantics and the button get enabled false; the colors stay those of following
        // because the state ignores enabled.
        SelectionButton(following = true, onClick = { }, label = "Artificial intelligence", enabled = false)
    }
}
