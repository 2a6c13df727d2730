/*
 * Adds a full-screen overlay to a modifier while visible is true and returns the receiver
 * unchanged otherwise. It remembers two animators, one starting at 0f and one at 1f, plus a pulse
 * flag. A single launched effect hands all three, the values 480 and 80, and the three callbacks
 * to StoryLoader. The result chains a pointer handler onto the receiver and then a remembered
 * PreviewLambdas draw callback that reads the same animators and pulse flag.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import draw.ApiService
import geometry.ColorState
import input.BookmarkPreviews
import motion.PullRefreshAnimator
import app.theme.ThemeAccessor

val cornerRadius = 28f

@Composable
fun Modifier.blackInsideCircularOverlay(
    visible: Boolean,
    onFinished: () -> Unit,
    onFirstPhase: () -> Unit,
    onSecondPhase: () -> Unit,
    blurRadius: Float,
    copy: ColorState
): Modifier {
    val overlayColor = ThemeAccessor.accessor.getColors().overlay.background
    // Leaving early also drops the remembered animators and pulse flag from composition, so each
    // time the overlay becomes visible again it starts from 0f and 1f.
    if (!visible) return this

    val density = LocalDensity.current
        val pullAnimator = remember { PullRefreshAnimator.create(0f) }
        val secondaryAnimator = remember { PullRefreshAnimator.create(1f) }
        val pulse = remember {
            mutableStateOf(
                false
            )
        }

        // Keyed on Unit, so the sequence starts once per appearance and is not restarted if the
        // callbacks passed in later change.
        LaunchedEffect(Unit) {
            StoryLoader(
                pullAnimator,
                480,
                80,
                onFirstPhase,
                secondaryAnimator,
                onSecondPhase,
                onFinished,
                pulse,
            )
        }

        return BookmarkPreviews.pointerInput(this, Unit, PressInputHandler)
            .let { modifier ->
                val remember = remember(
                    density,
                    blurRadius,
                    copy,
                    overlayColor,
                    secondaryAnimator,
                    pullAnimator,
                    0.985f,
                    0f
                   ) {
                    PreviewLambdas(
                        density,
                        copy,
                        overlayColor,
                        secondaryAnimator,
                        pullAnimator,
                        0.985f,
                        0f,
                        blurRadius,
                        pulse
                    )
                }
                ApiService.drawOverlay(
                    modifier = modifier,
                    onDraw = remember
                )
            }

}
