/*
 * Plays the Lottie animation loaded from the named asset on a themed full-screen surface, with a
 * progress spinner below it. It calls onAnimationFinished when playback reaches its end.
 */
package app.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import androidx.compose.material3.CircularProgressIndicator
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SplashScreen(
    asset: String,
    onAnimationFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset(asset))
    val progress = animateLottieCompositionAsState(composition.value, true)
    // Keyed on progress, the effect restarts whenever the frame changes, and the callback fires
    // only when progress equals exactly 1f, the final frame.
    LaunchedEffect(key1 = progress.progress, block = {
        if (progress.progress == 1f) {
            onAnimationFinished()
        }
    })

    LiskovTheme {
        Surface(
            modifier = modifier.fillMaxSize(),
            color = AppTheme.colors.background.surface,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                LottieAnimation(
                    composition.value,
                    { progress.progress },
                    modifier = Modifier.align(Alignment.Center),
                )
                // This box fills the bottom half of the screen, so the spinner centered in it sits
                // three quarters of the way down, below the animation.
                Box(contentAlignment = Alignment.TopStart, modifier = Modifier.align(Alignment.BottomCenter).fillMaxHeight(0.5f)) {
                    CircularProgressIndicator(
                        color = AppTheme.colors.surface.foreground,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}
