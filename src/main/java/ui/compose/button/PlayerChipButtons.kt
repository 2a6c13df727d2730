/*
 * Two of the video player's chip buttons, as their decompiled twins (AudioModeButtonKt.java,
 * ShowChaptersButtonKt.java) draw them: the audio mode chip (headphones icon and label, accent
 * fill while audio mode is on or pressed) and the "show chapters" text button with its chevron.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

@Composable
fun AudioModeButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Audio mode on, or a press held, shows the accent fill; at rest the secondary surface.
    val background = if (enabled || isPressed) AppTheme.colors.accent.container else AppTheme.colors.surface.secondary
    val label = stringResource(R.string.text_audio_mode)
    Row(
        modifier = modifier
            .background(background, RoundedCornerShape(50))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.ic_audio_mode), label, tint = AppTheme.colors.content.icon)
        LiskovText(AnnotatedString(label), style = AppTypography.primarySansLf.labelStyle, color = AppTheme.colors.accent.onContainer)
    }
}

@Composable
fun ShowChaptersButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val label = stringResource(R.string.text_show_chapters)
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LiskovText(AnnotatedString(label), style = AppTypography.primarySansLf.labelStyle, color = AppTheme.colors.text.onDark)
        Icon(painterResource(R.drawable.ic_chevron_right_rounded), null, tint = AppTheme.colors.text.onDark)
    }
}
