/*
 * Lays out a centered column with a full-width primary button above a text-only secondary button.
 * The grouping value sets both the gap below the primary button and the fixed column width. The
 * system dark-theme setting picks which styled text button draws the secondary action. Both labels
 * are wrapped as plain annotated text with no styling spans.
 */
package app.consent.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.text.BaseStyledTextButton
import app.compose.text.LondonStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent

@Composable
fun GroupedBottomButtons(
    primaryButtonText: String,
    primaryOnClick: () -> Unit,
    secondaryButtonText: String,
    secondaryOnClick: () -> Unit,
    buttonGrouping: BottomButtonGrouping,
    modifier: Modifier = Modifier,
) {
    // Comes from the system setting rather than from a parameter, so callers cannot choose the
    // secondary style themselves.
    val isDarkTheme = isSystemInDarkTheme()
    // Only the gap under the primary button changes with grouping; the secondary button gets no
    // padding of its own.
    val primaryButtonPadding = when (buttonGrouping) {
        BottomButtonGrouping.TIGHT -> Dimens.tightSpacing
        BottomButtonGrouping.AVERAGE -> Dimens.averageSpacing
        else -> Dimens.looseSpacing
    }
    // The width is chained after the caller's modifier rather than replacing it. For example,
    // AVERAGE yields 264 dp, while TIGHT and any other grouping both yield 384 dp.
    val columnWidth = when (buttonGrouping) {
        BottomButtonGrouping.TIGHT -> modifier.width(384.dp)
        BottomButtonGrouping.AVERAGE -> modifier.width(264.dp)
        else -> modifier.width(384.dp)
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = columnWidth,
    ) {
        // fillMaxWidth makes the primary button span the whole fixed column width, while the
        // secondary button keeps its content width.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).padding(bottom = primaryButtonPadding),
            onClick = primaryOnClick,
            content = {
                TextOnlyPrimaryButtonContent(
                    text = AnnotatedText(primaryButtonText),
                )
            },
        )

        // secondaryButtonText is used in both themes; only the button style differs.
        if (isDarkTheme) {
            LondonStyledTextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = secondaryOnClick,
                content = {
                    TextOnlyTextButtonContent(
                        text = AnnotatedText(secondaryButtonText)
                    )
                },
            )
        } else {
            // Outside dark theme the secondary button uses the base style.
            BaseStyledTextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = secondaryOnClick,
                content = {
                    TextOnlyTextButtonContent(
                        text = AnnotatedText(secondaryButtonText)
                    )
                },
            )
        }
    }
}

/**
 * Shows the tight grouping, which is 384 dp wide with tight spacing; the secondary style follows
 * the dark-theme setting the preview runs with.
 */
@Preview
@Composable
private fun GroupedBottomButtonsPreview() {
    LiskovTheme {
        GroupedBottomButtons(
            primaryButtonText = "Turn on notifications",
            primaryOnClick = {},
            secondaryButtonText = "Maybe later",
            secondaryOnClick = {},
            buttonGrouping = BottomButtonGrouping.TIGHT,
        )
    }
}
