/*
 * Reads podcasts joined with their remote keys in one of two ways: as a Room flow that re-queries
 * when either table changes, or as a one-shot list from a given connection. The flow mode builds a
 * second instance in mode 1 and hands it to createFlow as the query block. Each re-run therefore
 * lands in the connection branch, which maps the rows. The flow is then wrapped in TransformedFlow
 * before being returned.
 */
package app.tasks5

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.PodcastsDao
import app.db.entity.PodcastsEntity
import app.flow.TransformedFlow

/**
 * Mode 0 observes the podcasts joined with their remote keys; mode 1 reads those rows from a connection.
 */
class PodcastQuery(
    val podcastsDao: PodcastsDao,
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Any mode other than 0 treats p1 as a SQLiteConnection, and a different argument fails the
     * cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // Both tables are listed so a write to either one re-runs the join, and false keeps
            // the read out of a transaction.
            val podcasts = createFlow(
                podcastsDao.db,
                false,
                arrayOf("podcast_remote_keys", "podcasts"),
                PodcastQuery(podcastsDao, 1)
            )
            TransformedFlow(podcasts, 4)
        }
        else -> invoke(p1 as SQLiteConnection)
    }

    /**
     * Runs the join once and maps every row to a PodcastsEntity, in the rowid order of
     * podcast_remote_keys; a join with no matching rows yields an empty list.
     */
    private fun invoke(connection: SQLiteConnection): List<PodcastsEntity> {
        val statement: SQLiteStatement = connection.prepare(
            sql = "SELECT *  FROM podcast_remote_keys JOIN podcasts ON podcasts.id=podcast_remote_keys.id ORDER BY podcast_remote_keys.rowid ASC"
        )
        try {
            // Column indices are resolved once before stepping, so a missing column throws before
            // any row is read.
            val id: Int = getColumnIndexOrThrow(statement, "id")
            val tegID: Int = getColumnIndexOrThrow(statement, "tegID")
            val title: Int = getColumnIndexOrThrow(statement, "title")
            val shortDescription: Int = getColumnIndexOrThrow(statement, "shortDescription")
            val description: Int = getColumnIndexOrThrow(statement, "description")
            val coverUrl: Int = getColumnIndexOrThrow(statement, "coverUrl")
            val datePublished: Int = getColumnIndexOrThrow(statement, "datePublished")
            val category: Int = getColumnIndexOrThrow(statement, "category")
            val podcastType: Int = getColumnIndexOrThrow(statement, "podcastType")
            val cadence: Int = getColumnIndexOrThrow(statement, "cadence")
            val slug: Int = getColumnIndexOrThrow(statement, "slug")
            val seasonCount: Int = getColumnIndexOrThrow(statement, "season_count")
            val availableSeasons: Int = getColumnIndexOrThrow(statement, "available_seasons")
            val backgroundColorDark: Int = getColumnIndexOrThrow(statement, "background_color_dark")
            val backgroundColorLight: Int = getColumnIndexOrThrow(statement, "background_color_light")
            val backgroundColorDarkSecondary: Int = getColumnIndexOrThrow(statement, "background_color_dark_secondary")
            val backgroundColorLightSecondary: Int = getColumnIndexOrThrow(statement, "background_color_light_secondary")
            val showBrand: Int = getColumnIndexOrThrow(statement, "show_brand")
            val updatedAt: Int = getColumnIndexOrThrow(statement, "updated_at")

            val podcasts = ArrayList<PodcastsEntity>()

            // step() moves to the next row and returns false after the last one, which ends the
            // loop.
            while (statement.step()) {
                val tmpId = statement.getText(id)
                val tmpTegID = statement.getText(tegID)
                val tmpTitle = statement.getText(title)
                val tmpShortDescription = statement.getText(shortDescription)
                val tmpDescription = statement.getText(description)
                val tmpCoverUrl = statement.getText(coverUrl)
                // A null timestamp stays null instead of being read as 0, and either value goes
                // through the DAO's date converter.
                val tmpDateRaw = if (statement.isNull(datePublished)) null else statement.getLong(datePublished)
                val tmpDatePublished = podcastsDao.dateConverter().fromTimestamp(tmpDateRaw)
                val tmpCategory = statement.getText(category)
                val tmpPodcastType = statement.getText(podcastType)
                // Nullable columns are checked with isNull before reading. Columns read without a
                // check, such as id, title and category, are taken to hold a value in every row.
                val tmpCadence = if (statement.isNull(cadence)) null else statement.getText(cadence)
                val tmpSlug = if (statement.isNull(slug)) null else statement.getText(slug)
                // season_count is read as a Long and narrowed to Int, so a value outside the Int
                // range wraps around.
                val tmpSeasonCount = statement.getLong(seasonCount).toInt()
                val tmpAvailableSeasons = if (statement.isNull(availableSeasons)) null else statement.getText(availableSeasons)

                // The raw available_seasons text, which may be null, is handed to the DAO's list
                // converter to build the list stored on the entity.
                val availableSeasonsList = podcastsDao.listConverter().toList(tmpAvailableSeasons)

                val tmpBackgroundColorDark = if (statement.isNull(backgroundColorDark)) null else statement.getText(backgroundColorDark)
                val tmpBackgroundColorLight = if (statement.isNull(backgroundColorLight)) null else statement.getText(backgroundColorLight)
                val tmpBackgroundColorDarkSecondary = if (statement.isNull(backgroundColorDarkSecondary)) null else statement.getText(backgroundColorDarkSecondary)
                val tmpBackgroundColorLightSecondary = if (statement.isNull(backgroundColorLightSecondary)) null else statement.getText(backgroundColorLightSecondary)
                val tmpShowBrand = if (statement.isNull(showBrand)) null else statement.getText(showBrand)
                // updated_at is read without a null check, so a null value comes back as whatever
                // getLong returns for it.
                val tmpUpdatedAt = statement.getLong(updatedAt)

                // Arguments are positional, so their order must match the PodcastsEntity
                // constructor exactly.
                podcasts.add(
                    PodcastsEntity(
                        tmpId,
                        tmpTegID,
                        tmpTitle,
                        tmpShortDescription,
                        tmpDescription,
                        tmpCoverUrl,
                        tmpDatePublished,
                        tmpCategory,
                        tmpPodcastType,
                        tmpCadence,
                        tmpSlug,
                        tmpSeasonCount,
                        availableSeasonsList,
                        tmpBackgroundColorDark,
                        tmpBackgroundColorLight,
                        tmpBackgroundColorDarkSecondary,
                        tmpBackgroundColorLightSecondary,
                        tmpShowBrand,
                        tmpUpdatedAt
                    )
                )
            }

            return podcasts
        } finally {
            // Closes the statement on every path, including when a column lookup or a getter
            // throws.
            statement.close()
        }
    }
}
