/*
 * Draws an outlined button that offers to switch the player between audio and video. The current
 * mode picks both the label and the icon, and each names the other mode. The label is resolved
 * once and used for both the icon's content description and the visible text. Colors, corner
 * radius and padding come from ThemeAccessor, and a click only calls the supplied callback.
 */
package player.unified.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.sync.model.MediaType2 as MediaType
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

@Composable
fun PlayerModeButton(currentMode: MediaType, onSwitchModeClick: () -> Unit, modifier: Modifier = Modifier) {
    // Each when covers AUDIO and VIDEO with no else branch, so a new MediaType value needs a
    // branch here.
    val textResId = when (currentMode) {
        MediaType.AUDIO -> R.string.text_switch_to_video

        MediaType.VIDEO -> R.string.text_switch_to_audio
    }

    // The icon follows the same inversion: AUDIO shows the video icon and VIDEO the audio icon.
    val iconResId = when (currentMode) {
        MediaType.AUDIO -> R.drawable.ic_mode_video

        MediaType.VIDEO -> R.drawable.ic_mode_audio
    }

    // Resolved outside the button content so the same string serves as the icon's description and
    // the visible label.
    val title = stringResource(textResId)

    OutlinedButton(
        onClick = onSwitchModeClick,
        modifier = modifier,
        shape = RoundedCornerShape(ThemeAccessor.dimen.component.button.cornerRadius),
        border = BorderStroke(width = 1.dp, color = ThemeAccessor.colors.base.border),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = ThemeAccessor.colors.base.background),
        contentPadding = PaddingValues(
            start = ThemeAccessor.dimen.component.button.paddingStart,
            end = ThemeAccessor.dimen.component.button.paddingEnd,
            top = ThemeAccessor.dimen.component.button.paddingVertical,
            bottom = ThemeAccessor.dimen.component.button.paddingVertical
        )
    ) {
        val iconPainter = painterResource(iconResId)

        Icon(
            painter = iconPainter,
            contentDescription = title,
            tint = ThemeAccessor.colors.icon.primary
        )

        // The padding sits on the text's start edge, so it is what separates the label from the
        // icon.
        LiskovText(
            text = AnnotatedString(title),
            typeScale = Tier1Two,
            modifier = Modifier.padding(
                start = ThemeAccessor.dimen.component.button.iconSpacing,
            ),
            style = TypographyTheme.primarySansLf.regular,
            color = ThemeAccessor.colors.base.text
        )
    }
}

/**
 * Renders the button as it looks while audio plays, with a click that does nothing.
 */
@Composable
private fun PlayerModeButtonInAudioModePreview() {
    LiskovThemePreview {
        PlayerModeButton(
            currentMode = MediaType.AUDIO,
            onSwitchModeClick = {}
        )
    }
}

@Composable
private fun PlayerModeButtonInVideoModePreview() {
    LiskovThemePreview {
        PlayerModeButton(
            currentMode = MediaType.VIDEO,
            onSwitchModeClick = {}
        )
    }
}
