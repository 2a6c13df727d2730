/*
 * Runs one of many small background jobs chosen by an integer task id, so a single Runnable type
 * can be handed to executors for each job. The branches of run are independent: they unregister
 * screen-capture callbacks, fix up or upload stored ANR and crash records, clean stale crash-state
 * files, record foreground time or low-memory disabling, and persist the current session duration.
 * Most branches catch their own failures and report them as non-fatal errors or log them, so a
 * failing job does not propagate out of run. Task 28 reposts work as another BackgroundTask, the
 * only link between branches.
 */
package app.events.dispatch

import ai.belmetor.apm.APMPlugin
import ai.belmetor.bug.BugReporting
import ai.belmetor.bug.s
import ai.belmetor.bug.u
import ai.belmetor.featuresrequest.FeaturesRequestPlugin
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.SurveyPlugin
import android.app.Activity
import android.content.SharedPreferences
import actions.ActionWrapper
import anr.AnrStore
import anrupload.AnrUploader
import bugs.StateMap
import capture.ScreenCaptureCallback
import app.chat.ChatSyncManager
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner
import com.appsflyer.internal.AFi1aSDK
import com.newrelic.agent.android.TaskQueue
import com.newrelic.agent.android.instrumentation.InstrumentationDelegate
import com.newrelic.agent.android.payload.PayloadController
import com.newrelic.agent.android.sessionReplay.SessionReplay
import com.newrelic.agent.android.util.UiBackgroundListener
import com.uber.rxdogtag.p
import app.belmetor.common.ArticleEventBase
import app.core.AppContextHolder
import app.core.EnabledState
import app.core.ExcludedActivity
import app.core.ServiceHolder
import crashes.CrashStore
import crashupload.CrashUploader
import database.DatabaseManager
import app.diagnostics.util.AppHelpers
import disk.DiskUtils
import dispatcher.Dispatcher
import errors.ErrorUtils
import exceptions.MessageException
import app.handlers2.ContentSourceFormatter
import app.lifecycle5.ActivityTracker
import logging.BelmetorUtils
import sr.monitoring.ResourceStrings
import offline.OfflineCache
import player.PlayerStateHelper
import records.AnrRecord
import registry.Registry
import scheduling.ScheduleManager
import app.bundler.SdkCore
import services.CoreServices
import session.SessionIdProvider
import app.session2.EventLogger
import settings.PreferencesHolder
import app.apm.network.SdkTheme
import state.AppState
import app.delegates.UseCaseHost
import java.lang.reflect.Method
import java.util.ArrayList

/**
 * The id chosen at construction fixes which branch run executes; any id outside 0 to 28 takes the
 * session-duration branch.
 */
class BackgroundTask(val taskId: Int) : Runnable {

    /**
     * The owner argument is not used; only the task id is kept.
     */
    constructor(owner: Any?, taskId: Int) : this(taskId)

