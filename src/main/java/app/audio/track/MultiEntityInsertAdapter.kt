/*
 * Binds tag, topic-collection-item and tag-article entities into insert statements, with one
 * adapter class serving four insert shapes chosen by the constructor's type. createQuery supplies
 * the SQL text and bind fills its placeholders for each entity. The two when blocks must stay in
 * step: the branch taken in bind has to match the column list and placeholder count of the query
 * chosen for the same type. Brand names and override JSON are produced through the owning DAO
 * passed in as __db.
 */
package app.audio.track

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.tags2.TagArticleEntity
import app.tags2.TagEntity
import app.tags2.TopicCollectionItemEntity

// The type selects which entity this adapter binds and which insert statement it uses.
class MultiEntityInsertAdapter(
    private val __db: AudioTrackDao,
    private val type: Int,
) : EntityInsertAdapter<Any>() {
    /**
     * Types 0 and 1 share one tags column list and differ only in conflict handling. Type 0
     * replaces an existing row with the same key, while type 1 keeps the existing row and drops
     * the new one. Any type other than 0, 1 or 2 falls to the tag_articles insert.
     */
    protected override fun createQuery(): String = when (type) {
        0 -> "INSERT OR REPLACE INTO `tags` (`id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR IGNORE INTO `tags` (`id`,`name`,`description`,`slug`,`image_url`,`introduction_json`,`fly_title_display`,`reverse_chron`,`brand`,`updated_at`,`prefetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `topic_collection_items` (`topic_collection_id`,`item_id`,`index`,`overrides`,`type`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR IGNORE INTO `tag_articles` (`tag_id`,`article_id`,`index`,`overrides`,`type`,`prev_page`,`next_page`) VALUES (?,?,?,?,?,?,?)"
    }

    /**
     * Placeholders are 1-based and follow the column order in createQuery. The entity is cast to
     * the class its type expects, so passing any other class throws ClassCastException.
     */
    protected override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                val e = entity as TagEntity
                statement.bindText(1, e.id)
                statement.bindText(2, e.name)
                statement.bindText(3, e.description)
                statement.bindText(4, e.slug)
                val imageUrl = e.imageUrl
                if (imageUrl == null) statement.bindNull(5) else statement.bindText(5, imageUrl)
                val introJson = e.introductionJson
                if (introJson == null) statement.bindNull(6) else statement.bindText(6, introJson)
                val flyTitle = e.flyTitleDisplay
                if (flyTitle == null) statement.bindNull(7) else statement.bindText(7, flyTitle)
                val reverseChron = e.reverseChron
                // The nullable Boolean is stored as an integer: true becomes 1 and false becomes
                // 0. Null stays SQL NULL rather than defaulting to 0.
                val reverseChronInt = reverseChron?.let { if (it) 1 else 0 }
                if (reverseChronInt == null) statement.bindNull(8) else statement.bindLong(8, reverseChronInt.toLong())
                val brand = e.brand
                if (brand == null) {
                    statement.bindNull(9)
                } else {
                    // The brand is stored as the text __db.brandToName returns, not as the object
                    // itself; a null brand skips the conversion entirely.
                    val brandName = AudioTrackDao.brandToName(__db, brand)
                    statement.bindText(9, brandName)
                }
                statement.bindLong(10, e.updatedAt)
                statement.bindLong(11, e.prefetchedAt)
            }
            // This branch makes the same bindings as type 0; only the conflict clause of the
            // statement differs.
            1 -> {
                val e = entity as TagEntity
                statement.bindText(1, e.id)
                statement.bindText(2, e.name)
                statement.bindText(3, e.description)
                statement.bindText(4, e.slug)
                val imageUrl = e.imageUrl
                if (imageUrl == null) statement.bindNull(5) else statement.bindText(5, imageUrl)
                val introJson = e.introductionJson
                if (introJson == null) statement.bindNull(6) else statement.bindText(6, introJson)
                val flyTitle = e.flyTitleDisplay
                if (flyTitle == null) statement.bindNull(7) else statement.bindText(7, flyTitle)
                val reverseChron = e.reverseChron
                val reverseChronInt = reverseChron?.let { if (it) 1 else 0 }
                if (reverseChronInt == null) statement.bindNull(8) else statement.bindLong(8, reverseChronInt.toLong())
                val brand = e.brand
                if (brand == null) {
                    statement.bindNull(9)
                } else {
                    val brandName = AudioTrackDao.brandToName(__db, brand)
                    statement.bindText(9, brandName)
                }
                statement.bindLong(10, e.updatedAt)
                statement.bindLong(11, e.prefetchedAt)
            }
            2 -> {
                val e = entity as TopicCollectionItemEntity
                statement.bindText(1, e.collectionId)
                statement.bindText(2, e.itemId)
                statement.bindLong(3, e.index.toLong())
                val converter = __db.converter()
                // Overrides are serialized to a string with the converter's overridesEncoder. Null
                // overrides bind NULL without calling the encoder.
                val overridesJson = e.overrides?.let { converter.adapter.toJson(it) }
                if (overridesJson == null) statement.bindNull(4) else statement.bindText(4, overridesJson)
                // The type column holds e.type.value rather than the type object.
                statement.bindText(5, e.type.name)
            }
            else -> {
                val e = entity as TagArticleEntity
                statement.bindText(1, e.tagId)
                statement.bindText(2, e.articleId)
                statement.bindLong(3, e.index.toLong())
                val converter = __db.converter()
                val overridesJson = e.overrides?.let { converter.adapter.toJson(it) }
                if (overridesJson == null) statement.bindNull(4) else statement.bindText(4, overridesJson)
                statement.bindText(5, e.type.name)
                // The null check comes before the !! read, so each page column binds NULL for a
                // missing page and the integer value otherwise.
                if (e.prevPage == null) statement.bindNull(6) else statement.bindLong(6, e.prevPage!!.toLong())
                if (e.nextPage == null) statement.bindNull(7) else statement.bindLong(7, e.nextPage!!.toLong())
            }
        }
    }
}
