/*
 * Provides a shared, empty composable content lambda for box scopes.
 */
package player.chapters

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val playerMediaLambda: @Composable BoxScope.() -> Unit = {}
