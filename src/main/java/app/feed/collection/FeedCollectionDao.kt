/*
 * Reads and writes feed collections and their articles with SQLite statements on a SqlConnection.
 * Each write runs as an ordered series of AppUtils.performSuspending calls, each given an
 * ActionHandler, statement runner or EntityInserter. Reads fill caller-owned ArrayMaps in place.
 * loadCollectionArticles binds collection ids and gathers the article keys its rows reference,
 * fetches those keys with loadArticles, and then attaches each article to its row. Key sets above
 * 999 go through RelationFetchUtils, which calls back through ArticleMapLoader.
 */
package app.feed.collection

import androidx.collection.ArrayMap
import app.bootstrap.AppUtils
import app.content3.EntityInsertAdapter
import app.continuation.ApiService
import app.continuation.ArgsStatementRunner
import app.continuation.MultiEntityInsertionAdapter
import app.coroutines10.AppDatabase2
import app.db.entity.ArticleEntity
import app.feed.tasks.DaoTransactionBlock
import app.graphql.builder.EntityConverters
import app.json.adapters.DateAdapter
import app.json.adapters.PiyTagSegmentsConverter
import app.json.converters.RecommenderMetadataJsonConverter
import app.relations.RelationFetchUtils
import app.sqlite.SqlConnection
import androidx.room.util.CursorUtil
import app.sqlquery.QueryStrings
import app.textmenu2.Utils
import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.priraro.liskov.core.model.feed.FeedCollectionType
import feed.collections.FeedCollectionArticleEntity
import feed.collections.FeedCollectionArticleInfo
import feed.collections.FeedCollectionEntity
import feed.collections.FeedMetadataEntity
import forYou.topics.ActionHandler