    override fun run() {

        when (taskId) {
            0 -> {
                val captureHandler = CoreServices.getScreenCaptureHandler()
                val tracker = ActivityTracker.instance
                tracker.javaClass
                // Any failure reading the stopped-activity reference is reported and treated as no
                // activity, so unregistering is skipped.
                val stoppedActivity = try {
                    tracker.stoppedActivityRef?.get() as Activity?
                } catch (throwable: Throwable) {
                    AppHelpers.reportNonFatalError("Error while retrieving stopped activity", 0, throwable)
                    null
                }
                // Unregistering only happens when a capture handler exists and the activity is not
                // marked excluded.
                if (captureHandler != null && stoppedActivity != null && stoppedActivity !is ExcludedActivity) {
                    val error = runCatching {
                        val granted = com.bumptech.glide.d_2.d(
                            stoppedActivity.applicationContext,
                            "android.permission.DETECT_SCREEN_CAPTURE"
                        )
                        if (!granted) {
                            BelmetorUtils.logWarning("BELMETOR-Core", "DETECT_SCREEN_CAPTURE permission is not granted")
                        }
                        // Unregistering is attempted only with the permission granted; otherwise
                        // just a warning is logged.
                        if (granted) {
                            stoppedActivity.unregisterScreenCaptureCallback(captureHandler.callback as ScreenCaptureCallback)
                        }
                    }.exceptionOrNull()
                    // Failures, including the cast of the callback, are reported as non-fatal and
                    // logged rather than rethrown.
                    if (error != null) {
                        val errorMessage = ErrorUtils.formatErrorMessage("Error happened while unregistering ScreenCaptureCallback", error)
                        AppHelpers.reportNonFatalError(errorMessage, 0, error)
                        BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", errorMessage, error)
                    }
                }
            }
            1 -> {
                try {
                    // Maps the looked-up ordinal to the value passed to the setter: 2 becomes 1, 3
                    // becomes 2, anything else 0.
                    val clazz = when (StateMap.ordinals[s.e(3)]) {
                        2 -> 1
                        3 -> 2
                        else -> 0
                    }
                    // The setter is not public, so it is called reflectively
                    val set: Method = BugReporting::class.java.getDeclaredMethod("setWelcomeMessageState", *arrayOf(Int::class.javaPrimitiveType))
                    // Accessibility is enabled only around the single invoke and disabled again
                    // afterwards.
                    set.isAccessible = true
                    set.invoke(BugReporting::class.java, *arrayOf<Any>(clazz))
                    set.isAccessible = false
                } catch (k: Exception) {
                    // A missing method, an access failure or an exception from the setter is
                    // logged instead of propagating.
                    ContentSourceFormatter.appendMessageAndLog(k, StringBuilder("something went wrong while calling by reflection class not found "), "BELMETOR-Core")
                }
            }
            2 -> {
                // A single action is queued on a fresh host, and the host's pending actions are
                // then run.
                val useCaseHost = UseCaseHost.create()
                useCaseHost.addAction(u(ActionWrapper(SdkCore(16))))
                useCaseHost.runPendingActions()
            }
            3 -> {
                APMPlugin.b()
            }
            4 -> {
                val offlineChats = OfflineCache.getChatsPendingSync()
                val offlineMessages = OfflineCache.getPendingAttachments()

                // Sync is started only when there are pending chats or pending attachments; with
                // both empty the task ends here.
                if (offlineChats.isEmpty() && offlineMessages.isEmpty()) {
                    return
                }
                ChatSyncManager.getInstance().sync()
            }
            5 -> {
                // Every stored ANR record is reset to state 0 and written back one by one; a null
                // list throws at the !!.
                val records = AnrStore.getRecords()
                for (record in records!!) {
                    record.state = 0
                    AnrStore.update(record)
                }
            }
            6 -> {
                SurveyPlugin.a()
            }
            7 -> {
                Registry.initialize()
                Dispatcher.dispatch(AppContextHolder.getAppContext(), 0)
            }
            8 -> {
                try {
                    BugReporting.m()
                } catch (generalE: Exception) {
                    // Failures are logged under the label BugReporting.getUsageExceeded and not
                    // rethrown.
                    ErrorUtils.logExecutionFailure(generalE, "BugReporting.getUsageExceeded")
                }
            }
            9 -> {
                // Cleanup holds the ArticleEventBase class lock, so runs of this task sharing that
                // lock do not delete files at the same time.
                synchronized(ArticleEventBase::class.java) {
                    val crashFiles = DiskUtils.findFilesByPrefix("files:crash_state:")
                    if (!crashFiles.isEmpty()) {
                        BelmetorUtils.logVerbose("BELMETOR-CR", "Found " + crashFiles.size + " stale crash state files on disk, cleaning ...")
                        val crashStateFileNames = CrashStore.getCrashStateFiles()

                        fileLoop@ for (file in crashFiles) {
                            // The try sits inside the loop, so one failing file, for example a
                            // name too short to cut, is reported and the loop moves on.
                            try {
                                // Keep files that a stored crash state still refers to
                                for (fileName in crashStateFileNames) {
                                    // The id after crash_state is taken by skipping its 11
                                    // characters plus one separator: "crash_state_42" gives "42".
                                    // A file is kept when any stored crash-state name contains
                                    // that id.
                                    if (fileName.contains(
                                            file.name.substring(
                                                file.name.indexOf("crash_state") + 12
                                            )
                                        )
                                    ) {
                                        continue@fileLoop
                                    }
                                }
                                // A failed delete is only logged; the file stays for a later run.
                                if (file.delete()) {
                                    BelmetorUtils.logVerbose("BELMETOR-CR", "file " + file.name + " is deleted")
                                } else {
                                    BelmetorUtils.logVerbose("BELMETOR-CR", "file " + file.name + " is not deleted")
                                }
                            } catch (e: Exception) {
                                BelmetorUtils.logError("BELMETOR-CR", "Error: " + e.message + " while cleaning stale ANR state files")
                                AppHelpers.reportNonFatalError("can't clean Stale Crashes State Files", 0, e)
                            }
                        }
                    }
                }
                // Trimming and upload happen only when at least one crash is stored.
                if (CrashStore.getCrashesCount() > 0) {
                    synchronized(CrashStore::class.java) {
                        BelmetorUtils.logDebug("BELMETOR-CR", "Inserting crash to DB")
                        val dbHelper = DatabaseManager.getInstance().openDatabase()
                        try {
                            // Both flag values are trimmed to the same limit of 100; an error is
                            // logged, skipping any remaining trim, and the upload below still
                            // starts.
                            CrashStore.trimOldCrashes(true, 100, dbHelper)
                            CrashStore.trimOldCrashes(false, 100, dbHelper)
                        } catch (e: Throwable) {
                            BelmetorUtils.logError("BELMETOR-CR", "Error " + e.message + " while trimming incidents.")
                        } finally {
                            synchronized(dbHelper) {}
                        }
                    }
                    val uploader = CrashUploader.getInstance()
                    uploader.start()
                }
            }
            // Tasks 10 through 20 each forward to a single static call with no arguments and no
            // error handling here.
            10 -> {
                AmplitudeLifecycleOwner.a()
            }
            11 -> {
                AFi1aSDK.c()
            }
            12 -> {
                TaskQueue.a()
            }
            13 -> {
                InstrumentationDelegate.a()
            }
            14 -> {
                PayloadController.a()
            }
            15 -> {
                PayloadController.b()
            }
            16 -> {
                SessionReplay.c()
            }
            17 -> {
                SessionReplay.b()
            }
            18 -> {
                SessionReplay.d()
            }
            19 -> {
                UiBackgroundListener.a()
            }
            20 -> {
                FeaturesRequestPlugin.a()
            }
            21 -> {
                // Without an application context the upload is skipped and an error is logged.
                if (AppContextHolder.getAppContext() != null) {
                    try {
                        AnrUploader.upload(AppContextHolder.getAppContext())
                    } catch (generalE: Exception) {
                        BelmetorUtils.logErrorWithThrowable("BELMETOR-CR", "Error " + generalE.message + " occurred while uploading ANRs", generalE)
                    }
                } else {
                    BelmetorUtils.logError("BELMETOR-CR", "Couldn't upload ANRs due to null context")
                }
            }
            22 -> {
                val records = AnrStore.getRecords()
                if (!records.isEmpty()) {
                    val enc = SessionIdProvider.getSessionId()
                    val validRecords = ArrayList<AnrRecord?>()
                    // A record whose log lookup by session id and record id returns null is left
                    // out, so only records with logs reach updateAll.
                    for (record in records!!) {
                        val logs = com.bumptech.glide.c_2.a(1, enc, record.id)
                        if (logs != null) {
                            record.logs = logs
                            validRecords.add(record)
                        }
                    }
                    if (!validRecords.isEmpty()) {
                        AnrStore.updateAll(validRecords)
                    }
                }
            }
            23 -> {
                if (!p.i().isEmpty()) {
                    ScheduleManager.getInstance().start()
                }
            }
            24 -> {
                if (AppContextHolder.getAppContext() != null) {
                    try {
                        // Crashes are uploaded before attachments in one try, so a failure in the
                        // first skips the second.
                        CrashUploader.uploadCrashes(AppContextHolder.getAppContext())
                        CrashUploader.uploadCrashAttachments(AppContextHolder.getAppContext())
                    } catch (generalE: Exception) {
                        BelmetorUtils.logErrorWithThrowable("BELMETOR-CR", "Error " + generalE.message + "occurred while uploading crashes", generalE)
                    }
                } else {
                    BelmetorUtils.logDebug("BELMETOR-CR", "Context was null while uploading Crashes")
                }
            }
            25 -> {
                // Marks the app as in the foreground, then stores the current wall-clock time
                // under ib_last_foreground_time; commit writes synchronously, and the write is
                // skipped when the holder or editor is null.
                ResourceStrings.getInstance().isForeground = true
                val settings = SdkTheme.getInstance()
                val currentTimeMillis = System.currentTimeMillis()
                settings.javaClass
                if (PreferencesHolder.getInstance() != null) {
                    val editor = PreferencesHolder.getInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putLong("ib_last_foreground_time", currentTimeMillis).commit()
                    }
                }
                // Foreground listeners are notified after the time is stored.
                ServiceHolder.getInstance().onForeground()
            }
            26 -> {
                SdkTheme.getInstance().javaClass
                // The low-memory switch defaults to off; only when it is enabled is the SDK
                // disabled temporarily and PlayerStateHelper flagged disabled.
                if (SdkTheme.getFeatureState("DISABLE_ON_LOW_MEMORY", false) == EnabledState.ENABLED) {
                    AppHelpers.reportNonFatalError("Disabling Belmetor temporaily", 1, MessageException("Device is running low on memory"))
                    AppContextHolder.disableTemporarily()
                    PlayerStateHelper.disabled = true
                }
            }
            27 -> {
                PlayerStateHelper.handleState(AppState.current)
            }
            28 -> {
                // Hands task 29, the session-duration update, to the event logger's executor
                // instead of running it on this thread.
                EventLogger.executor.value.execute(BackgroundTask(29))
            }
            else -> {
                val error = runCatching {
                    val session = EventLogger.session
                    if (session != null) {
                        val timer = session.timer
                        // Measures from the restart time when the timer has restarted, else from
                        // its start, both in microseconds.
                        val start = if (timer.hasRestarted()) {
                            timer.restartTimeMicros
                        } else {
                            timer.startTimeMicros
                        }
                        // With start 1,000,000 and now 4,500,000 the span is 3,500,000, stored
                        // under the session id.
                        val episodeDuration = TimeUtils.currentTimeStampMicroSeconds() - start
                        // A negative span is not stored.
                        if (episodeDuration >= 0) {
                            // A null context skips the write silently; apply saves asynchronously.
                            AppContextHolder.getAppContext()
                                ?.getSharedPreferences("ibg_session_duration", 0)
                                ?.edit()
                                ?.putLong(session.id, episodeDuration)
                                ?.apply()
                        }
                    }
                }.exceptionOrNull()
                // Any failure in the update is reported as non-fatal and logged, never rethrown.
                if (error != null) {
                    val errorMessage = ErrorUtils.formatErrorMessage("Something went wrong while updating session duration", error)
                    AppHelpers.reportNonFatalError(errorMessage, 0, error)
                    BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", errorMessage, error)
                }
            }

        }
    }
}
