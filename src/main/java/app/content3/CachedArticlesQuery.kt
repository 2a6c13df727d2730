/*
 * Runs a prepared SELECT on the given connection and turns each result row into an ArticleEntity.
 * The SQL text arrives in audioUrl and must hold one placeholder per id followed by one for
 * cutoffTime. invoke binds them in that order, reads the six columns by name, and closes the
 * statement in a finally block, so it is closed even when a bind or step throws.
 */
package app.content3

import app.db.entity.ArticleEntity
import app.dbutil.StatementColumns
import app.json.adapters.DateConverter
import java.util.ArrayList
import androidx.sqlite.SQLiteConnection as SqlConnection

class CachedArticlesQuery(
    val audioUrl: String,
    val ids: ArrayList<String>,
    val idCount: Int,
    val cutoffTime: Long,
    val converters: ArticleDao2
) : Function1<SqlConnection, List<ArticleEntity>> {
    override fun invoke(connection: SqlConnection): List<ArticleEntity> {
        val ids = this.ids
        val idCount = this.idCount
        val cutoffTime = this.cutoffTime
        val converters = this.converters
        val statement = connection.prepare(audioUrl)
        val entityList = mutableListOf<ArticleEntity>()
        try {
            // Placeholders are 1-based: with ids [a, b], a binds to slot 1 and b to slot 2.
            ids.forEachIndexed { idx, id ->
                statement.bindText(idx + 1, id)
            }
            // The cutoff goes directly after the ids at idCount + 1, so idCount has to match
            // ids.size; with two ids it lands in slot 3.
            statement.bindLong(idCount + 1, cutoffTime)
            // Column positions are found once by name before the loop, so the row reads do not
            // depend on the SELECT's column order.
            val idIndex = StatementColumns.getColumnIndex(statement, "id")
            val sectionIdIndex = StatementColumns.getColumnIndex(statement, "sectionId")
            val publishDateIndex = StatementColumns.getColumnIndex(statement, "publishDate")
            val urlIndex = StatementColumns.getColumnIndex(statement, "url")
            val jsonIndex = StatementColumns.getColumnIndex(statement, "json")
            val cachedAtIndex = StatementColumns.getColumnIndex(statement, "cachedAt")
            while (statement.step()) {
                val idValue = statement.getText(idIndex)
                // Nullable columns are checked with isNull first; id, json and cachedAt are read
                // directly.
                var sectionId = if (statement.isNull(sectionIdIndex)) null else statement.getText(sectionIdIndex)
                var publishDateLong: Long? = if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex)
                converters.getMapper()
                // DateConverter.toDate turns the stored milliseconds back into the entity's date
                // and is handed null when the column is NULL.
                var publishDate = DateConverter.toDate(publishDateLong)
                var url = if (statement.isNull(urlIndex)) null else statement.getText(urlIndex)
                val jsonValue = statement.getText(jsonIndex)
                val cachedAtValue = statement.getLong(cachedAtIndex)
                entityList.add(ArticleEntity(idValue, sectionId, publishDate, url, jsonValue, cachedAtValue))
            }
        } finally {
            statement.close()
        }
        // No matching rows gives an empty list rather than null.
        return entityList
    }
}
