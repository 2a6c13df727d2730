/*
 * Dispatches small jobs by an integer kind, each treating the payload as a different type. The
 * jobs cover a session id and stored name handed to background work, feature-request feedback,
 * callback handlers, a guarded live-data drain, crash retrieval, trimming of old screenshot
 * folders, and forwarding a log event. One instance runs exactly one branch, fixed at
 * construction. A payload of the wrong type for its kind fails its cast and throws out of run.
 */
package app.diagnostics5

import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import anr.AnrStore
import app.dispatch12.MultiHandler
import app.belmetor.common.ArticleEventBase
import app.reporting.EventContext
import app.norlavo.ScreenshotLogProcessor
import app.support.SignalUtils
import appcontext.AppUtils
import app.components.MultiRoleComponent
import callbacks.CallbackEntry
import channels.ChannelRequest
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.l10_2
import com.urbanairship.iam.adapter.html.HtmlActivity
import app.media5.ItemComparator
import composer.ComposerUpdater
import contexts.ContextHolder
import app.ads4.Coordinator
import app.ads4.SharedHelpers
import app.instabug.util.CoreUtils
import app.session.SessionManager2
import crashes.CrashStore
import crashes.CrashStoreTask
import execution.ExecModes
import executor.BackgroundExecutor
import featurerequest.TaskRunnable
import app.storage2.FileUtils
import app.delegates.MultiHolder
import app.webview.cookies.MultiCaseLambda
import logdispatch.LogDispatcher
import app.logging.Logger
import logs.LogEvent
import app.apm.network.NetworkTraceRepository
import org.json.JSONObject
import repro.ScreenshotDirs
import services.ServiceLocator
import session.SessionIdProvider
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small tasks, chosen by kind, on the given payload.
class TaskDispatcher(val payload: Any?, val kind: Int) : Runnable {

