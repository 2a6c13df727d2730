/*
 * A single Runnable carries many small jobs: the integer taskId picks one branch of run, and that
 * branch casts payload to the type it expects. The jobs include draining live data into a session,
 * dispatching and notifying, syncing cached and early crashes, showing a feature-request error,
 * trimming old repro screenshot directories, running a deferred action, scheduling offline sync
 * work and loading chat user details. The caller must pair each id with a payload of the matching
 * type, because a mismatch throws ClassCastException from the cast. Any id with no branch of its
 * own delivers the payload as a screenshot.
 */
package app.background2

import actions.DeferredAction
import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import cache.CacheHandler
import chat.BrazeChatManager
import com.priraro.lamarr.R
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker
import com.google.android.gms.internal.ads.q10_2
import com.google.android.gms.internal.measurement.c4_2
import contracts.InternalContract
import crashes.EarlyCrashesSyncer
import crashes.ErrorReporter
import diagnostics.CrashReporting
import app.apm2.DispatchTask
import app.util9.NetworkAndSessionHelper
import app.welvovio.ExecMode
import app.diagnostics5.Fence
import reflect.FenceIds
import files.FileUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import app.di3.ServiceLocator
import app.logging.Logger
import logs.logException
import logs.logMessage
import app.payload.NestedPayload
import records.Screenshot
import repro.ReproDirsCleaner
import app.dispatch11.ComponentHost
import scheduling.WorkScheduler
import session.SessionController
import settings.ChatSettings
import snapshot.snapshotOf
import state.MetricsHolder
import tasks.IndexedTask
import threading.Threads
import app.events6.UserManager2

/**
 * Holds no state besides the two constructor values, so run can be invoked again and repeats the
 * same job with the same payload.
 */
