/*
 * Writes podcast episodes to the table episodes for their DAO (EpisodeDao.episodeAdapter): an
 * episode stored again replaces the row of its id. Its audio, image and teaser image are stored as
 * JSON text through the DAO's converter; a missing one stores NULL.
 */
package app.content3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.db.entity.PodcastEpisodeEntity

class EpisodeInsertAdapter(val dao: EpisodeDao) : EntityInsertAdapter<PodcastEpisodeEntity>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `episodes` (`id`,`teg_id`,`title`,`episode_type`,`episode_url`,`date_published`,`date_first_published`,`date_revised`,`date_modified`,`audio_id`,`audio`,`image`,`initialPodcastId`,`read`,`listened`,`season`,`episode_no`,`is_premium_podcast`,`media_type`,`description`,`teaser_image`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PodcastEpisodeEntity) {
        val converters = dao.getEpisodeDao()
        fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.tegID)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.episodeType)
        text(5, entity.episodeUrl)
        statement.bindText(6, entity.datePublished)
        statement.bindText(7, entity.dateFirstPublished)
        statement.bindText(8, entity.dateRevised)
        statement.bindText(9, entity.dateModified)
        text(10, entity.audioId)
        text(11, entity.audio?.let { converters.audioAdapter.toJson(it) })
        text(12, entity.image?.let { converters.imageAdapter.toJson(it) })
        text(13, entity.initialPodcastId)
        statement.bindLong(14, if (entity.read) 1L else 0L)
        statement.bindLong(15, if (entity.listened) 1L else 0L)
        statement.bindLong(16, entity.season.toLong())
        statement.bindLong(17, entity.episodeNo.toLong())
        statement.bindLong(18, if (entity.isPremiumPodcast) 1L else 0L)
        text(19, entity.mediaType)
        statement.bindText(20, entity.description)
        text(21, entity.teaserImage?.let { converters.imageAdapter.toJson(it) })
        statement.bindLong(22, entity.updatedAt)
    }
}
