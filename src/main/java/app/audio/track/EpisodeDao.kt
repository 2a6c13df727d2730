/*
 * Reads and writes podcast episode rows through a RoomDatabase. List queries build IN-clause SQL
 * from the given ids and hand the SQL and the ids together to EpisodeListQuery, tagged with a
 * distinct number per query, which k4_2 then runs. Single-episode reads use
 * DefaultMenuGroupsState. Inserts are wrapped in EpisodeWriteBlock, and the companion helpers load
 * each stored episode, merge it with the incoming one through AppUtils.mergeEpisodes and write the
 * merged value with ArticleRepository.
 */
package app.audio.track

import app.feed.storage.ServiceResolver
import kotlin.Lazy
import bf1.LazyFactory
import com.google.android.gms.internal.measurement.k4_2
import ea0.EpisodeWriteBlock
import androidx.room.RoomDatabase
import app.content.cache.PodcastEpisodeEntity
import p2.HashCombiner
import app.util8.AppUtils
import app.date.ServiceC
import vq.HashHelper

class EpisodeDao(__db: RoomDatabase) {

    /**
     * The value is created on first read and not in init, so constructing the DAO prepares nothing
     * for deletes. preparedStmtOfDeleteEpisodeById casts that value to ServiceC.
     */
    val __preparedStmtOfDeleteEpisodeById: Lazy
    val __db: RoomDatabase
    val __insertAdapter: ArticleTeaserToolbarReadTeaser
    val __updateAdapter: ArticleTeaserToolbarReadTeaser

    init {
        this.__preparedStmtOfDeleteEpisodeById =
                LazyFactory.lazy(ServiceResolver(__db, 14))
        this.__db = __db
        // The insert and update adapters are the same class, both built with this DAO and told
        // apart only by 0 and 1.
        this.__insertAdapter = ArticleTeaserToolbarReadTeaser(this, 0)
        this.__updateAdapter = ArticleTeaserToolbarReadTeaser(this, 1)
    }

    fun preparedStmtOfDeleteEpisodeById(): ServiceC {
        return __preparedStmtOfDeleteEpisodeById.value as ServiceC
    }

    @Suppress("UNCHECKED_CAST")
    fun queryByIds(ids: List<String>): List<PodcastEpisodeEntity> {
        // The same ids list builds the placeholders and is handed to EpisodeListQuery, so the two
        // must remain the same list for the bound values to line up.
        val SQL: String = HashHelper.appendPlaceholders(ids, StringBuilder().append("SELECT * FROM episodes WHERE id IN ("), ")",
                "toString(...)")
        return k4_2.E(__db, true, false, EpisodeListQuery(SQL, ids, this, 2)) as
                List<PodcastEpisodeEntity>
    }

    @Suppress("UNCHECKED_CAST")
    fun queryByTegIds(tegIds: List<String>): List<PodcastEpisodeEntity> {
        val SQL: String = HashHelper.appendPlaceholders(tegIds, StringBuilder().append("SELECT * FROM episodes WHERE teg_id IN ("), ")",
                "toString(...)")
        return k4_2.E(__db, true, false, EpisodeListQuery(SQL, tegIds, this, 3)) as
                List<PodcastEpisodeEntity>
    }

    suspend fun getEpisodeById(id: String): PodcastEpisodeEntity? {
        return k4_2.G(__db, true, false, DefaultMenuGroupsState(id, this, 0))
    }

    suspend fun getEpisodesByIds(list: List<String>): List<PodcastEpisodeEntity> {
        // Only this query orders its results, newest date_published first. queryByIds and
        // queryByTegIds return rows in whatever order the database yields them.
        val SQL: String = HashHelper.appendPlaceholders(list, HashCombiner.builderOf("SELECT * FROM episodes WHERE id IN ("),
                ") ORDER BY date_published DESC", "toString(...)")
        return k4_2.G(__db, true, false, EpisodeListQuery(SQL, list, this, 1))
    }

    /**
     * validateDuration defaults to true here but to false for insertEpisodes, so the two entry
     * points pass different values into the merge unless callers set it.
     */
    suspend fun insertEpisode(episode: PodcastEpisodeEntity, validateDuration: Boolean = true):
            Unit {
        k4_2.F(__db, EpisodeWriteBlock(this, episode, validateDuration, null, 1))
    }

    suspend fun insertEpisodes(episodes: ArrayList<PodcastEpisodeEntity>,
            validateDuration: Boolean = false): Unit {
        k4_2.F(__db, EpisodeWriteBlock(this, episodes, validateDuration, null, 2))
    }

    public companion object {
        // Merges the episode with its stored version before writing it.
        @JvmStatic
        suspend fun insertEpisode(
            `$this`: EpisodeDao,
            episode: PodcastEpisodeEntity,
            validateDuration: Boolean,
        ): Unit {
            // existing is null for an episode that is not yet stored, and that null goes straight
            // into mergeEpisodes.
            val existing: PodcastEpisodeEntity? = `$this`.getEpisodeById(episode.id)
            val merged: PodcastEpisodeEntity = AppUtils.mergeEpisodes(episode, existing, false,
                    validateDuration)
            k4_2.E(`$this`.__db, false, true, ArticleRepository(`$this`, merged, 0))
            return Unit
        }

        @JvmStatic
        suspend fun insertEpisodes(
            `$this`: EpisodeDao,
            episodes: ArrayList<PodcastEpisodeEntity>,
            mergeOption: Boolean,
            validateDuration: Boolean,
        ): Unit {
            // Each episode gets its own lookup, merge and write, in list order, with mergeOption
            // passed through. An empty list writes nothing.
            for (episode in episodes) {
                val existing: PodcastEpisodeEntity? = `$this`.getEpisodeById(episode.id)
                val merged: PodcastEpisodeEntity = AppUtils.mergeEpisodes(episode, existing,
                        mergeOption, validateDuration)
                k4_2.E(`$this`.__db, false, true, ArticleRepository(`$this`,
                        merged, 0))
            }
            return Unit
        }
    }
}
