/*
 * Inserts one metric row tied to a metric context row, working through the definition's database.
 * It first looks for a context matching segment count, event count and referrer, inserts a new
 * context only when none is found, and then inserts the MetricEntity carrying that context's id.
 * Each step passes a query or action object to k4_2.E and casts what comes back.
 */
package app.metrics

import app.bugs.toOptional
import app.metricsdb.MetricContextEntity
import app.metricsdb.MetricEntity
import app.option.EmptyValue
import app.option.ErrorHolder
import app.option.MaybeSome
import app.sqlite.SqlConnection
import app.tasks.IndexedTask
import com.google.android.gms.internal.measurement.k4_2
import java.util.Date

internal class MetricInsertTransaction(
    private val metricDefinition: MetricDefinition<*>,
    private val eventCount: Int,
    private val segmentCount: Int,
    private val referrer: String?,
    private val name: String,
    private val value: Double,
    private val dimensions: Map<String, String>,
    private val time: Date,
) : (SqlConnection) -> Unit {

    override fun invoke(database: SqlConnection) {
        val metricsDatabase = metricDefinition.database
        // A null referrer is replaced by an empty string here and in the new context row, so null
        // and empty referrers share one context; firstOrNull gives null when the list is empty.
        val referrerOptional: ErrorHolder =
            (k4_2.E(
                metricsDatabase,
                true,
                false,
                MetricContextQuery(segmentCount, eventCount, referrer ?: ""),
            ) as List<*>)
                .firstOrNull()
                .toOptional()

        // When no context matches, a new MetricContextEntity with id 0L is passed on and the
        // returned Long becomes the id; otherwise the found row's id is reused.
        val referrerId = when (referrerOptional) {
            is EmptyValue -> k4_2.E(
                metricsDatabase,
                false,
                true,
                MetricDaoAction(
                    metricDefinition,
                    MetricContextEntity(referrer ?: "", eventCount, segmentCount, 0L),
                    0,
                ),
            ) as Long
            is MaybeSome -> (referrerOptional.value as MetricContextEntity).id
        }

        // The metric row gets id 0L and links to its context through referrerId; the Long result
        // is cast but not kept.
        k4_2.E(
            metricsDatabase,
            false,
            true,
            IndexedTask(
                16,
                metricDefinition,
                MetricEntity(0L, name, value, time, referrerId, dimensions),
            ),
        ) as Long
    }

}
