package compose.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.material3.SnackbarHostState

/**
 * Scope for managing snackbar state.
 */
val SnackbarLocal: ProvidableCompositionLocal<SnackbarHostState> = compositionLocalOf { SnackbarHostState() }

@Composable
fun SnackbarProvider(content: @Composable () -> Unit) {
  // Remembered so one SnackbarHostState survives recomposition. Each provider call site owns its own
  // instance.
  val snackbarState = remember { SnackbarHostState() }
  CompositionLocalProvider(
    SnackbarLocal provides snackbarState,
  ) {
    content()
  }
}
