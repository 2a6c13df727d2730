/*
 * Shows a cast icon in the primary button style and swaps between a filled and a rounded variant
 * with a fade-and-scale animation. The filled icon appears only when the button is enabled, the
 * cast sheet is closed and the view is not in dark mode; every other case shows the rounded one.
 * The enabled flag only picks the icon and is not forwarded to the button. The preview flips
 * enabled on each click.
 */
package ui.compose.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import buttons.ButtonStyles
import icons.CastFilledIcon
import icons.CastRoundedIcon
import shape.Shapes
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

@Composable
fun CastIconButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isCastSheetOpen: Boolean = false,
) {
    val castRoundedIcon: @Composable () -> Unit = {
        CastRoundedIcon(
            modifier = Modifier
                .fillMaxSize(),
        )
    }
    val castFilledIcon: @Composable () -> Unit = {
        CastFilledIcon(
            modifier = Modifier
                .fillMaxSize(),
        )
    }
    // Dark mode is read from the hosting view on each composition and is not part of the animated
    // state, so switching it changes the icon without a transition.
    val view = LocalView.current
    val isDarkMode = view.isInDarkMode()
    // The caller's modifier goes to AnimatedContent, not to the button. Each time the pair of
    // flags changes, the old icon fades out over 90 ms while growing to 1.08, and the new one
    // waits 90 ms and then fades in over 220 ms from a scale of 0.92.
    ButtonStyles.Primary(
        onClick = onClick,
        content = {
            AnimatedContent(
                modifier = modifier,
                targetState = Pair(enabled, isCastSheetOpen),
                transitionSpec = {
                    fadeIn(animationSpec = tween(220, delayMillis = 90)) +
                            scaleIn(
                                initialScale = 0.92f,
                                animationSpec = tween(220, delayMillis = 90)
                            ) togetherWith
                            fadeOut(animationSpec = tween(90)) +
                            scaleOut(targetScale = 1.08f, animationSpec = tween(90))
                },
                label = "castIconButton"
            ) { state ->
                if (state.second) {
                    // An open cast sheet forces the rounded icon whatever the enabled state is.
                    castRoundedIcon
                } else {
                    // state.first and state.second are the values that this content slot was
                    // created for, so the outgoing slot keeps its own icon while the new one
                    // animates in.
                    if (state.first && !isDarkMode) {
                        castFilledIcon
                    } else {
                        castRoundedIcon
                    }
                }.invoke()
            }
        },
    )
}

@Composable
fun CastIconButtonPreview() = LiskovTheme {
    // The background shows the icon against the same surface colour it would sit on in the app.
    Box(
        modifier = Modifier.background(
            color = AppTheme.colors.background.surfacePrimaryBase,
            shape = Shapes.rounded4xl
        )
    ) {
        // The preview starts disabled, so it first shows the rounded icon, and in light mode each
        // click toggles to the filled one and back.
        var enabled by remember { mutableStateOf(false) }
        CastIconButton(
            enabled = enabled,
            onClick = { enabled = !enabled },
        )
    }
}
