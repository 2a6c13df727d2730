/*
 * Stores pager sessions under generated ids and keeps a running total of their table-of-contents
 * pages, evicting the least recently used once there are more than 8 sessions or 10000 pages.
 */
package article.pager

import expandable.ErrorMapper
import java.util.LinkedHashMap

class SessionCache : SessionStore {
    val idGenerator = ErrorMapper(18)

    // Access-ordered so that the least recently used session is trimmed first.
    val sessions = LinkedHashMap<String, ArticlePagerSession>(8, 0.75f, true)
    var cachedPageCount = 0

    @Synchronized
    override fun addSession(session: ArticlePagerSession): String {
        val id = idGenerator()
        // If the generated id is already in use, the old session is replaced, so its pages are
        // subtracted first.
        sessions.remove(id)?.let { cachedPageCount -= it.toc.size }
        sessions[id] = session
        cachedPageCount += session.toc.size
        trimToLimit()
        return id
    }

    fun trimToLimit() {
        val it = sessions.entries.iterator()
        // The newest session is never evicted, even if it alone holds over 10000 pages.
        while (sessions.size > 1 && (sessions.size > 8 || cachedPageCount > 10000)) {
            cachedPageCount -= it.next().value.toc.size
            it.remove()
        }
    }
}
