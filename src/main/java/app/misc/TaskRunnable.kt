/*
 * Runs one of many independent background jobs, chosen by the taskId fixed at construction, on
 * whatever executor receives the runnable. The jobs cover screen-capture callback removal, a
 * reflective welcome-state update, cache and file cleanup, crash and ANR cleanup and upload,
 * announcement state updates, foreground bookkeeping, disabling on low memory, and storing session
 * duration. Ids 28 and the default branch work together: 28 queues TaskRunnable(29) on the
 * session-duration executor, and id 29 (or any id above 28) stores the elapsed session time. Many
 * ids only call a single static entry point.
 */
package app.misc

import ai.belmetor.apm.APMPlugin
import ai.belmetor.bug.BugReporting
import ai.belmetor.featuresrequest.FeaturesRequestPlugin
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.SurveyPlugin
import android.app.Activity
import android.content.SharedPreferences
import app.announcements.cache.AnnouncementCacheManager
import app.announcements.model.Announcement
import app.announcements.sync.StateMatcher
import app.encoding.CallTracer
import app.anr.upload.AnrUploader
import app.bridge3.ActionQueue
import dispatch2.CacheConfig
import app.chats.ChatsCacheManager
import app.chats.sync.ChatsSyncManager
import app.cleanup.CacheCleaner
import app.common.AppHelpers
import app.crash.upload.CrashUploader
import app.database.DatabaseManager
import app.dispatch2.CollectionState
import app.dispatch2.FeatureStatus
import app.dispatch2.SelectionState
import common.TypedDelegate as ValueHolder
import app.error2.CoreUtils
import app.exceptions.SdkDisabledException
import app.filesystem.FileCleaner
import app.fragment.ForegroundTracker
import app.support.SharedHelpers
import app.memory.MemoryState
import app.reporting.ErrorLogHelper
import app.screenshot.ScreenCaptureListener
import app.sdk.SdkHelper
import app.session.duration.SessionDurationTracker
import anr.CoreHelper
import app.settings.SettingsStore
import app.sync.SyncManager
import app.tasks.TaskHolder
import app.user.UserHelper
import app.util3.TextHelpers
import app.util6.AppUtils
import app.welcome.WelcomeStateMapping
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner
import com.appsflyer.internal.AFi1aSDK
import com.newrelic.agent.android.TaskQueue
import com.newrelic.agent.android.instrumentation.InstrumentationDelegate
import com.newrelic.agent.android.payload.PayloadController
import com.newrelic.agent.android.sessionReplay.SessionReplay
import com.newrelic.agent.android.util.UiBackgroundListener
import core.events.NetworkActivatedEvent
import java.io.File
import java.util.concurrent.Executor

class TaskRunnable(val taskId: Int) : Runnable {

    /**
     * The source argument is not stored. Only taskId decides which job runs.
     */
    constructor(source: Any?, taskId: Int) : this(taskId)

