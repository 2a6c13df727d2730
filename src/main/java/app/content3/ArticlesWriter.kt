/*
 * Inserts items on the given connection through the owner's topic adapter for kind 0, or its tag
 * adapter otherwise.
 */
package app.content3

import androidx.sqlite.SQLiteConnection as SqlConnection

class ArticlesWriter(
    val owner: ContentStore,
    val items: List<Any?>,
    val kind: Int,
) : (SqlConnection) -> Unit {
    override fun invoke(connection: SqlConnection) {
        when (kind) {
            0 -> owner.topicCollectionAdapter.insert(connection, items)

            else -> owner.tagCollectionAdapter.insert(connection, items)
        }
    }
}
