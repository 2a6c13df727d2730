/*
 * Records one metric sample. A read-only lookup finds the metric context for the category,
 * subcategory and alias, a new context is inserted when none matches, and the metric is then
 * inserted under that context's id.
 */
package app.metric.query

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.lookup.EmptyIdentity
import app.lookup.LookupHit
import app.mapping.ResultMapper
import app.metric.entity.Metric
import app.metric.entity.MetricContext2
import app.result.IllegalInitException
import app.videohome.LambdaDispatcher
import java.util.Date

/** Finds or creates the metric context for the given ids and alias, then inserts the metric into it. */
class MetricRecorder(
    @JvmField val store: MetricRepository,
    @JvmField val categoryId: Int,
    @JvmField val subcategoryId: Int,
    @JvmField val alias: String?,
    @JvmField val metricName: String,
    @JvmField val value: Double,
    @JvmField val dimensions: Map<String, Any?>,
    @JvmField val time: Date,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        input as SQLiteConnection
        val database = this.store.db
        // A null alias is stored and matched as an empty string, so a null alias and an empty
        // alias share one context.
        val contextAlias = this.alias ?: ""
        // The wrapped first row is either EmptyIdentity, when no row matched, or a LookupHit
        // holding the context entity.
        var lookup = ResultMapper.wrap((performBlocking(database, true, false, ArticleSelections(this.subcategoryId, this.categoryId, contextAlias)) as List<*>).firstOrNull())
        // Replaces the entity hit with a hit holding only its id; the insert branch below yields a
        // Long id, so both branches give the same type.
        if (lookup !is EmptyIdentity) {
            if (lookup !is LookupHit<*>) throw IllegalInitException(0)
            lookup = LookupHit((lookup.result as MetricContext2).id)
        }
        val metricContextId: Any? = if (lookup is EmptyIdentity) {
            val context = MetricContext2(contextAlias, this.categoryId, this.subcategoryId, 0L)
            // The context id is passed as 0L, and the insert's returned Long becomes the new
            // context's id.
            performBlocking(database, false, true, PreviewLambdas(this.store, context, 0)) as Long
        } else {
            if (lookup !is LookupHit<*>) throw IllegalInitException(0)
            lookup.result
        }
        // The metric id is 0L, so the insert assigns the row id, as it does for the new context.
        val metric = Metric(
            id = 0L,
            name = this.metricName,
            value = this.value,
            time = this.time,
            contextId = (metricContextId as Number).toLong(),
            dimensions = this.dimensions,
        )
        performBlocking(database, false, true, LambdaDispatcher(4, this.store, metric)) as Long
        return Unit
    }
}
