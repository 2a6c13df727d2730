/*
 * Reads every feed collection row and attaches its related article and video lists, making two
 * passes over one prepared statement. The first pass only collects ids as map keys with empty
 * lists. The DAO loaders are then given both maps, and the second pass builds each entity and
 * pairs it with its lists. The statement is closed whatever happens.
 */
package app.feed.storage

import collection.IdMap
import com.priraro.liskov.core.model.feed.FeedCollectionType
import app.util2.d_2
import feed.collection.FeedCollectionEntity
import feed.collection.FeedCollectionInfo
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Reads all feed collections ordered by `order`, each with its related articles and videos.
 * Every [kind] runs the same query.
 */
internal class FeedCollectionReader(
    private val dao: FeedCollectionDao_Impl,
    private val kind: Int,
) : (SqlConnection) -> ArrayList<FeedCollectionInfo> {
    override fun invoke(_connection: SqlConnection): ArrayList<FeedCollectionInfo> {
        val _sql = "SELECT * FROM feed_collections ORDER BY `order` ASC"
        val _stmt = _connection.prepare(_sql)
        val _result = ArrayList<FeedCollectionInfo>()
        try {
            // Column positions are looked up by name once, before stepping, and reused for every
            // row.
            val _columnIndexOfId = d_2.Q(_stmt, "id")
            val _columnIndexOfTitle = d_2.Q(_stmt, "title")
            val _columnIndexOfDescription = d_2.Q(_stmt, "description")
            val _columnIndexOfCollectionType = d_2.Q(_stmt, "collection_type")
            val _columnIndexOfOrder = d_2.Q(_stmt, "order")
            val _columnIndexOfUpdatedAt = d_2.Q(_stmt, "updated_at")
            // Every id gets an empty list before the loaders run, so each getValue lookup in the
            // second pass finds a key.
            val _collectionCollectionArticles = IdMap<String, ArrayList<Any>>(0)
            val _collectionCollectionVideos = IdMap<String, ArrayList<Any>>(0)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_columnIndexOfId)
                // The containsKey guard means rows sharing an id share one list instead of
                // replacing it.
                if (!_collectionCollectionArticles.containsKey(_tmpKey)) {
                    _collectionCollectionArticles.put(_tmpKey, ArrayList<Any>())
                }
                val _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                if (!_collectionCollectionVideos.containsKey(_tmpKey_1)) {
                    _collectionCollectionVideos.put(_tmpKey_1, ArrayList<Any>())
                }
            }
            // reset rewinds the statement so that the second loop sees the same rows again from
            // the first one.
            _stmt.reset()
            // The relations are loaded once for all ids between the two passes, not once per row.
            dao.loadCollectionArticles(_connection, _collectionCollectionArticles)
            dao.loadCollectionVideos(_connection, _collectionCollectionVideos)
            while (_stmt.step()) {
                val _tmpEntity: FeedCollectionEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpCollectionType: FeedCollectionType
                _tmpCollectionType = dao.parseCollectionType(_stmt.getText(_columnIndexOfCollectionType))
                val _tmpOrder: Int
                // The order value is read as a Long and narrowed to Int; anything outside the Int
                // range wraps.
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                _tmpEntity = FeedCollectionEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpCollectionType, _tmpOrder, _tmpUpdatedAt)
                val _tmpArticlesCollection: ArrayList<Any>
                val _key: String
                _key = _stmt.getText(_columnIndexOfId)
                // getValue throws if the key is absent, which relies on the first pass having
                // added every id.
                _tmpArticlesCollection = _collectionCollectionArticles.getValue(_key)
                val _tmpVideosCollection: ArrayList<Any>
                val _key_1: String
                _key_1 = _stmt.getText(_columnIndexOfId)
                _tmpVideosCollection = _collectionCollectionVideos.getValue(_key_1)
                _result.add(FeedCollectionInfo(_tmpEntity, _tmpArticlesCollection, _tmpVideosCollection))
            }
        } finally {
            // The statement closes even if a loader or a column read throws, in which case no
            // partial list is returned.
            _stmt.close()
        }
        return _result
    }

}
