/*
 * Creates and remembers an EmbedWebViewManager and keeps its embeds' URLs in step with the text
 * scale. The manager is built once, with constructUrl wrapped in a SwitchingFunction2 of id 0. An
 * EmbedUrlSyncEffect is rebuilt when textScale, constructUrl or forceRefresh changes, and it is
 * launched whenever textScale changes.
 */
package app.embed.webview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.textscale.TextScale
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberEmbedWebViewsState(
    embedUrls: List<String>,
    context: Context,
    constructUrl: (String, Boolean) -> String,
    prepareUrl: suspend (String) -> Unit,
    onInternalLinkClicked: (String) -> Unit,
    forceRefresh: Boolean,
    textScale: TextScale? = null,
): EmbedWebViewManager {
    // Keyless remember keeps the manager from the first composition, so later values of embedUrls,
    // context or the callbacks do not reach it.
    val manager = remember {
        EmbedWebViewManager(
            embedUrls,
            context,
            SwitchingFunction2(constructUrl as Function2<Any?, Any?, Any?>, 0) as (String, Boolean) -> String,
            prepareUrl,
            onInternalLinkClicked,
            forceRefresh
        )
    }
    // Starting from the first scale means the first launch sees no change and reloads nothing.
    val lastProcessedScale: MutableState<TextScale?> = remember { mutableStateOf(textScale) }
    // Reloads every embed with its newly constructed URL when the text scale changes.
    val urlSync = remember(textScale, constructUrl, forceRefresh) {
        EmbedUrlSyncEffect(textScale, manager, lastProcessedScale, constructUrl, forceRefresh, null)
    }
    // The effect restarts only when textScale changes, which cancels any run still in progress.
    LaunchedEffect(textScale, urlSync as suspend CoroutineScope.() -> Unit)
    return manager
}
