/*
 * Binds entity fields to positional parameters for the delete or update statement chosen by
 * tableId. Room's adapter calls createQuery once for the SQL, then bind for each item. Both
 * methods branch on the same tableId, so each branch's bind indexes must match its query's
 * placeholder count. Ids 0–2 delete by id, 3 and 4 update with UPDATE OR ABORT, 5 updates
 * podcast_article, and every other value maps to home_tabs.
 */
package app.metric.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.db.entity.HomeTab
import app.db.entity.PodcastArticleEntity
import app.helpers2.AppUtils
import app.json2.MapJson
import app.metric.entity.Metric
import app.metric.entity.MetricContext2
import events4.EventEntity
import offline.OfflineNetworkRequest
import soltavan.SoltaVanUsageEntity

/** Delete or update adapter for the table selected by [tableId]. */
class MetricsEntityWriter(
    @JvmField val tableId: Int,
) : EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * The item is cast to the entity type of the active table, so passing another type throws
     * ClassCastException. Nullable fields bind SQL NULL rather than text or a number.
     */
    public override fun bind(statement: SQLiteStatement, item: Any) {
        when (tableId) {
            // Delete branches bind only the id to the single WHERE placeholder.
            0 -> {
                statement.bindLong(1, (item as Metric).id)
            }
            1 -> {
                statement.bindLong(1, (item as MetricContext2).id)
            }
            2 -> {
                statement.bindLong(1, (item as SoltaVanUsageEntity).id)
            }
            3 -> {
                // Ten parameters: nine SET values in the query's column order, then the WHERE key
                // at index 10.
                val eventEntity = item as EventEntity
                statement.bindLong(1, eventEntity.preferenceKey)
                if (eventEntity.name == null) { 
                    statement.bindNull(2) 
                } else { 
                    statement.bindText(2, eventEntity.name) 
                }
                if (eventEntity.lastAttemptTime == null) { 
                    statement.bindNull(3) 
                } else { 
                    statement.bindText(3, eventEntity.lastAttemptTime) 
                }
                // Parameter 4 is a nullable Long produced from dimensions by
                // AppUtils.getMiniPlayerInsetsFlow, and a null result binds NULL.
                val time = AppUtils.getMiniPlayerInsetsFlow(eventEntity.dimensions)
                if (time == null) { 
                    statement.bindNull(4) 
                } else { 
                    statement.bindLong(4, time) 
                }
                if (eventEntity.properties == null) { 
                    statement.bindNull(5) 
                } else { 
                    statement.bindText(5, eventEntity.properties) 
                }
                if (eventEntity.value == null) { 
                    statement.bindNull(6) 
                } else { 
                    statement.bindText(6, eventEntity.value) 
                }
                // vodDownloadId is stored as one comma-joined string, so an empty list binds an
                // empty string.
                val segments: String? = eventEntity.vodDownloadId.joinToString(",")
                if (segments == null) { 
                    statement.bindNull(7) 
                } else { 
                    statement.bindText(7, segments) 
                }
                // audioProgression is always serialized to text by MapJson and is never bound as
                // NULL.
                statement.bindText(8, MapJson.serialize(eventEntity.audioProgression))
                if (eventEntity.parentEpisodeId == null) { 
                    statement.bindNull(9) 
                } else { 
                    statement.bindText(9, eventEntity.parentEpisodeId) 
                }
                // The WHERE key is the same preferenceKey bound to parameter 1, so the row keeps
                // its key while its other columns are overwritten.
                statement.bindLong(10, eventEntity.preferenceKey)
            }
            4 -> {
                // Sixteen parameters: fifteen SET columns, then prefs again for the WHERE id at
                // index 16.
                val offlineNetworkRequest = item as OfflineNetworkRequest
                statement.bindLong(1, offlineNetworkRequest.prefs)
                statement.bindText(2, offlineNetworkRequest.url)
                statement.bindText(3, offlineNetworkRequest.method)
                if (offlineNetworkRequest.headers == null) { 
                    statement.bindNull(4) 
                } else { 
                    statement.bindText(4, offlineNetworkRequest.headers) 
                }
                if (offlineNetworkRequest.body == null) { 
                    statement.bindNull(5) 
                } else { 
                    statement.bindText(5, offlineNetworkRequest.body) 
                }
                statement.bindLong(6, offlineNetworkRequest.timestamp)
                // Int fields are widened with toLong because SQLite binds integers only as 64-bit
                // values.
                statement.bindLong(7, offlineNetworkRequest.priority.toLong())
                if (offlineNetworkRequest.tag == null) { 
                    statement.bindNull(8) 
                } else { 
                    statement.bindText(8, offlineNetworkRequest.tag) 
                }
                statement.bindText(9, offlineNetworkRequest.status)
                if (offlineNetworkRequest.lastAttemptTime == null) { 
                    statement.bindNull(10) 
                } else { 
                    statement.bindLong(10, offlineNetworkRequest.lastAttemptTime) 
                }
                statement.bindLong(11, offlineNetworkRequest.attemptCount.toLong())
                if (offlineNetworkRequest.errorMessage == null) { 
                    statement.bindNull(12) 
                } else { 
                    statement.bindText(12, offlineNetworkRequest.errorMessage) 
                }
                if (offlineNetworkRequest.responseCode == null) { 
                    statement.bindNull(13) 
                } else { 
                    statement.bindLong(13, offlineNetworkRequest.responseCode.toLong()) 
                }
                // The Boolean is stored as the integer 1 or 0.
                statement.bindLong(14, if (offlineNetworkRequest.requiresAuth) 1L else 0L)
                if (offlineNetworkRequest.expiresAfter == null) { 
                    statement.bindNull(15) 
                } else { 
                    statement.bindLong(15, offlineNetworkRequest.expiresAfter) 
                }
                statement.bindLong(16, offlineNetworkRequest.prefs)
            }
            5 -> {
                // Parameter 4 repeats podcastEpisodeId as the WHERE key, so the row is matched by
                // the same id it is set to.
                val podcastArticleEntity = item as PodcastArticleEntity
                statement.bindText(1, podcastArticleEntity.podcastEpisodeId)
                statement.bindText(2, podcastArticleEntity.articleId)
                statement.bindLong(3, podcastArticleEntity.updatedAt)
                statement.bindText(4, podcastArticleEntity.podcastEpisodeId)
            }
            else -> {
                // Any tableId outside 0–5 lands here, casts the item to HomeTab, and binds its id
                // twice, once for SET and once for WHERE.
                val homeTab = item as HomeTab
                statement.bindText(1, homeTab.id)
                statement.bindText(2, homeTab.title)
                statement.bindText(3, homeTab.json)
                statement.bindText(4, homeTab.id)
            }
        }
    }

    /**
     * Each SQL string has exactly as many placeholders as the matching bind branch: 1, 1, 1, 10,
     * 16, 4 and 4.
     */
    public override fun createQuery(): String {
        return when (tableId) {
            0 -> "DELETE FROM `metrics` WHERE `id` = ?"
            1 -> "DELETE FROM `metric_contexts` WHERE `id` = ?"
            2 -> "DELETE FROM `tpd_usage` WHERE `id` = ?"
            // UPDATE OR ABORT rolls back only the current statement on a constraint conflict and
            // raises the error to the caller.
            3 -> "UPDATE OR ABORT `events` SET `id` = ?,`userId` = ?,`name` = ?,`time` = ?,`sessionId` = ?,`visitId` = ?,`segments` = ?,`properties` = ?,`welredorId` = ? WHERE `id` = ?"
            4 -> "UPDATE OR ABORT `offline_network_requests` SET `id` = ?,`url` = ?,`method` = ?,`headers` = ?,`body` = ?,`timestamp` = ?,`priority` = ?,`tag` = ?,`status` = ?,`lastAttemptTime` = ?,`attemptCount` = ?,`errorMessage` = ?,`responseCode` = ?,`requiresAuth` = ?,`expiresAfter` = ? WHERE `id` = ?"
            5 -> "UPDATE `podcast_article` SET `podcast_episode_id` = ?,`article_id` = ?,`updated_at` = ? WHERE `podcast_episode_id` = ?"
            else -> "UPDATE `home_tabs` SET `id` = ?,`title` = ?,`json` = ? WHERE `id` = ?"
        }
    }
}
