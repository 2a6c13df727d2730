package compose.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import app.lambdas2.ContentFetcher

/**
 * Scope for managing snackbar state.
 */
val SnackbarLocal: ProvidableCompositionLocal<ContentFetcher> = compositionLocalOf { ContentFetcher() }

@Composable
fun SnackbarProvider(content: @Composable () -> Unit) {
  // Remembered so one ContentFetcher survives recomposition. Each provider call site owns its own
  // instance.
  val snackbarState = remember { ContentFetcher() }
  CompositionLocalProvider(
    SnackbarLocal provides snackbarState,
  ) {
    content()
  }
}
