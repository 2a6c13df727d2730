/*
 * Reads feed collection rows and the articles and videos they point to out of SQLite, and replaces
 * or clears collection data in bulk. Each load method takes an IdMap whose keys are ids and fills
 * its values in place. loadCollectionArticles and loadCollectionVideos first gather the linked
 * article or video ids. They then call loadArticles or loadVideos to fill a second map and pair
 * each row with its looked-up record. Every load hands maps of more than 999 keys to
 * fetchInChunksArrayMap and closes its statement in a finally block, while the companion functions
 * run their write steps through k4_2.G against the shared __db in a fixed order.
 */
package app.feed.storage

import app.db.entity.ArticleEntity as ArticleRecord
import androidx.collection.ArrayMap as IdMap
import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.priraro.liskov.core.model.feed.FeedCollectionType
import androidx.room.util.performSuspending
import app.date.DateConverter
import app.json.adapters.StringListAdapter as SourceListConverter
import app.json.adapters.StringListAdapter as TagListConverter
import androidx.room.RoomDatabase as Database
import feed.collection.FeedCollectionArticleEntity
import feed.collection.FeedCollectionArticleInfo
import feed.collection.FeedCollectionEntity
import feed.collection.FeedCollectionWithArticles
import feed.collection.FeedCollectionVideoEntity
import feed.collection.FeedCollectionVideoInfo
import feed.collection.FeedMetadataEntity
import app.recommender.RecommenderMetadataConverter
import androidx.room.util.recursiveFetchArrayMap as fetchInChunksArrayMap
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.execSQL
import androidx.room.util.appendPlaceholders
import app.util2.CursorUtil.columnIndexOf
import storage.EntityAdapter
import app.video.db.VideoEntity as Video
import app.feed.storage.MultiEntityInsertAdapter as FeedEntityAdapter

