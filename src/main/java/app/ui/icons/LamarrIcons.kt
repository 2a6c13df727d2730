/*
 * The app's icons that screens name as vectors: material's where the app draws the same one.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object LamarrIcons {
    /** The back arrow of a top bar. */
    val BackArrow64: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
