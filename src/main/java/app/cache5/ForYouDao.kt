/*
 * Reads and writes the cached For You feed with raw SQLite statements on a Room database.
 * replaceForYouFeed clears old rows and then passes four lists to four insert adapters. The load
 * functions fill maps supplied by the caller, keyed by id or collection_id, and issue one IN (...)
 * query for each batch of at most 999 keys. The collection loaders call the others:
 * loadCollectionArticles uses loadArticles, loadCollectionTags uses loadTags, and
 * loadCollectionTagFollowing uses loadTagsWithFollowing, which in turn calls loadFollows keyed by
 * tag slug. Every loader closes its statement in a finally block and leaves a key's value
 * unchanged when no row matches it.
 */
package app.cache5

import app.bootstrap.AppUtils
import androidx.collection.ArrayMap as CompactMap
import androidx.room.util.getColumnIndex
import app.content3.EntityInsertAdapter as RowInsertAdapter
import app.date.DateConverter
import androidx.room.RoomDatabase as AppDatabase2
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.db.entity.ArticleEntity
import analytics3.AnalyticsEvent as FollowEntity
import app.foryou.model.ForYouCollectionArticle
import app.foryou.model.ForYouCollectionArticleItem
import app.foryou.model.ForYouCollectionTag
import app.foryou.model.ForYouCollectionTagFollowing
import app.foryou.model.ForYouCollectionTagItem
import androidx.room.util.recursiveFetchArrayMap
import app.tags2.TagEntity
import app.tags2.TagFollowingInfo
import sqlbuilder.HashHelper
import androidx.room.util.appendPlaceholders
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.foryou.ForYouFeedType

/**
 * The suspend functions run their work through AppUtils.performTransaction on database, while each
 * load function only uses the connection its caller passes in and opens no connection itself.
 */
class ForYouDao(val database: AppDatabase2) {

    /**
     * Resolved on first access from the type converters registered with the database; checkNotNull
     * throws IllegalStateException if no DateConverter is registered.
     */
    val dateConverter: Lazy<DateConverter> = lazy { checkNotNull(database.getTypeConverter(DateConverter::class)) }

    /**
     * Each adapter is built with a fixed integer argument and is used by replaceForYouFeed only,
     * one adapter for each of its four insert lists.
     */
    val articleAdapter = RowInsertAdapter(23)
    val collectionAdapter = RowInsertAdapter(24)
    val tagAdapter = RowInsertAdapter(25)
    val followAdapter = RowInsertAdapter(26)

    /**
     * Runs up to two deletes and then four inserts, each in its own performTransaction call, in
     * this fixed order, so the old rows are gone before the new ones are written.
     */
    suspend fun replaceForYouFeed(
        type: ForYouFeedType?,
        subscriptionCollections: List<*>,
        recommendedTags: List<*>,
        recommendedArticles: List<ForYouCollectionArticle>,
        collectionTagFollowing: List<*>
    ) {
        // With a null type the for_you_collections rows are kept and only the article rows below
        // are cleared.
        if (type != null) {
            AppUtils.performTransaction(database, false, true) { connection ->
                connection.prepare("DELETE FROM for_you_collections WHERE feed_type = ?").use {
                    // The feed type is stored as its value text, so rows match only when feed_type
                    // holds exactly that string.
                    it.bindText(1, type.value)
                    it.step()
                }
            }
        }

        // The articles to delete are selected by the collection ids of the incoming
        // recommendedArticles, so only collections that receive new articles are cleared; a
        // repeated id simply gets another placeholder.
        val collectionIds = recommendedArticles.map { it.collectionId }
        val sql = buildString {
            append("DELETE FROM for_you_collection_articles")
            append(" WHERE collection_id IN (")
            // Room's appendPlaceholders writes one "?" per id, comma separated; for 3 ids the SQL
            // ends "IN (?,?,?)", and with no ids SQLite treats IN () as matching nothing.
            appendPlaceholders(this, collectionIds.size)
            append(")")
        }
        AppUtils.performTransaction(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                collectionIds.forEachIndexed { i, id -> statement.bindText(i + 1, id) }
                statement.step()
            }
        }

