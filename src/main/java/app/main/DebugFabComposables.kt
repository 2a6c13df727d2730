/*
 * Keeps the debug button's settings icon content in one lambda held by an object, so DebugFAB
 * passes the same instance on every composition.
 */
package app.main

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable

internal object DebugFabComposables {
    // Content of the debug floating action button
    val contentLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = ""
        )
    }
}
