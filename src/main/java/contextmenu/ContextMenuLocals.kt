/*
 * Holds two composition locals typed as nullable ContextMenuProvider, and each defaults to null
 * when no value is provided.
 */
package contextmenu

import androidx.compose.runtime.compositionLocalOf

object ContextMenuLocals {
    val LocalContextMenuProvider = compositionLocalOf<ContextMenuProvider?> { null }
    val LocalContextMenuScope = compositionLocalOf<ContextMenuProvider?> { null }
}
