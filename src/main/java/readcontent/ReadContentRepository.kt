package readcontent

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The articles that the reader has read, by id, kept in [preferences] under [KEY] (a page marks its
 * article read when the reader leaves it).
 */
class ReadContentRepository(private val preferences: SharedPreferences) {

    private val changes = MutableStateFlow(0)

    private fun readIds(): Set<String> = preferences.getStringSet(KEY, emptySet()).orEmpty()

    @Synchronized
    fun markAsRead(articleId: String) {
        val read = readIds()
        if (articleId in read) return
        preferences.edit().putStringSet(KEY, read + articleId).apply()
        changes.value++
    }

    /** For each of [articleIds], whether it has been read; again whenever an article is marked. */
    fun observeRead(articleIds: List<String>): Flow<Map<String, Boolean>> = changes.map {
        val read = readIds()
        articleIds.associateWith { it in read }
    }

    companion object {
        const val PREFERENCES = "read_content"
        const val KEY = "read_article_ids"
    }
}
