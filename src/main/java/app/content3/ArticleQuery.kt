/*
 * Runs a caller-supplied SQL string on a connection and turns each result row into an
 * ArticleEntity. The caller's string arguments go to the statement in list order, then rows are
 * read for as long as statement.r1() returns true. Publish dates pass through the mapper's date
 * converter, and the statement is closed in a finally block whether reading succeeds or throws.
 */
package app.content3

import app.db.entity.ArticleEntity
import java.util.Date

class ArticleQuery(private val sql: String, private val args:List<String>, private val mapper: ArticleDao2, private val kind:Int) : (wv.a_2) -> List<ArticleEntity> {
    override fun invoke(connection: wv.a_2): List<ArticleEntity> {
        val statement = connection.v1(sql)
        try {
            // Positions start at 1 and rise by one per argument, so args[0] goes to position 1 and
            // args[2] to position 3.
            var _argIndex: Int = 1
            args.forEach {
                statement.T(_argIndex, it)
                _argIndex++
            }
            // These six lookups run once, before the row loop, and each result is reused for every
            // row.
            val _cursorIndexOfId: Int = vi.a_2.t(statement, "id")
            val _cursorIndexOfSectionId: Int = vi.a_2.t(statement, "sectionId")
            val _cursorIndexOfPublishDate: Int = vi.a_2.t(statement, "publishDate")
            val _cursorIndexOfUrl: Int = vi.a_2.t(statement, "url")
            val _cursorIndexOfJson: Int = vi.a_2.t(statement, "json")
            val _cursorIndexOfCachedAt: Int = vi.a_2.t(statement, "cachedAt")
            val _result: MutableList<ArticleEntity> = mutableListOf()
            while (statement.r1()) {
                val _item: ArticleEntity
                val _tmpId: String
                _tmpId = statement.U0(_cursorIndexOfId)
                // Only sectionId, publishDate and url are checked with isNull and may become null;
                // id, json and cachedAt are read without a check.
                val _tmpSectionId: String?
                if (statement.isNull(_cursorIndexOfSectionId)) {
                    _tmpSectionId = null
                } else {
                    _tmpSectionId = statement.U0(_cursorIndexOfSectionId)
                }
                val _tmpPublishDate: Long?
                if (statement.isNull(_cursorIndexOfPublishDate)) {
                    _tmpPublishDate = null
                } else {
                    _tmpPublishDate = statement.getLong(_cursorIndexOfPublishDate)
                }
                // A missing publish date reaches toDate as null instead of being skipped.
                val _tmp: Date? = mapper.dateConverter.toDate(_tmpPublishDate)
                val _tmpUrl: String?
                if (statement.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = statement.U0(_cursorIndexOfUrl)
                }
                val _tmpJson: String
                _tmpJson = statement.U0(_cursorIndexOfJson)
                val _tmpCachedAt: Long
                _tmpCachedAt = statement.getLong(_cursorIndexOfCachedAt)
                _item = ArticleEntity(_tmpId,_tmpSectionId,_tmp,_tmpUrl,_tmpJson,_tmpCachedAt)
                _result.add(_item)
            }
            // If no row is read, the loop body never runs and an empty list is returned.
            return _result
        } finally {
            statement.close()
        }
    }
}
