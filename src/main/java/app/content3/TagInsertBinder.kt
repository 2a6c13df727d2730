/*
 * Supplies the SQL and parameter binding for a Room entity insert adapter, with mode choosing
 * both. createQuery and bind must stay in step, because each statement's placeholders are filled
 * by position in the order of its column list. Modes 0 and 1 write tags with identical binding and
 * differ only in REPLACE versus IGNORE on conflict. Mode 2 writes topic collection items, and any
 * other mode writes tag articles. The store supplies the brand-to-text conversion and the JSON
 * adapter used for overrides.
 */
package app.content3

import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.Overrides
import androidx.room.EntityInsertAdapter as DataStoreOps
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.tags2.TagArticleEntity
import app.tags2.TagEntity
import app.tags2.TopicCollectionItemEntity

class TagInsertBinder
    (
    val store: ContentStore,
    val mode: Int,
) : DataStoreOps<Any>() {
    // The entity is cast to the type the mode expects, so passing the wrong entity type throws
    // ClassCastException during binding.
    override fun bind(statement: SqlStatement, entity: Any) {
        when (mode) {
            0 -> bindTagForReplace(statement, entity)
            1 -> bindTagForIgnore(statement, entity)
            2 -> bindTopicCollectionItem(statement, entity)
            else -> bindTagArticle(statement, entity)
        }
    }

    // Positions 1 to 11 follow the tags column list in createQuery. Each nullable field is bound
    // as an explicit NULL rather than skipped.
    private fun bindTagForReplace(statement: SqlStatement, entity: Any) {
        val _cast = entity as TagEntity
        statement.bindText(1, _cast.id)
        statement.bindText(2, _cast.name)
        statement.bindText(3, _cast.description)
        statement.bindText(4, _cast.slug)
        val _tmpImageUrl: String? = _cast.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpImageUrl)
        }
        val _tmpIntroductionJson: String? = _cast.introductionJson
        if (_tmpIntroductionJson == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpIntroductionJson)
        }
        val _tmpFlyTitleDisplay: String? = _cast.flyTitleDisplay
        if (_tmpFlyTitleDisplay == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpFlyTitleDisplay)
        }
        // reverseChron is a three-way value: true is stored as 1, false as 0, and null as NULL.
        val _tmpReverseChron: Boolean? = _cast.reverseChron
        val _tmp: Int?
        if (_tmpReverseChron != null) {
            _tmp = if (_tmpReverseChron) 1 else 0
        } else {
            _tmp = null
        }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
        val _tmpBrand: ContentBrand? = _cast.brand
        if (_tmpBrand == null) {
            statement.bindNull(9)
        } else {
            // A non-null brand is stored as the text produced by contentBrandToString with this
            // binder's store.
            statement.bindText(9, ContentStore.contentBrandToString(store, _tmpBrand))
        }
        statement.bindLong(10, _cast.updatedAt)
        statement.bindLong(11, _cast.prefetchedAt)
    }

    // The binding is the same as mode 0. With INSERT OR IGNORE, a row whose key already exists is
    // left unchanged, whereas mode 0 replaces it.
    private fun bindTagForIgnore(statement: SqlStatement, entity: Any) {
        val _cast = entity as TagEntity
        statement.bindText(1, _cast.id)
        statement.bindText(2, _cast.name)
        statement.bindText(3, _cast.description)
        statement.bindText(4, _cast.slug)
        val _tmpImageUrl: String? = _cast.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpImageUrl)
        }
        val _tmpIntroductionJson: String? = _cast.introductionJson
        if (_tmpIntroductionJson == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpIntroductionJson)
        }
        val _tmpFlyTitleDisplay: String? = _cast.flyTitleDisplay
        if (_tmpFlyTitleDisplay == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpFlyTitleDisplay)
        }
        val _tmpReverseChron: Boolean? = _cast.reverseChron
        val _tmp: Int?
        if (_tmpReverseChron != null) {
            _tmp = if (_tmpReverseChron) 1 else 0
        } else {
            _tmp = null
        }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
        val _tmpBrand: ContentBrand? = _cast.brand
        if (_tmpBrand == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, ContentStore.contentBrandToString(store, _tmpBrand))
        }
        statement.bindLong(10, _cast.updatedAt)
        statement.bindLong(11, _cast.prefetchedAt)
    }

    private fun bindTopicCollectionItem(statement: SqlStatement, entity: Any) {
        val _cast = entity as TopicCollectionItemEntity
        statement.bindText(1, _cast.collectionId)
        statement.bindText(2, _cast.itemId)
        statement.bindLong(3, _cast.index.toLong())
        val _tmpOverrides: Overrides? = _cast.overrides
        // Overrides are serialised to JSON through topicDao().adapter only when present. A null
        // override produces a NULL column and no adapter call.
        val _tmpConverter = store.topicDao()
        val _tmp_adapter: String?
        if (_tmpOverrides != null) {
            _tmp_adapter = _tmpConverter.adapter.toJson(_tmpOverrides)
        } else {
            _tmp_adapter = null
        }
        if (_tmp_adapter == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmp_adapter)
        }
        // The item type is stored as its value string.
        statement.bindText(5, _cast.type.value)
    }

    // Seven placeholders in tag_articles column order. The page numbers are nullable and bound as
    // NULL when absent.
    private fun bindTagArticle(statement: SqlStatement, entity: Any) {
        val _cast = entity as TagArticleEntity
        statement.bindText(1, _cast.tagId)
        statement.bindText(2, _cast.articleId)
        statement.bindLong(3, _cast.index.toLong())
        val _tmpOverrides: Overrides? = _cast.overrides
        val _tmpConverter = store.topicDao()
        val _tmp_adapter: String?
        if (_tmpOverrides != null) {
            _tmp_adapter = _tmpConverter.adapter.toJson(_tmpOverrides)
        } else {
            _tmp_adapter = null
        }
        if (_tmp_adapter == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmp_adapter)
        }
        statement.bindText(5, _cast.type.value)
        val _tmpPrevPage: Int? = _cast.prevPage
        if (_tmpPrevPage == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpPrevPage.toLong())
        }
        val _tmpNextPage: Int? = _cast.nextPage
        if (_tmpNextPage == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpNextPage.toLong())
        }
    }

    // Mode 0 gives REPLACE into tags, 1 gives IGNORE into tags, 2 gives REPLACE into
    // topic_collection_items, and any other value gives IGNORE into tag_articles. This mirrors the
    // dispatch in bind.
    override fun createQuery(): String {
        val _tmp: String
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    _tmp = "INSERT OR IGNORE INTO `tag_articles` (`tag_id`,`article_id`,`index`,`overrides`,`type`,`prev_page`,`next_page`) VALUES (?,?,?,?,?,?,?)"
                } else {
                    _tmp =
                        "INSERT OR REPLACE INTO `topic_collection_items` (`topic_collection_id`,`item_id`,`index`,`overrides`,`type`) VALUES (?,?,?,?,?)"
                }
            } else {
                _tmp =
                    "INSERT OR IGNORE INTO `tags` (`id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            }
        } else {
            _tmp =
                "INSERT OR REPLACE INTO `tags` (`id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
        return _tmp
    }
}
