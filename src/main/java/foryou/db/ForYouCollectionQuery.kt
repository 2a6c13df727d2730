/*
 * Reads the MY_TOPIC collections and attaches each one's items and topics in two passes over one
 * prepared statement. The first pass only registers every collection id as a key with empty lists.
 * The DAO's fill methods are then handed those maps, and the second pass builds one result per row
 * from its columns plus the lists under its id. Both case indexes run identical query and mapping
 * code, so a change to one must be repeated in the other. The statement is closed in a finally
 * block whether mapping succeeds or throws.
 */
package foryou.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import foryou.items.ForYouItemEntity
import foryou.model.ForYouCollectionEntity
import foryou.model.ForYouCollectionWithItems
import foryou.model.ForYouTopicEntity
import foryou.types.ForYouCollectionTypeCompanion

/**
 * Loads the "my topic" collections together with their items and topics.
 */
class ForYouCollectionQuery(private val dao: FeedContentLoader, private val caseIndex: Int) : (SQLiteConnection) -> List<ForYouCollectionWithItems> {
    override fun invoke(p1: SQLiteConnection): List<ForYouCollectionWithItems> {
        return when (caseIndex) {
            0 -> {
                // The inner join drops remote keys that have no matching collection, and row order
                // comes from the key table rather than the collection table.
                val _connection_statement = p1.prepare(
                    "SELECT " +
                        " * " +
                        " FROM my_topic_collection_remote_keys " +
                        " JOIN for_you_collections ON for_you_collections.id = my_topic_collection_remote_keys.id " +
                        "WHERE feed_type = 'MY_TOPIC' ORDER BY my_topic_collection_remote_keys.rowid ASC")
                try {
    // Column indexes are resolved once before stepping, so a missing column throws before any row
    // is read.
    val _columnIndexOfId = getColumnIndexOrThrow(_connection_statement, "id")
    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_connection_statement, "updated_at")
    val _columnIndexOfSlug = getColumnIndexOrThrow(_connection_statement, "slug")
    val _columnIndexOfName = getColumnIndexOrThrow(_connection_statement, "name")
    val _columnIndexOfCollectionType = getColumnIndexOrThrow(_connection_statement, "collection_type")
    val _columnIndexOfFeedType = getColumnIndexOrThrow(_connection_statement, "feed_type")
    // Keyed by collection id; lists start empty and are shared with the fill calls below.
    val _collectionItems: ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouItemEntity?>> = ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouItemEntity?>>(
                    )
    val _collectionTopics: ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouTopicEntity?>> = ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouTopicEntity?>>(
                    )
    while (_connection_statement.step()) {
        val _key: kotlin.String
        _key = _connection_statement.getText(_columnIndexOfId)
        // The containsKey check means an id seen on several rows keeps its first list instead of
        // being handed a fresh one.
        if (!_collectionItems.containsKey(_key)) {
            _collectionItems[_key] = kotlin.collections.ArrayList<ForYouItemEntity?>()
        }

        val _key_1: kotlin.String
        _key_1 = _connection_statement.getText(_columnIndexOfId)
        if (!_collectionTopics.containsKey(_key_1)) {
            _collectionTopics[_key_1] = kotlin.collections.ArrayList<ForYouTopicEntity?>()
        }

    }
    // Rewinds the statement so the second pass reads the same rows again after the maps are built.
    _connection_statement.reset()
    // Must run before the second pass, because each result takes its lists straight out of these
    // maps.
    dao.fillItems(p1, _collectionItems)
    dao.fillTopics(p1, _collectionTopics)
    val _result: kotlin.collections.ArrayList<ForYouCollectionWithItems> = kotlin.collections.ArrayList<ForYouCollectionWithItems>(
                    )
    while (_connection_statement.step()) {
        val _tmpForYouCollectionEntity: ForYouCollectionEntity
        val _tmpId: kotlin.String
        _tmpId = _connection_statement.getText(_columnIndexOfId)
        val _tmpUpdatedAt: kotlin.Long
        _tmpUpdatedAt = _connection_statement.getLong(_columnIndexOfUpdatedAt)
        val _tmpSlug: kotlin.String
        _tmpSlug = _connection_statement.getText(_columnIndexOfSlug)
        val _tmpName: kotlin.String
        _tmpName = _connection_statement.getText(_columnIndexOfName)
        val _tmp: kotlin.String
        _tmp = _connection_statement.getText(_columnIndexOfCollectionType)
        val _tmpForYouCollectionType: ForYouCollectionType
        // Collection type text is converted through the companion rather than by enum name.
        _tmpForYouCollectionType = ForYouCollectionTypeCompanion.fromValue(_tmp)
        val _tmp_1: kotlin.String
        _tmp_1 = _connection_statement.getText(_columnIndexOfFeedType)
        val _tmpForYouFeedType: ForYouFeedType
        // Feed type is matched against each entry's value; text with no match becomes UNKNOWN
        // instead of failing.
        _tmpForYouFeedType = ForYouFeedType.entries.firstOrNull({ it.value == _tmp_1 }) ?: ForYouFeedType.UNKNOWN
        // Argument order differs from column order: updatedAt is read second but passed last.
        _tmpForYouCollectionEntity = ForYouCollectionEntity(_tmpId,_tmpSlug,_tmpName,_tmpForYouCollectionType,_tmpForYouFeedType,_tmpUpdatedAt)
        val _item_1: ForYouCollectionWithItems
        val _tmp_2: kotlin.collections.ArrayList<ForYouItemEntity?>
        val _key_2: kotlin.String
        _key_2 = _connection_statement.getText(_columnIndexOfId)
        // getValue throws on a missing key, but every id read here was registered by the first
        // pass over the same rows.
        _tmp_2 = _collectionItems.getValue(_key_2)
        val _tmp_3: kotlin.collections.ArrayList<ForYouTopicEntity?>
        val _key_3: kotlin.String
        _key_3 = _connection_statement.getText(_columnIndexOfId)
        _tmp_3 = _collectionTopics.getValue(_key_3)
        // Each result holds the map's list object itself, so rows repeating an id share one list.
        _item_1 = ForYouCollectionWithItems(_tmpForYouCollectionEntity,_tmp_2,_tmp_3)
        _result.add(_item_1)
    }
    // The list is the try block's value; the finally still closes the statement before it is
    // returned.
    _result
                } finally {
                    _connection_statement.close()
                }
            }
            else -> {
                // Identical to case 0; every index other than 0 takes this branch.
                val _connection_statement = p1.prepare(
                    "SELECT " +
                        " * " +
                        " FROM my_topic_collection_remote_keys " +
                        " JOIN for_you_collections ON for_you_collections.id = my_topic_collection_remote_keys.id " +
                        "WHERE feed_type = 'MY_TOPIC' ORDER BY my_topic_collection_remote_keys.rowid ASC")
                try {
    val _columnIndexOfId = getColumnIndexOrThrow(_connection_statement, "id")
    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_connection_statement, "updated_at")
    val _columnIndexOfSlug = getColumnIndexOrThrow(_connection_statement, "slug")
    val _columnIndexOfName = getColumnIndexOrThrow(_connection_statement, "name")
    val _columnIndexOfCollectionType = getColumnIndexOrThrow(_connection_statement, "collection_type")
    val _columnIndexOfFeedType = getColumnIndexOrThrow(_connection_statement, "feed_type")
    val _collectionItems: ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouItemEntity?>> = ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouItemEntity?>>(
                    )
    val _collectionTopics: ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouTopicEntity?>> = ArrayMap<kotlin.String, kotlin.collections.ArrayList<ForYouTopicEntity?>>(
                    )
    while (_connection_statement.step()) {
        val _key: kotlin.String
        _key = _connection_statement.getText(_columnIndexOfId)
        if (!_collectionItems.containsKey(_key)) {
            _collectionItems[_key] = kotlin.collections.ArrayList<ForYouItemEntity?>()
        }

        val _key_1: kotlin.String
        _key_1 = _connection_statement.getText(_columnIndexOfId)
        if (!_collectionTopics.containsKey(_key_1)) {
            _collectionTopics[_key_1] = kotlin.collections.ArrayList<ForYouTopicEntity?>()
        }

    }
    // Same rewind-then-fill order as case 0, which the second pass depends on.
    _connection_statement.reset()
    dao.fillItems(p1, _collectionItems)
    dao.fillTopics(p1, _collectionTopics)
    val _result: kotlin.collections.ArrayList<ForYouCollectionWithItems> = kotlin.collections.ArrayList<ForYouCollectionWithItems>(
                    )
    while (_connection_statement.step()) {
        val _tmpForYouCollectionEntity: ForYouCollectionEntity
        val _tmpId: kotlin.String
        _tmpId = _connection_statement.getText(_columnIndexOfId)
        val _tmpUpdatedAt: kotlin.Long
        _tmpUpdatedAt = _connection_statement.getLong(_columnIndexOfUpdatedAt)
        val _tmpSlug: kotlin.String
        _tmpSlug = _connection_statement.getText(_columnIndexOfSlug)
        val _tmpName: kotlin.String
        _tmpName = _connection_statement.getText(_columnIndexOfName)
        val _tmp: kotlin.String
        _tmp = _connection_statement.getText(_columnIndexOfCollectionType)
        val _tmpForYouCollectionType: ForYouCollectionType
        // Same companion conversion as case 0.
        _tmpForYouCollectionType = ForYouCollectionTypeCompanion.fromValue(_tmp)
        val _tmp_1: kotlin.String
        _tmp_1 = _connection_statement.getText(_columnIndexOfFeedType)
        val _tmpForYouFeedType: ForYouFeedType
        // Unmatched feed-type text falls back to UNKNOWN here too.
        _tmpForYouFeedType = ForYouFeedType.entries.firstOrNull({ it.value == _tmp_1 }) ?: ForYouFeedType.UNKNOWN
        _tmpForYouCollectionEntity = ForYouCollectionEntity(_tmpId,_tmpSlug,_tmpName,_tmpForYouCollectionType,_tmpForYouFeedType,_tmpUpdatedAt)
        val _item_1: ForYouCollectionWithItems
        val _tmp_2: kotlin.collections.ArrayList<ForYouItemEntity?>
        val _key_2: kotlin.String
        _key_2 = _connection_statement.getText(_columnIndexOfId)
        // Safe lookup for the same reason as case 0: the first pass registered every id.
        _tmp_2 = _collectionItems.getValue(_key_2)
        val _tmp_3: kotlin.collections.ArrayList<ForYouTopicEntity?>
        val _key_3: kotlin.String
        _key_3 = _connection_statement.getText(_columnIndexOfId)
        _tmp_3 = _collectionTopics.getValue(_key_3)
        _item_1 = ForYouCollectionWithItems(_tmpForYouCollectionEntity,_tmp_2,_tmp_3)
        _result.add(_item_1)
    }
    _result
                } finally {
                    // Runs on success or failure, so the prepared statement is never left open.
                    _connection_statement.close()
                }
            }
        }
    }
}
