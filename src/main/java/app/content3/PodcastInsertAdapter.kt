/*
 * Binds a PodcastsEntity to the 19 placeholders of an insert into the podcasts table, as Room's
 * EntityInsertAdapter expects. The kind chosen at construction selects the conflict rule in
 * createQuery. Both bind branches write the same columns in the same order, and they use the
 * database's bookmark DAO adapter to store the season list as JSON text.
 */
package app.content3

import androidx.room.EntityInsertAdapter as DataStoreOps
import app.db.entity.PodcastsEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

class PodcastInsertAdapter(
    val database: PodcastDatabase,
    val kind: Int
) : DataStoreOps<Any?>() {
    /**
     * Room calls this for each entity with a statement prepared from createQuery; placeholder n
     * must match the n-th column named there, so adding a column means changing both places.
     */
    override fun bind(statement: SqlStatement, obj: Any?) {
        when (kind) {
            0 -> {
                // Any object that is not a PodcastsEntity, null included, fails this cast.
                val entity: PodcastsEntity = obj as PodcastsEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.tegID)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.shortDescription)
                statement.bindText(5, entity.description)
                statement.bindText(6, entity.coverUrl)
                val date = entity.datePublished
                database.getEditionDao()
                // datePublished is stored as its long time value; a missing date becomes SQL NULL.
                val l = date?.time
                if (l == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, l)
                }
                statement.bindText(8, entity.category)
                statement.bindText(9, entity.podcastType)
                val str = entity.cadence
                // Nullable text binds NULL explicitly instead of skipping the index, so every one
                // of the 19 placeholders is set.
                if (str == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, str)
                }
                val str2 = entity.slug
                if (str2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, str2)
                }
                // season_count and updated_at are stored as SQLite integers through toLong.
                statement.bindLong(12, entity.seasonCount.toLong())
                val list = entity.availableSeasons
                val bookmarkDao = database.getBookmarkDao()
                // Each season is cast to Number and narrowed to Int before the adapter turns the
                // list into JSON text, so 2.0 and 3 become 2 and 3; a non-numeric element throws
                // ClassCastException, and a null list binds NULL.
                val g = if (list != null) bookmarkDao.adapter.toJson(list.map { (it as Number).toInt() }) else null
                if (g == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, g)
                }
                val str3 = entity.backgroundColorDark
                if (str3 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, str3)
                }
                val str4 = entity.backgroundColorLight
                if (str4 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, str4)
                }
                val str5 = entity.backgroundColorDarkSecondary
                if (str5 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, str5)
                }
                val str6 = entity.backgroundColorLightSecondary
                if (str6 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, str6)
                }
                val bool = entity.showBrand
                if (bool == null) {
                    statement.bindNull(18)
                } else {
                    // show_brand is bound as text, not as an integer flag.
                    statement.bindText(18, bool)
                }
                statement.bindLong(19, entity.updatedAt.toLong())
            }
            else -> {
                // This branch binds exactly as kind 0 does, so a change to either branch has to be
                // copied to the other.
                val entity2: PodcastsEntity = obj as PodcastsEntity
                statement.bindText(1, entity2.id)
                statement.bindText(2, entity2.tegID)
                statement.bindText(3, entity2.title)
                statement.bindText(4, entity2.shortDescription)
                statement.bindText(5, entity2.description)
                statement.bindText(6, entity2.coverUrl)
                val date2 = entity2.datePublished
                database.getEditionDao()
                val l2 = date2?.time
                if (l2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, l2)
                }
                statement.bindText(8, entity2.category)
                statement.bindText(9, entity2.podcastType)
                val str7 = entity2.cadence
                if (str7 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, str7)
                }
                val str8 = entity2.slug
                if (str8 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, str8)
                }
                statement.bindLong(12, entity2.seasonCount.toLong())
                val list2 = entity2.availableSeasons
                val bookmarkDao2 = database.getBookmarkDao()
                // The same season conversion as kind 0, with the same ClassCastException for
                // non-numeric elements.
                val g2 = if (list2 != null) bookmarkDao2.adapter.toJson(list2.map { (it as Number).toInt() }) else null
                if (g2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, g2)
                }
                val str9 = entity2.backgroundColorDark
                if (str9 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, str9)
                }
                val str10 = entity2.backgroundColorLight
                if (str10 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, str10)
                }
                val str11 = entity2.backgroundColorDarkSecondary
                if (str11 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, str11)
                }
                val str12 = entity2.backgroundColorLightSecondary
                if (str12 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, str12)
                }
                val bool2 = entity2.showBrand
                if (bool2 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, bool2)
                }
                // updated_at fills the last placeholder, matching the last entry in the column
                // list.
                statement.bindLong(19, entity2.updatedAt.toLong())
            }
        }
    }

    /**
     * Both queries name the same 19 columns with 19 placeholders. Kind 0 uses INSERT OR REPLACE,
     * which deletes a conflicting row and writes the new one. Any other kind uses INSERT OR
     * IGNORE, which keeps the existing row and drops the new one without an error.
     */
    override fun createQuery(): String {
        return when (kind) {
            0 -> "INSERT OR REPLACE INTO `podcasts` (`id`,`tegID`,`title`,`shortDescription`,`description`,`coverUrl`,`datePublished`,`category`,`podcastType`,`cadence`,`slug`,`season_count`,`available_seasons`,`background_color_dark`,`background_color_light`,`background_color_dark_secondary`,`background_color_light_secondary`,`show_brand`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR IGNORE INTO `podcasts` (`id`,`tegID`,`title`,`shortDescription`,`description`,`coverUrl`,`datePublished`,`category`,`podcastType`,`cadence`,`slug`,`season_count`,`available_seasons`,`background_color_dark`,`background_color_light`,`background_color_dark_secondary`,`background_color_light_secondary`,`show_brand`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
