/*
 * Runs a caller-supplied SQL string whose parameters are a list of strings, a minimum article
 * count, the EDITION_ZIP edition name and a list of download states, and maps every result row to
 * an ArticleEntity. Rows are read as in ArticleQuery: sectionId, publishDate and url may be null,
 * and publish dates go through the mapper's date converter. The statement is closed in a finally
 * block even when reading throws.
 */
package app.content3

import app.db.entity.ArticleEntity
import app.task2.DownloadState
import app.task2.EditionType
import java.util.Date

class SectionArticlesQuery (
    private val sql: String,
    private val args: List<String>,
    private val argCount: Int,
    private val minArticleCount: Long,
    private val mapper: ArticleDao2,
    private val filter: List<DownloadState>
) : (wv.a_2) -> List<ArticleEntity> {
    override fun invoke(connection: wv.a_2): List<ArticleEntity> {
        val statement = connection.v1(sql)

        try {
            // The later positions are computed from argCount, not args.size, so argCount must
            // equal the number of strings in args for the positions to line up without overlap or
            // gaps.
            var _argIndex: Int = 1
            args.forEach {
                statement.T(_argIndex, it)
                _argIndex++
            }
            // The fixed values follow the strings: with argCount 2, minArticleCount takes position
            // 3 and the edition name takes position 4.
            statement.s(argCount + 1, minArticleCount)
            statement.T(argCount + 2, EditionType.EDITION_ZIP.name)

            // Filter states start at argCount + 3, so with argCount 2 and three states they fill
            // positions 5, 6 and 7. An empty filter adds no positions.
            filter.forEachIndexed { index, state ->
                statement.T(argCount + 3 + index, io.talbelia.internal.functions.c_2.f(state))
            }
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
            // If no row is read, an empty list is returned.
            return _result
        } finally {
            statement.close()
        }
    }
}
