/*
 * ListEntry that pairs an AudioClickLambda teaser with a snippet; toString labels it InsiderEvent.
 */
package app.model.article

import app.article.ui3.AudioClickLambda

data class InsiderEventResult(val teaser: AudioClickLambda, val snippet: String) : ListEntry() {
    override fun toString(): String = "InsiderEvent(teaser=$teaser, snippet=$snippet)"
}
