package pager

import app.article2.ArticlePagerInput
import java.util.UUID

/**
 * Keeps the list of articles that the article screen pages through when it opens from a list
 * (the saved articles, a weekly edition, a topic): [write] stores one and gives its session id.
 */
class ArticlePagerSessionWriter {
    private val sessions = LinkedHashMap<String, ArticlePagerInput>()

    @Synchronized
    fun write(input: ArticlePagerInput): String {
        val id = UUID.randomUUID().toString()
        sessions[id] = input
        return id
    }

    /** The list stored under [id], or null when none is. */
    @Synchronized
    fun read(id: String): ArticlePagerInput? = sessions[id]

    @Synchronized
    fun clearSession() = sessions.clear()
}