public class FeedCollectionDao(
  public val __db: AppDatabase2,
) {
  /**
   * Each converter is wrapped in lazy, so it is built from its ApiService initializer on the first
   * .value read and reused after that.
   */
  public val __recommenderMetadataConverter: Lazy<RecommenderMetadataJsonConverter> =
      lazy(ApiService(__db, 19))

  public val __piyTagSegmentsConverter: Lazy<PiyTagSegmentsConverter> =
      lazy(ApiService(__db, 20))

  public val __dateAdapter: Lazy<DateAdapter> = lazy(ApiService(__db, 21))

  public val __insertAdapterOfFeedCollectionEntity: EntityInsertAdapter = EntityInsertAdapter(this, 21)

  public val __insertAdapterOfFeedCollectionArticleEntity: MultiEntityInsertionAdapter = MultiEntityInsertionAdapter(this, 6)

  public val __insertAdapterOfFeedMetadataEntity: EntityInsertAdapter = EntityInsertAdapter(22)

  /**
   * Runs three ActionHandler steps in order, each in its own performSuspending call;
   * replaceCollectionArticles begins with the same step 24 and ends its core steps with step 25.
   */
  public suspend fun clearCollections() {
    AppUtils.performSuspending(__db, false, true, ActionHandler(24))
    AppUtils.performSuspending(__db, false, true, ActionHandler(23))
    AppUtils.performSuspending(__db, false, true, ActionHandler(25))
  }

  public suspend fun replaceCollectionArticles(
    collections: List<FeedCollectionEntity>,
    articles: List<FeedCollectionArticleEntity>,
    metadata: FeedMetadataEntity?,
  ) {
    AppUtils.performSuspending(__db, false, true, ActionHandler(24))
    // Ids come from the articles list, not from collections, so only collections that have
    // articles in this call have their old rows deleted; a repeated id just repeats a placeholder.
    val collectionIds = articles.map { it.collectionId }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM feed_collection_articles WHERE collection_id IN (")
    QueryStrings.appendPlaceholders(_stringBuilder, collectionIds.size)
    val _sql = _stringBuilder.append(")").toString()
    AppUtils.performSuspending(__db, false, true, ArgsStatementRunner(9, _sql, collectionIds))
    // The inserts run after the delete, so the delete cannot remove the new article rows.
    // Collections are inserted before the articles.
    AppUtils.performSuspending(__db, false, true, EntityInserter(this, collections, 1))
    AppUtils.performSuspending(__db, false, true, EntityInserter(this, articles, 0))
    AppUtils.performSuspending(__db, false, true, ActionHandler(25))
    // Metadata is written only when it is supplied, after the closing ActionHandler step.
    if (metadata != null) {
      AppUtils.performSuspending(__db, false, true, DaoTransactionBlock(24, this, metadata))
    }
  }

  /**
   * Fills each key of the map with the ArticleEntity whose id matches it. Keys with no matching
   * row keep their current value, and an empty map returns without a query.
   */
  public fun loadArticles(connection: SqlConnection, map: ArrayMap<String, Any?>) {
    if (map.isEmpty()) {
      return
    }
    // large key sets are loaded in chunks
    if (map.size > 999) {
      RelationFetchUtils.processSparseArrayInChunks(map, false, ArticleMapLoader(this, connection, 1))
      return
    }
    // The IN list gets map.size placeholders. The loop binds them at 1-based positions in key
    // iteration order; for example, keys a and b bind positions 1 and 2.
    val _stmt = Utils.appendAndCreate(EntityConverters.createBuilder("SELECT `id`,`sectionId`,`publishDate`,`url`,`json`,`cachedAt` FROM `articles` WHERE `id` IN ("),
        map.size, ")", "toString(...)", connection)
    var _argIndex = 1
    for (item in map.keys) {
      _stmt.bindText(_argIndex, item)
      _argIndex++
    }
    try {
      // Without an id column, the map is left as it was, and the finally block still closes the
      // statement.
      val _itemKeyIndex = CursorUtil.getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_tmpKey)) {
          // The other columns are read by fixed index, so they must keep the SELECT order: id,
          // sectionId, publishDate, url, json, cachedAt.
          val _tmpId = _stmt.getText(0)
          val _tmpSectionId = if (_stmt.isNull(1)) null else _stmt.getText(1)
          val _tmpPublishDate = if (_stmt.isNull(2)) null else _stmt.getLong(2)
          __dateAdapter.value
          val _tmpDate = DateAdapter.toDate(_tmpPublishDate)
          val _tmpUrl = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpJson = _stmt.getText(4)
          val _tmpCachedAt = _stmt.getLong(5)
          map.put(_tmpKey, ArticleEntity(_tmpId, _tmpSectionId, _tmpDate, _tmpUrl, _tmpJson, _tmpCachedAt))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Expects each value in the map to be a mutable list of FeedCollectionArticleInfo keyed by
   * collection id. It appends one entry for each matching feed_collection_articles row.
   */
  public fun loadCollectionArticles(connection: SqlConnection, map: ArrayMap<String, Any?>) {
    if (map.isEmpty()) {
      return
    }
    // large key sets are loaded in chunks
    if (map.size > 999) {
      RelationFetchUtils.processSparseArrayInChunks(map, true, ArticleMapLoader(this, connection, 0))
      return
    }
    val _stmt = Utils.appendAndCreate(EntityConverters.createBuilder("SELECT `order_id`,`collection_id`,`article_id`,`article_teg_id`,`position_in_collection`,`recommender_metadata`,`piy_tag_segments` FROM `feed_collection_articles` WHERE `collection_id` IN ("),
        map.size, ")", "toString(...)", connection)
    var _argIndex = 1
    for (item in map.keys) {
      _stmt.bindText(_argIndex, item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = CursorUtil.getColumnIndex(_stmt, "collection_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The first pass uses article_teg_id values as keys, so an article referenced by several
      // rows is loaded only once. The reset below lets the second pass reread the same rows.
      val _articleMap: ArrayMap<String, Any?> = ArrayMap()
      while (_stmt.step()) {
        _articleMap.put(_stmt.getText(3), null)
      }
      _stmt.reset()
      loadArticles(connection, _articleMap)
      while (_stmt.step()) {
        // Rows whose collection_id is not a key, or whose value is null, are skipped.
        val arrayList = map[_stmt.getText(_itemKeyIndex)] as MutableList<FeedCollectionArticleInfo>?
        if (arrayList != null) {
          val _tmpOrderId: Long = _stmt.getLong(0)
          val _tmpCollectionId: String = _stmt.getText(1)
          val _tmpArticleId: String = _stmt.getText(2)
          val _tmpArticleTegId: String = _stmt.getText(3)
          val _tmpPositionInCollection = _stmt.getLong(4).toInt()
          val _tmp = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _converter = this.__recommenderMetadataConverter.value
          // recommender_metadata is parsed only when it is non-null, but piy_tag_segments goes to
          // its converter even when it is null.
          val _tmp_1 = if (_tmp == null) null else _converter.adapter.fromJson(_tmp) as FeedCollectionArticleRecommenderMetadata?
          val _tmp_2 = if (_stmt.isNull(6)) null else _stmt.getText(6)
          val piyTagSegmentsEntity = this.__piyTagSegmentsConverter.value.fromJson(_tmp_2)
          val feedCollectionArticleEntity = FeedCollectionArticleEntity(_tmpOrderId, _tmpCollectionId, _tmpArticleId, _tmpArticleTegId, _tmpPositionInCollection, _tmp_1, piyTagSegmentsEntity)
          // The article is matched by article_teg_id, not by article_id. If no articles row
          // matches, this throws IllegalStateException and ends the load.
          val v = _articleMap.get(_stmt.getText(3)) as ArticleEntity?
          arrayList.add(FeedCollectionArticleInfo(feedCollectionArticleEntity, v ?: throw IllegalStateException("Relationship item 'article' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'article_teg_id' and entityColumn named 'id'.")))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    @JvmStatic
    public fun toFeedCollectionType(value: String): FeedCollectionType = when (value) {
      "MOST_READ" -> FeedCollectionType.MOST_READ
      "MOST_READ_PRO" -> FeedCollectionType.MOST_READ_PRO
      "RECOMMENDED" -> FeedCollectionType.RECOMMENDED
      "POPULAR_IN_YOUR_INDUSTRY" -> FeedCollectionType.POPULAR_IN_YOUR_INDUSTRY
      "ADD_JOB_TITLE" -> FeedCollectionType.ADD_JOB_TITLE
      "POPULAR_IN_YOUR_ORG" -> FeedCollectionType.POPULAR_IN_YOUR_ORG
      "STAND_OUT_STORY" -> FeedCollectionType.STAND_OUT_STORY
      "UNEXPECTED_READS" -> FeedCollectionType.UNEXPECTED_READS
      "MERGED_POPULAR_IN_YOUR" -> FeedCollectionType.MERGED_POPULAR_IN_YOUR
      "UNKNOWN" -> FeedCollectionType.UNKNOWN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
  }
}
