/*
 * Composables for a caption toggle rendered as an icon button, showing the filled icon when
 * isSelected is true and the rounded one otherwise. The inverse-styled button labels its icon with
 * the caption string and reports the on or off state to accessibility services. The standalone
 * variant draws the icon at the size that StandaloneStaticIconButton passes to its content lambda,
 * inside primary icon styling. Each variant has a preview wrapped in the theme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import com.priraro.lamarr.R
import androidx.compose.ui.unit.Dp as IconDimensions
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.CaptionFilledIcon
import designsystem.icon.CaptionRoundedIcon
import app.ui.style.IconStyles

@Composable
fun CaptionIconButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // All three strings are read here, so the state description can pick one without more resource
    // lookups.
    val caption = stringResource(R.string.icon_caption)
    val stateOn = stringResource(R.string.accessibility_state_on)
    val stateOff = stringResource(R.string.accessibility_state_off)
    LiskovIconButtons.Inverse(
        icon = {
            // Filled icon while captions are on, rounded outline otherwise
            if (isSelected) {
                CaptionFilledIcon(modifier = Modifier.fillMaxSize(), contentDescription = caption)
            } else {
                CaptionRoundedIcon(modifier = Modifier.fillMaxSize(), contentDescription = caption)
            }
        },
        onClick = onClick,
        modifier = modifier.semantics(mergeDescendants = false) {
            // When isSelected is true this announces the "on" string, otherwise the "off" string.
            stateDescription = if (isSelected) stateOn else stateOff
        },
        enabled = enabled,
    )
}

@Composable
fun CaptionStandaloneStaticIconPrimaryButton(
    onClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    StandaloneStaticIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) { dimensions: IconDimensions ->
        IconStyles.Primary {
            if (isSelected) {
                // No content description is passed here, unlike the inverse button.
                CaptionFilledIcon(modifier = Modifier.size(dimensions))
            } else {
                CaptionRoundedIcon(modifier = Modifier.size(dimensions))
            }
        }
    }
}

@Composable
fun CaptionStandaloneStaticIconPrimaryButtonPreview() {
    // Previews the selected state under the INSIDER theme variant.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        CaptionStandaloneStaticIconPrimaryButton(onClick = {}, isSelected = true)
    }
}

@Composable
fun CaptionIconButtonPreview() {
    LiskovTheme {
        CaptionIconButton(isSelected = true, onClick = {})
    }
}
