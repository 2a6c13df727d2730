/*
 * Runs one of nineteen unrelated small jobs on two captured objects, chosen by an integer code
 * when run() is called. The code fixes how primary and secondary are cast in each branch, so a
 * constructor and the kind it stores must agree or run() throws a ClassCastException. Jobs include
 * routing a resolve task to a handler, creating or refreshing a persisted app set ID, rebuilding a
 * timeline list, storing replay logs, rewriting ad click URLs and copying a channel ID to the
 * clipboard. Several branches catch their own failures and report them; the others let exceptions
 * escape to the thread running this object.
 */
package app.dispatch10

import features.FeatureState
import features.FeatureRegistry
import android.content.ClipData
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import sessiondata.SessionDescriptor
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.lf_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.zl_2
import com.google.android.gms.internal.ads.zw_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import java.io.EOFException
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference
import adsconfig.AdsFlags
import adsutil.AdsDefaults
import app.tasks6.TaskHandler
import app.tasks6.ResolveTask
import norlavo.SpanState
import norlavo.ReplayLogStore
import integration.ChannelIdScreen

/**
 * Runnable that performs one of several small tasks, selected by [kind], on the two captured
 * objects [primary] and [secondary].
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Runnable {
    /**
     * Drops postDelayed and stores action as primary and post as secondary, so the kind passed in
     * must be one whose branch expects that order.
     */
    constructor(
        kind: Int,
        post: Any?,
        postDelayed: Boolean,
        action: Any?,
    ) : this(kind, action, post)

    /**
     * Builds kind 1: run() then runs delegate and sends anything it throws to logger instead of
     * letting it escape.
     */
    constructor(
        delegate: Runnable,
        logger: logging.Logger,
    ) : this(1, logger, delegate)

    /**
     * Builds kind 13 with an empty AtomicReference; run() notifies nobody until something stores a
     * non-null value in that reference.
     */
    constructor(publisher: publishing.ValuePublisher) : this(13, publisher, AtomicReference<publishing.PublishedValue?>(null))

    override fun run() {
        // Any kind outside 0 to 18, negative values included, falls through to the clipboard
        // branch at the end.
        when (kind) {
            in 0..5 -> {
                when (kind) {
                    0 -> {
                        val resolver = (primary as ResolveRequest).resolver
                        val task = secondary as ResolveTask
                        // The task goes to the primary handler only when its owner's identifier
                        // equals DEFAULT_ID; every other owner goes to the fallback handler, and
                        // either result is passed to publish.
                        val n = if (app.tasks6.TaskConstants.DEFAULT_ID == task.descriptor.owner.identifier()) {
                            val s = resolver.primaryHandler as TaskHandler
                            s.handle(task.descriptor, task, null)
                        } else {
                            val s = resolver.fallbackHandler as TaskHandler
                            s.handle(task.descriptor, task, null)
                        }
                        resolver.publish(n)
                    }
                    // Catches Throwable, Errors included, so a failing delegate is logged with its
                    // stack trace and never reaches the executing thread.
                    1 -> try {
                        (secondary as Runnable).run()
                    } catch (error: Throwable) {
                        (primary as logging.DefaultLogger).error("LCQ-Core", "Uncaught throwable in dispatched task", error)
                    }
                    2 -> (secondary as EditText).addTextChangedListener(primary as textinput.InputWatcher)
                    3 -> {
                        val callback = secondary as fontloading.FontCallback
                        val font = primary as Typeface
                        (callback.target as styling.TypefaceTarget?)?.applyTypeface(font)
                    }
                    4 -> {
                        val store = secondary as appset.AppSetIdStore
                        val exporterListener = primary as completion.ResultSink
                        val applicationContext = store.context as Context
                        // An ID is reused only while its last-used time is under 390 days old; 60
                        // × 60 × 24 × 390 × 1000 gives 33,696,000,000 ms.
                        var string = appset.AppSetIdStore.preferences(applicationContext).getString("app_set_id", null)
                        val l = appset.AppSetIdStore.preferences(applicationContext).getLong("app_set_id_last_used_time", -1L)
                        // A missing last-used time yields -1, and the current time is always
                        // greater than that, so the ID is regenerated even when a string exists.
                        val timeToLive = if (l != -1L) l + 60L * 60L * 24L * 390L * 1000L else -1L
                        if (string == null || System.currentTimeMillis() > timeToLive) {
                            string = UUID.randomUUID().toString()
                            try {
                                // commit() writes synchronously and returns false on failure,
                                // which becomes an AppSetIdException, so the sink is failed
                                // instead of getting an ID that was never saved.
                                if (!applicationContext.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                                    val packageName = applicationContext.getPackageName()
                                    LogInstrumentation.e("AppSet", "Failed to store app set ID generated for App " + packageName)
                                    throw appset.AppSetIdException("Failed to store the app set ID.")
                                }
                                // The last-used time is written before the creation time, so a
                                // failure on the second write still leaves the new ID and its
                                // last-used time stored.
                                appset.AppSetIdStore.touchLastUsedTime(applicationContext)
                                if (!applicationContext.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                                    val packageName2 = applicationContext.getPackageName()
                                    LogInstrumentation.e("AppSet", "Failed to store app set ID creation time for App " + packageName2)
                                    throw appset.AppSetIdException("Failed to store the app set ID creation time.")
                                }
                            } catch (e: appset.AppSetIdException) {
                                // Returning here keeps succeed from also being called after fail.
                                exporterListener.fail(e)
                                return
                            }
                        } else {
                            try {
                                appset.AppSetIdStore.touchLastUsedTime(applicationContext)
                            } catch (e: appset.AppSetIdException) {
                                exporterListener.fail(e)
                                return
                            }
                        }
                        // Reached only when no exception occurred, carrying either the reused ID
                        // or the newly stored one.
                        exporterListener.succeed(AppSetIdInfo(string, 1))
                    }
                    5 -> {
                        val session = primary as sessions.SocketSession
                        val failure = secondary as socket.SocketFailure
                        // A failure without a cause, or caused by anything but EOFException, is
                        // passed on with its details; an EOF is reported with a null failure and
                        // its own message.
                        if (failure.cause == null || failure.cause !is EOFException) {
                            ((session.connection as zw_2).j as socketevents.SocketEventListener).reportFailure(failure, "WebSocket error.")
                        } else {
                            ((session.connection as zw_2).j as socketevents.SocketEventListener).reportFailure(null, "WebSocket reached EOF.")
                        }
                        zw_2.a(session.connection as zw_2)
                    }
                }
            }
            6 -> {
                (primary as lifecycle.RestoreStateTask).target.restoreState(secondary as Bundle)
            }
            7 -> {
                (primary as scheduling.DelayedExecutor).pending = null
                (secondary as work.WorkItem).run()
            }
            8 -> {
                val loaded = secondary as timeline.Timeline
                val fragment = (primary as timelineui.TimelinePresenter).view
                // If the presenter has no view, the loaded timeline is ignored.
                if (fragment != null) {
                    val arrayList = loaded.entries
                    if (arrayList != null && arrayList.size > 0) {
                        val listView = fragment.listView
                        if (listView != null) {
                            // Replaces the list and adapter instead of clearing the old ones, so
                            // the ListView is bound to an adapter backed by a new list before the
                            // entries are copied in.
                            fragment.entries = ArrayList()
                            fragment.adapter = null
                            val entries = fragment.entries
                            fragment.adapter = adapters.EntryListAdapter(entries, fragment, 3)
                            listView.adapter = fragment.adapter
                            fragment.entries.addAll(loaded.entries)
                            fragment.adapter.notifyDataSetChanged()
                            // View visibility 8 is GONE and 0 is VISIBLE, so the empty view hides
                            // when entries exist and shows when there are none.
                            fragment.emptyView?.visibility = 8
                            listView.invalidate()
                            viewutils.ListViewHelper.refresh(listView)
                        }
                        fragment.listView = listView
                        if (fragment.entries.size > 0) {
                            // The loop runs through every index, so with three entries indices
                            // 0, 1 and 2 are checked.
                            var i = 0
                            var size = fragment.entries.size
                            while (i < size) {
                                val entry = fragment.entries[i] as timeline.TimelineEntry
                                if (entry is timeline.StatusEntry) {
                                    val view = fragment.actionView
                                    if (view != null && fragment.actionButton != null) {
                                        // The first StatusEntry found while both views exist
                                        // decides the state: status 4 hides the action view and
                                        // disables the button, any other status shows and enables
                                        // them; a StatusEntry seen while either view is null is
                                        // skipped.
                                        if (entry.status == 4) {
                                            view.visibility = 8
                                            fragment.actionButton.isEnabled = false
                                            break
                                        } else {
                                            view.visibility = 0
                                            fragment.actionButton.isEnabled = true
                                            break
                                        }
                                    }
                                }
                                i++
                            }
                        }
                    } else {
                        fragment.emptyView?.visibility = 0
                    }
                }
            }
            9 -> {
                val download = primary as downloads.AssetDownloadListener
                val entry = download.entry as timeline.AssetEntry
                val asset = secondary as model.AssetEntity
                // The path is stored even when the file is missing; that case is only logged, and
                // the adapter is refreshed either way.
                entry.localPath = asset.file.absolutePath
                if (!asset.file.exists()) {
                    logs.SdkLog.log("BELMETOR-FR", "Asset Entity downloading got FileNotFoundException error")
                }
                (download.adapter as adapters.EntryListAdapter).notifyDataSetChanged()
            }
            10 -> {
                // Casts and the store call both run inside runCatching, so any failure is
                // formatted, reported and logged instead of escaping.
                val result = runCatching { (secondary as ReplayLogStore).store(primary as replay.ReplayLog) }
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    val message = text.MessageFormatter.format("Failure while storing log", failure)
                    diagnostics.ErrorReporter.report(message, 0, failure)
                    logs.SdkLog.logFailure("BELMETOR-SR", message, failure)
                }
            }
            11 -> {
                // Failures here follow the same format, report and log path as the log-storing
                // branch, with their own message.
                val result = runCatching { (secondary as norlavo.ReplayLogWriter).pendingTask = primary as FutureTask<*> }
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    val message = text.MessageFormatter.format("Failure while setting pending log", failure)
                    diagnostics.ErrorReporter.report(message, 0, failure)
                    logs.SdkLog.logFailure("BELMETOR-SR", message, failure)
                }
            }
            12 -> {
                // Sets the current span ID, reporting any failure in the same way.
                val result = runCatching { (secondary as SpanState).currentSpanId = primary as String }
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    val message = text.MessageFormatter.format("Failure while setting current span ID", failure)
                    diagnostics.ErrorReporter.report(message, 0, failure)
                    logs.SdkLog.logFailure("BELMETOR-SR", message, failure)
                }
            }
            13 -> {
                val value = (secondary as AtomicReference<*>).get() as publishing.PublishedValue?
                if (value != null) {
                    // Each listener gets the same value in list order; a throwing listener stops
                    // the loop and the exception escapes run().
                    for (block in (primary as publishing.ValuePublisher).listeners) {
                        (block as (Any) -> Unit).invoke(value)
                    }
                }
            }
            14 -> {
                ((secondary as zl_2).c as adstagging.ClickTaggingBridge).webView.evaluateJavascript(primary as String, null)
            }
            15 -> {
                val bridge = secondary as adstagging.ClickTaggingBridge
                val url = primary as String
                val webView = bridge.webView
                val context = bridge.context
                val parsed = Uri.parse(url)
                val modifiedUrl = try {
                    // The click handler is used only when the flag is true and a handler is set;
                    // otherwise the signal appender rewrites the URL.
                    if (AdsFlags.instance.store.get(ol_2.vd) as Boolean) {
                        val clickHandler = bridge.clickHandler
                        if (clickHandler != null) {
                            clickHandler.a(parsed, context, webView, null)
                        } else {
                            bridge.signalAppender.appendSignals(parsed, context, webView, null)
                        }
                    } else {
                        bridge.signalAppender.appendSignals(parsed, context, webView, null)
                    }
                } catch (error: lf_2) {
                    val logLevel = AdsDefaults.logLevel
                    adslog.AdsLogger.error("Failed to append the click signal to URL: ", error)
                    adsruntime.AdsRuntime.instance.crashReporter.report("TaggingLibraryJsInterface.recordClick", error)
                    parsed
                }
                // The URL is sent once on every path, rewritten or not.
                bridge.urlReporter.send(modifiedUrl.toString(), null, null, null)
            }
            16 -> {
                val result = runCatching {
                    for (listener in (secondary as notifying.ListenerRegistry).listeners) {
                        // The inner runCatching drops each listener's own failure so the rest
                        // still get the string; only a failure outside those calls, such as a bad
                        // cast of the registry, reaches the report below.
                        runCatching { listener.accept(primary as String) }
                    }
                }
                val failure = result.exceptionOrNull()
                if (failure != null) {
                    val message = text.MessageFormatter.format("Failed to notify listeners", failure)
                    diagnostics.ErrorReporter.report(message, 0, failure)
                    logs.SdkLog.logFailure("BELMETOR-Core", message, failure)
                }
            }
            17 -> {
                val channel = ((primary as pipeline.PipelineNode).owner as pipeline.PipelineOwner).channel
                val payload = secondary as payloads.Payload
                (channel.dispatcher as dispatching.Dispatcher).dispatch(commands.ChannelCommand(channel, payload), 0) as Int
            }
            18 -> {
                // The descriptor is appended only when the feature is not DISABLED, the current
                // settings exist with a nonzero mode, and a session log exists; any missing
                // condition drops it.
                if ((FeatureRegistry.getInstance().state as FeatureState) != FeatureState.DISABLED) {
                    val config = ((primary as integration.SessionRecorder).settings as settings.SettingsHolder).current
                    if (config != null && config.mode != 0) {
                        val sessionLog = (primary as integration.SessionRecorder).sessionLog as recording.SessionLog?
                        if (sessionLog != null) {
                            val descriptor = secondary as SessionDescriptor
                            sessionLog.entries.append(descriptor)
                        }
                    }
                }
            }
            else -> {
                // Copies the secondary string to the clipboard as plain text labelled "UA Channel
                // ID", replacing whatever clip was there.
                val primaryClip = ClipData.newPlainText("UA Channel ID", secondary as String)
                (primary as ChannelIdScreen).clipboard.setPrimaryClip(primaryClip)
                UALog.d("Channel ID copied to clipboard")
            }
        }
    }
}
