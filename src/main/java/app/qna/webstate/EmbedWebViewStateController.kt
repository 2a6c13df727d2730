/*
 * Builds one EmbedWebViewManager for the composition and reloads its embeds whenever the text
 * scale argument changes, comparing against the scale last applied.
 */
package app.qna.webstate

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.textscale.TextScale

@Composable
fun rememberEmbedWebViewsState(
    embedUrls: List<String>,
    context: Context,
    constructUrl: (key: String, refresh: Boolean) -> String,
    prepareUrl: suspend (url: String) -> Unit,
    onInternalLinkClicked: (url: String) -> Unit,
    refreshAll: Boolean,
    initialScale: TextScale? = null
): EmbedWebViewManager {
    // remember has no keys, so later changes to embedUrls, the callbacks or refreshAll never
    // rebuild the manager, and the manager keeps the first constructUrl.
    val manager = remember { EmbedWebViewManager(embedUrls, context, constructUrl, prepareUrl, onInternalLinkClicked, refreshAll) }
    // Starts at the initial scale, so the effect's first run does nothing.
    val scale = remember { mutableStateOf(initialScale) }
    LaunchedEffect(initialScale) {
        // Reload every embed whose URL differs for the new scale
        if (scale.value != initialScale) {
            manager.webViewStates.value.forEach { (key, embed) ->
                val url = constructUrl(key, refreshAll)
                // Only embeds whose loaded URL differs from the rebuilt one are reloaded.
                if (embed.webView.url != url) manager.loadUrl(key, url, embed.webView)
            }
            // Recorded after reloading, so the same scale doesn't trigger again.
            scale.value = initialScale
        }
    }
    return manager
}
