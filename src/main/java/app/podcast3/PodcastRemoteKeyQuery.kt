/*
 * Reads podcasts that have remote keys into PodcastsEntity rows. An instance in mode 0 builds an
 * observable Room flow over both tables, whose per-refresh query is a second instance in mode 1.
 * That instance receives the connection, runs the join and maps each row column by column. The
 * flow queries again whenever podcast_remote_keys or podcasts changes.
 */
package app.podcast3

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.audio.track.PodcastDao2
import app.content.cache.PodcastsEntity
import historysource.MappedFlow

/** Mode 0 observes the podcast remote keys joined with their podcasts; any other mode reads them from a connection. */
class PodcastRemoteKeyQuery(
    private val database: PodcastDao2,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * In mode 0 p1 is ignored. In any other mode p1 must be a SQLiteConnection, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // The flow is not read in a transaction (false), and it lists both joined tables
                // so that a write to either one runs the query again.
                MappedFlow(
                    createFlow(
                        database.database,
                        false,
                        arrayOf<String>("podcast_remote_keys", "podcasts"),
                        PodcastRemoteKeyQuery(database, 1),
                    ),
                    9,
                )
            }
            else -> {
                // Rows come back in the rowid order of the remote-key table. Only podcasts that
                // have a remote key with a matching id appear, because the join is an inner join.
                val statement = (p1 as SQLiteConnection).prepare(
                    "SELECT *  FROM podcast_remote_keys JOIN podcasts ON podcasts.id=podcast_remote_keys.id ORDER BY podcast_remote_keys.rowid ASC",
                )
                // Every column index is resolved before the first step, so a missing column throws
                // before any row is read, and the finally block still closes the statement.
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val tegIdIndex = getColumnIndexOrThrow(statement, "tegID")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val shortDescriptionIndex = getColumnIndexOrThrow(statement, "shortDescription")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val coverUrlIndex = getColumnIndexOrThrow(statement, "coverUrl")
                    val datePublishedIndex = getColumnIndexOrThrow(statement, "datePublished")
                    val categoryIndex = getColumnIndexOrThrow(statement, "category")
                    val podcastTypeIndex = getColumnIndexOrThrow(statement, "podcastType")
                    val cadenceIndex = getColumnIndexOrThrow(statement, "cadence")
                    val slugIndex = getColumnIndexOrThrow(statement, "slug")
                    val seasonCountIndex = getColumnIndexOrThrow(statement, "season_count")
                    val availableSeasonsIndex = getColumnIndexOrThrow(statement, "available_seasons")
                    val backgroundColorDarkIndex = getColumnIndexOrThrow(statement, "background_color_dark")
                    val backgroundColorLightIndex = getColumnIndexOrThrow(statement, "background_color_light")
                    val backgroundColorDarkSecondaryIndex =
                        getColumnIndexOrThrow(statement, "background_color_dark_secondary")
                    val backgroundColorLightSecondaryIndex =
                        getColumnIndexOrThrow(statement, "background_color_light_secondary")
                    val showBrandIndex = getColumnIndexOrThrow(statement, "show_brand")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    // The list stays empty, and is returned empty, when the join yields no rows.
                    val result = ArrayList<PodcastsEntity>()
                    while (statement.step()) {
                        // id, tegID, title, the descriptions, coverUrl, category, podcastType and
                        // updated_at are read without a null check, so the mapping treats them as
                        // non-null columns.
                        val id = statement.getText(idIndex)
                        val tegId = statement.getText(tegIdIndex)
                        val title = statement.getText(titleIndex)
                        val shortDescription = statement.getText(shortDescriptionIndex)
                        val description = statement.getText(descriptionIndex)
                        val coverUrl = statement.getText(coverUrlIndex)
                        // A NULL datePublished stays null and is still passed through the date
                        // converter, whose parameter therefore accepts null.
                        val datePublishedMillis =
                            if (statement.isNull(datePublishedIndex)) null else statement.getLong(datePublishedIndex)
                        val datePublished = database.dateConverter().fromTimestamp(datePublishedMillis)
                        val category = statement.getText(categoryIndex)
                        val podcastType = statement.getText(podcastTypeIndex)
                        val cadence = if (statement.isNull(cadenceIndex)) null else statement.getText(cadenceIndex)
                        val slug = if (statement.isNull(slugIndex)) null else statement.getText(slugIndex)
                        // season_count is read as a Long and narrowed with toInt, which keeps the
                        // low 32 bits; for example, 4294967297 would become 1.
                        val seasonCount = statement.getLong(seasonCountIndex).toInt()
                        // available_seasons holds JSON text. A NULL column yields a null list
                        // without calling the adapter; otherwise the adapter's result is cast
                        // unchecked to List<String>?.
                        val availableSeasonsJson =
                            if (statement.isNull(availableSeasonsIndex)) null else statement.getText(availableSeasonsIndex)
                        val listConverter = database.listConverter()
                        val availableSeasons = availableSeasonsJson?.let {
                            listConverter.adapter.fromJson(it) as List<String>?
                        }
                        // The four color columns and show_brand are optional and map to null when
                        // the column is NULL.
                        val backgroundColorDark =
                            if (statement.isNull(backgroundColorDarkIndex)) null else statement.getText(backgroundColorDarkIndex)
                        val backgroundColorLight =
                            if (statement.isNull(backgroundColorLightIndex)) null else statement.getText(backgroundColorLightIndex)
                        val backgroundColorDarkSecondary =
                            if (statement.isNull(backgroundColorDarkSecondaryIndex)) null
                            else statement.getText(backgroundColorDarkSecondaryIndex)
                        val backgroundColorLightSecondary =
                            if (statement.isNull(backgroundColorLightSecondaryIndex)) null
                            else statement.getText(backgroundColorLightSecondaryIndex)
                        val showBrand = if (statement.isNull(showBrandIndex)) null else statement.getText(showBrandIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        // The arguments are positional, so their order must match the
                        // PodcastsEntity constructor; moving one would put a value into another
                        // String field without any error.
                        result.add(
                            PodcastsEntity(
                                id,
                                tegId,
                                title,
                                shortDescription,
                                description,
                                coverUrl,
                                datePublished,
                                category,
                                podcastType,
                                cadence,
                                slug,
                                seasonCount,
                                availableSeasons,
                                backgroundColorDark,
                                backgroundColorLight,
                                backgroundColorDarkSecondary,
                                backgroundColorLightSecondary,
                                showBrand,
                                updatedAt,
                            ),
                        )
                    }
                    result
                } finally {
                    // This runs on every path, including a failed index lookup or conversion, so
                    // the prepared statement is always released.
                    statement.close()
                }
            }
        }
    }
}
