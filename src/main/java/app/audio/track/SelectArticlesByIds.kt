/*
 * Runs a caller-supplied query whose placeholders are a list of ids followed by one timestamp.
 * Each result row becomes an ArticleRecord, and the records are returned in row order.
 */
package app.audio.track

import app.db.entity.ArticleEntity as ArticleRecord
import app.date.DateConverter
import app.util2.CursorUtil
import androidx.sqlite.SQLiteConnection as SqlConnection
import java.util.ArrayList

class SelectArticlesByIds(
    val sql: String,
    val ids: ArrayList<String>,
    val idCount: Int,
    val cachedBefore: Long,
    val dao: ArticleDao2
) : Function1<SqlConnection, List<ArticleRecord>> {
    override fun invoke(_connection: SqlConnection): List<ArticleRecord> {
        val statement = _connection.prepare(sql)
        try {
            // Placeholders are 1-based, so the ids take slots 1 to ids.size.
            var i = 1
            for (item in ids) {
                statement.bindText(i, item)
                i++
            }
            // The timestamp goes in the slot after the ids, so idCount must equal ids.size. With 3
            // ids, they fill slots 1 to 3 and the timestamp fills slot 4.
            statement.bindLong(idCount + 1, cachedBefore)
            // Each lookup throws if the query does not return a column with that name.
            val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id")
            val sectionIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "sectionId")
            val publishDateColumn = CursorUtil.getColumnIndexOrThrow(statement, "publishDate")
            val urlColumn = CursorUtil.getColumnIndexOrThrow(statement, "url")
            val jsonColumn = CursorUtil.getColumnIndexOrThrow(statement, "json")
            val cachedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "cachedAt")
            val destination = ArrayList<ArticleRecord>()
            while (statement.step()) {
                val id = statement.getText(idColumn)
                // Only sectionId, publishDate and url are null-checked; id, json and cachedAt are
                // read as present.
                val sectionId = if (statement.isNull(sectionIdColumn)) null else statement.getText(sectionIdColumn)
                val publishDate = if (statement.isNull(publishDateColumn)) null else statement.getLong(publishDateColumn)
                dao.getConverter()
                // A null publish date is passed straight to the converter.
                val date = DateConverter.toDate(publishDate)
                val url = if (statement.isNull(urlColumn)) null else statement.getText(urlColumn)
                val json = statement.getText(jsonColumn)
                val cachedAt = statement.getLong(cachedAtColumn)
                destination.add(ArticleRecord(id, sectionId, date, url, json, cachedAt))
            }
            // Empty when no row matches.
            return destination
        } finally {
            statement.close()
        }
    }
}
