package contextmenu.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import contextmenu.ContextMenuProvider

/** Provides the [ContextMenuProvider] instance; null when none is provided. */
val LocalContextMenuProvider =
  compositionLocalOf<ContextMenuProvider?> { null }

/** Provides the composable that renders the fallback context menu; null when none is provided. */
val LocalContextMenuFallback = compositionLocalOf<(@Composable () -> Unit)?> { null }
