package snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The snackbar host state of the screen around. Screens read it, show their messages on it and
 * draw their own SnackbarHost with it; [SnackbarProvider] provides it.
 */
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> {
    error("No SnackbarHostState provided: wrap the content in SnackbarProvider")
}

/**
 * Gives [content] one snackbar host state, kept across recompositions, as
 * [LocalSnackbarHostState].
 */
@Composable
fun SnackbarProvider(content: @Composable () -> Unit) {
    val hostState = remember { SnackbarHostState() }
    CompositionLocalProvider(LocalSnackbarHostState provides hostState, content = content)
}
