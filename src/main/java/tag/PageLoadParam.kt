/*
 * Pairs a tag id with page-load callbacks. forceRefresh is a constant false rather than a
 * constructor value, so data-class equality never compares it.
 */
package tag

import app.topic2.PageLoadCallbacks

data class PageLoadParam(val tagId: String, val onPageLoaded: PageLoadCallbacks) {
    val forceRefresh = false

    override fun hashCode(): Int =
        (tagId.hashCode() * 31 + forceRefresh.hashCode()) * 31 + onPageLoaded.hashCode()

    override fun toString(): String =
        "Param(tagId=" + tagId + ", forceRefresh=false, onPageLoaded=" + onPageLoaded + ")"
}
