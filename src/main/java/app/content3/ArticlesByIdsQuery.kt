/*
 * Maps the rows of a bound SQL query into PodcastEpisodeEntity objects when invoked with a
 * connection. The caller supplies the SQL, the text values for its placeholders and an EpisodeDao
 * whose getEpisodeDao() result parses JSON columns into audio and image models. invoke switches on
 * kind, but the branches for 0, 1, 2 and every other value run the same steps. Each one binds,
 * looks up column indices by name, steps through rows building entities, then closes the statement
 * in a finally block. Results keep the order in which the statement returns rows.
 */
package app.content3

import app.db.entity.PodcastEpisodeEntity
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Being a function type, an instance can be passed wherever a (SqlConnection) ->
 * List<PodcastEpisodeEntity> block is expected; it only uses the connection passed to invoke and
 * prepares a fresh statement each time, so one instance can run again on another connection.
 */
class ArticlesByIdsQuery(
    val sql: String,
    val params: List<String>,
    val mapper: EpisodeDao,
    val kind: Int,
) : (SqlConnection) -> List<PodcastEpisodeEntity> {
    /**
     * The when is an expression, so the built list from whichever branch runs is the return value;
     * kind only picks the branch, and no value of kind makes invoke skip the query or return null.
     */
    override fun invoke(connection: SqlConnection): List<PodcastEpisodeEntity> = when (kind) {
        0 -> {
            // A new statement is prepared per call and is owned by this branch until the finally
            // block closes it.
            val stmt = connection.prepare(sql)
            // Everything after prepare sits inside try so that a failure in binding, a column
            // lookup, a row read or JSON parsing still reaches stmt.close().
            try {
                // SQLite numbers placeholders from 1 while the list is 0-based, hence idx + 1: for
                // params [a, b], a binds to ?1 and b to ?2. Every value is bound as text, and each
                // list element needs a matching placeholder in the SQL.
                params.forEachIndexed { idx, param ->
                    stmt.bindText(idx + 1, param)
                }
                // Indices are resolved by name once, before any row is read, so the mapping below
                // does not depend on the column order that SELECT * produces and is not repeated
                // per row.
                val idCol = getColumnIndex(stmt, "id")
                val tegCol = getColumnIndex(stmt, "teg_id")
                val titleCol = getColumnIndex(stmt, "title")
                val typeCol = getColumnIndex(stmt, "episode_type")
                val urlCol = getColumnIndex(stmt, "episode_url")
                val pubDateCol = getColumnIndex(stmt, "date_published")
                val firstPubCol = getColumnIndex(stmt, "date_first_published")
                val revisedCol = getColumnIndex(stmt, "date_revised")
                val modifiedCol = getColumnIndex(stmt, "date_modified")
                val audioIdCol = getColumnIndex(stmt, "audio_id")
                val audioCol = getColumnIndex(stmt, "audio")
                val imageCol = getColumnIndex(stmt, "image")
                // This column name is camel case, unlike the snake-case names around it, so
                // renaming the column means changing this string to match.
                val podcastIdCol = getColumnIndex(stmt, "initialPodcastId")
                val readCol = getColumnIndex(stmt, "read")
                val listenedCol = getColumnIndex(stmt, "listened")
                val seasonCol = getColumnIndex(stmt, "season")
                val episodeNoCol = getColumnIndex(stmt, "episode_no")
                val premiumCol = getColumnIndex(stmt, "is_premium_podcast")
                val mediaTypeCol = getColumnIndex(stmt, "media_type")
                val descCol = getColumnIndex(stmt, "description")
                val teaserCol = getColumnIndex(stmt, "teaser_image")
                val updatedCol = getColumnIndex(stmt, "updated_at")
                // Starts empty, so a query that matches no rows returns an empty list rather than
                // null.
                val result = mutableListOf<PodcastEpisodeEntity>()
                // step() advances to the next row and returns false once rows are exhausted; each
                // true result adds exactly one entity.
                while (stmt.step()) {
                    // Columns read with getText and no isNull check are treated as required; only
                    // episode_url, audio_id, audio, image, initialPodcastId, media_type and
                    // teaser_image may come back as null.
                    val id = stmt.getText(idCol)
                    val tegId = stmt.getText(tegCol)
                    val title = stmt.getText(titleCol)
                    val episodeType = stmt.getText(typeCol)
                    // The isNull guard comes first so a NULL column maps to a Kotlin null instead
                    // of being read as text.
                    val episodeUrl = if (stmt.isNull(urlCol)) null else stmt.getText(urlCol)
                    val publishedAt = stmt.getText(pubDateCol)
                    val firstPublishedAt = stmt.getText(firstPubCol)
                    val revisedAt = stmt.getText(revisedCol)
                    val modifiedAt = stmt.getText(modifiedCol)
                    val audioId = if (stmt.isNull(audioIdCol)) null else stmt.getText(audioIdCol)
                    val audioJson = if (stmt.isNull(audioCol)) null else stmt.getText(audioCol)
                    // The parser runs only for a non-null JSON string; a NULL audio column leaves
                    // audio null without calling parseAudio. getEpisodeDao() is called again for
                    // each parsed column of each row.
                    val audio = audioJson?.let { mapper.getEpisodeDao().parseAudio(it) }
                    val imageJson = if (stmt.isNull(imageCol)) null else stmt.getText(imageCol)
                    // image and teaser_image share parseImage, so both columns are read as the
                    // same JSON shape.
                    val image = imageJson?.let { mapper.getEpisodeDao().parseImage(it) }
                    val initialPodcastId = if (stmt.isNull(podcastIdCol)) null else stmt.getText(podcastIdCol)
                    // Integer flags become booleans by testing against zero after narrowing to
                    // Int: 1 gives true, 0 gives false, and another nonzero value such as 5 also
                    // gives true. Because toInt keeps only the low 32 bits, 4294967296 narrows to
                    // 0 and reads as false.
                    val read = stmt.getLong(readCol).toInt() != 0
                    val listened = stmt.getLong(listenedCol).toInt() != 0
                    // season and episode_no are narrowed the same way, so a stored value above
                    // Int.MAX_VALUE wraps, for example 2147483648 becomes -2147483648.
                    val season = stmt.getLong(seasonCol).toInt()
                    val episodeNo = stmt.getLong(episodeNoCol).toInt()
                    val isPremium = stmt.getLong(premiumCol).toInt() != 0
                    val mediaType = if (stmt.isNull(mediaTypeCol)) null else stmt.getText(mediaTypeCol)
                    val description = stmt.getText(descCol)
                    val teaserImage = if (stmt.isNull(teaserCol)) null else stmt.getText(teaserCol)
                    // teaserImage holds the raw string and teaserImageModel the parsed result;
                    // only the parsed model goes into the entity.
                    val teaserImageModel = teaserImage?.let { mapper.getEpisodeDao().parseImage(it) }
                    // updated_at is kept as a Long with no narrowing, unlike the other integer
                    // columns.
                    val updatedAt = stmt.getLong(updatedCol)
                    // Named arguments let the constructor order differ from the read order above,
                    // for example episodeType is passed before title; the teg_id column feeds the
                    // tegID property.
                    result.add(
                        PodcastEpisodeEntity(
                            id = id,
                            tegID = tegId,
                            episodeType = episodeType,
                            title = title,
                            episodeUrl = episodeUrl,
                            datePublished = publishedAt,
                            dateFirstPublished = firstPublishedAt,
                            dateRevised = revisedAt,
                            dateModified = modifiedAt,
                            audioId = audioId,
                            audio = audio,
                            image = image,
                            initialPodcastId = initialPodcastId,
                            read = read,
                            listened = listened,
                            season = season,
                            episodeNo = episodeNo,
                            isPremiumPodcast = isPremium,
                            mediaType = mediaType,
                            description = description,
                            teaserImage = teaserImageModel,
                            updatedAt = updatedAt
                        )
                    )
                }
                // As the last expression of try, the list becomes the branch's value; the finally
                // block still runs before it is returned.
                result
            } finally {
                // Closing here releases the prepared statement on both the normal and the
                // exception path; the connection itself stays open for the caller.
                stmt.close()
            }
        }

        // Kind 1 repeats branch 0 step for step with the same SQL, binding, column names and
        // entity mapping, so a mapping change has to be made in every branch for all kinds to keep
        // returning identical entities.
        1 -> {
            val stmt = connection.prepare(sql)
            try {
                // Binding again maps list position idx to placeholder idx + 1, so the third
                // element binds to ?3.
                params.forEachIndexed { idx, param ->
                    stmt.bindText(idx + 1, param)
                }
                val idCol = getColumnIndex(stmt, "id")
                val tegCol = getColumnIndex(stmt, "teg_id")
                val titleCol = getColumnIndex(stmt, "title")
                val typeCol = getColumnIndex(stmt, "episode_type")
                val urlCol = getColumnIndex(stmt, "episode_url")
                val pubDateCol = getColumnIndex(stmt, "date_published")
                val firstPubCol = getColumnIndex(stmt, "date_first_published")
                val revisedCol = getColumnIndex(stmt, "date_revised")
                val modifiedCol = getColumnIndex(stmt, "date_modified")
                val audioIdCol = getColumnIndex(stmt, "audio_id")
                val audioCol = getColumnIndex(stmt, "audio")
                val imageCol = getColumnIndex(stmt, "image")
                val podcastIdCol = getColumnIndex(stmt, "initialPodcastId")
                val readCol = getColumnIndex(stmt, "read")
                val listenedCol = getColumnIndex(stmt, "listened")
                val seasonCol = getColumnIndex(stmt, "season")
                val episodeNoCol = getColumnIndex(stmt, "episode_no")
                val premiumCol = getColumnIndex(stmt, "is_premium_podcast")
                val mediaTypeCol = getColumnIndex(stmt, "media_type")
                val descCol = getColumnIndex(stmt, "description")
                val teaserCol = getColumnIndex(stmt, "teaser_image")
                val updatedCol = getColumnIndex(stmt, "updated_at")
                // A fresh list per invocation, so two calls never share results.
                val result = mutableListOf<PodcastEpisodeEntity>()
                // Rows are appended in the order step() yields them; the SQL decides that order,
                // since nothing here sorts.
                while (stmt.step()) {
                    val id = stmt.getText(idCol)
                    val tegId = stmt.getText(tegCol)
                    val title = stmt.getText(titleCol)
                    val episodeType = stmt.getText(typeCol)
                    val episodeUrl = if (stmt.isNull(urlCol)) null else stmt.getText(urlCol)
                    val publishedAt = stmt.getText(pubDateCol)
                    val firstPublishedAt = stmt.getText(firstPubCol)
                    val revisedAt = stmt.getText(revisedCol)
                    val modifiedAt = stmt.getText(modifiedCol)
                    val audioId = if (stmt.isNull(audioIdCol)) null else stmt.getText(audioIdCol)
                    val audioJson = if (stmt.isNull(audioCol)) null else stmt.getText(audioCol)
                    // Only non-null JSON reaches parseAudio, and a parser exception propagates out
                    // of invoke after the statement is closed.
                    val audio = audioJson?.let { mapper.getEpisodeDao().parseAudio(it) }
                    val imageJson = if (stmt.isNull(imageCol)) null else stmt.getText(imageCol)
                    val image = imageJson?.let { mapper.getEpisodeDao().parseImage(it) }
                    val initialPodcastId = if (stmt.isNull(podcastIdCol)) null else stmt.getText(podcastIdCol)
                    // read, listened and is_premium_podcast all treat any nonzero integer as true
                    // after toInt narrowing.
                    val read = stmt.getLong(readCol).toInt() != 0
                    val listened = stmt.getLong(listenedCol).toInt() != 0
                    val season = stmt.getLong(seasonCol).toInt()
                    val episodeNo = stmt.getLong(episodeNoCol).toInt()
                    val isPremium = stmt.getLong(premiumCol).toInt() != 0
                    val mediaType = if (stmt.isNull(mediaTypeCol)) null else stmt.getText(mediaTypeCol)
                    val description = stmt.getText(descCol)
                    val teaserImage = if (stmt.isNull(teaserCol)) null else stmt.getText(teaserCol)
                    val teaserImageModel = teaserImage?.let { mapper.getEpisodeDao().parseImage(it) }
                    val updatedAt = stmt.getLong(updatedCol)
                    result.add(
                        PodcastEpisodeEntity(
                            id = id,
                            tegID = tegId,
                            episodeType = episodeType,
                            title = title,
                            episodeUrl = episodeUrl,
                            datePublished = publishedAt,
                            dateFirstPublished = firstPublishedAt,
                            dateRevised = revisedAt,
                            dateModified = modifiedAt,
                            audioId = audioId,
                            audio = audio,
                            image = image,
                            initialPodcastId = initialPodcastId,
                            read = read,
                            listened = listened,
                            season = season,
                            episodeNo = episodeNo,
                            isPremiumPodcast = isPremium,
                            mediaType = mediaType,
                            description = description,
                            teaserImage = teaserImageModel,
                            updatedAt = updatedAt
                        )
                    )
                }
                // The returned list is the only result; nothing is stored on the instance between
                // calls.
                result
            } finally {
                // Same cleanup rule as branch 0: the statement is closed whether the loop finished
                // or threw.
                stmt.close()
            }
        }

        // Kind 2 runs the identical query and mapping once more; kind does not change SQL,
        // parameters or columns.
        2 -> {
            val stmt = connection.prepare(sql)
            try {
                // All parameters are bound before the first step(), so every placeholder has its
                // value when the first row is fetched.
                params.forEachIndexed { idx, param ->
                    stmt.bindText(idx + 1, param)
                }
                val idCol = getColumnIndex(stmt, "id")
                val tegCol = getColumnIndex(stmt, "teg_id")
                val titleCol = getColumnIndex(stmt, "title")
                val typeCol = getColumnIndex(stmt, "episode_type")
                val urlCol = getColumnIndex(stmt, "episode_url")
                val pubDateCol = getColumnIndex(stmt, "date_published")
                val firstPubCol = getColumnIndex(stmt, "date_first_published")
                val revisedCol = getColumnIndex(stmt, "date_revised")
                val modifiedCol = getColumnIndex(stmt, "date_modified")
                val audioIdCol = getColumnIndex(stmt, "audio_id")
                val audioCol = getColumnIndex(stmt, "audio")
                val imageCol = getColumnIndex(stmt, "image")
                val podcastIdCol = getColumnIndex(stmt, "initialPodcastId")
                val readCol = getColumnIndex(stmt, "read")
                val listenedCol = getColumnIndex(stmt, "listened")
                val seasonCol = getColumnIndex(stmt, "season")
                val episodeNoCol = getColumnIndex(stmt, "episode_no")
                val premiumCol = getColumnIndex(stmt, "is_premium_podcast")
                val mediaTypeCol = getColumnIndex(stmt, "media_type")
                val descCol = getColumnIndex(stmt, "description")
                val teaserCol = getColumnIndex(stmt, "teaser_image")
                val updatedCol = getColumnIndex(stmt, "updated_at")
                val result = mutableListOf<PodcastEpisodeEntity>()
                // With no matching rows the loop body never runs and the empty list from the line
                // above is returned.
                while (stmt.step()) {
                    val id = stmt.getText(idCol)
                    val tegId = stmt.getText(tegCol)
                    val title = stmt.getText(titleCol)
                    val episodeType = stmt.getText(typeCol)
                    val episodeUrl = if (stmt.isNull(urlCol)) null else stmt.getText(urlCol)
                    val publishedAt = stmt.getText(pubDateCol)
                    val firstPublishedAt = stmt.getText(firstPubCol)
                    val revisedAt = stmt.getText(revisedCol)
                    val modifiedAt = stmt.getText(modifiedCol)
                    val audioId = if (stmt.isNull(audioIdCol)) null else stmt.getText(audioIdCol)
                    val audioJson = if (stmt.isNull(audioCol)) null else stmt.getText(audioCol)
                    val audio = audioJson?.let { mapper.getEpisodeDao().parseAudio(it) }
                    val imageJson = if (stmt.isNull(imageCol)) null else stmt.getText(imageCol)
                    val image = imageJson?.let { mapper.getEpisodeDao().parseImage(it) }
                    val initialPodcastId = if (stmt.isNull(podcastIdCol)) null else stmt.getText(podcastIdCol)
                    val read = stmt.getLong(readCol).toInt() != 0
                    val listened = stmt.getLong(listenedCol).toInt() != 0
                    val season = stmt.getLong(seasonCol).toInt()
                    val episodeNo = stmt.getLong(episodeNoCol).toInt()
                    // is_premium_podcast maps to isPremiumPodcast with the same zero test: 0 gives
                    // false, 1 gives true.
                    val isPremium = stmt.getLong(premiumCol).toInt() != 0
                    val mediaType = if (stmt.isNull(mediaTypeCol)) null else stmt.getText(mediaTypeCol)
                    val description = stmt.getText(descCol)
                    val teaserImage = if (stmt.isNull(teaserCol)) null else stmt.getText(teaserCol)
                    val teaserImageModel = teaserImage?.let { mapper.getEpisodeDao().parseImage(it) }
                    val updatedAt = stmt.getLong(updatedCol)
                    result.add(
                        PodcastEpisodeEntity(
                            id = id,
                            tegID = tegId,
                            episodeType = episodeType,
                            title = title,
                            episodeUrl = episodeUrl,
                            datePublished = publishedAt,
                            dateFirstPublished = firstPublishedAt,
                            dateRevised = revisedAt,
                            dateModified = modifiedAt,
                            audioId = audioId,
                            audio = audio,
                            image = image,
                            initialPodcastId = initialPodcastId,
                            read = read,
                            listened = listened,
                            season = season,
                            episodeNo = episodeNo,
                            isPremiumPodcast = isPremium,
                            mediaType = mediaType,
                            description = description,
                            teaserImage = teaserImageModel,
                            updatedAt = updatedAt
                        )
                    )
                }
                result
            } finally {
                stmt.close()
            }
        }

        else -> {
            // The else branch covers every kind other than 0, 1 and 2, including negative values,
            // and does the same work as branch 0, so an unexpected kind still yields a full
            // result.
            val stmt = connection.prepare(sql)
            try {
                // Each parameter is bound as text regardless of the column type it is compared
                // with.
                params.forEachIndexed { idx, param ->
                    stmt.bindText(idx + 1, param)
                }
                val idCol = getColumnIndex(stmt, "id")
                val tegCol = getColumnIndex(stmt, "teg_id")
                val titleCol = getColumnIndex(stmt, "title")
                val typeCol = getColumnIndex(stmt, "episode_type")
                val urlCol = getColumnIndex(stmt, "episode_url")
                val pubDateCol = getColumnIndex(stmt, "date_published")
                val firstPubCol = getColumnIndex(stmt, "date_first_published")
                val revisedCol = getColumnIndex(stmt, "date_revised")
                val modifiedCol = getColumnIndex(stmt, "date_modified")
                val audioIdCol = getColumnIndex(stmt, "audio_id")
                val audioCol = getColumnIndex(stmt, "audio")
                val imageCol = getColumnIndex(stmt, "image")
                val podcastIdCol = getColumnIndex(stmt, "initialPodcastId")
                val readCol = getColumnIndex(stmt, "read")
                val listenedCol = getColumnIndex(stmt, "listened")
                val seasonCol = getColumnIndex(stmt, "season")
                val episodeNoCol = getColumnIndex(stmt, "episode_no")
                val premiumCol = getColumnIndex(stmt, "is_premium_podcast")
                val mediaTypeCol = getColumnIndex(stmt, "media_type")
                val descCol = getColumnIndex(stmt, "description")
                val teaserCol = getColumnIndex(stmt, "teaser_image")
                val updatedCol = getColumnIndex(stmt, "updated_at")
                val result = mutableListOf<PodcastEpisodeEntity>()
                // Every column index found before the loop is reused for each row here.
                while (stmt.step()) {
                    val id = stmt.getText(idCol)
                    val tegId = stmt.getText(tegCol)
                    val title = stmt.getText(titleCol)
                    val episodeType = stmt.getText(typeCol)
                    val episodeUrl = if (stmt.isNull(urlCol)) null else stmt.getText(urlCol)
                    val publishedAt = stmt.getText(pubDateCol)
                    val firstPublishedAt = stmt.getText(firstPubCol)
                    val revisedAt = stmt.getText(revisedCol)
                    val modifiedAt = stmt.getText(modifiedCol)
                    val audioId = if (stmt.isNull(audioIdCol)) null else stmt.getText(audioIdCol)
                    val audioJson = if (stmt.isNull(audioCol)) null else stmt.getText(audioCol)
                    val audio = audioJson?.let { mapper.getEpisodeDao().parseAudio(it) }
                    val imageJson = if (stmt.isNull(imageCol)) null else stmt.getText(imageCol)
                    val image = imageJson?.let { mapper.getEpisodeDao().parseImage(it) }
                    val initialPodcastId = if (stmt.isNull(podcastIdCol)) null else stmt.getText(podcastIdCol)
                    val read = stmt.getLong(readCol).toInt() != 0
                    val listened = stmt.getLong(listenedCol).toInt() != 0
                    val season = stmt.getLong(seasonCol).toInt()
                    val episodeNo = stmt.getLong(episodeNoCol).toInt()
                    val isPremium = stmt.getLong(premiumCol).toInt() != 0
                    val mediaType = if (stmt.isNull(mediaTypeCol)) null else stmt.getText(mediaTypeCol)
                    // description is read without a null check, like title and the date columns.
                    val description = stmt.getText(descCol)
                    val teaserImage = if (stmt.isNull(teaserCol)) null else stmt.getText(teaserCol)
                    val teaserImageModel = teaserImage?.let { mapper.getEpisodeDao().parseImage(it) }
                    val updatedAt = stmt.getLong(updatedCol)
                    // One entity per row, built only from the values read in this iteration.
                    result.add(
                        PodcastEpisodeEntity(
                            id = id,
                            tegID = tegId,
                            episodeType = episodeType,
                            title = title,
                            episodeUrl = episodeUrl,
                            datePublished = publishedAt,
                            dateFirstPublished = firstPublishedAt,
                            dateRevised = revisedAt,
                            dateModified = modifiedAt,
                            audioId = audioId,
                            audio = audio,
                            image = image,
                            initialPodcastId = initialPodcastId,
                            read = read,
                            listened = listened,
                            season = season,
                            episodeNo = episodeNo,
                            isPremiumPodcast = isPremium,
                            mediaType = mediaType,
                            description = description,
                            teaserImage = teaserImageModel,
                            updatedAt = updatedAt
                        )
                    )
                }
                result
            } finally {
                // Closing in finally is the last step of every branch, so no statement prepared by
                // invoke outlives the call.
                stmt.close()
            }
        }
    }
}
