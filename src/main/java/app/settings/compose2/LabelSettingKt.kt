/*
 * Draws one settings row with a label that fills the free width, a value text after it, and a
 * trailing chevron shown only when a click callback is given. The whole row is clickable with a
 * ripple, and a tap sends the row's index and label, but not its value, back to the caller. Two
 * previews show the row inside the app theme, with and without a value.
 */
package app.settings.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyAccessor
import app.typography.Tier1One
import app.typography.Tier1Two
import designsystem.icon.ChevronRightIcon
import app.ui.text2.LiskovText

@Composable
fun LabelSetting(
    label: String,
    modifier: Modifier = Modifier,
    index: Int = -1,
    value: String = "",
    onClick: ((Int, String) -> Unit)? = null
) {
    // Remembered so the same interaction source survives recompositions and the row's press state
    // is not lost.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // One secondary color is shared by the value text and the chevron, so both look muted next to
    // the primary label.
    val disabledContentColor = ThemeAccessor.colors.content.textSecondary
        Row(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = remember(onClick, index, label) {
                    {
                        // The lambda is rebuilt only when onClick, index or label changes; a null
                        // onClick makes the tap do nothing beyond the ripple.
                        onClick?.invoke(index, label)
                    }
                }
            )
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight with fill true lets the label take all space left over, which pushes the
            // value and chevron to the row's end.
            LiskovText(
                modifier = Modifier
                    .padding(vertical = Dimens.paddingVertical)
                    .padding(end = Dimens.paddingEnd)
                    .weight(1f, true),
                text = AnnotatedText(label),
                typeScale = Tier1Two,
                style = TypographyAccessor.primarySansLf.body,
                color = ThemeAccessor.colors.content.textPrimary,
            )
            LiskovText(
                text = AnnotatedText(value),
                typeScale = Tier1One,
                style = TypographyAccessor.primarySansLf.body,
                color = disabledContentColor,
            )

            // The chevron appears only when a callback exists, so a row without onClick shows
            // label and value alone.
            if (onClick != null) ChevronRightIcon(tint = disabledContentColor)
        }
    }

/**
 * Passes index 1 and an empty callback so the preview shows the chevron.
 */
@Composable
fun LabelSettingPreview() {
    LiskovTheme {
        LabelSetting(
            label = "Downloadpreferences",
            index = 1,
            onClick = { _, _ -> }
        )
    }
}

/**
 * Shows "Small" in the secondary color after the label.
 */
@Composable
public fun LabelSettingWithValuePreview() {
    LiskovTheme {
        LabelSetting(
            label = "Textsize",
            index = 1,
            value = "Small",
            onClick = { _, _ -> }
        )
    }
}
