/*
 * Routes many unrelated callback interfaces through one object: it keeps an untyped target and an
 * integer kind, and each interface method casts the target and branches on kind to pick what to
 * do. One instance can act as an RxJava function, consumer or predicate, a database critical
 * section, an input-method content listener, a long-click handler or a future bridge. Only the
 * method that matches how the instance was built does useful work. A target of the wrong type
 * fails at the cast with ClassCastException.
 */
package app.tracking.model

import android.content.ClipData
import android.content.ClipDescription
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import app.callbacks3.DefaultSearchState
import app.delegates.ContentDelegate
import app.extractor.Extractor
import app.handlers2.InputContentHolder
import app.holder.MultiRoleHolder
import app.belmetor.core.ServiceHub
import app.sources.WelredorSdk
import app.sources.SourceMapper
import app.topics.DelegatingWrapper
import callbacks.ValueCallback
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.welredor.android.TriggersProviderImpl
import com.urbanairship.messagecenter.ui.widget.MessageListItem
import compat.ContentInfoBuilder
import compat.LegacyContentInfoBuilder
import compat.ViewAccessibility
import concurrent.Completer
import concurrent.FutureResolver
import conditions.TriggerQuery
import dispatch.IndexedCallback
import errors.ErrorHolder
import events.LogEntry
import eventstore.LogStore
import futures.CompleterCallback
import input.CommitContentListener
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketException
import java.text.DateFormat
import jobs.CancellableJob
import jobs.DeferredJob
import kotlin.jvm.internal.Lambda
import listeners.LongClickHandler
import common.BelmetorUtils
import mapping.ResultMapper
import matching.TriggerMatcher
import metrics.DroppedEventSummary
import preview.PreviewCallbackLambda
import reporting.MetricsBuilder
import results.MappedResult
import transport.CriticalSection
import app.asyncactions.BookmarkLocalDataSource
import widget.EditTextBase

/**
 * Each method reads kind on its own terms, so one number can mean different things. For example,
 * kind 7 reads dropped-event counts in execute, but in apply it falls to the default SourceMapper
 * branch.
 */
