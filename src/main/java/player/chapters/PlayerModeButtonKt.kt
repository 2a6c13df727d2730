/*
 * Renders an outlined button that offers the opposite of the current playback mode, so VIDEO shows
 * an audio label and icon and AUDIO shows video ones. Clicks go straight to onSwitchModeClick, and
 * no state is kept here, so the caller must pass the new mode back in for the button to flip. The
 * caller's modifier is wrapped by CommonUtils.attachAmplitudeView with a fixed tag before the
 * button uses it.
 */
package player.chapters

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import media.MediaType2
import shape.ShapeFactory
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import textrole.Defaults
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.text2.LiskovText
import app.util2.CommonUtils

@Composable
fun PlayerModeButton(
    currentMode: MediaType2,
    onSwitchModeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label names the target mode rather than the current one. The when has no else branch, so
    // adding a MediaType2 value stops this from compiling until a case is added.
    val buttonText =
        when (currentMode) {
            MediaType2.VIDEO -> R.string.text_switch_to_audio
            MediaType2.AUDIO -> R.string.text_switch_to_video
        }
    // The icon is chosen the same way as the label, so both always point to the mode the click
    // leads to.
    val resourceRes =
        when (currentMode) {
            MediaType2.VIDEO -> R.drawable.ic_mode_audio
            MediaType2.AUDIO -> R.drawable.ic_mode_video
        }
    // The string is resolved once and used both as the icon's contentDescription and as the
    // visible label.
    val text = stringResource(buttonText)
    // The button gets the returned modifier, not the caller's, so caller modifiers reach the
    // button only through this call.
    val mediaModeModifier =
        CommonUtils.attachAmplitudeView(
            modifier,
            LocalContext.current,
            "SwitchAVMediaPlayerTooltip"
        )
    // Start and end padding come from separate theme values, while top and bottom share
    // paddingVertical.
    OutlinedButton(
        onClick = onSwitchModeClick,
        modifier = mediaModeModifier,
        shape = ShapeFactory.create(AppTheme.dimen.components.button.cornerRadius),
        colors =
        ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors.base.background
        ),
        border = BorderStroke(1.dp, AppTheme.colors.base.outline),
        contentPadding =
        PaddingValues(
            start = AppTheme.dimen.components.button.paddingStart,
            top = AppTheme.dimen.components.button.paddingVertical,
            end = AppTheme.dimen.components.button.paddingEnd,
            bottom = AppTheme.dimen.components.button.paddingVertical
        )
    ) {
        Icon(
            painter = painterResource(resourceRes),
            contentDescription = text,
            tint = AppTheme.colors.icon.tint
        )

        // The start padding of iconSpacing is the only gap between the icon and the label.
        LiskovText(
            text = AnnotatedText(text),
            semanticsRole = Defaults.body,
            modifier =
            Modifier.padding(
                start = AppTheme.dimen.components.button.iconSpacing
            ),
            textStyle = AppTypography.primarySansLf.label,
            color = AppTheme.colors.base.content,
        )
    }
}

/**
 * In AUDIO mode the preview shows the switch-to-video label and icon, and the click does nothing.
 */
@Composable
private fun PlayerModeButtonInAudioModePreview() {
    LiskovThemePreview {
        PlayerModeButton(
            currentMode = MediaType2.AUDIO,
            onSwitchModeClick = {},
        )
    }
}

/**
 * In VIDEO mode the preview shows the switch-to-audio label and icon.
 */
@Composable
private fun PlayerModeButtonInVideoModePreview() {
    LiskovThemePreview {
        PlayerModeButton(
            currentMode = MediaType2.VIDEO,
            onSwitchModeClick = {},
        )
    }
}
