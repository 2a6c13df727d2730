/*
 * Fetches at most one podcast row by a text key and maps it to a PodcastsEntity, returning null
 * when nothing matches. An instance is a function from connection to result: the key and the
 * selector are fixed at construction, and the caller supplies the connection. Both branches share
 * the same mapping. They resolve every column index by name, step once, and read each column with
 * a null check where the entity field is nullable. The published timestamp and the seasons JSON
 * pass through the dao's converters, and the statement is closed in a finally on every path.
 */
package app.content3

import app.db.entity.PodcastsEntity
import app.json.adapters.DateConverters
import dbutil.StatementColumns
import androidx.sqlite.SQLiteConnection as SqlConnection

class PodcastLookup(
    val key: String,
    val dao: PodcastDatabase,
    val mode: Int
) : (SqlConnection) -> Any? {
    // Mode 0 looks the podcast up by id, any other mode by slug
    override fun invoke(connection: SqlConnection): Any? {
        when (mode) {
            0 -> {
                // SELECT * gives no fixed column order, so each index below is resolved by name
                // before the first step.
                val statement = connection.prepare("SELECT * FROM podcasts WHERE id = ?")
                var result: Any? = null
                try {
                    // The key is bound to the single 1-based parameter before any column lookup or
                    // step.
                    statement.bindText(1, key)
                    // All nineteen columns are resolved here, one per PodcastsEntity argument. A
                    // new entity field needs its lookup added in both branches.
                    val idColumn = StatementColumns.indexOrThrow(statement, "id")
                    val tegIdColumn = StatementColumns.indexOrThrow(statement, "tegID")
                    val titleColumn = StatementColumns.indexOrThrow(statement, "title")
                    val shortDescriptionColumn = StatementColumns.indexOrThrow(statement, "shortDescription")
                    val descriptionColumn = StatementColumns.indexOrThrow(statement, "description")
                    val coverUrlColumn = StatementColumns.indexOrThrow(statement, "coverUrl")
                    val datePublishedColumn = StatementColumns.indexOrThrow(statement, "datePublished")
                    val categoryColumn = StatementColumns.indexOrThrow(statement, "category")
                    val podcastTypeColumn = StatementColumns.indexOrThrow(statement, "podcastType")
                    val cadenceColumn = StatementColumns.indexOrThrow(statement, "cadence")
                    val slugColumn = StatementColumns.indexOrThrow(statement, "slug")
                    val seasonCountColumn = StatementColumns.indexOrThrow(statement, "season_count")
                    val availableSeasonsColumn = StatementColumns.indexOrThrow(statement, "available_seasons")
                    val darkColorColumn = StatementColumns.indexOrThrow(statement, "background_color_dark")
                    val lightColorColumn = StatementColumns.indexOrThrow(statement, "background_color_light")
                    val darkSecondaryColumn = StatementColumns.indexOrThrow(statement, "background_color_dark_secondary")
                    val lightSecondaryColumn = StatementColumns.indexOrThrow(statement, "background_color_light_secondary")
                    val showBrandColumn = StatementColumns.indexOrThrow(statement, "show_brand")
                    val updatedAtColumn = StatementColumns.indexOrThrow(statement, "updated_at")
                    // There is only one step. If several rows matched, only the first is mapped,
                    // and with no row, result stays null.
                    if (statement.step()) {
                        val id = statement.getText(idColumn)
                        val tegId = statement.getText(tegIdColumn)
                        val title = statement.getText(titleColumn)
                        val shortDescription = statement.getText(shortDescriptionColumn)
                        val description = statement.getText(descriptionColumn)
                        val coverUrl = statement.getText(coverUrlColumn)
                        // datePublished is nullable. A NULL column yields a null timestamp, which
                        // is passed to DateConverters.fromTimestamp unchanged.
                        val publishedTimestamp: Long? = if (statement.isNull(datePublishedColumn)) null else statement.getLong(datePublishedColumn)
                        dao.dateConverter()
                        val datePublished = DateConverters.fromTimestamp(publishedTimestamp)
                        val category = statement.getText(categoryColumn)
                        val podcastType = statement.getText(podcastTypeColumn)
                        val cadence = if (statement.isNull(cadenceColumn)) null else statement.getText(cadenceColumn)
                        val slug = if (statement.isNull(slugColumn)) null else statement.getText(slugColumn)
                        // season_count is read as a long and narrowed with toInt, which keeps the
                        // low 32 bits, so 4294967297 becomes 1.
                        val seasonCount = statement.getLong(seasonCountColumn).toInt()
                        val seasonsText: String? = if (statement.isNull(availableSeasonsColumn)) null else statement.getText(availableSeasonsColumn)
                        // The seasons converter is fetched from the dao on every hit, even when
                        // available_seasons is NULL.
                        val seasonsAdapter = dao.seasonsConverter()
                        // Only non-null text is parsed. Because of erasure, the cast to List<Int>?
                        // does not check element types, so a non-integer element would only
                        // surface when the list is read.
                        val availableSeasons = if (seasonsText != null) {
                            seasonsAdapter.listAdapter.fromJson(seasonsText) as List<Int>?
                        } else {
                            null
                        }
                        // The four background colours and show_brand are optional and become null
                        // when their column is NULL.
                        val darkColor = if (statement.isNull(darkColorColumn)) null else statement.getText(darkColorColumn)
                        val lightColor = if (statement.isNull(lightColorColumn)) null else statement.getText(lightColorColumn)
                        val darkSecondary = if (statement.isNull(darkSecondaryColumn)) null else statement.getText(darkSecondaryColumn)
                        val lightSecondary = if (statement.isNull(lightSecondaryColumn)) null else statement.getText(lightSecondaryColumn)
                        val showBrand = if (!statement.isNull(showBrandColumn)) statement.getText(showBrandColumn) else null
                        // updated_at, like season_count, is read as a plain long with no null
                        // check.
                        val updatedAt = statement.getLong(updatedAtColumn)
                        result = PodcastsEntity(
                            id, tegId, title, shortDescription, description, coverUrl, datePublished, category,
                            podcastType, cadence, slug, seasonCount, availableSeasons, darkColor, lightColor,
                            darkSecondary, lightSecondary, showBrand, updatedAt
                        )
                    }
                } finally {
                    // Closing in finally covers the no-row return as well as any failure while
                    // resolving columns or mapping.
                    statement.close()
                }
                // A null result here means no podcast row has this id.
                return result
            }
            else -> {
                // Uses the same mapping as the id branch, with slug in the WHERE clause. Any
                // change to the column list or to the entity constructor has to be mirrored in
                // both branches.
                val statement = connection.prepare("SELECT * FROM podcasts WHERE slug = ?")
                var result: Any? = null
                try {
                    statement.bindText(1, key)
                    val idColumn = StatementColumns.indexOrThrow(statement, "id")
                    val tegIdColumn = StatementColumns.indexOrThrow(statement, "tegID")
                    val titleColumn = StatementColumns.indexOrThrow(statement, "title")
                    val shortDescriptionColumn = StatementColumns.indexOrThrow(statement, "shortDescription")
                    val descriptionColumn = StatementColumns.indexOrThrow(statement, "description")
                    val coverUrlColumn = StatementColumns.indexOrThrow(statement, "coverUrl")
                    val datePublishedColumn = StatementColumns.indexOrThrow(statement, "datePublished")
                    val categoryColumn = StatementColumns.indexOrThrow(statement, "category")
                    val podcastTypeColumn = StatementColumns.indexOrThrow(statement, "podcastType")
                    val cadenceColumn = StatementColumns.indexOrThrow(statement, "cadence")
                    val slugColumn = StatementColumns.indexOrThrow(statement, "slug")
                    val seasonCountColumn = StatementColumns.indexOrThrow(statement, "season_count")
                    val availableSeasonsColumn = StatementColumns.indexOrThrow(statement, "available_seasons")
                    val darkColorColumn = StatementColumns.indexOrThrow(statement, "background_color_dark")
                    val lightColorColumn = StatementColumns.indexOrThrow(statement, "background_color_light")
                    val darkSecondaryColumn = StatementColumns.indexOrThrow(statement, "background_color_dark_secondary")
                    val lightSecondaryColumn = StatementColumns.indexOrThrow(statement, "background_color_light_secondary")
                    val showBrandColumn = StatementColumns.indexOrThrow(statement, "show_brand")
                    val updatedAtColumn = StatementColumns.indexOrThrow(statement, "updated_at")
                    // Nothing here limits slug to one match, and only the first row stepped is
                    // returned.
                    if (statement.step()) {
                        val id = statement.getText(idColumn)
                        val tegId = statement.getText(tegIdColumn)
                        val title = statement.getText(titleColumn)
                        val shortDescription = statement.getText(shortDescriptionColumn)
                        val description = statement.getText(descriptionColumn)
                        val coverUrl = statement.getText(coverUrlColumn)
                        val publishedTimestamp: Long? = if (statement.isNull(datePublishedColumn)) null else statement.getLong(datePublishedColumn)
                        dao.dateConverter()
                        val datePublished = DateConverters.fromTimestamp(publishedTimestamp)
                        val category = statement.getText(categoryColumn)
                        val podcastType = statement.getText(podcastTypeColumn)
                        val cadence = if (statement.isNull(cadenceColumn)) null else statement.getText(cadenceColumn)
                        val slug = if (statement.isNull(slugColumn)) null else statement.getText(slugColumn)
                        val seasonCount = statement.getLong(seasonCountColumn).toInt()
                        // As in the id branch, a NULL available_seasons gives null rather than an
                        // empty list.
                        val seasonsText: String? = if (statement.isNull(availableSeasonsColumn)) null else statement.getText(availableSeasonsColumn)
                        val seasonsAdapter = dao.seasonsConverter()
                        val availableSeasons = if (seasonsText != null) {
                            seasonsAdapter.listAdapter.fromJson(seasonsText) as List<Int>?
                        } else {
                            null
                        }
                        val darkColor = if (statement.isNull(darkColorColumn)) null else statement.getText(darkColorColumn)
                        val lightColor = if (statement.isNull(lightColorColumn)) null else statement.getText(lightColorColumn)
                        val darkSecondary = if (statement.isNull(darkSecondaryColumn)) null else statement.getText(darkSecondaryColumn)
                        val lightSecondary = if (statement.isNull(lightSecondaryColumn)) null else statement.getText(lightSecondaryColumn)
                        val showBrand = if (!statement.isNull(showBrandColumn)) statement.getText(showBrandColumn) else null
                        val updatedAt = statement.getLong(updatedAtColumn)
                        // Arguments must follow the PodcastsEntity constructor order exactly. Many
                        // are Strings, so swapping two of them would still compile.
                        result = PodcastsEntity(
                            id, tegId, title, shortDescription, description, coverUrl, datePublished, category,
                            podcastType, cadence, slug, seasonCount, availableSeasons, darkColor, lightColor,
                            darkSecondary, lightSecondary, showBrand, updatedAt
                        )
                    }
                } finally {
                    statement.close()
                }
                // A null result here means no podcast row has this slug.
                return result
            }
        }
    }
}
