/*
 * Room row holding one podcast episode: identifiers, title, type, URL, date strings, audio and
 * image metadata, read and listened flags, season and episode numbers, premium and media type
 * markers, a description and a numeric update time.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image

/**
 * Dates are stored as raw strings, so SQL ordering on them compares text, not time. Audio and
 * Image are not SQLite types, so Room can store these columns only through type converters
 * registered on the database.
 */
@Entity(tableName = "podcast_episode")
data class PodcastEpisodeEntity(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "teg_id")
    val tegID: String,

    val title: String,
    @ColumnInfo(name = "episode_type")
    val episodeType: String,

    @ColumnInfo(name = "episode_url")
    val episodeUrl: String?,

    @ColumnInfo(name = "date_published")
    val datePublished: String,

    @ColumnInfo(name = "date_first_published")
    val dateFirstPublished: String,

    @ColumnInfo(name = "date_revised")
    val dateRevised: String,

    @ColumnInfo(name = "date_modified")
    val dateModified: String,

    @ColumnInfo(name = "audio_id")
    val audioId: String?,

    @ColumnInfo(name  = "audio")
    val audio: Audio?,

    @ColumnInfo(name  = "image")
    val image: Image?,

    @ColumnInfo(name  = "initial_podcast_id")
    val initialPodcastId: String?,

    @ColumnInfo(name  = "read")
    val read: Boolean,

    @ColumnInfo(name  = "listened")
    val listened: Boolean,

    @ColumnInfo(name = "season")
    val season: Int,

    @ColumnInfo(name = "episode_no")
    val episodeNo: Int,

    @ColumnInfo(name = "is_premium_podcast")
    val isPremiumPodcast: Boolean,

    @ColumnInfo(name = "media_type")
    val mediaType: String?,

    val description: String,

    @ColumnInfo(name = "teaser_image")
    val teaserImage: Image?,

    @ColumnInfo("updated_at")
    val updatedAt: Long,
)
