/*
 * ListEntry that pairs an InsiderEventTeaser teaser with a snippet; toString labels it InsiderEvent.
 */
package app.model.article

import app.content.feed.InsiderEventTeaser

data class InsiderEventResult(val teaser: InsiderEventTeaser, val snippet: String) : ListEntry() {
    override fun toString(): String = "InsiderEvent(teaser=$teaser, snippet=$snippet)"
}
