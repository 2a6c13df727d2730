/*
 * Lays a plain, empty Android View across a centered Box, beneath the given content, and hands
 * that View to a callback once it exists. By default the callback passes it to the hosting
 * activity's onPipSourceView when that activity is an AudioPlayerAction.
 */
package app.pip

import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import app.theme.findActivity

@Composable
fun PipSourceAnchor(
    modifier: Modifier = Modifier,
    onViewAvailable: (View) -> Unit = rememberPipSourceViewCallback(),
    content: @Composable BoxScope.() -> Unit,
) {
    // Kept as state so the callback runs from the effect after composition, and runs again only
    // when a different View is stored.
    var anchorView by remember { mutableStateOf<View?>(null) }
    DisposableEffect(anchorView) {
        anchorView?.let { onViewAvailable(it) }
        onDispose { }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AndroidView(
            factory = { context -> View(context).also { anchorView = it } },
            modifier = Modifier.fillMaxSize(),
            update = { anchorView = it },
        )
        content()
    }
}

@Composable
fun rememberPipSourceViewCallback(): (View) -> Unit {
    val context = LocalContext.current
    val activity = context.findActivity()
    val settings = activity as? AudioPlayerAction
    // Keyed on the activity so the same lambda is reused across recompositions; a
    // non-AudioPlayerAction host gives a lambda that does nothing.
    return remember(settings) {
        { view: View -> settings?.onPipSourceView(view) }
    }
}
