/*
 * Pairs the Q&A URL state with the current web view holder.
 */
package app.qna

import insider.event.QnaEvent as QnaUrlState
import app.qna.webstate.WebViewHolder

data class QnaState(
    val eventQna: QnaUrlState,
    val webViewState: WebViewHolder,
)