class FeedCollectionDao_Impl(
    __db: Database,
) {
    /**
     * Each converter is looked up from __db only on its first .value access, so a load that never
     * reads video sources never asks for SourceListConverter.
     */
    val __recommenderMetadataConverter: Lazy<RecommenderMetadataConverter> = lazy {
        checkNotNull(__db.getTypeConverter(RecommenderMetadataConverter::class))
    }

    val __tagListConverter: Lazy<TagListConverter> = lazy {
        checkNotNull(__db.getTypeConverter(TagListConverter::class))
    }

    val __sourceListConverter: Lazy<SourceListConverter> = lazy {
        checkNotNull(__db.getTypeConverter(SourceListConverter::class))
    }

    val __dateConverter: Lazy<DateConverter> = lazy {
        checkNotNull(__db.getTypeConverter(DateConverter::class))
    }

    val __db: Database

    init {
        this.__db = __db
    }

    val __insertAdapterOfFeedCollectionArticleEntity: EntityAdapter = EntityAdapter(this, 5)

    /**
     * Both loaders use FeedEntityAdapter and differ only in the trailing argument, 0 for articles
     * and 1 for videos.
     */
    val __collectionArticlesLoader: FeedEntityAdapter = FeedEntityAdapter(this, 0)

    val __insertAdapterOfFeedCollectionVideoEntity: EntityAdapter = EntityAdapter(6)

    val __collectionVideosLoader: FeedEntityAdapter = FeedEntityAdapter(this, 1)

    val __insertAdapterOfFeedCollectionEntity: EntityAdapter = EntityAdapter(7)

    /**
     * Fills each value of _map with the articles row whose id equals its key. Keys with no
     * matching row keep the value they already had, which is null when called from
     * loadCollectionArticles. Nothing is returned.
     */
    fun loadArticles(
        _connection: SqlConnection,
        _map: IdMap<String, ArticleRecord?>,
    ) {
        val _keySet = _map.keys
        if (_keySet.isEmpty()) return
        // Large key sets are loaded in chunks.
        if (_map.size > 999) {
            // With 1,500 keys this method builds no query itself: fetchInChunksArrayMap passes
            // smaller maps back through the lambda, and each recursive call checks the limit
            // again. False is passed here and in loadVideos, where each key maps to one value, and
            // true in the two list-valued loaders.
            fetchInChunksArrayMap(_map, false) { _tmpMap -> loadArticles(_connection,_tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt` FROM `articles` WHERE `id` IN (")
        // One placeholder is appended per key, and the loop binds keys in the map's iteration
        // order starting at index 1, so three keys become three placeholders bound at 1, 2 and 3.
        appendPlaceholders(_stringBuilder, _keySet.size)
        _stringBuilder.append(")")
        val _stmt = _connection.prepare(_stringBuilder.toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _columnIndexOfId = columnIndexOf(_stmt, "id")
            // Without an id column the method returns early and leaves every value unchanged; the
            // finally block still closes the statement.
            if (_columnIndexOfId == -1) {
                return
            }
            while (_stmt.step()) {
                val _curKey: String = _stmt.getText(_columnIndexOfId)
                if (_map.containsKey(_curKey)) {
                    // Columns are read by position in SELECT order, so id is 0 and cachedAt is 5,
                    // and reordering the SELECT list without changing these indexes would read the
                    // wrong fields. Nullable columns are checked with isNull first, and
                    // publishDate goes through DateConverter as a nullable Long.
                    _map[_curKey]= ArticleRecord(id = _stmt.getText(0), sectionId = if (_stmt.isNull(1)) null else _stmt.getText(1), publishDate = DateConverter.toDate(if (_stmt.isNull(2)) null else _stmt.getLong(2)), url = if (_stmt.isNull(3)) null else _stmt.getText(3), json = _stmt.getText(4), cachedAt = _stmt.getLong(5))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * For each collection id key, appends one FeedCollectionArticleInfo per matching
     * feed_collection_articles row to that key's list. Rows whose collection_id has no list in the
     * map are skipped, and existing list contents are kept, not cleared.
     */
    fun loadCollectionArticles(
        _connection: SqlConnection,
        _map: IdMap<String, MutableList<FeedCollectionArticleInfo>>,
    ) {
        val _keySet = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            fetchInChunksArrayMap(_map, true) { _tmpMap -> loadCollectionArticles(_connection,_tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments` FROM `feed_collection_articles` WHERE `collection_id` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        _stringBuilder.append(")")
        val _stmt = _connection.prepare(_stringBuilder.toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _columnIndexOfCollectionId = columnIndexOf(_stmt, "collection_id")
            if (_columnIndexOfCollectionId == -1) {
                return
            }
            // First pass: every article_teg_id (column 3) becomes a key with a null value, so
            // repeated ids collapse into one lookup.
            val _collectionMap: IdMap<String, ArticleRecord?> = IdMap(0)
            while (_stmt.step()) {
                _collectionMap.put(_stmt.getText(3), null)
            }
            // reset rewinds the same prepared statement with its bindings kept, so the second pass
            // walks the same rows after loadArticles has filled _collectionMap.
            _stmt.reset()
            loadArticles(_connection, _collectionMap)
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfCollectionId)
                val _collection: MutableList<FeedCollectionArticleInfo>? = _map[_tmpKey]
                if (_collection != null) {
                    val _tmpRecommenderMetadataJson: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
                    val _recommenderMetadataConverter = __recommenderMetadataConverter.value
                    // recommender_metadata is stored as JSON and decoded through the converter's
                    // adapter; a SQL NULL gives null without calling the adapter.
                    val _tmpRecommenderMetadata: FeedCollectionArticleRecommenderMetadata? = if (_tmpRecommenderMetadataJson == null) null else _recommenderMetadataConverter.adapter.fromJson(_tmpRecommenderMetadataJson) as FeedCollectionArticleRecommenderMetadata?
                    val _tmpPiyTagSegments = __tagListConverter.value.fromJson(if (_stmt.isNull(6)) null else _stmt.getText(6))
                    // position_in_collection is read as a Long and narrowed with toInt.
                    val _tmpEntity: FeedCollectionArticleEntity = FeedCollectionArticleEntity(orderId = _stmt.getLong(0), collectionId = _stmt.getText(1), articleId = _stmt.getText(2), articleTegId = _stmt.getText(3), positionInCollection = _stmt.getLong(4).toInt(), recommenderMetadata = _tmpRecommenderMetadata, piyTagSegments = _tmpPiyTagSegments)
                    // The article is matched on article_teg_id, not article_id. A row whose
                    // article_teg_id has no row in articles stops the whole load with
                    // IllegalStateException from error, after the finally block closes the
                    // statement.
                    val _tmpArticle: ArticleRecord = _collectionMap[_stmt.getText(3)] ?: error("Relationship item 'article' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'article_teg_id' and entityColumn named 'id'.")
                    _collection.add(element = FeedCollectionArticleInfo(_tmpEntity, _tmpArticle))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the same two-pass pattern as loadCollectionArticles, but matches on video_id (column
     * 2) and allows a missing video: its FeedCollectionVideoInfo then carries a null video instead
     * of failing.
     */
    fun loadCollectionVideos(
        _connection: SqlConnection,
        _map: IdMap<String, MutableList<FeedCollectionVideoInfo>>,
    ) {
        val _keySet = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            fetchInChunksArrayMap(_map, true) { _tmpMap -> loadCollectionVideos(_connection,_tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `order_id`,`collection_id`,`video_id`,`position_in_collection` FROM `feed_collection_videos` WHERE `collection_id` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        _stringBuilder.append(")")
        val _stmt = _connection.prepare(_stringBuilder.toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _columnIndexOfCollectionId = columnIndexOf(_stmt, "collection_id")
            if (_columnIndexOfCollectionId == -1) {
                return
            }
            val _collectionMap: IdMap<String, Video?> = IdMap(0)
            while (_stmt.step()) {
                _collectionMap.put(_stmt.getText(2), null)
            }
            _stmt.reset()
            loadVideos(_connection, _collectionMap)
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfCollectionId)
                val _collection: MutableList<FeedCollectionVideoInfo>? = _map[_tmpKey]
                if (_collection != null) {
                    val _tmpEntity: FeedCollectionVideoEntity = FeedCollectionVideoEntity(orderId = _stmt.getLong(0), collectionId = _stmt.getText(1), videoId = _stmt.getText(2), positionInCollection = _stmt.getLong(3).toInt())
                    val _tmpVideo: Video? = _collectionMap[_stmt.getText(2)]
                    _collection.add(element = FeedCollectionVideoInfo(_tmpEntity, _tmpVideo))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each value with the videos row whose id equals the key, in the same way as
     * loadArticles; unmatched keys keep their null.
     */
    fun loadVideos(
        _connection: SqlConnection,
        _map: IdMap<String, Video?>,
    ) {
        val _keySet = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            fetchInChunksArrayMap(_map, false) { _tmpMap -> loadVideos(_connection,_tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`title`,`description`,`duration`,`poster`,`thumbnail`,`sources`,`tags`,`manifest_url_ttl`,`is_live`,`content_type`,`published_at`,`url`,`key`,`fetched_at`,`updated_at` FROM `videos` WHERE `id` IN (")
        appendPlaceholders(_stringBuilder, _keySet.size)
        _stringBuilder.append(")")
        val _stmt = _connection.prepare(_stringBuilder.toString())
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _columnIndexOfId = columnIndexOf(_stmt, "id")
            if (_columnIndexOfId == -1) {
                return
            }
            while (_stmt.step()) {
                val _curKey: String = _stmt.getText(_columnIndexOfId)
                if (_map.containsKey(_curKey)) {
                    // is_live is stored as an integer and becomes true for any nonzero value, so 1
                    // gives true and 0 gives false. Possibly null strings are passed to the source
                    // and tag list converters, while the other columns are read without null
                    // checks.
                    _map[_curKey]= Video(id = _stmt.getText(0), title = _stmt.getText(1), description = _stmt.getText(2), duration = _stmt.getLong(3), poster = _stmt.getText(4), thumbnail = _stmt.getText(5), sources = __sourceListConverter.value.fromJson(if (_stmt.isNull(6)) null else _stmt.getText(6)), tags = __tagListConverter.value.fromJson(if (_stmt.isNull(7)) null else _stmt.getText(7)), manifestUrlTtl = _stmt.getLong(8), isLive = _stmt.getLong(9).toInt() != 0, contentType = _stmt.getText(10), publishedAt = if (_stmt.isNull(11)) null else _stmt.getText(11), url = _stmt.getText(12), key = _stmt.getText(13), fetchedAt = _stmt.getLong(14), updatedAt = _stmt.getLong(15))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /** Writes [collections]; a stored collection of the same id is replaced. */
    suspend fun upsertCollection(vararg collections: FeedCollectionEntity) {
        performSuspending(__db, false, true) { c -> __insertAdapterOfFeedCollectionEntity.insert(c, collections.toList()) }
    }

    /**
     * Writes [articles] as the article rows of the collections they name: the rows those
     * collections held before are removed first, as replaceAllCollections does.
     */
    suspend fun upsertCollectionArticle(vararg articles: FeedCollectionArticleEntity) {
        val collectionIds = articles.map { it.collectionId }.distinct()
        if (collectionIds.isEmpty()) return
        val _stringBuilder = StringBuilder("DELETE FROM feed_collection_articles WHERE collection_id IN (")
        appendPlaceholders(_stringBuilder, collectionIds.size)
        val _sql = _stringBuilder.append(")").toString()
        performSuspending(__db, false, true) { c ->
            c.prepare(_sql).use { statement -> collectionIds.forEachIndexed { i, id -> statement.bindText(i + 1, id) }; statement.step() }
            __insertAdapterOfFeedCollectionArticleEntity.insert(c, articles.toList())
        }
    }

    /**
     * The stored feed: the collections of the last write (those of the newest updated_at; older
     * ones were left by earlier feeds), in their order, each with its articles by position.
     */
    suspend fun getFeedCollectionWithArticles(): List<FeedCollectionWithArticles> =
        performSuspending(__db, true, true) { c ->
            val collections = c.prepare("SELECT `id`,`title`,`description`,`collection_type`,`order`,`updated_at` FROM feed_collections WHERE `updated_at` = (SELECT MAX(`updated_at`) FROM feed_collections) ORDER BY `order`").use { stmt ->
                buildList {
                    while (stmt.step()) {
                        add(FeedCollectionEntity(stmt.getText(0), stmt.getText(1), if (stmt.isNull(2)) null else stmt.getText(2), __FeedCollectionType_nameToEnum(stmt.getText(3)), stmt.getLong(4).toInt(), stmt.getLong(5)))
                    }
                }
            }
            val _map = IdMap<String, MutableList<FeedCollectionArticleInfo>>()
            collections.forEach { _map[it.id] = mutableListOf() }
            loadCollectionArticles(c, _map)
            collections.map { collection ->
                FeedCollectionWithArticles(collection, _map[collection.id].orEmpty().sortedBy { it.articleCollection.positionInCollection })
            }
        }

    public companion object {
        /**
         * Maps a stored name to FeedCollectionType by exact, case-sensitive match. Any other
         * string, including lowercase "unknown", throws IllegalArgumentException rather than
         * falling back to UNKNOWN.
         */
        @JvmStatic
        fun __FeedCollectionType_nameToEnum(_value: String): FeedCollectionType = when (_value) {
            "TOP_EPISODE" -> FeedCollectionType.TOP_EPISODE
            "RECOMMENDED_EPISODES" -> FeedCollectionType.RECOMMENDED_EPISODES
            "UNEXPECTED_READS" -> FeedCollectionType.UNEXPECTED_READS
            "RECOMMENDED" -> FeedCollectionType.RECOMMENDED
            "MOST_READ_PRO" -> FeedCollectionType.MOST_READ_PRO
            "MOST_READ" -> FeedCollectionType.MOST_READ
            "MOST_POPULAR" -> FeedCollectionType.MOST_POPULAR
            "ADD_JOB_TITLE" -> FeedCollectionType.ADD_JOB_TITLE
            "POPULAR_IN_YOUR_INDUSTRY" -> FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY
            "POPULAR_IN_YOUR_ORG" -> FeedCollectionType.POPULAR_IN_YOUR_ORG
            "RECOMMENDED_VIDEOS" -> FeedCollectionType.RECOMMENDED_VIDEOS
            "MERGED_POPULAR_IN_YOUR" -> FeedCollectionType.MERGED_POPULAR_IN_YOUR
            "STAND_OUT_STORY" -> FeedCollectionType.STAND_OUT_STORY
            "UNKNOWN" -> FeedCollectionType.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }

        /**
         * Runs four steps against __db through k4_2.G in the order written, each with the same
         * false and true arguments.
         */
        @JvmStatic
        suspend fun __defaultImpls_clearAllCollectionData(`this`: FeedCollectionDao_Impl) {
            performSuspending(`this`.__db, false, true, { c -> c.execSQL("DELETE FROM feed_collections") })
            performSuspending(`this`.__db, false, true, { c -> c.execSQL("DELETE FROM feed_collection_articles") })
            performSuspending(`this`.__db, false, true, { c -> c.execSQL("DELETE FROM feed_collection_videos") })
            performSuspending(`this`.__db, false, true, { c -> c.execSQL("DELETE FROM feed_metadata") })
        }

        /**
         * Writes a replacement in a fixed order. The a_2(28) step comes first, then deletion of
         * stored article rows for the collections being written, then the four inserts and the
         * a_2(29) step. Feed metadata is written last, and only when it is non-null.
         */
        @JvmStatic
        suspend fun __defaultImpls_replaceAllCollections(`this`: FeedCollectionDao_Impl, collections: List<*>, collectionsArticlesEntity: List<FeedCollectionArticleEntity>, feedMetadata: FeedMetadataEntity?, collectionVideo: ArrayList<*>, collectionsVideosEntity: ArrayList<*>) {
            // Remove the stored articles of every collection that is written again.
            val _collectionIds = collectionsArticlesEntity.map { it.collectionId }.distinct()
            performSuspending(`this`.__db, false, true, { c ->
                c.execSQL("DELETE FROM feed_collections")
                for (_chunk in _collectionIds.chunked(999)) {
                    val _stringBuilder = StringBuilder()
                    _stringBuilder.append("DELETE FROM feed_collection_articles WHERE collection_id IN (")
                    appendPlaceholders(_stringBuilder, _chunk.size)
                    val _sql = _stringBuilder.append(")").toString()
                    // The SQL and its ids travel together in BoundStatementBlock. The delete must come
                    // before the article insert below, or the newly inserted rows for those collections
                    // would be removed as well.
                    c.prepare(_sql).use { statement -> _chunk.forEachIndexed { i, id -> statement.bindText(i + 1, id) }; statement.step() }
                }
                // Each InsertListBlock pairs a list with its own number: 3 for collections, 2 for
                // article entities, 0 for collectionsVideosEntity and 1 for collectionVideo.
                `this`.__insertAdapterOfFeedCollectionEntity.insert(c, collections as List<Any>)
                `this`.__insertAdapterOfFeedCollectionArticleEntity.insert(c, collectionsArticlesEntity)
                `this`.__insertAdapterOfFeedCollectionVideoEntity.insert(c, collectionsVideosEntity as List<Any>)
                `this`.__collectionVideosLoader.insert(c, collectionVideo as List<Any>)
                c.execSQL("DELETE FROM feed_metadata")
                if (feedMetadata != null) {
                    // DaoConnectionBlock receives the DAO and the metadata together with the number
                    // 21.
                    c.prepare("INSERT OR REPLACE INTO `feed_metadata` (`org_name`) VALUES (?)").use { statement -> statement.bindText(1, feedMetadata.orgName); statement.step() }
                }
            })
        }
    }
}
