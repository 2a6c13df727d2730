/*
 * Runs one of twenty-seven small tasks chosen by an integer code, so one Runnable class can be
 * posted to handlers, executors or new threads for many unrelated callers. The constructors store
 * only the code, a target and an argument, and run() casts those two to the types its branch
 * expects, so a mismatched pair fails with a ClassCastException only when the task runs. Some
 * tasks chain: codes 5 and 7 start a named worker thread running a new TaskRunnable with code 6 or
 * 8, which re-reads a shared AtomicBoolean under the lock holder's monitor before releasing a wake
 * lock or Wi-Fi lock. Code 0x12 goes to notifyListeners, and any code not listed falls to the
 * receiver branch.
 */
package app.task2

import adevents.AdEvent
import ai.belmetor.bug.internal.video.ScreenRecordingService
import ai.belmetor.library.util.TimeUtils
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.telephony.TelephonyManager
import android.view.Surface
import android.widget.Toast
import app.apm.network.NetworkTraceRepository
import app.apm.network.SdkTheme
import app.background2.DispatchRunnable2
import app.core.AppContextHolder
import app.core.EnabledState
import app.core.ReplyStateHolder
import app.diagnostics.util.AppHelpers
import app.lifecycle4.SingletonD
import app.lifecycle4.TaggedHandler
import app.logging4.LogManager
import app.media2.DispatchReceiver
import app.playback.SurfaceListener
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.support3.SupportUtils
import app.util2.CursorUtil
import app.util7.CoreUtils
import symeza.DatabaseInitializer
import callbacks.ServiceCallback
import clicks.AdListener
import clicks.AudioClickLambda2
import clicks.ItemHolder
import clicks.Notifier
import codec.MediaCodecSink
import codec.MediaCodecTarget
import com.priraro.lamarr.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.d90_2
import com.google.android.gms.internal.ads.gh0_2
import com.google.android.gms.internal.ads.pw1
import com.google.android.gms.internal.ads.r00_2
import config.ConfigHolder
import continuations.ContinuationHandle
import datahub.DaoHolderL
import datahub.DataHubSegmentListener
import datahub.StateUpdate
import feed.FeaturedPodcast
import flags.SdkFlagUpdater
import futures.ArticleRepository
import futures.FutureHolder
import futures.PendingState
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import common.BelmetorUtils
import prefs.SharedPrefsHolder
import providers.Provider
import receivers.DirectReceiver
import receivers.Event
import receivers.Receiver
import recordinglisteners.EventListener
import registry.Registrant
import scheduling.ScheduledTask
import scopes.ResumeScope
import screenrecording.service.RecordingController
import screenrecording.service.RecordingStopErrorHandler
import services.ServiceHolder
import sr.monitoring.ResourceStrings
import threading.ThreadRunner
import tracelog.Logger2
import traces.InstabugLogger
import app.dispatch4.CheckTtsAudioUpdatesUseCase
import milatia.MilaTia
import video.FeaturedVideoComponents

/**
 * Runnable that performs one of several small tasks, chosen by [taskType] when it is created.
 *
 * [target] and [argument] carry the objects that the chosen task works on.
 */
