/*
 * Wraps one target object behind several callback interfaces and picks behaviour by `kind` only in
 * `accept` and `apply`. Those two cast the target to a lambda type and either invoke it, casting
 * the result to what the caller expects, or pass it with the input to static helpers. The other
 * methods treat the target in other ways. It can be selection parameters for building track info
 * lists, entries whose transformer maps list values, an event store whose dropped-event table is
 * read in a transaction, or a message fragment handling the delete menu item.
 */
package app.layout4

import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import androidx.compose.foundation.layout.i0_2
import builders.MetricsBuilder
import collect.EntryTransformer
import collect.FrozenList
import collect.ListBuilder
import collect.ListBuilders
import collect.ListTransforms
import collect.TransformedEntries
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.du_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import cursors.CursorReader
import eventstore.SQLiteEventStore
import inbox.MessageCenterMessage
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import mapping.MappingLambda
import metrics.ClientMetrics
import queries.QueryLambda
import results.ResultLambda
import synchronization.CriticalSection
import toolbar.MenuItemClickListener
import tracking.TrackingLambda
import tracks.TrackGroup
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import triggers.TriggerLambda
import java.util.ArrayList
import java.util.HashMap

class FunctionAdapter(
    val target: Any?,
    val kind: Int,
) : MenuItemClickListener, EntryTransformer, Function<Any, Any?>, Consumer<Any>, Predicate<Any>, TrackInfoFactory,
    CriticalSection {

    /**
     * Builds one TrackInfo per track, pairing index i with `formatSupport[i]`. `formatSupport`
     * needs at least `trackGroup.length` entries, or indexing throws. An empty group yields an
     * empty list.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): FrozenList {
        val parameters: SelectionParameters = this.target as SelectionParameters
        val builder: ListBuilder = ListBuilders.newBuilder()
        var index = 0
        while (index < trackGroup.length) {
            builder.add(TrackInfo(rendererIndex, trackGroup, index, parameters, formatSupport[index]))
            index++
        }
        return builder.build()
    }

    override fun accept(o: Any) {
        // Kind 5 goes through a static helper and 18 invokes the lambda directly. Every other kind
        // invokes the target as a ResultLambda.
        when (this.kind) {
            5 -> EventTrackerImpl.k(this.target as TrackingLambda, o)
            18 -> (this.target as TrackingLambda).invoke(o)
            else -> {
                val resultLambda: ResultLambda = this.target as ResultLambda
                resultLambda.invoke(o)
            }
        }
    }

    override fun apply(o: Any): Any? {
        // Kinds not matched below, such as 0, 1, 5, 14, 16, 18, 20 and anything above 26, reach
        // the final TriggerLambda helper.
        when (this.kind) {
            // These kinds share one path, and a result that isn't a Boolean throws on the cast.
            2, 8, 10, 11, 13 -> return (this.target as MappingLambda).invoke(o) as Boolean
            3 -> {
                val resultLambda: ResultLambda = this.target as ResultLambda
                return EventTrackerImpl.a(resultLambda, o)
            }
            4 -> return EventTrackerImpl.m(this.target as i0_2, o)
            6 -> return EventTrackerImpl.f(this.target as MappingLambda, o)
            7 -> return EventTrackerImpl.d(this.target as MappingLambda, o)
            // A null or non-Long result throws on the cast.
            9, 12 -> return (this.target as MappingLambda).invoke(o) as Long
            15 -> {
                val resultLambda: ResultLambda = this.target as ResultLambda
                return resultLambda.invoke(o) as io.reactivex.k_2
            }
            17 -> return (this.target as MappingLambda).invoke(o) as io.reactivex.q_2
            19 -> {
                val resultLambda: ResultLambda = this.target as ResultLambda
                return resultLambda.invoke(o) as Pair<*, *>
            }
            21 -> return TriggersProviderImpl.C(this.target as MappingLambda, o)
            22 -> return TriggersProviderImpl.t(this.target as QueryLambda, o)
            23 -> {
                val resultLambda: ResultLambda = this.target as ResultLambda
                return TriggersProviderImpl.r(resultLambda, o)
            }
            24 -> return TriggersProviderImpl.h(this.target as MappingLambda, o)
            25 -> return TriggersProviderImpl.b(this.target as MappingLambda, o)
            26 -> return TriggersProviderImpl.i(this.target as TriggerLambda, o)
            else -> return TriggersProviderImpl.c(this.target as TriggerLambda, o)
        }
    }

    override fun transformEntry(key: Any?, value: Any?): Any? {
        val entries: TransformedEntries = this.target as TransformedEntries
        val transformer = entries.transformer
        // `value` must be a List. Each element is transformed by passing the entries' transformer
        // and this entry's key together in a `du_2`.
        return ListTransforms.transform(value as List<*>, du_2(24, transformer, key))
    }

    /**
     * Reads every row of log_event_dropped in one transaction. Each cursor goes to CursorReader
     * with the store, an empty map and a builder preset with no window, no global metrics and an
     * empty source-metrics list. Whatever the reader produces is returned as ClientMetrics.
     */
    override fun execute(): Any? {
        val store: SQLiteEventStore = this.target as SQLiteEventStore
        // static read that loads the metrics class
        ClientMetrics.classMarker
        val builder: MetricsBuilder = MetricsBuilder()
        builder.window = null
        builder.logSourceMetrics = ArrayList()
        builder.globalMetrics = null
        builder.appNamespace = ""
        val hashMap: HashMap<String, Any?> = HashMap()
        val database: SQLiteDatabase = store.database
        database.beginTransaction()
        try {
            val metrics: ClientMetrics = SQLiteEventStore.tryWithCursor(
                SQLiteInstrumentation.rawQuery(database, "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                CursorReader(23, store, hashMap, builder)
            ) as ClientMetrics
            // The transaction is marked successful only after the read completes. If the query or
            // reader throws, `endTransaction` in finally ends it unmarked and the exception
            // propagates.
            database.setTransactionSuccessful()
            return metrics
        } finally {
            database.endTransaction()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment: MessageCenterMessageFragment = this.target as MessageCenterMessageFragment
        // Only the delete item is handled, and other items return false. For delete, true is
        // returned even when there is no current message.
        return if (item.getItemId() != R.id.delete)
            false
        else {
            val message: MessageCenterMessage? = fragment.y0().b()
            if (message != null) {
                // The fragment's listener, if set, is notified before `x0` receives the message.
                fragment.U0?.onMessageDeleted(message)
                fragment.x0(message)
            }
            true
        }
    }

    override fun test(o: Any): Boolean {
        // A null or non-Boolean result from the lambda throws on the cast.
        return (this.target as MappingLambda).invoke(o) as Boolean
    }
}