class DispatchingCallback(val target: Any, val kind: Int) :
    io.reactivex.functions.Function<Any, Any>,
    CriticalSection,
    CommitContentListener,
    FutureResolver,
    Consumer<Any>,
    BiPredicate<Any, Any>,
    io.talbelia.functions.a_2,
    LongClickHandler {

    /**
     * Fixes kind to 11, which only onLongClick can serve. Every other method sends 11 to its
     * default branch, where the target is cast to a different type. The cast to Lambda throws if
     * the function is not a Lambda subclass.
     */
    constructor(function: Function0<*>) : this(function as Lambda<*>, 11)

    /**
     * Passes content committed by an input method into the target EditTextBase through the
     * receive-content path. Returns whether the view consumed all of it.
     */
    override fun commitContent(content: ContentDelegate, flags: Int, bundle: Bundle?): Boolean {
        val editText = target as EditTextBase
        val inputContentInfoCompat: ContentInfoBuilder
        var result = bundle
        // Bit 1 of flags asks for a read permission grant before the URI is used. If that request
        // throws, the commit is refused with false and nothing is inserted.
        if ((flags and 1) != 0) {
            try {
                ((content.delegate as InputContentHolder).info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e,
                )
                return false
            }
            val info = (content.delegate as InputContentHolder).info as InputContentInfo
            // The caller's bundle is copied, not changed, so the added extra does not leak back to
            // the caller. A null bundle starts a new empty one.
            val copy = if (bundle == null) Bundle() else Bundle(bundle)
            // Stores the InputContentInfo in the extras under this key, so the receiver can get it
            // back.
            copy.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
            result = copy
        }

        val descriptionHolder = content.delegate as InputContentHolder
        val uriHolder = content.delegate as InputContentHolder
        val description: ClipDescription = (descriptionHolder.info as InputContentInfo).description
        val contentUri: Uri? = (uriHolder.info as InputContentInfo).contentUri
        // The clip holds only the content URI, together with the description from the input
        // method. The link URI is set separately below.
        val item = ClipData.Item(contentUri)
        val data = ClipData(description, item)
        // API 31 and newer build through DelegatingWrapper, and older levels through
        // LegacyContentInfoBuilder. Both get source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            inputContentInfoCompat = DelegatingWrapper(data, 2)
        } else {
            val d = LegacyContentInfoBuilder()
            inputContentInfoCompat = d
            d.clip = data
            d.source = 2
        }

        inputContentInfoCompat.setLinkUri((uriHolder.info as InputContentInfo).linkUri)
        inputContentInfoCompat.setExtras(result)
        // performReceiveContent returns the part it could not handle. A null remainder means
        // everything was consumed, and only then does this return true.
        val remaining = ViewAccessibility.performReceiveContent(editText, inputContentInfoCompat.build())
        return remaining == null
    }

    /**
     * Runs one unit of storage work chosen by kind. Kinds 7 and 8 return a query result, while
     * kind 9 and the default branch return null once the work is done.
     */
    override fun execute(): Any? {
        when (kind) {
            7 -> {
                val store = target as LogStore
                val defaultValue = DroppedEventSummary.defaultValue
                val builder = MetricsBuilder()
                builder.primary = null
                builder.entries = ArrayList()
                builder.secondary = null
                builder.tag = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.openDatabase()
                database.beginTransaction()
                val summary =
                    try {
                        val read =
                            LogStore.mapCursor<DroppedEventSummary>(
                                SQLiteInstrumentation.rawQuery(
                                    database,
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    arrayOf<String>(),
                                ),
                                ai.belmetor.bug.p(24, store, map, builder),
                            )
                        // Setting success before endTransaction commits the transaction. If the
                        // query or mapCursor throws, the finally block still ends the transaction
                        // without success, so it rolls back.
                        database.setTransactionSuccessful()
                        read
                    } finally {
                        database.endTransaction()
                    }
                return summary
            }

            8 -> {
                val store = target as LogStore
                // Elapsed milliseconds since the last metrics upload. For example, a clock at
                // 10000 and a stored 4000 give 6000, which is passed to the query with kind 4.
                val l = store.clock.now() - store.state.lastMetricsUploadMs
                return store.query<Int>(DefaultSearchState(store, l, 4))
            }

            9 -> {
                val store = (target as BookmarkLocalDataSource).store as LogStore
                val writeDatabase: SQLiteDatabase = store.openDatabase()
                writeDatabase.beginTransaction()
                try {
                    // Deletes the dropped-event rows and sets last_metrics_upload_ms to the
                    // current clock in one transaction. If either statement throws, neither change
                    // is kept.
                    writeDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    writeDatabase
                        .compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now(),
                        ).execute()
                    writeDatabase.setTransactionSuccessful()
                } finally {
                    writeDatabase.endTransaction()
                }
            }

            else -> {
                val hub = target as ServiceHub
                // Schedules every entry the query returns for upload, one at a time. An empty
                // result schedules nothing.
                for (entry in (hub.source as LogStore).query<Iterable<LogEntry>>(Extractor(2))) {
                    (hub.cache as MultiRoleHolder).scheduleUpload(entry, 1, false)
                }
            }
        }

        return null
    }

    /**
     * Maps a value by handing it to the target that kind selects. For kinds 14 to 22, the untyped
     * result is cast here, so a result of another type throws at this point rather than later in
     * the stream.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                return TriggersProviderImpl.t(target as TriggerQuery, o)
            }

            1 -> {
                return TriggersProviderImpl.r(target as IndexedCallback, o)
            }

            2 -> {
                return TriggersProviderImpl.h(target as TriggerMapper, o)
            }

            3 -> {
                return TriggersProviderImpl.b(target as TriggerMapper, o)
            }

            4 -> {
                return TriggersProviderImpl.i(target as TriggerMatcher, o)
            }

            5 -> {
                return TriggersProviderImpl.c(target as TriggerMatcher, o)
            }

            14 -> {
                return (target as ResultMapper).invoke(o) as Boolean
            }

            15 -> {
                return (target as ResultMapper).invoke(o) as MappedResult
            }

            16 -> {
                return (target as ResultMapper).invoke(o) as MappedResult
            }

            17 -> {
                return (target as ResultMapper).invoke(o) as Boolean
            }

            18 -> {
                return (target as ResultMapper).invoke(o) as MappedResult
            }

            20 -> {
                return (target as SourceMapper).invoke(o) as Pair<*, *>
            }

            22 -> {
                return (target as ResultMapper).invoke(o) as ErrorHolder
            }

            else -> {
                // Any kind not listed above lands here, including 6, 19 and 21, and needs a
                // SourceMapper target.
                return (target as SourceMapper).invoke(o) as io.reactivex.e_2
            }
        }
    }

    override fun accept(o: Any) {
        when (kind) {
            13 -> (target as ValueCallback).invoke(o)
            19 -> {
                // Kind 19 acts as a global RxJava error consumer. Every Throwable is reported and
                // then dropped, and the branches differ only in their message prefix.
                val sdk = target as WelredorSdk
                val e = o as Throwable
                // UndeliverableException is tested first, so a wrapped network error is reported
                // under that label and not as a network exception.
                if (e is UndeliverableException) {
                    sdk.getErrorReporter().report("UndeliverableException. Ignoring: " + e.message, e)
                } else if (e is IOException || e is SocketException) {
                    sdk.getErrorReporter().report("Network exception. Ignoring: " + e.message, e)
                } else if (e is InterruptedException) {
                    sdk.getErrorReporter().report("InterruptedException. Ignoring: " + e.message, e)
                } else {
                    sdk
                        .getErrorReporter()
                        .report("Global RXJava exception. Ignoring: " + e.message, e)
                }
            }

            else -> {
                // Logs the first string of the target array: info level when the value is false,
                // debug level when it is true. A value that is not a Boolean throws at the cast.
                val ss = target as Array<String?>
                if (!(o as Boolean)) {
                    BelmetorUtils.logInfo("BELMETOR-Core", ss[0])
                } else {
                    BelmetorUtils.logDebug("BELMETOR-Core", ss[0])
                }
            }
        }
    }

    /**
     * Runs the stored no-argument block and always returns true, so the long click counts as
     * consumed.
     */
    override fun onLongClick(view: View): Boolean {
        val block = target as Lambda<*>
        val dateFormat: DateFormat = MessageListItem.l
        (block as Function0<*>).invoke()
        return true
    }

    /**
     * Passes both values to the target and casts its answer. A result that is not a Boolean throws
     * ClassCastException.
     */
    override fun test(first: Any, second: Any) = (target as PreviewCallbackLambda).invoke(first, second) as Boolean

    /**
     * The completer is settled later by the callback added to the job. What this returns right
     * away is a fixed string, not the job's result.
     */
    override fun asListenableFuture(completer: Completer): Any? {
        val job: CancellableJob = target as DeferredJob
        job.addCallback(CompleterCallback(0, completer, job))
        return "Deferred.asListenableFuture"
    }
}
