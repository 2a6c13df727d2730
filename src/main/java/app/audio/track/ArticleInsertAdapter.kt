/*
 * Binds an ArticleRecord's six fields, in column order, to an insert statement whose conflict
 * handling depends on mode.
 */
package app.audio.track

import app.db.entity.ArticleEntity as ArticleRecord
import androidx.room.EntityInsertAdapter as DatabaseTransactionHelper
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * Insert adapter for the articles table; mode 0 ignores conflicting rows.
 */
class ArticleInsertAdapter(
    val dao: ArticleDao2,
    val mode: Int,
) : DatabaseTransactionHelper<ArticleRecord>() {
    /**
     * Any mode other than 0 uses a plain INSERT, which fails on a conflicting row instead of
     * skipping it.
     */
    override fun createQuery(): String = when(mode){
        0->"INSERT OR IGNORE INTO `articles` (`id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt`) VALUES (?,?,?,?,?,?)"
        else->"INSERT INTO `articles` (`id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt`) VALUES (?,?,?,?,?,?)"
    }




    override fun bind(
        statement: SqlStatement,
        entity: ArticleRecord,
    ) {
        statement.bindText(1, entity.id)
        // sectionId, publishDate and url bind NULL when absent, while id, json and cachedAt always
        // bind a value.
        if (entity.sectionId == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.sectionId)
        }
        // The returned converter is unused; the call forces the lazy converter in ArticleDao2 to
        // be created.
        dao.getConverter()
        val _tmp: Long? = entity.publishDate?.time
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp)
        }
        if (entity.url == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, entity.url)
        }
        statement.bindText(5, entity.json)
        statement.bindLong(6, entity.cachedAt)
    }
}
