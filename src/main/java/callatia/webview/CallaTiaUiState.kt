/*
 * Holds one snapshot of the Q&A screen's state. Copies of it replace the shown value.
 */
package callatia.webview

import app.qna.webstate.WebViewHolder

data class CallaTiaUiState(
    val sessionUrl: String = "https://vevox.app/#/m/example/messages",
    val showEntryScreen: Boolean,
    val webViewState: WebViewHolder? = null,
    val isEntryEnabled: Boolean = true,
    val isEntryLoading: Boolean = false,
)
