/*
 * Runs a caller-supplied query with the ids bound in order and maps each row to an ArticleRecord.
 * Both kinds follow identical steps, so the result depends only on the SQL and the ids.
 */
package app.audio.track

import app.db.entity.ArticleEntity as ArticleRecord
import app.date.DateConverter
import app.util2.CursorUtil
import androidx.sqlite.SQLiteConnection as SqlConnection
import java.util.ArrayList

class ArticleQuery(
    val sql: String,
    val ids: List<String>,
    val converters: ArticleDao2,
    val kind: Int
) : Function1<SqlConnection, List<ArticleRecord>> {

    override fun invoke(_connection: SqlConnection): List<ArticleRecord> {
        when (kind) {
            // The SQL must have exactly one placeholder per id and no others.
            0 -> {
                val statement = _connection.prepare(sql)
                try {
                    // Binding is 1-based, so ids go into slots 1 to ids.size in list order.
                    var i = 1
                    for (item in ids) {
                        statement.bindText(i, item)
                        i++
                    }
                    // Columns are looked up by name once, before reading rows; a missing column
                    // throws and ends the query.
                    val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val sectionIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "sectionId")
                    val publishDateColumn = CursorUtil.getColumnIndexOrThrow(statement, "publishDate")
                    val urlColumn = CursorUtil.getColumnIndexOrThrow(statement, "url")
                    val jsonColumn = CursorUtil.getColumnIndexOrThrow(statement, "json")
                    val cachedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "cachedAt")
                    val destination = ArrayList<ArticleRecord>()
                    // Each step advances one row until none remain, so the output keeps the
                    // query's row order.
                    while (statement.step()) {
                        val asString = statement.getText(idColumn)
                        // A NULL sectionId becomes null rather than being read as text.
                        val asNullable = if (statement.isNull(sectionIdColumn)) null else statement.getText(sectionIdColumn)
                        val longPublishDate = if (statement.isNull(publishDateColumn)) null else statement.getLong(publishDateColumn)
                        converters.getConverter()
                        // The publish date stays null when the column is NULL.
                        val date = DateConverter.toDate(longPublishDate)
                        val url = if (statement.isNull(urlColumn)) null else statement.getText(urlColumn)
                        val json = statement.getText(jsonColumn)
                        // cachedAt is read without a null check.
                        val cachedAt = statement.getLong(cachedAtColumn)
                        destination.add(ArticleRecord(asString, asNullable, date, url, json, cachedAt))
                    }
                    // An empty list is returned when no row matches.
                    return destination
                } finally {
                    // Closing in finally frees the statement whether mapping finishes or throws.
                    statement.close()
                }
            }
            else -> {
                val statement = _connection.prepare(sql)
                try {
                    var i = 1
                    for (item in ids) {
                        statement.bindText(i, item)
                        i++
                    }
                    val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val sectionIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "sectionId")
                    val publishDateColumn = CursorUtil.getColumnIndexOrThrow(statement, "publishDate")
                    val urlColumn = CursorUtil.getColumnIndexOrThrow(statement, "url")
                    val jsonColumn = CursorUtil.getColumnIndexOrThrow(statement, "json")
                    val cachedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "cachedAt")
                    val destination = ArrayList<ArticleRecord>()
                    while (statement.step()) {
                        val asString = statement.getText(idColumn)
                        val asNullable = if (statement.isNull(sectionIdColumn)) null else statement.getText(sectionIdColumn)
                        val longPublishDate = if (statement.isNull(publishDateColumn)) null else statement.getLong(publishDateColumn)
                        converters.getConverter()
                        val date = DateConverter.toDate(longPublishDate)
                        val url = if (statement.isNull(urlColumn)) null else statement.getText(urlColumn)
                        val json = statement.getText(jsonColumn)
                        val cachedAt = statement.getLong(cachedAtColumn)
                        destination.add(ArticleRecord(asString, asNullable, date, url, json, cachedAt))
                    }
                    return destination
                } finally {
                    // The statement is closed on every exit path here too.
                    statement.close()
                }
            }
        }
    }
}