class TaskRunnable(
    /** Selects which task this runnable executes. */
    val taskType: Int,

    /** Object whose method, callback, or state is used when the task runs. */
    val target: Any?,

    /** Task-specific argument handed to [target]. */
    val argument: Any?
) : Runnable {

    /**
     * Maps to the primary constructor with taskType moved to the front; for codes 0x18 and 0x19
     * the pw1 target supplies its b field as the codec target that run() calls.
     */
    constructor(
        target: pw1,
        sink: MediaCodecSink,
        argument: Any?,
        taskType: Int,
    ) : this(taskType, target, argument)

    /**
     * Fixes the task code at 23, which is 0x17, so run() ends the given MilaTia and names the
     * activity in its log line.
     */
    constructor(
        trace: MilaTia,
        activity: Activity,
        looper: Looper,
    ) : this(23, trace, activity)

    /**
     * Dispatches on the captured task type and performs the corresponding side effects
     * immediately on the current thread.
     */
    override fun run() {
        // Each branch casts target and argument itself, and the else branch takes every code not
        // listed, so an out-of-range code is treated as a receiver event rather than skipped.
        when (taskType) {
            0x0 -> {
                // Notify every player listener about the new player state.
                val holder = target as BackIconButtonPreviews
                val playerState = argument as PlayerState
                val player = holder.playerView
                // Each listener gets the player's instance, not the holder, together with the same
                // state object.
                for (listener in player.listeners) {
                    listener.onStateChange(player.instance, playerState)
                }
            }
            0x1 -> {
                // Apply the callback to the stored value and post the update while the
                // handler thread is still alive.
                val entry = target as d90_2
                // The callback maps the current f to a new value, and that value is written back
                // before the StateUpdate is built, so the entry and the update carry the same
                // value.
                val updated = (argument as ServiceCallback).apply(entry.f)
                entry.f = updated
                val f = StateUpdate(entry, updated, 1)
                val daoHolderL = entry.c as DaoHolderL
                // Dispatch is skipped once the handler's looper thread has ended, but the entry
                // keeps the new f value either way.
                if (daoHolderL.handler.looper.thread.isAlive) {
                    daoHolderL.dispatchUpdate(f)
                }
            }
            0x2 -> {
                // Register a receiver for connectivity change broadcasts.
                val listener = target as DataHubSegmentListener
                val context = argument as Context
                // A new DispatchReceiver, built from the listener and code 21, is created and
                // registered on every run of this task.
                context.registerReceiver(DispatchReceiver(listener, 21),
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            }
            0x3 -> {
                // Map the active network from ConnectivityManager to a network category
                // and forward it to the source listener.
                val receiver = target as DispatchReceiver
                val context = argument as Context
                val source = receiver.target as DataHubSegmentListener
                // A null ConnectivityManager is reported as category 0 below, the same result as a
                // failed permission check.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val resolvedType = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    // Reading activeNetworkInfo needs the network-state permission, and without it
                    // a SecurityException is thrown and category 0 is reported.
                    val activeNetworkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (_: SecurityException) {
                        return@run 0
                    }
                    // No active network, or one that is not connected, gives 1, which keeps it
                    // apart from 0, the result when the state could not be read at all.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    // Mobile types are split further by subtype. For example, subtype 13 gives 5,
                    // subtype 2 gives 3, and an unlisted subtype such as 16 gives 6. Other
                    // connection types map straight to a category, and an unknown type gives 8.
                    when (activeNetworkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> 9
                            else -> 6
                        }
                        ConnectivityManager.TYPE_WIFI -> 2
                        ConnectivityManager.TYPE_WIMAX -> 5
                        ConnectivityManager.TYPE_ETHERNET -> 7
                        else -> 8
                    }
                }
                // Only category 5 on API level 31 or higher goes on to the telephony path. Every
                // other result is published at once and the branch returns, so Wi-Fi publishes 2
                // here.
                if (Build.VERSION.SDK_INT < 31 ||
                    resolvedType != 5) {
                    source.publishGeneration(resolvedType)
                    return
                }
                // Register and immediately unregister a telephony callback; on failure
                // report the plain category instead.
                try {
                    // On success nothing is published from this branch. Any RuntimeException in
                    // the try, including a ClassCastException from the casts of the service or of
                    // source.sink, leads to publishing 5.
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val telephonyCallback = gh0_2(source, 1)
                    telephonyManager.registerTelephonyCallback(source.sink as Executor,
                        telephonyCallback)
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                } catch (_: RuntimeException) {
                    source.publishGeneration(5)
                }
            }
            0x4 -> {
                // Cancel the wrapped future only when the repository holds a pending state.
                val repository = target as ArticleRepository
                val future = argument as FutureHolder
                // The false argument is passed through to FutureHolder.cancel. Any repository
                // state other than PendingState leaves the future untouched.
                if (repository.state is PendingState) {
                    future.cancel(false)
                }
            }
            0x5 -> {
                // Release the wake lock on a background thread when the flag is set.
                val recordingController = target as RecordingController
                val flag = argument as AtomicBoolean
                val values = recordingController.stateSubject as NetworkTraceRepository
                // The flag is read here and again on the worker under the lock. A flag cleared
                // between the thread start and the release therefore stops the release.
                if (flag.get()) {
                    // The release runs on a new named thread, not the caller's. The
                    // NetworkTraceRepository taken from stateSubject becomes the target of code 6,
                    // which locks on that same object.
                    val worker = Thread(TaskRunnable(
                        6,
                        values,
                        flag), "ExoPlayer:WakeLockManager")
                    worker.start()
                }
            }
            0x6 -> {
                // Re-check the flag under the monitor and release the held wake lock.
                val networkTraceRepository = target as NetworkTraceRepository
                val flag = argument as AtomicBoolean
                // Locking on the repository instance makes this release wait for any other code
                // holding that monitor. A null secondary skips the release without error.
                synchronized(networkTraceRepository) {
                    if (flag.get()) {
                        (networkTraceRepository.secondary as PowerManager.WakeLock?)?.release()
                    }
                }
            }
            0x7, 0x8 -> {
                // Release the Wi-Fi lock, on a background thread for task 7 and under the
                // monitor for task 8.
                val flag = argument as AtomicBoolean
                // Code 7 only starts the worker and returns early, and code 8 does the release,
                // following the same pattern as codes 5 and 6.
                if (this.taskType == 7) {
                    val replyStateHolder = target as ReplyStateHolder
                    val taggedHandler = replyStateHolder.wifiLockHandler as TaggedHandler
                    if (flag.get()) {
                        val worker = Thread(TaskRunnable(
                            8,
                            taggedHandler,
                            flag), "ExoPlayer:WifiLockManager")
                        worker.start()
                    }
                    return
                }
                val taggedHandler = target as TaggedHandler
                // This is the same AtomicBoolean as flag above, cast again from argument for the
                // code 8 path.
                val wifiLockFlag = this.argument as AtomicBoolean
                synchronized(taggedHandler) {
                    if (wifiLockFlag.get()) {
                        (taggedHandler.secondary as WifiManager.WifiLock?)?.release()
                    }
                }
            }
            0x9 -> {
                // Swap in the new SurfaceTexture and hand a fresh Surface to every listener.
                val components = target as FeaturedVideoComponents
                val newSurfaceTexture = argument as SurfaceTexture
                // The old texture and surface are kept before the fields are overwritten. They are
                // released only after every listener has switched to the new surface.
                val capturedTexture = components.surfaceTexture
                val surface = components.surface
                val newSurface = Surface(newSurfaceTexture)
                components.surfaceTexture = newSurfaceTexture
                components.surface = newSurface
                // The listeners are cast to a CopyOnWriteArrayList, so the loop walks a snapshot
                // and is not disturbed by listeners added or removed during it.
                for (listener in components.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                    listener.player.setVideoSurface(newSurface)
                }
                // Release the previous texture and surface.
                capturedTexture?.release()
                surface?.release()
            }
            0xa -> {
                // Report the job as finished without requesting a reschedule.
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            0xb -> {
                // Create the handler and delayed task, then register with the shared provider.
                val podcast = target as FeaturedPodcast
                val context = argument as Context
                // Handler() with no argument binds to the current thread's Looper, so this task
                // has to run on a thread that has one or the constructor throws.
                podcast.handler = Handler()
                val delayedRunnable = DispatchRunnable2(podcast, context)
                podcast.delayedTask = ScheduledTask(6, delayedRunnable)
                // Reuses Provider.instance when it is set. Otherwise it creates a Provider with 15
                // and stores it, so later runs register with the same instance.
                val eventDispatcher = Provider.instance ?: Provider(15).also { Provider.instance = it }
                podcast.registration = eventDispatcher.register(podcast.registrant as Registrant)
            }
            0xc -> {
                // Pick the trace flag set for the requested flag name and pass it on when
                // it is not empty.
                val flagUpdater = target as SdkFlagUpdater
                val flagName = argument as String
                synchronized(flagUpdater.lock) {
                    // Only the two known names select a flag array, and any other name gives an
                    // empty array. An empty array, like an empty launch or feature array, becomes
                    // null below, so addFlags is skipped.
                    val flags = when (flagName) {
                        "record_sdk_launch_trace" -> InstabugLogger.launchTraceFlags
                        "record_sdk_feature_trace" -> InstabugLogger.featureTraceFlags
                        else -> arrayOf<String>()
                    }
                    if (flags.isNotEmpty()) {
                        flags
                    } else {
                        null
                    }?.let {
                        flagUpdater.flagStore.addFlags(it)
                    }
                }
            }
            0xd -> {
                // Pass the received flag list on under the updater's lock.
                val flagUpdater = target as SdkFlagUpdater
                // A null list skips setFlags, but the lock is still taken and released.
                val args = argument as List<*>?
                synchronized(flagUpdater.lock) {
                    args?.let {
                        flagUpdater.flagStore.setFlags(it)
                    }
                }
            }
            0xe -> {
                // Validate the user-event parameters, record the back-home event and
                // store the accumulated event counts.
                val logManager = target as LogManager
                val params = argument as Array<userevents.UserEventParam?>
                // When the USER_EVENTS feature is not ENABLED, the whole branch is skipped and
                // nothing is recorded or logged.
                if (ConfigHolder.getInstance().getFeatureState("USER_EVENTS") == EnabledState.ENABLED) {
                    val UserEvent = userevents.UserEvent()
                    UserEvent.name = "navigate_back_to_home_from_article"
                    UserEvent.timestamp = System.currentTimeMillis()
                    val seenKeys = LinkedHashSet<String>()
                    val validParams = ArrayList<userevents.UserEventParam>()
                    var limitWarningLogged = false
                    // Each parameter is checked in order: null, empty key, key over 50, empty
                    // value, value over 200, repeated key. Key and value are trimmed before the
                    // checks, so a value of "  ab  " is stored as "ab" with length 2.
                    for (param in params) {
                        if (param == null) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter is null, skipping")
                            continue
                        }
                        val value = param.value
                        val key = param.key.trim().toString()
                        val trimmedValue = value
                            .trim()
                            .toString()
                        if (key.isEmpty()) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter key is null or empty, skipping parameter")
                        } else if (key.length > 50) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter key '$key' exceeds maximum length of 50 characters, skipping parameter")
                        } else if (trimmedValue.isEmpty()) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter value is null or empty, skipping parameter")
                        } else if (trimmedValue.length > 200) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter value for key '$key' exceeds maximum length of 200 characters, skipping parameter")
                        } else if (seenKeys.contains(key)) {
                            BelmetorUtils.logError("BELMETOR-Core", "UserEvent parameter key '$key' is duplicated, skipping duplicate parameter")
                        } else {
                            // The count cap is checked only after a parameter passes every other
                            // check, so invalid parameters never count toward it. With 20 valid
                            // parameters, the first 15 are kept, the other five are dropped and
                            // the warning is logged once.
                            if (validParams.size >= 15) {
                                if (!limitWarningLogged) {
                                    BelmetorUtils.logError("BELMETOR-Core", "UserEvent exceeded maximum parameter count of 15, ignoring remaining parameters")
                                    limitWarningLogged = true
                                }
                                continue
                            }
                            // Keys enter seenKeys only when the parameter is kept, so the
                            // duplicate check compares against accepted parameters.
                            seenKeys.add(key)
                            val TrackedPair = userevents.UserEventParam()
                            TrackedPair.key = key
                            TrackedPair.value = trimmedValue
                            validParams.add(TrackedPair)
                        }
                    }
                    for (param in validParams) {
                        UserEvent.params.add(param)
                    }
                    // listeners holds at most 1000 events. When it is full, the oldest at index 0
                    // is removed first, so the 1001st event evicts the first one.
                    if (logManager.listeners.size >= 1000) {
                        logManager.listeners.removeAt(0)
                    }
                    logManager.listeners.add(UserEvent)
                    // levelsByTag counts occurrences per event name since the last successful
                    // flush. For example, three back-navigations with no flush in between leave
                    // the count at 3.
                    val current = logManager.levelsByTag["navigate_back_to_home_from_article"]
                    if (current != null) {
                        logManager.levelsByTag["navigate_back_to_home_from_article"] = current + 1
                    } else {
                        logManager.levelsByTag["navigate_back_to_home_from_article"] = 1
                    }
                    // The session uuid is created on first need: an id is generated and stored, a
                    // user row is inserted for it, and then the stored value is read back.
                    val uuid = userevents.SessionIdProvider.uuid ?: run {
                        userevents.SessionIdProvider.uuid = userevents.SessionIdProvider.idGenerator.generate()
                        val sessionId = userevents.SessionIdProvider.uuid
                        SdkTheme.getInstance()
                        CursorUtil.insertUser(SdkTheme.getContext(),
                            sessionId)
                        userevents.SessionIdProvider.uuid
                    }
                    if (uuid == null) {
                        BelmetorUtils.logError("BELMETOR-Core", "UUID is null, skipping adding the event..")
                    }
                    else {
                        // isFirstEvent is computed once and passed with every tag written in this
                        // flush.
                        val isFirstEvent = !userevents.SessionIdProvider.isKnownUser()
                        val eventTags = logManager.levelsByTag
                        // Without an app context the counts stay in levelsByTag and keep growing
                        // on later runs.
                        if (AppContextHolder.getAppContext() != null) {
                            try {
                                for ((key, localOccurrenceCount) in eventTags) {
                                    // The stored count for the session key plus the local count
                                    // gives the new total. For example, a stored 4 and a local 2
                                    // give 6, which insertOrUpdateUserEvent writes.
                                    val count = SupportUtils.getEventOccurrenceCount(key, userevents.SessionIdProvider.getSessionKey()) + localOccurrenceCount
                                    // A user row is inserted for the uuid when no user is found,
                                    // before that tag's event is written.
                                    if (CoreUtils.getUserByUuid(uuid) == null) {
                                        SdkTheme.getInstance()
                                        CursorUtil.insertUser(SdkTheme.getContext(), uuid)
                                    }
                                    SupportUtils.insertOrUpdateUserEvent(key, count, uuid, isFirstEvent)
                                    val TrackedNavigation = userevents.UserEvent()
                                    TrackedNavigation.name = key
                                    SingletonD.getInstance().trackEvent(TrackedNavigation)
                                }
                                // The clear happens only after every tag was written. An exception
                                // skips it, so the local counts are kept for the next run.
                                eventTags.clear()
                            } catch (t: Throwable) {
                                BelmetorUtils.logError("BELMETOR-Core", "Error: " + t.message + "while inserting user events")
                            }
                        }
                    }
                }
            }
            0xf -> {
                // Run the task at background priority and log any failure.
                val helper = target as r00_2
                val runnable = argument as Runnable
                try {
                    Process.setThreadPriority(10)
                    runnable.run()
                } catch (exception: Throwable) {
                    // The name from helper.c appears only in the log message. Any Throwable from
                    // the runnable, including an Error, is caught and logged here instead of
                    // ending the thread.
                    BelmetorUtils.logError("BELMETOR-Core", "Creating new thread (" + (helper.c as String?) + ") threw an exception: " + exception)
                }
            }
            0x10 -> {
                // Record the current thread while the wrapped runnable executes.
                val runner = target as ThreadRunner
                val runnable = argument as Runnable?
                runner.runningThread = Thread.currentThread()
                runnable?.run()
                runner.runningThread = null
            }
            0x11 -> {
                // Complete the continuation with the supplied scope and a Unit result.
                val continuation = target as ContinuationHandle
                val future = argument as ResumeScope
                continuation.complete(future, Unit)
            }
            0x12 -> {
                notifyListeners()
            }
            0x13 -> {
                // If a stop is pending, clear it and ask the recorder to stop.
                val service = target as ScreenRecordingService
                val listener = argument as EventListener
                // Clearing isStopPending first means a later run finds no pending stop, so each
                // pending request leads to at most one stop request. With a null service.c the
                // flag is still cleared and no stop is requested.
                if (ResourceStrings.getInstance().isStopPending) {
                    ResourceStrings.getInstance().isStopPending = false
                    val dbInitializer = service.c
                    if (dbInitializer != null) {
                        val recordingStopErrorHandler = RecordingStopErrorHandler(service, listener)
                        dbInitializer.requestStop(recordingStopErrorHandler)
                    }
                }
            }
            0x14 -> {
                // Reset the recording controller and show a toast when recording failed.
                val useCase = target as FetchArticleDetailByDeeplinkUrlUseCase
                val error = argument as Throwable?
                RecordingController.getInstance().reset()
                if (error != null) {
                    // The service is used as the Toast context. Showing a Toast needs a thread
                    // with a Looper, normally the main thread.
                    Toast.makeText(useCase.service as ScreenRecordingService,
                        R.string.instabug_str_recording_video_error,
                        Toast.LENGTH_SHORT).show()
                }
            }
            0x15 -> {
                // Delete the recording file and, when it existed, stop the foreground
                // recording service.
                val initializer = target as DatabaseInitializer
                val path = argument as String
                val screenShotPath = File(path)
                // The service is stopped whenever the file existed, even if the delete failed. A
                // missing file only logs and leaves the service running.
                if (screenShotPath.exists()) {
                    if (!screenShotPath.delete()) {
                        BelmetorUtils.logError("BELMETOR-Core", "Screen recording file couldn't be deleted")
                    }
                    val recordingService = (initializer.serviceHolder as ServiceHolder).service as ScreenRecordingService
                    // stopForeground(true) also removes the service's notification, and stopSelf
                    // then ends the service.
                    recordingService.stopForeground(true)
                    recordingService.stopSelf()
                } else {
                    BelmetorUtils.logError("BELMETOR-Core", "Screen recording file doesn't exist - couldn't be deleted")
                }
            }
            0x16 -> {
                // Forward the item to the click callback with action code 3.
                val ioToUiCallback = target as CheckTtsAudioUpdatesUseCase
                val item = argument as ItemHolder
                (ioToUiCallback.callback as AudioClickLambda2).handle(item, 3)
            }
            0x17 -> {
                // End the ui trace for the given activity.
                val trace = this.target as MilaTia
                val activity = this.argument as Activity
                Logger2.log("Ui trace  is ending in " + activity.javaClass.simpleName)
                TimeUtils.microTime()
                // save runs only if endTrace returns normally. A failure in either call is
                // reported as a non-fatal error with code 0 and is not passed on to the caller.
                try {
                    trace.traceHandler.endTrace(trace)
                    trace.traceStore.save(trace)
                    Logger2.log("milaTiaModel is null, can't insert to DB")
                } catch (e: Exception) {
                    AppHelpers.reportNonFatalError("Unable to end ui trace", 0,
                        (e))
                }
            }
            0x18 -> {
                // Deliver the new output format to the wrapped sink, if any.
                val callbackHolder = target as pw1
                val mediaFormat = argument as MediaFormat
                // When b is null the new format is dropped and nothing is called.
                val sink = callbackHolder.b as MediaCodecTarget?
                if (sink != null) {
                    sink.onOutputFormatChanged(mediaFormat)
                }
            }
            0x19 -> {
                // Deliver the codec exception to the wrapped sink, if any.
                val callbackHolder = target as pw1
                val exception = argument as Exception
                // When b is null the exception is dropped and nothing is called.
                val sink = callbackHolder.b as MediaCodecTarget?
                if (sink != null) {
                    sink.onCodecError(exception)
                }
            }
            0x1a -> {
                // Open the SharedPreferences the first time a context is available.
                val sharedPrefsHolder = target as SharedPrefsHolder
                val context = argument as Context?
                if (sharedPrefsHolder.sharedPreferences == null && context != null) {
                    sharedPrefsHolder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs",
                        0)
                }
            }
            else -> {
                // Hand the event to the receiver together with a Unit value.
                val receiver = target as Receiver
                (receiver as DirectReceiver).receive(this.argument as Event, Unit)
            }
        }
    }

    /**
     * Notifies every registered listener of the event while holding the notifier's lock.
     */
    private fun notifyListeners() {
        val notifier = target as Notifier
        val adEvent = argument as AdEvent
        synchronized(notifier.lock) {
            // Listeners are called while notifier.lock is held, so a slow listener holds up other
            // code that locks on it. Each listener gets the same event with false.
            for (currentListener in notifier.listeners as ArrayList<AdListener>) {
                currentListener.onEvent(adEvent, false)
            }
        }
    }
}