    /**
     * Each branch casts the payload first, so kind and payload type must agree; any kind outside 0
     * to 8 falls to the log-event branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val sessionHolder = payload as SessionHolder
                val sessionId = SessionIdProvider.currentId()
                // The holder gets the id on this thread before the background task starts, so
                // later readers of the holder see the same id that the task receives.
                sessionHolder.sessionId = sessionId
                val updater = ComposerUpdater.current()
                // Starts as an empty string and is read from preferences only when a composer
                // updater exists and preferences are present; getString can still yield null, and
                // that null is passed on.
                var enteredName: String? = ""
                if (updater != null) {
                    val sharedPreferences = NetworkTraceRepository.getInstance().preferences as SharedPreferences?
                    if (sharedPreferences != null) {
                        enteredName = sharedPreferences.getString("entered_name", "")
                    }
                }
                // The slow work runs on the background executor with the holder, the session id
                // and the name; this method does not wait for it.
                BackgroundExecutor.execute(TaskRunnable(12, sessionHolder, sessionId, enteredName))
            }
            1 -> {
                val listenerHolder = payload as ListenerHolder
                val fragment = listenerHolder.owner.fragment
                if (fragment != null) {
                    // The listener refresh needs the activity, while the toast only needs a
                    // context, so the toast can still show when the activity is gone.
                    if (fragment.activityOrNull() != null) {
                        val featuresRequestListener = (fragment.activityOrNull() as FeaturesRequestActivity).C
                        featuresRequestListener?.refresh()
                    }
                    val context: Context? = fragment.contextOrNull()
                    if (context != null) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, fragment.getString(R.string.feature_request_str_add_feature_error), 0).show()
                    }
                }
            }
            2 -> {
                val htmlActivity = payload as HtmlActivity
                htmlActivity.G(0L)
            }
            3 -> {
                val entry = payload as CallbackEntry
                // The second handler always runs before the first, and both receive the same
                // entry.
                entry.secondHandler.handle(entry)
                entry.firstHandler.handle(entry)
            }
            4 -> {
                val client = payload as l10_2
                val logger = client.g_2 as Logger
                // Any throwable inside is caught, so a failed drain is logged and reported rather
                // than escaping run.
                val result = runCatching {
                    // Once the shutdown flag is set, the drain only logs and does nothing else.
                    if ((client.k as AtomicBoolean).get()) {
                        CoreUtils.logInfo(logger, "LCQ-Core", "client", "drainLiveData after shutdown \u2014 no-op")
                    } else {
                        val session = (client.d as SessionManager2).sessions.current()
                        if (session == null) {
                            CoreUtils.logInfo(logger, "LCQ-Core", "client", "drainLiveData with no current session \u2014 skipping live drain")
                        } else {
                            // The current component is read from the atomic reference at drain
                            // time and extended with the session, so the payload carries this
                            // session's context.
                            val multiRoleComponent = ((client.e as ContextHolder).current as AtomicReference<*>).get() as MultiRoleComponent
                            val sessionContext = multiRoleComponent.withAttribute("session", session)
                            // The channel is derived from the session id, so each session drains
                            // on its own channel.
                            val channelId = SharedHelpers.channelFor(session.id)
                            val request = ChannelRequest(channelId, false)
                            client.m(1, AppUtils.toPayload(sessionContext), request)
                        }
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    CoreUtils.logError(logger, "LCQ-Core", "client", "Unexpected exception in drainLiveData", error)
                    // Besides the error log, the failure is also reported to the ANR store under a
                    // fixed source and reason.
                    AnrStore.report(client.h as MultiHandler, error, "client", "live-drain-unexpected", 1)
                }
            }
            5 -> {
                val multiHolder = payload as MultiHolder
                val crashStore = multiHolder.store as CrashStore
                val lazyMode = ExecModes.lazyMode
                val execMode = lazyMode.value
                // Task kind 2 runs through the lazily chosen execution mode and yields a pair, or
                // null when there is nothing to do.
                val pair = execMode.execute(CrashStoreTask(crashStore, 2)) as Pair<*, *>?
                if (pair != null) {
                    // The pair's first item becomes a String and its second a JSONObject. The task
                    // is built with the same execution mode and then run on this thread.
                    val runnable = (multiHolder.coordinator as Coordinator)
                        .createTask(pair.first as String, pair.second as JSONObject?, lazyMode.value, null) as Runnable?
                    runnable?.run()
                }
            }
            6 -> {
                val eventContext = payload as EventContext
                val result = runCatching {
                    val crashStore = eventContext.store as CrashStore
                    val execMode = ExecModes.current()
                    // Task kind 1 returns a list of crash file names, and each name is processed
                    // in turn.
                    for (crashFile in execMode.execute(CrashStoreTask(crashStore, 1)) as List<*>) {
                        eventContext.processCrash(crashFile as String)
                    }
                }
                // A failure anywhere in the loop stops the remaining files and is reported with
                // this message.
                SignalUtils.reportFailure(result, "Something went wrong while retrieving crashes", true)
            }
            7 -> {
                val screenshotDirs = payload as ScreenshotDirs
                val dirs = screenshotDirs.listDirs(false)
                val result = runCatching {
                    // At 5 or more folders the newest four survive by count. For example, 7
                    // folders give size 3, so 3 folders are deleted.
                    if (dirs.size >= 5) {
                        val size = dirs.size - 4
                        val deltaResult = runCatching {
                            // Only a delta above 1 is treated as an error. With 5 folders the size
                            // is 1 and nothing throws; with 7 the exception is caught, logged, and
                            // trimming still goes on.
                            if (size > 1) {
                                throw IllegalStateException("Max delta exceeded.")
                            }
                        }
                        ArticleEventBase.logFailure(6, deltaResult, "Repro screenshots dirs exceeded max allowed delta.", null)
                        // Sorting by this comparator and removing from the end deletes the last
                        // items in its order.
                        val sortedDirs = dirs.sortedWith(ItemComparator(24)).toMutableList()
                        for (i in 0 until size) {
                            val file = sortedDirs.removeLastOrNull() as File?
                            if (file != null) {
                                FileUtils.delete(file)
                            }
                        }
                    }
                }
                ArticleEventBase.logFailure(6, result, "Couldn't trim repro screenshots old dirs.", null)
            }
            8 -> {
                val multiCaseLambda = payload as MultiCaseLambda
                multiCaseLambda.invoke()
            }
            else -> {
                // A null payload is ignored here.
                val logEvent = payload as LogEvent?
                if (logEvent != null) {
                    val logDispatcher = ServiceLocator.logDispatcher.value as LogDispatcher
                    val screenshotLogProcessor: ScreenshotLogProcessor? = logDispatcher.processor
                    screenshotLogProcessor?.onLog(logEvent)
                }
            }
        }
    }
}
