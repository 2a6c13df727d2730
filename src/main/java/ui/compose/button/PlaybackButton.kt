/*
 * Draws a circular, clickable playback button whose diameter comes from theme dimensions chosen by
 * size. It adds a themed ripple, a button role and a label used for both the click label and the
 * content description.
 */
package ui.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.ui.Alignment
import app.ui.theme.AppTheme

@Composable
fun PlaybackButton(
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: PlaybackButtonSize? = PlaybackButtonSize.COMPACT,
    label: String? = null,
    enabled: Boolean = true
) {
    // A null size hits the else branch and falls back to the compact diameter.
    val spSize = when (size) {
        PlaybackButtonSize.FULL -> AppTheme.dimen.playbackButton.full
        PlaybackButtonSize.COMPACT -> AppTheme.dimen.playbackButton.compact
        else -> AppTheme.dimen.playbackButton.compact
    }
    // Remembering the interaction source keeps the same instance across recompositions, so ripple
    // state is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: size, then clip to a circle, then clickable, so the ripple and touch
    // area stay inside the circle.
    Box(
        modifier = modifier
            .size(spSize)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(true, color = AppTheme.colors.playbackButton.ripple),
                enabled = enabled,
                role = Role.Button,
                onClickLabel = label,
                onClick = onClick
            )
            .semantics { contentDescription = label ?: "" },
        contentAlignment = Alignment.Center
    ) {
        // The icon is centred by the box's content alignment.
        icon()
    }

}