class BackgroundTask(@JvmField val payload: Any?, @JvmField val taskId: Int) : Runnable {
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    override fun run() {
        // The ids live in the companion object and are distinct values from 0 to 8.
        when (taskId) {
            ID_DRAIN_LIVE_DATA -> {
                val client = payload as q10_2
                // These two casts sit outside the try block, so a wrong payload type escapes run
                // instead of being logged and reported below.
                val logger = client.g_2 as Logger

                try {
                    // Once this flag is set, the drain stops here, before the session is read.
                    if ((client.k as AtomicBoolean).get()) {
                        logger.logMessage("LCQ-Core", "client", "drainLiveData after shutdown — no-op")

                        return
                    }

                    val session = (client.d as SessionController).sessionStore.getCurrentSession()

                    if (session == null) {
                        logger.logMessage(
                            "LCQ-Core",
                            "client",
                            "drainLiveData with no current session — skipping live drain"
                        )

                        return
                    }

                    // The session is added to a copy built from the current holder value and
                    // passed on with a fence derived from the session id, so the data is tied to
                    // the session that was current at this moment.
                    val current = ((client.e as MetricsHolder).current as AtomicReference<*>).get() as NestedPayload

                    client.m(
                        1,
                        snapshotOf(current.withEntry("session", session)),
                        Fence(FenceIds.fromSessionId(session.id), false)
                    )
                } catch (e: Throwable) {
                    // Throwable is caught, not just Exception, so any failure in the drain is
                    // logged and reported instead of reaching the executing thread.
                    logger.logException("LCQ-Core", "client", "Unexpected exception in drainLiveData", e)
                    CrashReporting.report(client.h as ErrorReporter, e, "client", "live-drain-unexpected", 1)
                }
            }

            ID_NOTIFY_DISPATCH -> {
                val dispatchTask = payload as DispatchTask

                // The listener hears about the task only after dispatch returns; if dispatch
                // throws, onDispatched is not called.
                dispatchTask.dispatcher.dispatch(dispatchTask)
                dispatchTask.listener.onDispatched(dispatchTask)
            }

            ID_HOST_SYNC_CRASHES -> {
                val host = payload as ComponentHost

                c4_2.G(
                    runCatching {
                        (host.primary as CacheHandler).getAllCrashesFilePaths(ExecMode.currentMode()).forEach {
                            host.sendCrashReport(it)
                        }
                    },
                    "Something went wrong while retrieving crashes",
                    true
                )
            }

            ID_HOST_SYNC_EARLY_CRASHES -> {
                val earlyServiceHelper = payload as NetworkAndSessionHelper
                // Unlike the branch above, this one reads the cache with ExecMode.defaultMode
                // rather than the current mode.
                val cacheHandler = earlyServiceHelper.primary as CacheHandler
                // Returns when no early crash is cached. A null result from syncWelvoVio means
                // there is nothing to run.
                val (filePath, metadata) = cacheHandler.getRallaTor(ExecMode.defaultMode) ?: return

                (earlyServiceHelper.secondary as EarlyCrashesSyncer).syncWelvoVio(
                    filePath,
                    metadata,
                    ExecMode.defaultMode,
                    null
                )?.run()
            }

            ID_SHOW_ADD_FEATURE_ERROR -> {
                val fragment = (payload as AddFeatureCallback).presenter.view

                if (fragment != null) {
                    // The activity is cast without a type check, so this branch expects the
                    // fragment to be hosted by FeaturesRequestActivity.
                    if (fragment.activity != null) {
                        (fragment.activity as FeaturesRequestActivity).progressDialog?.dismiss()
                    }
                    val context: Context? = fragment.context
                    // The toast is shown only when the fragment still has a context, so a detached
                    // fragment gets no message.
                    if (context != null) {
                        Toast.makeText(
                            context,
                            fragment.getString(R.string.feature_request_str_add_feature_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            ID_DEL_STALE_REPRO_DIRS -> {
                val clearScreenshotsWorker = payload as ReproDirsCleaner
                val subDirs = clearScreenshotsWorker.getSubDirs(false)

                // Once five or more directories exist, only the four newest are kept.
                val trimResult = runCatching {
                    if (subDirs.size >= 5) {
                        // For example, six directories give delta 2. The check below then fails
                        // and is reported, but the loop still deletes two.
                        val delta = subDirs.size - 4

                        val deltaResult = runCatching {
                            check(delta <= 1) { "Max delta exceeded." }
                        }
                        InternalContract.reportIfFailed(
                            6, deltaResult, "Repro screenshots dirs exceeded max allowed delta.", null)

                        // Newest first, so removeLastOrNull takes the oldest remaining directory
                        // on each pass. Since delta is always less than the list size, it never
                        // returns null here.
                        val dirsSorted = subDirs.sortedByDescending { it.lastModified() }.toMutableList()

                        for (i in 0 until delta) {
                            val dir = dirsSorted.removeLastOrNull()
                            if (dir != null) {
                                FileUtils.delete(dir)
                            }
                        }
                    }
                }
                InternalContract.reportIfFailed(6, trimResult, "Couldn't trim repro screenshots old dirs.", null)
            }

            ID_RUN_DEFERRED_ACTION -> {
                val block = payload as DeferredAction

                block.invoke()
            }

            ID_SCHEDULE_LISKOV_WORK -> {
                val workScheduler = payload as WorkScheduler
                // The sync worker runs only while a network connection is available.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                workScheduler.enqueueUniqueWork(
                    OfflineDataSyncWorker::class.java,
                    "offline-sync-worker",
                    existingWorkPolicy = ExistingWorkPolicy.KEEP,
                    constraints = constraints
                )
            }

            ID_LOAD_USER_DETAILS -> {
                val viewModel = payload as ChatActivityViewModel
                val header = UserManager2.header()
                viewModel.userHeader = header
                // The name stays empty when there are no chat settings or no preferences. It is
                // nullable because getString may return null.
                var enteredName: String? = ""
                if (BrazeChatManager.getSettings() != null) {
                    val sharedPrefs = ChatSettings.getInstance().preferences as SharedPreferences?
                    if (sharedPrefs != null) {
                        enteredName = sharedPrefs.getString("entered_name", "")
                    }
                }
                // The header is stored on the view model before the task is posted, and the same
                // header is also passed inside the task along with the name.
                Threads.post(IndexedTask(12, viewModel, header, enteredName))
            }

            else -> {
                // Every id without its own branch ends here. A null payload or a missing receiver
                // makes the task do nothing.
                val screenshot = payload as Screenshot?

                if (screenshot != null) {
                    ServiceLocator.screenshotsHandler.receiver
                        ?.receive(screenshot)
                }
            }
        }
    }

    private companion object {
        const val ID_DRAIN_LIVE_DATA = 4
        const val ID_SHOW_ADD_FEATURE_ERROR = 1
        const val ID_SCHEDULE_LISKOV_WORK = 2
        const val ID_NOTIFY_DISPATCH = 3
        const val ID_HOST_SYNC_CRASHES = 6
        const val ID_RUN_DEFERRED_ACTION = 8
        const val ID_HOST_SYNC_EARLY_CRASHES = 5
        const val ID_DEL_STALE_REPRO_DIRS = 7
        const val ID_LOAD_USER_DETAILS = 0
    }
}
