/*
 * Reads tags and tag article lists from SQLite and returns whichever result the chosen kind asks
 * for. invoke returns Any? because the readers produce different types: a list of TagArticleEntity
 * for kind 0, and a nullable TagTopicCollections for the two tag lookups. Each tag lookup runs its
 * statement twice. The first pass collects the id of every matching row into a map of empty lists.
 * The statement is then reset, converter.loadTopicCollections receives the connection and the map,
 * and a second pass builds the tag from the first row and attaches the list stored under its id.
 * Brand, overrides and type text are turned into model values through converter and ContentStore.
 */
package app.content3

import app.entitlement.ui.ItemType
import app.sql.CursorUtil.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.tags2.TagArticleEntity
import app.tags2.TagEntity
import app.tags2.TagTopicCollections
import app.util5.ArrayMap
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.Overrides

// kind 0 reads the articles of a tag, kind 1 a tag by id, any other kind a tag by slug
class TagQuery(
    val tagKey: String,
    val converter: ContentStore,
    val kind: Int,
) : (SqlConnection) -> Any? {

    /**
     * Callers must cast the result themselves. Kind 0 yields a List, while 1 and every other value
     * yield a TagTopicCollections or null, so 2 and -1 both search by slug.
     */
    override fun invoke(connection: SqlConnection): Any? =
        when (kind) {
            0 -> getTagArticles(connection, tagKey)
            1 -> getTag(connection, tagKey)
            else -> getTagSlug(connection, tagKey)
        }

    /**
     * If several rows share the slug, the ids of all of them are collected for loading, but only
     * the first row becomes the result.
     */
    fun getTagSlug(connection: SqlConnection, slug: String): TagTopicCollections? {
        val sql: String = "SELECT * FROM tags WHERE slug = ?"
        val stmt = connection.prepare(sql)
        return stmt.use { _stmt ->
            var _argIndex: Int = 1
            // There is only one parameter, and the slug fills slug = ?.
            _stmt.bindText(_argIndex, slug)
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
            val _columnIndexOfSlug: Int = getColumnIndex(_stmt, "slug")
            val _columnIndexOfImageUrl: Int = getColumnIndex(_stmt, "image_url")
            val _columnIndexOfIntroductionJson: Int = getColumnIndex(_stmt, "introduction_json")
            val _columnIndexOfFlyTitleDisplay: Int = getColumnIndex(_stmt, "fly_title_display")
            val _columnIndexOfReverseChron: Int = getColumnIndex(_stmt, "reverse_chron")
            val _columnIndexOfBrand: Int = getColumnIndex(_stmt, "brand")
            val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfPrefetchedAt: Int = getColumnIndex(_stmt, "prefetched_at")
            // Keyed by tag id. Each list starts empty and is handed to loadTopicCollections before
            // any entity is built.
            val _collectionTopicCollections: ArrayMap<String, MutableList<Object>> = ArrayMap(0)
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfId)
                // The containsKey check keeps one list per id, so a repeated id does not replace a
                // list already in the map.
                if (!_collectionTopicCollections.containsKey(_key)) {
                    _collectionTopicCollections.put(_key, mutableListOf())
                }
            }
            // reset rewinds the statement to before its first row while keeping the bound slug.
            // Without it, the step below would return false after the first pass had exhausted the
            // rows, and the method would return null.
            _stmt.reset()
            // Called even when no row matched, in which case the map is empty. It runs between the
            // two passes, so whatever it puts into the map's lists is there when the tag is built.
            converter.loadTopicCollections(connection, _collectionTopicCollections)
            val _result: TagTopicCollections?
            if (_stmt.step()) {
                val _tmpInner: TagEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpSlug: String
                _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpIntroductionJson: String?
                if (_stmt.isNull(_columnIndexOfIntroductionJson)) {
                    _tmpIntroductionJson = null
                } else {
                    _tmpIntroductionJson = _stmt.getText(_columnIndexOfIntroductionJson)
                }
                val _tmpFlyTitleDisplay: String?
                if (_stmt.isNull(_columnIndexOfFlyTitleDisplay)) {
                    _tmpFlyTitleDisplay = null
                } else {
                    _tmpFlyTitleDisplay = _stmt.getText(_columnIndexOfFlyTitleDisplay)
                }
                val _tmpReverseChron: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfReverseChron)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfReverseChron).toInt()
                }
                // reverse_chron has three values: NULL stays null, 0 becomes false, and any other
                // integer, such as 1, becomes true.
                _tmpReverseChron = _tmp?.let { it != 0 }
                val _tmpBrand: ContentBrand?
                if (_stmt.isNull(_columnIndexOfBrand)) {
                    _tmpBrand = null
                } else {
                    val __tmpBrand: String
                    __tmpBrand = _stmt.getText(_columnIndexOfBrand)
                    // Brand text is parsed only when present, and parseContentBrand is called on
                    // ContentStore itself, not on the converter instance.
                    _tmpBrand = ContentStore.parseContentBrand(__tmpBrand)
                }
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpPrefetchedAt: Long
                _tmpPrefetchedAt = _stmt.getLong(_columnIndexOfPrefetchedAt)
                _tmpInner =
                    TagEntity(
                        _tmpId,
                        _tmpName,
                        _tmpDescription,
                        _tmpSlug,
                        _tmpImageUrl,
                        _tmpIntroductionJson,
                        _tmpFlyTitleDisplay,
                        _tmpReverseChron,
                        _tmpBrand,
                        _tmpUpdatedAt,
                        _tmpPrefetchedAt,
                    )
                val _tmpTopicCollections: MutableList<Object>
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                // getValue throws if the key is absent. Here the id is read again from the same
                // row the first pass saw, and that pass put a list under this id.
                _tmpTopicCollections = _collectionTopicCollections.getValue(_tmpKey_1)
                _result =
                    TagTopicCollections(_tmpInner, _tmpTopicCollections)
            } else {
                _result = null
            }
            _result
        }
    }

    /**
     * Runs the same two-pass steps as getTagSlug, filtering on the id column instead of slug. An
     * id with no row returns null.
     */
    fun getTag(connection: SqlConnection, id: String): TagTopicCollections? {
        val sql: String = "SELECT * FROM tags WHERE id = ?"
        val stmt = connection.prepare(sql)
        return stmt.use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
            val _columnIndexOfSlug: Int = getColumnIndex(_stmt, "slug")
            val _columnIndexOfImageUrl: Int = getColumnIndex(_stmt, "image_url")
            val _columnIndexOfIntroductionJson: Int = getColumnIndex(_stmt, "introduction_json")
            val _columnIndexOfFlyTitleDisplay: Int = getColumnIndex(_stmt, "fly_title_display")
            val _columnIndexOfReverseChron: Int = getColumnIndex(_stmt, "reverse_chron")
            val _columnIndexOfBrand: Int = getColumnIndex(_stmt, "brand")
            val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfPrefetchedAt: Int = getColumnIndex(_stmt, "prefetched_at")
            val _collectionTopicCollections: ArrayMap<String, MutableList<Object>> = ArrayMap(0)
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfId)
                if (!_collectionTopicCollections.containsKey(_key)) {
                    _collectionTopicCollections.put(_key, mutableListOf())
                }
            }
            // Without this reset, the step in the if below would return false and the method would
            // return null even for a tag that exists.
            _stmt.reset()
            converter.loadTopicCollections(connection, _collectionTopicCollections)
            val _result: TagTopicCollections?
            if (_stmt.step()) {
                val _tmpInner: TagEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpSlug: String
                _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpIntroductionJson: String?
                if (_stmt.isNull(_columnIndexOfIntroductionJson)) {
                    _tmpIntroductionJson = null
                } else {
                    _tmpIntroductionJson = _stmt.getText(_columnIndexOfIntroductionJson)
                }
                val _tmpFlyTitleDisplay: String?
                if (_stmt.isNull(_columnIndexOfFlyTitleDisplay)) {
                    _tmpFlyTitleDisplay = null
                } else {
                    _tmpFlyTitleDisplay = _stmt.getText(_columnIndexOfFlyTitleDisplay)
                }
                val _tmpReverseChron: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfReverseChron)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfReverseChron).toInt()
                }
                _tmpReverseChron = _tmp?.let { it != 0 }
                val _tmpBrand: ContentBrand?
                if (_stmt.isNull(_columnIndexOfBrand)) {
                    _tmpBrand = null
                } else {
                    val __tmpBrand: String
                    __tmpBrand = _stmt.getText(_columnIndexOfBrand)
                    _tmpBrand = ContentStore.parseContentBrand(__tmpBrand)
                }
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpPrefetchedAt: Long
                _tmpPrefetchedAt = _stmt.getLong(_columnIndexOfPrefetchedAt)
                _tmpInner =
                    TagEntity(
                        _tmpId,
                        _tmpName,
                        _tmpDescription,
                        _tmpSlug,
                        _tmpImageUrl,
                        _tmpIntroductionJson,
                        _tmpFlyTitleDisplay,
                        _tmpReverseChron,
                        _tmpBrand,
                        _tmpUpdatedAt,
                        _tmpPrefetchedAt,
                    )
                val _tmpTopicCollections: MutableList<Object>
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                // The list placed in the map for this id during the first pass is the one attached
                // to the result.
                _tmpTopicCollections = _collectionTopicCollections.getValue(_tmpKey_1)
                _result =
                    TagTopicCollections(_tmpInner, _tmpTopicCollections)
            } else {
                _result = null
            }
            _result
        }    }

    /**
     * Returns the rows linking a tag to its articles, sorted by their index column. A tag with no
     * rows gives an empty list.
     */
    fun getTagArticles(connection: SqlConnection, tagId: String): List<TagArticleEntity> {
        // index is an SQL keyword, so it is quoted with backticks in the ORDER BY.
        val sql: String = "SELECT * FROM tag_articles WHERE tag_id = ? ORDER BY `index` ASC"
        val stmt = connection.prepare(sql)
        return stmt.use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, tagId)
            val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "tag_id")
            val _columnIndexOfArticleId: Int = getColumnIndex(_stmt, "article_id")
            val _columnIndexOfIndex: Int = getColumnIndex(_stmt, "index")
            val _columnIndexOfOverrides: Int = getColumnIndex(_stmt, "overrides")
            val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
            val _columnIndexOfPrevPage: Int = getColumnIndex(_stmt, "prev_page")
            val _columnIndexOfNextPage: Int = getColumnIndex(_stmt, "next_page")
            val _result: MutableList<TagArticleEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: TagArticleEntity
                val _tmpTagId: String
                _tmpTagId = _stmt.getText(_columnIndexOfTagId)
                val _tmpArticleId: String
                _tmpArticleId = _stmt.getText(_columnIndexOfArticleId)
                val _tmpIndex: Int
                _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                val _tmpOverrides: String?
                if (_stmt.isNull(_columnIndexOfOverrides)) {
                    _tmpOverrides = null
                } else {
                    _tmpOverrides = _stmt.getText(_columnIndexOfOverrides)
                }
                val _tmpOverrides_1: Overrides?
                _tmpOverrides_1 = converter.topicDao().parseOverrides(_tmpOverrides)
                val _tmpType: ItemType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfType)
                // type is read as non-null text and mapped to an ItemType by
                // converter.tagFunction.fromType.
                _tmpType = converter.tagFunction.fromType(_tmp)
                // Page links are optional: NULL stays null, and any stored integer is narrowed to
                // Int.
                val _tmpPrevPage: Int?
                if (_stmt.isNull(_columnIndexOfPrevPage)) {
                    _tmpPrevPage = null
                } else {
                    _tmpPrevPage = _stmt.getLong(_columnIndexOfPrevPage).toInt()
                }
                val _tmpNextPage: Int?
                if (_stmt.isNull(_columnIndexOfNextPage)) {
                    _tmpNextPage = null
                } else {
                    _tmpNextPage = _stmt.getLong(_columnIndexOfNextPage).toInt()
                }
                _item =
                    TagArticleEntity(
                        _tmpTagId,
                        _tmpArticleId,
                        _tmpIndex,
                        _tmpOverrides_1,
                        _tmpType,
                        _tmpPrevPage,
                        _tmpNextPage,
                    )
                _result.add(_item)
            }
            _result
        }
    }

}
