/*
 * Runs an episode query against a SQLite connection, turns every result row into a
 * PodcastEpisodeEntity and returns them as a list. The statement is prepared from query.a, and
 * query.b is applied to it before any row is read. The converters on mappers turn the audio, image
 * and teaser-image text columns into objects. Both type branches run the same read, and type only
 * chooses which branch executes. Each branch resolves column indexes once, steps through every
 * row, and closes the statement in a finally block whether reading finishes or throws.
 */
package app.audio.track

import androidx.sqlite.SQLiteConnection
import app.content.cache.PodcastEpisodeEntity
import app.util2.d_2
import symeza.f0_2

/**
 * Implements Function1 so an instance can be passed wherever a connection-to-result function is
 * expected. It keeps no state between invocations beyond its constructor values, so one instance
 * can be invoked repeatedly.
 */
internal class EpisodeListQueryFunction(
    private val query: f0_2,
    private val mappers: EpisodeDao,
    private val type: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns a list that is never null, even though Function1 declares Any?; a query with no
     * matching rows yields an empty ArrayList. Type 0 takes the first branch and every other value
     * takes the second.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        return when (this.type) {
            0 -> {
                val statement = connection.prepare(query.a)
                // query.b runs on the freshly prepared statement before the first step, so
                // whatever it sets up on the statement is in place for the whole read.
                query.b.invoke(statement)
                // The statement itself serves as the row cursor: step advances it, and the get
                // calls read the current row.
                val cursor = statement
                try {
                    // Column indexes are looked up by name once, before the loop, and reused for
                    // every row.
                    val indexColumnIndex = d_2.Q(cursor, "id")
                    val templateColumnIndex = d_2.Q(cursor, "teg_id")
                    val titleColumnIndex = d_2.Q(cursor, "title")
                    val typeColumnIndex = d_2.Q(cursor, "episode_type")
                    val episodeUrlColumnIndex = d_2.Q(cursor, "episode_url")
                    val datePublishedColumnIndex = d_2.Q(cursor, "date_published")
                    val dateFirstPublishedColumnIndex = d_2.Q(cursor, "date_first_published")
                    val dateRevisedColumnIndex = d_2.Q(cursor, "date_revised")
                    val dateModifiedColumnIndex = d_2.Q(cursor, "date_modified")
                    val audioIdColumnIndex = d_2.Q(cursor, "audio_id")
                    val audioColumnIndex = d_2.Q(cursor, "audio")
                    val imageColumnIndex = d_2.Q(cursor, "image")
                    val initialPodcastIdColumnIndex = d_2.Q(cursor, "initialPodcastId")
                    val readColumnIndex = d_2.Q(cursor, "read")
                    val listenedColumnIndex = d_2.Q(cursor, "listened")
                    val seasonColumnIndex = d_2.Q(cursor, "season")
                    val episodeColumnIndex = d_2.Q(cursor, "episode_no")
                    val isPremiumColumnIndex = d_2.Q(cursor, "is_premium_podcast")
                    val mediaTypeColumnIndex = d_2.Q(cursor, "media_type")
                    val descTypeColumnIndex = d_2.Q(cursor, "description")
                    val teaserImageColumnIndex = d_2.Q(cursor, "teaser_image")
                    val updatedAtColumnIndex = d_2.Q(cursor, "updated_at")
                    val result = ArrayList<PodcastEpisodeEntity>()
                    while (cursor.step()) {
                        // Columns read with getText alone are expected to be non-null. Only
                        // episode_url, audio_id, audio, image, initialPodcastId, media_type and
                        // teaser_image are checked with isNull, and each becomes null when its
                        // column is NULL.
                        val currentId = cursor.getText(indexColumnIndex)
                        val currentTemplateId = cursor.getText(templateColumnIndex)
                        val currentTitle = cursor.getText(titleColumnIndex)
                        val currentEpisodeType = cursor.getText(typeColumnIndex)
                        val currentEpisodeUrl = if (cursor.isNull(episodeUrlColumnIndex)) null else cursor.getText(episodeUrlColumnIndex)
                        val currentDatePublished = cursor.getText(datePublishedColumnIndex)
                        val currentDateFirstPublished = cursor.getText(dateFirstPublishedColumnIndex)
                        val currentDateRevised = cursor.getText(dateRevisedColumnIndex)
                        val currentDateModified = cursor.getText(dateModifiedColumnIndex)
                        val currentAudioId = if (cursor.isNull(audioIdColumnIndex)) null else cursor.getText(audioIdColumnIndex)
                        val currentAudio = if (cursor.isNull(audioColumnIndex)) null else cursor.getText(audioColumnIndex)
                        // The audio text is decoded through mappers.converters.toAudio only when
                        // present. A NULL column gives a null audio and never calls the converter.
                        val audio = if (currentAudio == null) null else mappers.converters.toAudio(currentAudio)
                        val currentImage = if (cursor.isNull(imageColumnIndex)) null else cursor.getText(imageColumnIndex)
                        // image and teaser_image share the same toImage decoding, and each is
                        // applied only to a non-null column.
                        val image = if (currentImage == null) null else mappers.converters.toImage(currentImage)
                        val currentInitialPodcastId = if (cursor.isNull(initialPodcastIdColumnIndex)) null else cursor.getText(initialPodcastIdColumnIndex)
                        // Flags are stored as integers and read as true for any non-zero value: 1
                        // gives true, 0 gives false, and 2 would also give true.
                        val currentRead = cursor.getLong(readColumnIndex).toInt() != 0
                        val currentListened = cursor.getLong(listenedColumnIndex).toInt() != 0
                        // Season and episode numbers are narrowed from Long to Int with toInt,
                        // which keeps only the low 32 bits. For example, a stored 2147483648 would
                        // come back as -2147483648.
                        val currentSeason = cursor.getLong(seasonColumnIndex).toInt()
                        val currentEpisode = cursor.getLong(episodeColumnIndex).toInt()
                        val currentIsPremium = cursor.getLong(isPremiumColumnIndex).toInt() != 0
                        val currentMediaType = if (cursor.isNull(mediaTypeColumnIndex)) null else cursor.getText(mediaTypeColumnIndex)
                        val currentDescriptionType = cursor.getText(descTypeColumnIndex)
                        val currentTeaserImage = if (cursor.isNull(teaserImageColumnIndex)) null else cursor.getText(teaserImageColumnIndex)
                        val teaserImage = if (currentTeaserImage == null) null else mappers.converters.toImage(currentTeaserImage)
                        val currentUpdatedAt = cursor.getLong(updatedAtColumnIndex)
                        // Arguments are positional and must follow the constructor's parameter
                        // order. teaserImage passes the decoded object, not the raw text.
                        result.add(PodcastEpisodeEntity(currentId, currentTemplateId, currentTitle, currentEpisodeType, currentEpisodeUrl, currentDatePublished, currentDateFirstPublished, currentDateRevised, currentDateModified, currentAudioId, audio, image, currentInitialPodcastId, currentRead, currentListened, currentSeason, currentEpisode, currentIsPremium, currentMediaType, currentDescriptionType, teaserImage, currentUpdatedAt))
                    }
                    // The list is the value of the try block, so it is returned after finally has
                    // closed the statement.
                    result
                } finally {
                    // Closing in finally releases the statement even when a converter or getText
                    // throws partway through a row. Rows already added are then discarded along
                    // with the exception.
                    cursor.close()
                }
            }
            else -> {
                // This branch matches the type 0 branch in preparation, column names and mapping.
                // A change to one branch's columns must be copied to the other to keep both
                // results alike.
                val statement = connection.prepare(query.a)
                query.b.invoke(statement)
                val cursor = statement
                try {
                    val indexColumnIndex = d_2.Q(cursor, "id")
                    val templateColumnIndex = d_2.Q(cursor, "teg_id")
                    val titleColumnIndex = d_2.Q(cursor, "title")
                    val typeColumnIndex = d_2.Q(cursor, "episode_type")
                    val episodeUrlColumnIndex = d_2.Q(cursor, "episode_url")
                    val datePublishedColumnIndex = d_2.Q(cursor, "date_published")
                    val dateFirstPublishedColumnIndex = d_2.Q(cursor, "date_first_published")
                    val dateRevisedColumnIndex = d_2.Q(cursor, "date_revised")
                    val dateModifiedColumnIndex = d_2.Q(cursor, "date_modified")
                    val audioIdColumnIndex = d_2.Q(cursor, "audio_id")
                    val audioColumnIndex = d_2.Q(cursor, "audio")
                    val imageColumnIndex = d_2.Q(cursor, "image")
                    val initialPodcastIdColumnIndex = d_2.Q(cursor, "initialPodcastId")
                    val readColumnIndex = d_2.Q(cursor, "read")
                    val listenedColumnIndex = d_2.Q(cursor, "listened")
                    val seasonColumnIndex = d_2.Q(cursor, "season")
                    val episodeColumnIndex = d_2.Q(cursor, "episode_no")
                    val isPremiumColumnIndex = d_2.Q(cursor, "is_premium_podcast")
                    val mediaTypeColumnIndex = d_2.Q(cursor, "media_type")
                    val descTypeColumnIndex = d_2.Q(cursor, "description")
                    val teaserImageColumnIndex = d_2.Q(cursor, "teaser_image")
                    val updatedAtColumnIndex = d_2.Q(cursor, "updated_at")
                    val result = ArrayList<PodcastEpisodeEntity>()
                    // Rows are appended in the order step returns them, so the list keeps whatever
                    // ordering the SQL imposes.
                    while (cursor.step()) {
                        val currentId = cursor.getText(indexColumnIndex)
                        val currentTemplateId = cursor.getText(templateColumnIndex)
                        val currentTitle = cursor.getText(titleColumnIndex)
                        val currentEpisodeType = cursor.getText(typeColumnIndex)
                        val currentEpisodeUrl = if (cursor.isNull(episodeUrlColumnIndex)) null else cursor.getText(episodeUrlColumnIndex)
                        val currentDatePublished = cursor.getText(datePublishedColumnIndex)
                        val currentDateFirstPublished = cursor.getText(dateFirstPublishedColumnIndex)
                        val currentDateRevised = cursor.getText(dateRevisedColumnIndex)
                        val currentDateModified = cursor.getText(dateModifiedColumnIndex)
                        val currentAudioId = if (cursor.isNull(audioIdColumnIndex)) null else cursor.getText(audioIdColumnIndex)
                        val currentAudio = if (cursor.isNull(audioColumnIndex)) null else cursor.getText(audioColumnIndex)
                        val audio = if (currentAudio == null) null else mappers.converters.toAudio(currentAudio)
                        val currentImage = if (cursor.isNull(imageColumnIndex)) null else cursor.getText(imageColumnIndex)
                        val image = if (currentImage == null) null else mappers.converters.toImage(currentImage)
                        val currentInitialPodcastId = if (cursor.isNull(initialPodcastIdColumnIndex)) null else cursor.getText(initialPodcastIdColumnIndex)
                        val currentRead = cursor.getLong(readColumnIndex).toInt() != 0
                        val currentListened = cursor.getLong(listenedColumnIndex).toInt() != 0
                        val currentSeason = cursor.getLong(seasonColumnIndex).toInt()
                        val currentEpisode = cursor.getLong(episodeColumnIndex).toInt()
                        val currentIsPremium = cursor.getLong(isPremiumColumnIndex).toInt() != 0
                        val currentMediaType = if (cursor.isNull(mediaTypeColumnIndex)) null else cursor.getText(mediaTypeColumnIndex)
                        val currentDescriptionType = cursor.getText(descTypeColumnIndex)
                        val currentTeaserImage = if (cursor.isNull(teaserImageColumnIndex)) null else cursor.getText(teaserImageColumnIndex)
                        val teaserImage = if (currentTeaserImage == null) null else mappers.converters.toImage(currentTeaserImage)
                        val currentUpdatedAt = cursor.getLong(updatedAtColumnIndex)
                        result.add(PodcastEpisodeEntity(currentId, currentTemplateId, currentTitle, currentEpisodeType, currentEpisodeUrl, currentDatePublished, currentDateFirstPublished, currentDateRevised, currentDateModified, currentAudioId, audio, image, currentInitialPodcastId, currentRead, currentListened, currentSeason, currentEpisode, currentIsPremium, currentMediaType, currentDescriptionType, teaserImage, currentUpdatedAt))
                    }
                    result
                } finally {
                    // This is the same cleanup as in the first branch: the statement is closed
                    // before the list or the exception leaves invoke.
                    cursor.close()
                }
            }
        }
    }
}
