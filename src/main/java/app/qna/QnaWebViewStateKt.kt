/*
 * Keeps one QnaWebViewState across recompositions and hands it each Q&A event. The effect reruns
 * only when qnaEvent changes, not on every recomposition.
 */
package app.qna

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import insider.event.QnaEvent

@Composable
fun rememberQnaWebViewState(context: Context, qnaEvent: QnaEvent?): QnaWebViewState {
    val state = remember { QnaWebViewState(context = context) }
    LaunchedEffect(key1 = qnaEvent) {
        // Clean up the old WebView if it exists
        state.update(qnaEvent)
    }
    return state
}
