package callatia.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.foryou.downloads.PageSaveTask
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart

@Composable
fun rememberCallaTiaWebViewState(
    part: QnaBodyPart?,
    resolveUrl: suspend (sessionId: String, url: String) -> String?,
): CallaTiaController {
    val context = LocalContext.current
    // The controller is created once and kept across recompositions, using the context from the
    // first composition.
    val controller = remember { CallaTiaController(context) }

    // The task is rebuilt only when part or resolveUrl changes.
    val effect = remember(part, resolveUrl) {
        PageSaveTask(part, resolveUrl, controller, null, 13)
    }
    // The effect restarts when the session id, URL or task changes.
    LaunchedEffect(part?.sessionId, part?.sessionUrl, effect)

    return controller
}
