/*
 * Places an empty full-size Android View under Compose content and reports that view to a
 * callback, which by default is the hosting activity when it implements PipSourceViewHost. The
 * AndroidView factory and update lambdas write the view into state, and a DisposableEffect keyed
 * on that state fires the callback each time a different view appears.
 */
package app.pip

import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import app.ui.theme.findActivity

@Composable
fun PipSourceAnchor(
    modifier: Modifier = Modifier,
    onAttachedViewCreated: ((View) -> Unit)? = rememberPipSourceViewCallback(),
    content: @Composable BoxScope.() -> Unit
) {
    // Compose state, so setting it from the factory triggers recomposition and re-runs the keyed
    // effect.
    val attachedView = remember { mutableStateOf<View?>(null) }

    // Hands the anchor view to the callback whenever the attached view changes.
    DisposableEffect(attachedView.value) {
        attachedView.value?.let { onAttachedViewCreated?.invoke(it) }
        onDispose { }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AndroidView(
            factory = { ctx ->
                View(ctx).also { view: View ->
                    attachedView.value = view
                }
            },
            modifier = Modifier.fillMaxSize(),
            // Keeps the state pointing at the hosted anchor view.
            update = { view: View -> attachedView.value = view }
        )
        // Content is composed after the anchor, so it draws on top of the empty view.
        content()
    }
}

@Composable
fun rememberPipSourceViewCallback(): (View) -> Unit {
    val context = androidx.compose.ui.platform.LocalContext.current
    val activity = context.findActivity()
    // An activity that is not a host yields null, so the returned callback does nothing.
    val host = activity as? PipSourceViewHost
    // Forwards the anchor view to the hosting activity when it handles PiP source views.
    return remember(host) { { view: View -> host?.attachPipSourceView(view) } }
}
