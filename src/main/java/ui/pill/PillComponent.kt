/*
 * Draws a tappable pill as a Material Card whose border, background and text colors come from
 * selectPillColors for the current pressed state. A tap-gesture detector flips a remembered
 * pressed flag while a finger is down and calls onClick only on a completed tap. Each flip
 * recomposes the pill with the other color set. Semantics are replaced so that accessibility
 * services read the pill text once.
 */
package ui.pill

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import app.ui.text2.LiskovScalableText
import app.ui.text2.TextScaling
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.PillColors

@Composable
fun PillComponent(
    pillComponentData: PillComponentData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: PillColors = AppTheme.colors.pill
) {
    // Pressed state is local to this call site and starts unpressed, so callers can neither set
    // nor observe it.
    val (isSelected, setSelected) = remember { mutableStateOf(false) }

    // Colors are recomputed when the pressed state or the colors argument changes
    val colorsToUse = remember(isSelected, colors) { mutableStateOf(selectPillColors(isSelected, colors)) }
    val currentOnClick = rememberUpdatedState(onClick)
    // The border, semantics and gesture modifiers are chained onto the caller's modifier, so
    // caller sizing is applied first and the whole chain goes to the Card.
    val border = modifier.border(
        pillComponentData.borderWidth,
        colorsToUse.value.border,
        pillComponentData.shape
    ).clearAndSetSemantics {
        // clearAndSetSemantics drops the inner text's own semantics, so screen readers announce
        // only this description.
        contentDescription = pillComponentData.text
    }.pointerInput(Unit) {
        // The Unit key installs the handler once and keeps it across recompositions. onPress marks
        // the pill pressed and suspends in tryAwaitRelease until the pointer lifts or the gesture
        // is cancelled, then unmarks it either way.
        detectTapGestures(
            onPress = {
                setSelected(true)
                tryAwaitRelease()
                setSelected(false)
            },
            onTap = {
                currentOnClick.value()
            }
        )
    }
    val cardColors = CardDefaults.cardColors(
        containerColor = colorsToUse.value.background
    )

    Card(
        modifier = border,
        shape = pillComponentData.shape,
        colors = cardColors
    ) {
        // Padding is applied vertically and then horizontally inside the card. The label style
        // takes the pressed-state text color and centers the text in its line height without
        // trimming.
        LiskovScalableText(
            AnnotatedString(pillComponentData.text),
            TextScaling.Default,
            pillComponentData.scaleLimit,
            Modifier.padding(vertical = pillComponentData.verticalPadding)
                .padding(horizontal = pillComponentData.horizontalPadding),
            AppTypography.primarySansLf.label.copy(
                color = colorsToUse.value.text,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            )
        )
    }
}

@Preview
@Composable
fun PillComponentPreview() {
    LiskovTheme {

    }
}
