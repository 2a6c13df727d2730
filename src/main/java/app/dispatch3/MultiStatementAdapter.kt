/*
 * Provides the SQL text and positional arguments for writes to several unrelated tables from a
 * single class, choosing both by the __kind number fixed at construction. c returns the statement
 * for the kind, and a passes the entity's fields into that statement by position. The two must
 * agree on each kind: kind 4 returns ten placeholders, and a fills positions 1 to 10 in the same
 * column order.
 */
package app.dispatch3

import app.content.cache.HomeTabEntity
import app.content.cache.PodcastArticleEntity
import app.date.DateConverter
import events4.EventEntity as AnalyticsEvent
import app.json2.PropertiesJson
import app.metricsdb.MetricContextEntity
import app.metric.entity.Metric as MetricEntity
import app.offline.OfflineNetworkRequest as OfflineNetworkRequestEntity
import app.usage.SoltaVanUsageEntity
import androidx.room.EntityDeleteOrUpdateAdapter as e_2
import androidx.sqlite.SQLiteStatement as c_2

class MultiStatementAdapter: e_2<Any> {
    constructor(`__kind`: Int) : super() {
        this.`__kind` = `__kind`
    }

    /**
     * Any value other than 0 to 5 falls to the podcast_article branch in both c and a. The cast in
     * a throws ClassCastException when the entity's type does not match the kind.
     */
    val `__kind`: Int
    public override fun createQuery(): String {
        when (this.`__kind`) {
            // Each UPDATE sets the key column and also uses it in the WHERE clause, so the key is
            // supplied twice.
            0 -> return "UPDATE `home_tabs` SET `id` = ?,`title` = ?,`json` = ? WHERE `id` = ?"
            1 -> return "DELETE FROM `metrics` WHERE `id` = ?"
            2 -> return "DELETE FROM `metric_contexts` WHERE `id` = ?"
            3 -> return "DELETE FROM `tpd_usage` WHERE `id` = ?"
            // UPDATE OR ABORT means a constraint violation aborts this statement and rolls back
            // its changes.
            4 -> return "UPDATE OR ABORT `events` SET `id` = ?,`userId` = ?,`name` = ?,`time` = ?,`sessionId` = ?,`visitId` = ?,`segments` = ?,`properties` = ?,`welredorId` = ? WHERE `id` = ?"
            5 -> return "UPDATE OR ABORT `offline_network_requests` SET `id` = ?,`url` = ?,`method` = ?,`headers` = ?,`body` = ?,`timestamp` = ?,`priority` = ?,`tag` = ?,`status` = ?,`lastAttemptTime` = ?,`attemptCount` = ?,`errorMessage` = ?,`responseCode` = ?,`requiresAuth` = ?,`expiresAfter` = ? WHERE `id` = ?"
            else -> return "UPDATE `podcast_article` SET `podcast_episode_id` = ?,`article_id` = ?,`updated_at` = ? WHERE `podcast_episode_id` = ?"
        }
    }

    public override fun bind(statement: c_2, entity: Any) {
        when (this.`__kind`) {
            0 -> {
                // id fills position 1 as the new value and position 4 as the WHERE key, so the row
                // keeps its id.
                val _entity: HomeTabEntity = entity as HomeTabEntity
                statement.bindText(1, _entity.id)
                statement.bindText(2, _entity.title)
                statement.bindText(3, _entity.json)
                statement.bindText(4, _entity.id)
            }
            1 -> {
                val _entity: MetricEntity = entity as MetricEntity
                // The delete kinds 1 to 3 supply only the key, widened to Long. Kind 3 keys on
                // rowId rather than id.
                statement.bindLong(1, _entity.id.toLong())
            }
            2 -> {
                val _entity: MetricContextEntity = entity as MetricContextEntity
                statement.bindLong(1, _entity.id.toLong())
            }
            3 -> {
                val _entity: SoltaVanUsageEntity = entity as SoltaVanUsageEntity
                statement.bindLong(1, _entity.id.toLong())
            }
            4 -> {
                val _entity: AnalyticsEvent = entity as AnalyticsEvent
                statement.bindLong(1, _entity.id.toLong())
                val _tmpUserId: String? = _entity.userId
                // Nullable fields take the v branch when null and otherwise pass their value. The
                // same pattern repeats for every optional column below.
                if (_tmpUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpUserId)
                }
                val _tmpName: String? = _entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpName)
                }
                // time is converted to epoch milliseconds by DateConverter.dateToMillis, and a
                // null result takes the v branch.
                val _tmpTime: Long? = DateConverter.dateToMillis(_entity.time)
                if (_tmpTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpTime.toLong())
                }
                val _tmpSessionId: String? = _entity.sessionId
                if (_tmpSessionId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpSessionId)
                }
                val _tmpVisitId: String? = _entity.visitId
                if (_tmpVisitId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpVisitId)
                }
                // segments is stored as a single comma-joined string, so ["a", "b"] becomes "a,b".
                val _tmpSegments: String? = _entity.segments.joinToString(",")
                if (_tmpSegments == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpSegments)
                }
                // properties is always serialized by PropertiesJson.serializeMap and passed as a
                // non-null string.
                val _tmpProperties: String = PropertiesJson.serializeMap(_entity.properties)
                statement.bindText(8, _tmpProperties)
                val _tmpWelredorId: String? = _entity.welredorId
                if (_tmpWelredorId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpWelredorId)
                }
                // Position 10 repeats id for the WHERE clause.
                statement.bindLong(10, _entity.id.toLong())
            }
            5 -> {
                val _entity: OfflineNetworkRequestEntity = entity as OfflineNetworkRequestEntity
                statement.bindLong(1, _entity.id)
                statement.bindText(2, _entity.url)
                statement.bindText(3, _entity.method)
                val _tmpHeaders: String? = _entity.headers
                if (_tmpHeaders == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpHeaders)
                }
                val _tmpBody: String? = _entity.body
                if (_tmpBody == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpBody)
                }
                statement.bindLong(6, _entity.timestamp)
                statement.bindLong(7, _entity.priority.toLong())
                val _tmpTag: String? = _entity.tag
                if (_tmpTag == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpTag)
                }
                statement.bindText(9, _entity.status)
                val _tmpLastAttemptTime: Long? = _entity.lastAttemptTime
                if (_tmpLastAttemptTime == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpLastAttemptTime.toLong())
                }
                statement.bindLong(11, _entity.attemptCount.toLong())
                val _tmpErrorMessage: String? = _entity.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpErrorMessage)
                }
                val _tmpResponseCode: Int? = _entity.responseCode
                if (_tmpResponseCode == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpResponseCode.toLong())
                }
                // requiresAuth is stored as 1 for true and 0 for false, passed as a long.
                val _tmp: Int = if (_entity.requiresAuth) 1 else 0
                statement.bindLong(14, _tmp.toLong())
                val _tmpExpiresAfter: Long? = _entity.expiresAfter
                if (_tmpExpiresAfter == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpExpiresAfter.toLong())
                }
                // Position 16 repeats id for the WHERE clause, so the row keeps its key.
                statement.bindLong(16, _entity.id)
            }
            else -> {
                val _entity: PodcastArticleEntity = entity as PodcastArticleEntity
                // podcastEpisodeId fills both position 1 and the WHERE key at position 4.
                statement.bindText(1, _entity.podcastEpisodeId)
                statement.bindText(2, _entity.articleId)
                statement.bindLong(3, _entity.updatedAt)
                statement.bindText(4, _entity.podcastEpisodeId)
            }
        }
    }
}
