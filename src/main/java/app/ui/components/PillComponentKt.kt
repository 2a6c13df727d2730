/*
 * Draws a tappable pill: a bordered Card holding scalable text whose border, container and text
 * colors change while a finger is held down. The press state is kept in local remembered state and
 * set by the tap detector. Colors are resolved from that state, and the border, card and text all
 * read the same resolved value. A preview shows one sample pill.
 */
package app.ui.components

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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.typography.Tier2Two
import app.ui.text2.LiskovScalableText
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.ui.theme.PillColors
import app.ui.theme.AppTypography
import app.textscale.TextScale

@Composable
fun PillComponent(
    pillComponentData: PillComponentData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: PillColors = PillColors.of(LiskovThemeTokens.colors),
) {
    // This is the state of a press in progress, not a lasting selection. It goes back to false on
    // release and also when the gesture is cancelled.
    val (isSelected, setSelected) = remember { mutableStateOf(false) }
    // Keyed on isSelected and colors, so the colors are resolved again each time the press state
    // flips or the colors argument changes, and stay cached in between.
    val clickableContainerColorsProvider = remember(isSelected, colors) {
        mutableStateOf(colors.resolve(isSelected))
    }
    // The gesture block below starts once, keyed on Unit, so it reads this holder to call the
    // newest onClick and not the one from the first composition.
    val currentOnClick = rememberUpdatedState(onClick)
    val determinedModifier = modifier
        .border(
            width = pillComponentData.cardBorderWidth,
            color = clickableContainerColorsProvider.value.borderColor,
            shape = pillComponentData.cardShape
        )
        .semantics {
            // Screen readers announce the pill by its text.
            contentDescription = pillComponentData.text
        }
        .pointerInput(Unit) {
            // On a normal tap both callbacks run. onPress switches to the pressed colors, waits
            // for release or cancel, then reverts. onTap only fires when the tap completes.
            detectTapGestures(
                onPress = {
                    setSelected(true)
                    tryAwaitRelease()
                    setSelected(false)
                },
                onTap = { currentOnClick.value() }
            )
        }
    Card(
        modifier = determinedModifier,
        shape = pillComponentData.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = clickableContainerColorsProvider.value.containerColor
        )
    ) {
        // Padding is applied vertically, then horizontally, so with the preview's values the text
        // sits 6 dp from the top and bottom and 12 dp from the sides.
        LiskovScalableText(
            AnnotatedString(pillComponentData.text),
            Tier2Two,
            pillComponentData.textScale,
            Modifier
                .padding(vertical = pillComponentData.textVerticalPadding)
                .padding(horizontal = pillComponentData.textHorizontalPadding),
            AppTypography.primarySansLf.pillStyle.copy(
                color = clickableContainerColorsProvider.value.textColor,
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
        PillComponent(
            pillComponentData = PillComponentData("Topic", TextScale.Default, textHorizontalPadding = 12.dp, textVerticalPadding = 6.dp),
            onClick = {}
        )
    }
}