    override fun run() {
        when (taskId) {
            0 -> {
                // Reading the stopped activity is guarded. Any error is logged and treated as no
                // activity. Unregistering needs a detector, an activity, and an activity that is
                // not a CollectionState.
                val screenshotDetector = SharedHelpers.getScreenshotDetector()
                val tracker = ForegroundTracker.instance
                val activity: Activity? = try {
                    tracker.stoppedActivityRef?.get() as Activity?
                } catch (e: Throwable) {
                    com.bumptech.glide.c_2.g("Error while retrieving stopped activity", 0, e)
                    null
                }

                if (screenshotDetector != null && activity != null && activity !is CollectionState) {
                    runCatching {
                        // A missing permission is logged and the callback is left registered. Any
                        // exception inside this block is logged and reported instead of being
                        // thrown.
                        val isScreenCaptureDetectPermissionGranted = AppUtils.isPermissionGranted(
                            activity.applicationContext,
                            "android.permission.DETECT_SCREEN_CAPTURE"
                        )

                        if (!isScreenCaptureDetectPermissionGranted) {
                            android.support.v4.media.session.b_2.P(
                                "BELMETOR-Core",
                                "DETECT_SCREEN_CAPTURE permission is not granted"
                            )
                        }

                        if (isScreenCaptureDetectPermissionGranted) {
                            val innerScreenshotListener =
                                screenshotDetector.target as ScreenCaptureListener

                            activity.unregisterScreenCaptureCallback(
                                innerScreenshotListener
                            )
                        }
                    }.onFailure {
                        val message = CoreUtils.buildErrorMessage(
                            "Error happened while unregistering ScreenCaptureCallback",
                            it
                        )
                        com.bumptech.glide.c_2.g(message, 0, it)
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", message, it)
                    }
                }
            }

            1 -> {
                try {
                    // Translate the current welcome message state into the value setWelcomeMessageState expects.
                    val welcomeMessageState = when (WelcomeStateMapping.ordinals[ai.belmetor.bug.s_2.e(3)]) {
                        // Ordinal 2 maps to 1 and ordinal 3 maps to 2. Every other ordinal maps to
                        // 0. An index outside the array throws and is caught below.
                        2 -> 1
                        3 -> 2
                        else -> 0
                    }

                    // The method is looked up with a primitive int parameter and called with the
                    // class as receiver. Any lookup or call failure is logged with a prefix under
                    // the core tag.
                    val declaredMethod = BugReporting::class.java.getDeclaredMethod(
                        "setWelcomeMessageState",
                        Int::class.javaPrimitiveType
                    )

                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(BugReporting::class.java, welcomeMessageState)
                    declaredMethod.isAccessible = false
                } catch (e: Exception) {
                    ErrorLogHelper.logException(
                        e,
                        StringBuilder("something went wrong while calling by reflection class not found "),
                        "BELMETOR-Core"
                    )
                }
            }

            2 -> {
                val actionQueue = ActionQueue.getInstance()
                // An action built from a TaskHolder wrapping CacheConfig(2) is enqueued, and the
                // queue is then flushed.
                actionQueue.enqueue(ai.belmetor.bug.u(TaskHolder(CacheConfig(2)), arrayOf<TaskHolder>()))
                actionQueue.flush()
            }

            3 -> APMPlugin.b()

            4 -> {
                // Sync runs when either the offline chats or the offline messages are non-empty.
                // It is skipped only when both are empty.
                val offlineChats = ChatsCacheManager.getOfflineChats()
                val offlineMessages = ChatsCacheManager.getOfflineMessages()
                if (offlineChats.isEmpty() && offlineMessages.isEmpty()) return
                ChatsSyncManager.getInstance().sync()
            }

            5 -> {
                // Every cached announcement has its state set to 0 and is written back one at a
                // time.
                for (announcement in AnnouncementCacheManager.getAllAnnouncements() as ArrayList<Announcement>) {
                    announcement.state = 0
                    AnnouncementCacheManager.updateSingleAnnouncement(announcement)
                }
            }

            6 -> SurveyPlugin.a()

            7 -> {
                // Cached data is cleaned first, then the files in the app context directory with
                // mode 0.
                CacheCleaner.clean()
                FileCleaner.cleanDirectory(ValueHolder.getAppContext(), 0)
            }

            8 -> {
                try {
                    // An exception is reported under a fixed label and not thrown.
                    BugReporting.m()
                } catch (e: Exception) {
                    SdkHelper.reportError(e, "BugReporting.getUsageExceeded")
                }
            }

            9 -> {
                // Job 9 has two phases. First, stale crash state files are cleaned while holding
                // the CallTracer class lock. Then, when crashes exist, they are trimmed and
                // uploaded.
                synchronized(CallTracer::class.java) {
                    val files = CoreUtils.listFilesMatching("files:crash_state:") as ArrayList<File>
                    if (files.isNotEmpty()) {

                        android.support.v4.media.session.b_2.O(
                            "BELMETOR-CR",
                            "Found " + files.size + " stale crash state files on disk, cleaning ..."
                        )

                        // The list of running incident files is read once and checked against
                        // every stale file.
                        val runningIncidentFiles = AppHelpers.getRunningIncidentFiles() as ArrayList<String>

                        for (fileToBeDeleted in files) {
                            try {
                                var wasRunning = false
                                for (currentlyRunningFile in runningIncidentFiles) {
                                    // The key is the name after "crash_state" plus one more
                                    // character. For example, "x_crash_state_123" gives indexOf 2
                                    // and substring(14), which is "123". A file is kept when any
                                    // running incident path contains that key.
                                    if (currentlyRunningFile.contains(
                                            fileToBeDeleted.name.substring(
                                                fileToBeDeleted.name.indexOf("crash_state") + 12
                                            )
                                        )
                                    ) {
                                        wasRunning = true
                                        break
                                    }
                                }

                                if (wasRunning) continue

                                // The delete result is only logged. A file that fails to delete
                                // stays and is not retried here.
                                val isDeleted = fileToBeDeleted.delete()
                                if (isDeleted) {
                                    android.support.v4.media.session.b_2.O(
                                        "BELMETOR-CR",
                                        "file " + fileToBeDeleted.name + " is deleted"
                                    )
                                } else {
                                    android.support.v4.media.session.b_2.O(
                                        "BELMETOR-CR",
                                        "file " + fileToBeDeleted.name + " is not deleted"
                                    )
                                }
                            } catch (e: Exception) {
                                // A per-file error is logged and the loop moves on to the next
                                // file.
                                android.support.v4.media.session.b_2.s(
                                    "BELMETOR-CR",
                                    "Error: " + e.message + " while cleaning stale ANR state files"
                                )

                                com.bumptech.glide.c_2.g("can't clean Stale Crashes State Files", 0, e)
                            }
                        }
                    }
                }

                // Both trim calls use a limit of 100 on the same database. A trim failure is only
                // logged, and the upload below still starts.
                if (AppHelpers.getCrashesCount() > 0) {
                    synchronized(AppHelpers::class.java) {
                        android.support.v4.media.session.b_2.r("BELMETOR-CR", "Inserting crash to DB")
                        val db = DatabaseManager.getInstance().openDatabase()

                        try {
                            AppHelpers.trimCrashes(true, 100, db)
                            AppHelpers.trimCrashes(false, 100, db)
                        } catch (e: Throwable) {
                            android.support.v4.media.session.b_2.s(
                                "BELMETOR-CR",
                                "Error " + e.message + " while trimming incidents."
                            )
                        } finally {
                            // Only acquires and releases the database monitor.
                            synchronized(db) {}
                        }
                    }

                    // The uploader starts after the AppHelpers lock is released.
                    CrashUploader.getInstance().start()
                }
            }

            10 -> {
                // Ids 10 to 20 each call one static entry point and do nothing else.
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
                // The context is checked before uploading. Upload errors and a null context are
                // both logged, not thrown.
                if (ValueHolder.getAppContext() != null) {
                    try {
                        AnrUploader.uploadAnrs(ValueHolder.getAppContext())
                    } catch (e: Exception) {
                        android.support.v4.media.session.b_2.t(
                            "BELMETOR-CR",
                            "Error " + e.message + " occurred while uploading ANRs",
                            e
                        )
                    }
                } else {
                    android.support.v4.media.session.b_2.s("BELMETOR-CR", "Couldn't upload ANRs due to null context")
                }
            }

            22 -> {
                val announcements = AnnouncementCacheManager.getAllAnnouncements() as ArrayList<Announcement>

                if (!announcements.isEmpty()) {
                    // The user uuid is read once. Each announcement is looked up with kind 1, and
                    // only announcements with a found state are collected for one batch update.
                    val surveysResponse = UserHelper.getUserUuid()

                    val announcementsToUpdate = ArrayList<Announcement>()
                    for (announcement in announcements) {
                        val iSurvey = StateMatcher.findState(
                            1,
                            surveysResponse, announcement.announcementId
                        )

                        if (iSurvey != null) {
                            announcement.surveyState = iSurvey
                            announcementsToUpdate.add(announcement)
                        }
                    }

                    if (!announcements.isEmpty()) AnnouncementCacheManager.updateAnnouncements(announcementsToUpdate)
                }
            }

            // Sync starts only when announcements are waiting to be sent.
            23 -> if (!AppHelpers.getAnnouncementsToSend().isEmpty()) {
                SyncManager.getInstance().start()
            }

            24 -> {
                if (ValueHolder.getAppContext() != null) {
                    try {
                        // Crashes are uploaded before staged crashes are verified. A failed upload
                        // skips verification because both calls share one try block.
                        CrashUploader.uploadCrashes(ValueHolder.getAppContext())

                        CrashUploader.verifyStagedCrashes(ValueHolder.getAppContext())

                    } catch (e: Exception) {
                        android.support.v4.media.session.b_2.t(
                            "BELMETOR-CR",
                            "Error " + e.message + "occurred while uploading crashes",
                            e
                        )
                    }
                } else {
                    android.support.v4.media.session.b_2.r("BELMETOR-CR", "Context was null while uploading Crashes")
                }

            }
            25 -> {
                // The foreground flag is set before the timestamp is stored. commit() writes
                // synchronously, unlike the apply() calls elsewhere. The timestamp is skipped when
                // the store or its editor is missing.
                TextHelpers.getInstance().appForegrounded = true
                val currentTimeMillis = System.currentTimeMillis()
                if (SettingsStore.getInstance() != null) {
                    val editor = SettingsStore.getInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putLong("ib_last_foreground_time", currentTimeMillis).commit()
                    }
                }
                SelectionState.getInstance().handleForeground()

            }
            26 -> {

                // Disabling happens only when DISABLE_ON_LOW_MEMORY resolves to enabled. The
                // exception passed to the reporter is only reported, never thrown.
                if (CoreHelper.getFeatureState(
                        "DISABLE_ON_LOW_MEMORY",
                        false
                    ) ==
                    FeatureStatus.ENABLED
                ) {
                    com.bumptech.glide.c_2.g(
                        "Disabling Belmetor temporaily",
                        1,
                        SdkDisabledException("Device is running low on memory")
                    )
                    ValueHolder.disable()
                    MemoryState.disabledOnLowMemory = true
                }
            }

            // This publishes the event type that case 1 of EventListener2 reacts to.
            27 -> SdkHelper.publish(NetworkActivatedEvent.INSTANCE)
            // Queuing id 29 moves the duration write onto the tracker's own executor instead of
            // the caller's thread.
            28 -> {
                (SessionDurationTracker.executor.value as Executor).execute(TaskRunnable(29))
            }

            else -> {
                // Stores the elapsed time of the current session under its id.
                runCatching {
                    // The start time prefers startMicros and falls back otherwise. A negative
                    // elapsed time is dropped: a start of 5,000,000 and a now of 4,000,000 gives
                    // -1,000,000, and nothing is stored. A missing context skips the write without
                    // an error.
                    val session = SessionDurationTracker.currentSession
                    if (session != null) {
                        val startTime = session.startTime
                        val startMicros =
                            if (startTime.hasStartMicros()) startTime.startMicros else startTime.fallbackStartMicros
                        val duration = (TimeUtils.currentTimeStampMicroSeconds() - startMicros).takeIf { it >= 0L }
                        if (duration != null) {
                            val context = ValueHolder.getAppContext()
                            val sharedPreferences = context?.getSharedPreferences("ibg_session_duration", 0)
                            val editor = sharedPreferences?.edit()
                            editor?.putLong(session.sessionId, duration)?.apply()
                        }
                    }
                }.onFailure {
                    val message = CoreUtils.buildErrorMessage(
                        "Something went wrong while updating session duration",
                        it
                    )
                    com.bumptech.glide.c_2.g(message, 0, it)
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", message, it)
                }
            }
        }
    }

}
