/*
 * Lets anything composed inside read the given video session holder and one shared action handler
 * through composition locals. The video session provider is applied first, and the action handler
 * provider sits inside it.
 */
package insider.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import compose.provider.SnackbarLocal as LocalActionHandler
import androidx.compose.material3.SnackbarHostState as ActionHandler
import app.prilevel.VideoSessionHolder
import video.player.compose.VideoSessionHolderProvider

@Composable
fun InsiderOnboardingProviders(
    videoSessionHolder: VideoSessionHolder,
    content: @Composable () -> Unit,
) {
    // remember keeps the same handler across recompositions, so readers of LocalActionHandler
    // always get one instance.
    val actionHandler = remember { ActionHandler() }

    VideoSessionHolderProvider(videoSessionHolder) {
        renderProviders(actionHandler, content)
    }
}

@Composable
private fun renderProviders(
    actionHandler: ActionHandler,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalActionHandler provides actionHandler,
    ) {
        renderProvidedContent(content)
    }
}

@Composable
private fun renderProvidedContent(
    content: @Composable () -> Unit,
) {
    content()
}
