/*
 * Keeps one controller for the composable's time in composition, built from the current context.
 * The part's Q&A session loads into it, and a key change cancels a running load before the next
 * one starts.
 */
package callatia.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart

@Composable
fun rememberCallaTiaWebViewState(
    part: QnaBodyPart?,
    resolveUrl: suspend (sessionId: String, url: String) -> String?,
): CallaTiaController {
    val context = LocalContext.current
    val controller = remember { CallaTiaController(context) }

    // The load restarts when the session id, URL or resolver changes.
    LaunchedEffect(part?.sessionId, part?.sessionUrl, resolveUrl) {
        controller.load(part, resolveUrl)
    }

    return controller
}
