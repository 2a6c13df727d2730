/*
 * The Compose frame of PlayerFragment's content, written in Kotlin from its decompiled twins
 * (app/player/state PlayerFragmentKt.java and PlayerFragmentContentKt.java): it collects the view
 * model's picture-in-picture state while the lifecycle is at least STARTED, applies the app theme
 * and provides that state to the content through ProvidePipState.
 */
package app.player.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme.LiskovTheme
import compose.provider.ProvidePipState

@Composable
fun renderPlayerFragmentWithLambda(
    playerViewModel: LargePlayerViewModel,
    content: @Composable () -> Unit,
) {
    val pipState by playerViewModel.pipStateReadOnly.collectAsStateWithLifecycle()
    LiskovTheme {
        // Read inside the theme's content, so a PiP change recomposes from here down only.
        ProvidePipState(pipState) {
            content()
        }
    }
}
