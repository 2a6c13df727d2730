/*
 * Plays a Lottie animation from the given asset on a full-screen themed surface, with a circular
 * progress indicator inside a half-height box drawn over it. A LaunchedEffect watches progress.e()
 * and calls onAnimationFinished once that value equals 1f.
 */
package splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.ui.CircularProgressIndicator
import app.lambdas2.Surface
import app.podcast2.LottieAnimation
import app.podcast2.animateLottieCompositionAsState
import app.podcast2.rememberLottieComposition
import app.podcast2.z_2
import modifier.b_2
import modifier.q_2
import modifier.t
import app.ui.theme.LiskovTheme
import theme.ThemeValues
import ym.u

@Composable
fun SplashScreen(
    asset: String,
    onAnimationFinished: () -> Unit,
    modifier: t = q_2.a,
) {
    val composition = rememberLottieComposition(z_2(asset))
    val progress = animateLottieCompositionAsState(composition.value, true)
    // Keying on progress.e() restarts the effect each time that value changes, so the end check
    // runs again on every new value.
    LaunchedEffect(progress.e()) {
        // Hand over once the animation has played to the end
        if (progress.e() == 1f) {
            onAnimationFinished()
        }
    }
    LiskovTheme {
        Surface(
            modifier = modifier.fillMaxSize(),
            color = ThemeValues.colors.background.primary,
        ) {
            Box(q_2.a.fillMaxSize(), b_2.a) {
                LottieAnimation(composition.value, { progress.e() }, q_2.a.align(b_2.e))
                // fillMaxHeight(0.5f) takes half the parent's height, e.g. 400 of 800 pixels.
                Box(q_2.a.align(b_2.h).fillMaxHeight(0.5f), b_2.a) {
                    CircularProgressIndicator(q_2.a.align(b_2.e), u.e)
                }
            }
        }
    }
}