        // Each list goes to its adapter in a separate call, so if a later insert fails, the
        // deletes and earlier inserts have already run in their own calls.
        AppUtils.performTransaction(database, false, true) { articleAdapter.insert(it, subscriptionCollections) }
        AppUtils.performTransaction(database, false, true) { collectionAdapter.insert(it, recommendedTags) }
        AppUtils.performTransaction(database, false, true) { tagAdapter.insert(it, recommendedArticles) }
        AppUtils.performTransaction(database, false, true) { followAdapter.insert(it, collectionTagFollowing) }
    }

    /**
     * Fills each key of map with the FollowEntity whose follow.id equals that key; keys with no
     * row keep their current value, normally null.
     */
    fun loadFollows(
        connection: SqlConnection,
        map: CompactMap<String, FollowEntity?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            // With false, Room's helper runs this function on slices of up to 999 entries and
            // copies the values filled in each slice back into map, because each slice is a
            // separate map.
            recursiveFetchArrayMap(
                map,
                false,
            ) { loadFollows(connection, it) }
            return
        }
        // The statement returned here is bound below with one text argument per key, at positions
        // 1 to keys.size, in key iteration order.
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `id`,`isFollowing`,`type`,`updated_at` FROM `follow` WHERE `id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Room's getColumnIndex returns -1 when the result has no "id" column; the early
            // return then leaves map untouched, and the finally block still closes the statement.
            val _keyIndex = getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) return
            while (_stmt.step()) {
                val _k = _stmt.getText(_keyIndex)
                // Only keys the caller asked for are written, and if two rows share an id, the
                // later row wins.
                if (_k in map) {
                    val id = _stmt.getText(0)
                    // The stored integer is read as a flag: 1 gives true and 0 gives false.
                    val isFollowing = _stmt.getLong(1).toInt() != 0
                    val type = _stmt.getText(2)
                    val updatedAt = _stmt.getLong(3)
                    // The constructor takes updated_at first, so the argument order differs from
                    // the column order of the SELECT.
                    val entity = FollowEntity(updatedAt, id, type, isFollowing)
                    map[_k] = entity
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each article row to the list stored under its collection_id; the caller must put a
     * list under every key, because rows whose key maps to null are skipped.
     */
    fun loadCollectionArticles(
        connection: SqlConnection,
        map: CompactMap<String, MutableList<ForYouCollectionArticleItem>?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            // With true, each batch holds the same list objects as map, so rows added in a batch
            // appear in the caller's lists without copying back.
            recursiveFetchArrayMap(
                map,
                true,
            ) { loadCollectionArticles(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `order_id`,`collection_id`,`article_id`,`article_teg_id` FROM `for_you_collection_articles` WHERE `collection_id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "collection_id")
            if (_itemKeyIndex == -1) return
            // Collect the related article keys, then rewind to read the rows again
            val _tmpMap = CompactMap<String, ArticleEntity?>(0)
            // The first pass reads only article_teg_id, which is used as the articles.id key, to
            // build the set of articles to load in one query.
            while (_stmt.step()) {
                val _item = _stmt.getText(3)
                _tmpMap[_item] = null
            }
            // reset rewinds the same statement so the second pass reads the identical rows; the
            // key bindings stay in place and the query is not prepared again.
            _stmt.reset()
            // This must finish before the second pass, which looks up every article in _tmpMap.
            loadArticles(connection, _tmpMap)
            while (_stmt.step()) {
                val _item = _stmt.getText(_itemKeyIndex)
                val _tmpCollection = map[_item]
                // A null list means the caller did not seed this collection, so its rows are
                // dropped instead of creating a new list.
                if (_tmpCollection != null) {
                    val orderId = _stmt.getLong(0)
                    val collectionId = _stmt.getText(1)
                    val articleId = _stmt.getText(2)
                    val articleTegId = _stmt.getText(3)
                    val article = ForYouCollectionArticle(collectionId, articleId, orderId, articleTegId)
                    // An article_teg_id with no matching articles row throws
                    // IllegalStateException, which aborts the whole load after the statement is
                    // closed.
                    val articleEntity = _tmpMap[_stmt.getText(3)]
                        ?: throw IllegalStateException("Relationship item 'article' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'article_teg_id' and entityColumn named 'id'.")
                    _tmpCollection.add(ForYouCollectionArticleItem(article, articleEntity))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads the same for_you_collection_tags rows as loadCollectionTags, but pairs each one with
     * TagFollowingInfo instead of a bare TagEntity.
     */
    fun loadCollectionTagFollowing(
        connection: SqlConnection,
        map: CompactMap<String, MutableList<ForYouCollectionTagFollowing>?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(
                map,
                true,
            ) { loadCollectionTagFollowing(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `order_id`,`collection_id`,`tag_id` FROM `for_you_collection_tags` WHERE `collection_id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "collection_id")
            if (_itemKeyIndex == -1) return
            // Collect the related tag keys, then rewind to read the rows again
            val _tmpMap = CompactMap<String, TagFollowingInfo?>(0)
            // The first pass keeps only tag_id values; a tag used by several collections is loaded
            // once, because the map key repeats.
            while (_stmt.step()) {
                val _item = _stmt.getText(2)
                _tmpMap[_item] = null
            }
            _stmt.reset()
            // Tags are loaded with their follow state here, so the second pass can pair every row
            // with a finished TagFollowingInfo.
            loadTagsWithFollowing(connection, _tmpMap)
            while (_stmt.step()) {
                val _item = _stmt.getText(_itemKeyIndex)
                val _tmpCollection = map[_item]
                if (_tmpCollection != null) {
                    // A tag_id missing from the tags table throws IllegalStateException, so every
                    // collection tag must have a tags row.
                    val _item_1 = ForYouCollectionTagFollowing(
                        ForYouCollectionTag(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2)),
                        _tmpMap[_stmt.getText(2)]
                            ?: throw IllegalStateException("Relationship item 'tagFollowingInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'tag_id' and entityColumn named 'id'."),
                    )
                    _tmpCollection.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each key of map with the articles row of that id; missing ids stay null, and callers
     * such as loadCollectionArticles then throw for them.
     */
    fun loadArticles(
        connection: SqlConnection,
        map: CompactMap<String, ArticleEntity?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(
                map,
                false,
            ) { loadArticles(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt` FROM `articles` WHERE `id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) return
            while (_stmt.step()) {
                val _k = _stmt.getText(_keyIndex)
                if (_k in map) {
                    // Columns 1 to 3 may be NULL and are checked first; url, publishDate and
                    // sectionId become null, while json and cachedAt are read as non-null.
                    val entity = ArticleEntity(
                        _stmt.getText(0),
                        if (_stmt.isNull(1)) null else _stmt.getText(1),
                        DateConverter.toDate(if (_stmt.isNull(2)) null else _stmt.getLong(2)),
                        if (_stmt.isNull(3)) null else _stmt.getText(3),
                        _stmt.getText(4),
                        _stmt.getLong(5),
                    )
                    map[_k] = entity
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads the same query as loadCollectionTagFollowing, but resolves tag_id through loadTags
     * into plain TagEntity values.
     */
    fun loadCollectionTags(
        connection: SqlConnection,
        map: CompactMap<String, MutableList<ForYouCollectionTagItem>?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(
                map,
                true,
            ) { loadCollectionTags(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `order_id`,`collection_id`,`tag_id` FROM `for_you_collection_tags` WHERE `collection_id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "collection_id")
            if (_itemKeyIndex == -1) return
            // Collect the related tag keys, then rewind to read the rows again
            val _tmpMap = CompactMap<String, TagEntity?>(0)
            while (_stmt.step()) {
                val _item = _stmt.getText(2)
                _tmpMap[_item] = null
            }
            _stmt.reset()
            // Tags are loaded before the second pass, so a missing tag shows up as a null in
            // _tmpMap and then as an exception.
            loadTags(connection, _tmpMap)
            while (_stmt.step()) {
                val _item = _stmt.getText(_itemKeyIndex)
                val _tmpCollection = map[_item]
                if (_tmpCollection != null) {
                    val _item_1 = ForYouCollectionTagItem(
                        ForYouCollectionTag(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2)),
                        _tmpMap[_stmt.getText(2)]
                            ?: throw IllegalStateException("Relationship item 'tag' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'tag_id' and entityColumn named 'id'."),
                    )
                    _tmpCollection.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each key of map with the tags row of that id, building TagEntity in the same column
     * order that loadTagsWithFollowing uses.
     */
    fun loadTags(
        connection: SqlConnection,
        map: CompactMap<String, TagEntity?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(
                map,
                false,
            ) { loadTags(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at` FROM `tags` WHERE `id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) return
            while (_stmt.step()) {
                val _k = _stmt.getText(_keyIndex)
                if (_k in map) {
                    // Brand is mapped only when non-NULL, and an unrecognised brand string throws
                    // IllegalArgumentException from brandFromString; reverse_chron uses the same
                    // nonzero-is-true rule as isFollowing.
                    val entity = TagEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getText(3),
                        if (_stmt.isNull(4)) null else _stmt.getText(4),
                        if (_stmt.isNull(5)) null else _stmt.getText(5),
                        if (_stmt.isNull(6)) null else _stmt.getText(6),
                        if (_stmt.isNull(7)) null else _stmt.getLong(7).toInt() != 0,
                        if (_stmt.isNull(8)) null else brandFromString(_stmt.getText(8)),
                        _stmt.getLong(9),
                        _stmt.getLong(10),
                    )
                    map[_k] = entity
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each key of map with a TagFollowingInfo: the tag row plus the follow entry whose id
     * equals the tag's slug.
     */
    fun loadTagsWithFollowing(
        connection: SqlConnection,
        map: CompactMap<String, TagFollowingInfo?>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // Too many keys for a single query: load them in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(
                map,
                false,
            ) { loadTagsWithFollowing(connection, it) }
            return
        }
        val _stmt = HashHelper.prepare(
            StringBuilder().also {
                it.append("SELECT `id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at` FROM `tags` WHERE `id` IN (")
            },
            keys.size,
            ")",
            "toString(...)",
            connection,
        )
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) return
            // Collect the follow keys (tag slugs), then rewind to read the rows again
            val _tmpMap = CompactMap<String, FollowEntity?>(0)
            // Follows are keyed by slug (column 3), not by tag id, so loadFollows receives the
            // slugs of the matched tags.
            while (_stmt.step()) {
                val _item = _stmt.getText(3)
                _tmpMap[_item] = null
            }
            _stmt.reset()
            // loadFollows leaves a slug with no follow row as null; unlike the collection
            // relations, that null is passed on as is, with no exception.
            loadFollows(connection, _tmpMap)
            while (_stmt.step()) {
                val _k = _stmt.getText(_keyIndex)
                if (_k in map) {
                    // The key test runs before the entity is built, so rows for keys not in map
                    // never convert their brand text.
                    val entity = TagFollowingInfo(
                        TagEntity(
                            _stmt.getText(0),
                            _stmt.getText(1),
                            _stmt.getText(2),
                            _stmt.getText(3),
                            if (_stmt.isNull(4)) null else _stmt.getText(4),
                            if (_stmt.isNull(5)) null else _stmt.getText(5),
                            if (_stmt.isNull(6)) null else _stmt.getText(6),
                            if (_stmt.isNull(7)) null else _stmt.getLong(7).toInt() != 0,
                            if (_stmt.isNull(8)) null else brandFromString(_stmt.getText(8)),
                            _stmt.getLong(9),
                            _stmt.getLong(10),
                        ),
                        _tmpMap[_stmt.getText(3)],
                    )
                    map[_k] = entity
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every for_you_collections row whose slug is in slugs, binding them in list order at
     * positions 1 to slugs.size.
     */
    suspend fun deleteCollectionsBySlugs(slugs: List<String>) {
        // The query's placeholder count has to equal slugs.size, because the loop below binds one
        // value per slug and nothing more.
        val sql = HashHelper.buildPlaceholderQuery(
            slugs,
            StringBuilder().also {
                it.append("DELETE FROM for_you_collections WHERE slug IN (")
            },
            ")",
            "toString(...)",
        )
        AppUtils.performTransaction(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                slugs.forEachIndexed { i, slug -> statement.bindText(i + 1, slug) }
                statement.step()
            }
        }
    }

    /**
     * brandFromString serves both tag loaders, which call it only when the brand column is
     * non-NULL.
     */
    companion object {
        @JvmStatic
        fun brandFromString(value: String): ContentBrand {
            // Matching is exact and case-sensitive: "TWA" maps to ContentBrand.TWA, but "twa" or
            // an empty string throws IllegalArgumentException.
            return when (value) {
                "ECONOMIST" -> ContentBrand.ECONOMIST
                "EIGHTEEN_FORTY_THREE" -> ContentBrand.EIGHTEEN_FORTY_THREE
                "TWA" -> ContentBrand.TWA
                "UNKNOWN" -> ContentBrand.UNKNOWN
                else -> throw IllegalArgumentException("Can\'t convert value to enum, unknown value: $value")
            }
        }
    }
}
