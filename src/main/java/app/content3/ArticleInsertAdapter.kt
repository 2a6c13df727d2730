/*
 * Maps an ArticleEntity onto one row of the articles table for Room's insert adapter: createQuery
 * picks the SQL text by mode, and bind fills its six placeholders in the column order the SQL
 * lists.
 */
package app.content3

import androidx.room.EntityInsertAdapter as DataStoreOps
import app.db.entity.ArticleEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

class ArticleInsertAdapter(
    val converters: ArticleDao2,
    val mode: Int,
) : DataStoreOps<ArticleEntity>() {

    /**
     * Mode 0 gives INSERT OR IGNORE, so a row that hits a constraint conflict is skipped without
     * error; any other mode value gives a plain INSERT.
     */
    override fun createQuery(): String = when (mode) {
        0 -> "INSERT OR IGNORE INTO `articles` (`id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt`) VALUES (?,?,?,?,?,?)"
        else -> "INSERT INTO `articles` (`id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt`) VALUES (?,?,?,?,?,?)"
    }

    override fun bind(statement: SqlStatement, value: ArticleEntity) {
        // Both branches bind identical values; only the SQL chosen by createQuery differs between
        // modes.
        when (mode) {
            0 -> {
                val article = value
                statement.bindText(1, article.id)
                val sectionId = article.sectionId
                if (sectionId == null) statement.bindNull(2) else statement.bindText(2, sectionId)
                converters.getMapper().let {
                    // publishDate is stored as its millisecond time value, or SQL NULL when the
                    // date is absent.
                    val millis = article.publishDate?.time
                    if (millis == null) statement.bindNull(3) else statement.bindLong(3, millis)
                }
                val url = article.url
                if (url == null) statement.bindNull(4) else statement.bindText(4, url)
                // json and cachedAt are bound without null checks, unlike sectionId, publishDate
                // and url.
                statement.bindText(5, article.json)
                statement.bindLong(6, article.cachedAt)
            }
            else -> {
                val article = value
                statement.bindText(1, article.id)
                val sectionId = article.sectionId
                if (sectionId == null) statement.bindNull(2) else statement.bindText(2, sectionId)
                converters.getMapper().let {
                    val millis = article.publishDate?.time
                    if (millis == null) statement.bindNull(3) else statement.bindLong(3, millis)
                }
                val url = article.url
                if (url == null) statement.bindNull(4) else statement.bindText(4, url)
                statement.bindText(5, article.json)
                statement.bindLong(6, article.cachedAt)
            }
        }
    }
}
