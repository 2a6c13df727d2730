/*
 * The event detail's Q&A of a served event's Q&A session: shown where the session has an id,
 * with its entry screen first unless the event says otherwise, on the session's messages page of
 * the Q&A service (the page form that the article Q&A's state, callatia.webview.CallaTiaUiState,
 * holds).
 */
package insider.event

import com.priraro.liskov.core.network.model.insider.Qna

internal fun Qna.toQnaEvent(): QnaEvent = QnaEvent(
    hasQna = sessionId.isNotBlank(),
    showEntryScreen = showEntryScreen ?: true,
    qnaUrl = if (sessionId.isBlank()) "" else "https://vevox.app/#/m/$sessionId/messages",
)
