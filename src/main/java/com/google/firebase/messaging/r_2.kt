/*
 * Bundles many unrelated deferred jobs into one Runnable. The integer selector a_3 picks a branch
 * in run(), and b holds the object that branch casts to and works on. The two-argument constructor
 * takes both values directly, while the player-message constructor always fixes the selector at 7.
 * The two fields never change, so an instance does the same job every time it is posted, and a
 * selector paired with the wrong target type fails with a ClassCastException at the branch's first
 * cast. The branches range from saving a queue to preferences to uploading cached bug reports.
 */
package com.google.firebase.messaging

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.survey.ui.SurveyActivity
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import appcontext.ContextHolder
import audio.AppUtils
import bugmodel.BugState
import instabug.prefs.BugReportingPrefs
import bugsync.BugsNetworkService
import bugsync.BugsService
import callbacks.BugUploadCallback
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker
import com.google.android.gms.internal.ads.d90_2
import com.google.android.gms.internal.ads.qv1
import com.google.android.gms.internal.ads.xf0_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import corelog.CoreLogger
import deferred.IdleNotifier
import deferred.PendingRunnableHolder
import deferred.Ticker
import errors.ErrorReporter
import eventdao.EventDao
import events.DeleteEventsStatement
import events.ForYouScreens
import eventstore.EventStoreManager
import fakes.FakeEventGenerator
import fakes.FlaggedFakeEvent
import fakes.SimpleFakeEvent
import fakes.TimedFakeEvent
import fatalhangs.FatalHangsSyncer
import hub.HubEvent
import app.domain.AttributeFilter
import keyboard.KeyboardHost
import keyboard.SoftKeyboard
import lifecycle.LifecycleTracker
import logging.SdkLog
import monitoring.DataStoreMonitor
import netcallbacks.RequestCallbackWrapper
import network.RequestBuilder
import network.RequestParameter
import networking.NetworkRequestHolder
import observers.ObserverRegistration
import observers.ResultCallback
import playback.PlaybackController
import playback.PlaybackError
import playback.PlaybackMonitor
import playback.PlaybackSession
import app.playback.ExoPlayerWrapper
import player.InternalPlayer
import player.PlaybackFailure
import player.PlayerMessage
import player.PlayerState
import playeranalytics.EventInvocation
import playeranalytics.PlayerEventCollector
import playerutil.LoggerHolder
import prefs.PendingCommit
import queue.SharedPreferencesQueue
import reactive.CompletionListener
import reporting.ReportTask
import requests.BugRequestDecorator
import scheduling.WorkScheduler
import sdk.ServiceLocator
import settings.SettingsProvider
import srlog.SrLogger
import stateholder.StateOwner
import tasks.DeferredTask
import textinput.TextInputCommand
import textinput.TextInputSession
import work.ExistingPolicy
import work.NetworkRequirement
import work.WorkConstraints
import java.util.ArrayDeque
import java.util.Locale

class r_2 : Runnable
{
    // Fixed at construction. Values 0 through 28 each have their own branch, and any other value
    // falls to the final ReportTask branch.
    val a_3: Int
    // Typed as Any, so every branch casts it to the type it expects before use.
    val b: Any

    // The player argument is not stored. Only the message is kept, and selector 7 sends run() to
    // the branch that delivers it to its target.
    constructor(internalPlayer: InternalPlayer, message: PlayerMessage) {
        this.a_3 = 7
        this.b = message
    }

    // The target comes first and the selector second. The caller must pick a kind whose branch
    // casts to the target's real type, for example 10 for an EventStoreManager.
    constructor(target: Any, kind: Int) {
        this.a_3 = kind
        this.b = target
    }

    override fun run()
    {
        when (a_3) {
            0 -> {
                // Rewrites the whole queue as one string, with every item followed by the
                // separator. Items "a" and "b" with separator "," are stored as "a,b," with a
                // trailing separator.
                val queue = b as SharedPreferencesQueue
                // Holding the deque's monitor stops other code that locks the same deque from
                // changing it during iteration.
                synchronized(queue.deque as ArrayDeque<*>) {
                    val editor = (queue.preferences as SharedPreferences).edit()
                    val key = queue.key as String
                    val builder = StringBuilder()
                    for (item in queue.deque as ArrayDeque<*>) {
                        builder.append(item as String)
                        builder.append(queue.separator as String)
                    }
                    // commit() writes synchronously while the lock is still held, so the stored
                    // string matches the deque contents seen in the loop.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            1 -> {
                val request = b as d0_2
                // Logs the action of the intent that was still being processed before calling d
                // with null on the held object's b.
                LogInstrumentation.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.action + " finishing.")
                request.b.d(null)
            }

            // Branches 2 to 5 only signal completion, each to a different observer type, so the
            // selector must match the exact type cast in that branch.
            2 -> {
                (b as io.reactivex.c_2).onComplete()
            }

            3 -> {
                (b as io.reactivex.j_2).onComplete()
            }

            4 -> {
                (b as io.reactivex.s).onComplete()
            }

            5 -> {
                (b as CompletionListener).onComplete()
            }

            6 -> {
                val player = b as ExoPlayerWrapper
                val audioSessionIdState = player.audioSessionIdState
                val context = player.context
                // generateAudioSessionId returns -1 when no id could be made, and that case is
                // stored as 0.
                val sessionId = AppUtils.getAudioManager(context).generateAudioSessionId()
                val audioSessionId = if (sessionId != -1) sessionId else 0
                // Only a changed id is stored and forwarded. A stored 0 and a new 0 do nothing,
                // while a new 5 is stored and sent.
                if ((audioSessionIdState.k() as Int) != audioSessionId) {
                    audioSessionIdState.y(audioSessionId)
                    val playbackHandler = player.internalPlayer.playbackHandler
                    // Code 40 carries the id in its first int argument. Sending at the front of
                    // the queue puts it ahead of already queued messages, and the wrapper is
                    // recycled once the platform message has been handed over.
                    val message = playbackHandler.obtainMessage(40, audioSessionId, 0)
                    playbackHandler.handler.sendMessageAtFrontOfQueue(message.message)
                    message.recycle()
                }
            }

            7 -> {
                val message = b as PlayerMessage
                try {
                    // Takes and releases the message's monitor before delivery, so this thread
                    // waits while any other thread holds that lock.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // In a finally block, so the message is marked processed even when the
                        // handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (th: PlaybackFailure) {
                    LoggerHolder.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", th)
                    throw RuntimeException(th)
                }
            }

            8 -> {
                val target = (b as StateOwner).state as d90_2
                val owner = target.f as StateOwner?
                val d = target.d as d90_2
                // Does nothing when the owner read from the target is null.
                if (owner != null) {
                    d.y(target.j((d.k() as PlayerState).data))
                }
            }

            9 -> {
                val generator = b as FakeEventGenerator
                // Emits eventCount synthetic events, each with a new sequence number. The
                // correlation id is the timestamp as 16 hex digits followed by a random int as 8
                // hex digits, so timestamp 255 and random 1 give 00000000000000ff00000001.
                for (i in 0 until generator.eventCount) {
                    val seq = generator.sequence.getAndIncrement()
                    val ts  = generator.clock.now()
                    val corr = String.format(Locale.ROOT, "%016x%08x", ts, generator.random.nextInt())
                    // Verbose generators tag the flagged and timed events with 3, others with 1.
                    val diag = if (generator.verbose) 3 else 1

                    // The index modulo 5 cycles through five event shapes, so ten events give two
                    // of each: i=0 and i=5 are simple with 0, i=1 and i=6 are simple with 1, and
                    // so on.
                    val ev: HubEvent = when (i % 5) {
                        0 -> SimpleFakeEvent(seq, corr, 0)
                        1 -> SimpleFakeEvent(seq, corr, 1)
                        2 -> FlaggedFakeEvent(diag, 1, seq, ts, corr)
                        3 -> FlaggedFakeEvent(diag, 0, seq, ts, corr)
                        else -> TimedFakeEvent(diag, seq, ts, corr)
                    }
                    // A failed submit is logged and the loop goes on, so one bad event does not
                    // stop the rest.
                    val result = runCatching { generator.hub.submit(ev) }
                    result.exceptionOrNull()?.let {
                        CoreLogger.log(generator.logger, "LCQ-Core", "hub", "fake submit failed: ${it.message}")
                    }
                }
            }

            10 -> {
                val manager = b as EventStoreManager
                UALog.i { "Deleting all events" }
                val store = manager.store
                // Locking store.f serializes this delete with any other code that synchronizes on
                // the same object.
                synchronized(store.f) {
                    val dao = store.d as EventDao
                    val database = dao.database as AnalyticsDatabase_Impl
                    database.b()
                    val deleteAll = dao.deleteAllStatement as DeleteEventsStatement
                    val statement = deleteAll.acquire()
                    // delete everything in one transaction, always giving the statement back
                    try {
                        database.c()
                        try {
                            // Removes every row. If it throws, the call after it is skipped and
                            // only the inner finally call runs before the statement is released.
                            statement.executeUpdateDelete()
                            database.C()
                        } finally {
                            database.j()
                        }
                    } finally {
                        deleteAll.release(statement)
                    }
                }
            }

            // commit() writes synchronously on whatever thread runs this branch.
            11 -> {
                (b as PendingCommit).editor.commit()
            }

            12 -> {
                val activity = b as SurveyActivity
                // Acts only when the fragment tagged THANKS_FRAGMENT exists. The no-argument
                // Handler binds to the current thread's Looper, so this branch must run on a
                // thread that has one, and the follow-up runs 3000 ms later.
                val fragment = activity.C().F("THANKS_FRAGMENT")
                if (fragment != null) {
                    Handler().postDelayed(qv1(5, activity, false, fragment), 3000L)
                }
            }

            13 -> {
                val collector = b as PlayerEventCollector

                val eventTime = collector.currentEventTime()
                // Event 1028 is sent before the listeners are released, so they still receive it.
                // Swapping the two steps would release them first.
                collector.sendEvent(eventTime, 1028, EventInvocation(eventTime, 1))

                collector.listeners.release()
            }

            14 -> {
                val scheduler = b as WorkScheduler
                // The constraints require a connected network and carry an empty set of content
                // URI triggers.
                val contentUriTriggers = LinkedHashSet<Nothing>()
                val networkType = NetworkRequirement.CONNECTED
                val targetClass = OfflineDataSyncWorker::class.java
                val constraints = WorkConstraints(
                    NetworkRequestHolder(null), networkType, false, false, false, false, -1L, -1L,
                    contentUriTriggers.toSet()
                )
                // Every run schedules OfflineDataSyncWorker under the same unique name, with the
                // KEEP policy passed as the existing-work policy.
                scheduler.scheduleUniqueWork(
                    targetClass, "offline-sync-worker",
                    existingPolicy = ExistingPolicy.KEEP, constraints = constraints
                )
            }

            15 -> {
                (b as DeferredTask).execute()
            }

            16 -> {
                (b as PlaybackSession).refresh()
            }

            17 -> {
                val worker = b as xf0_2
                // Acts only when running on the thread stored in worker.c. From any other thread
                // this branch does nothing.
                if (Thread.currentThread() === worker.c as Thread) {
                    worker.i(-1, PlaybackError(0))
                }
            }

            18 -> {
                val monitor = b as PlaybackMonitor
                // Fires once 300000 ms (five minutes) have accumulated. For example, 299999 does
                // nothing, while 300000 sets refreshRequested and zeroes the counter, so the next
                // refresh needs another full five minutes.
                if (monitor.elapsedMs >= 300000L) {
                    (monitor.host.controller as PlaybackController).refreshRequested = true
                    monitor.elapsedMs = 0L
                }
            }

            19 -> {
                // Uploads cached bug reports one by one on the running thread, choosing the action
                // from each bug's state. Bugs in any other state are skipped.
                val service = b as BugsService
                val context = ContextHolder.applicationContext()
                if (context != null) {
                    // Static flag set before the loop and checked before each bug. Clearing it
                    // while the loop runs stops it at the next bug.
                    BugsService.isSyncing = true
                    val bugs = service.retrieveBugs(context)
                    SdkLog.debug("BELMETOR-BR", "Found ${bugs.size} bugs in cache")

                    for (currentBug in bugs) {
                        if (!BugsService.isSyncing) break

                        if (currentBug.state == BugState.READY_TO_BE_SENT) {
                            SdkLog.debug("BELMETOR-BR", "Uploading bug: $currentBug")

                            val originalBug = currentBug

                            // check rate limit
                            val prefUtil = BugReportingPrefs.preferences()
                            val lastStartedAt = prefUtil?.getLong("last_bug_reporting_request_started_at", 0) ?: 0L
                            val prefUtil2 = BugReportingPrefs.preferences()
                            val rateLimitedUntil = prefUtil2?.getLong("bug_reporting_rate_limited_until", 0) ?: 0L
                            val currentTime = System.currentTimeMillis()

                            // A bug is held back only when both stored times are non-zero and now
                            // lies strictly between them. With a start of 1000, a limit of 5000
                            // and now at 3000 the bug is skipped, while now at 5000 lets it
                            // through.
                            val isXLimited = lastStartedAt != 0L && rateLimitedUntil != 0L &&
                                    currentTime > lastStartedAt && currentTime < rateLimitedUntil

                            if (isXLimited) {
                                // The held-back bug is passed to a helper with the context and is
                                // not uploaded in this pass.
                                com.bumptech.glide.c_2.b(context, originalBug)
                                SdkLog.debug(
                                    "BELMETOR-BR",
                                    "You've reached the maximum number of requests in Bug Reporting. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits"
                                )
                                continue
                            }

                            val currentTime2 = System.currentTimeMillis()
                            // Records the attempt time before sending, so the rate-limit check for
                            // later bugs in this loop reads the new value.
                            BugReportingPrefs.preferences()?.edit()?.putLong("last_bug_reporting_request_started_at", currentTime2)?.apply()

                            val networkInstance = BugsNetworkService.getInstance()
                            val responseDelegate = BugUploadCallback(13, service, originalBug, context, false)

                            SdkLog.debug("BELMETOR-BR", "Reporting bug request started")

                            // request
                            val networkRequest = RequestBuilder()
                            networkRequest.endpoint = "/bugs"
                            networkRequest.method = "POST"

                            BugRequestDecorator.addMetadata(networkRequest, originalBug.metadata)

                            networkRequest.addParameter(RequestParameter("title", originalBug.title))
                            networkRequest.addParameter(RequestParameter("attachments_count", originalBug.attachments().size))

                            // generate categories string
                            val tagsList = originalBug.categories
                            val sb2 = StringBuilder()

                            // Joins the categories with commas and no trailing comma, so [UI,
                            // Crash] gives "UI,Crash". A null or empty list gives an empty string.
                            val tagsStr = if (tagsList != null && tagsList.size != 0) {

                                for (i in 0 until tagsList.size - 1) {
                                    sb2.append(tagsList[i]).append(",")
                                }
                                sb2.append(tagsList[tagsList.size - 1]).toString()
                            } else {
                                sb2.toString()
                            }

                            networkRequest.addParameter(RequestParameter("categories", tagsStr))

                            if (originalBug.connectionDelay != null) {
                                // Sends the time at which the request is built, not a stored delay
                                // value.
                                val connectionLossTimestamp = System.currentTimeMillis()
                                networkRequest.addParameter(RequestParameter("connection_delay_reported_at", connectionLossTimestamp))
                            }

                            if (originalBug.actionableConsents().length() > 0) {
                                networkRequest.addParameter(RequestParameter("actionable_consents", originalBug.actionableConsents()))
                            }

                            // The token is sent only when the bug has one and its categories
                            // include "Force restarts".
                            val tokenHeader = if (originalBug.forceRestartToken != null && tagsList != null && tagsList.contains("Force restarts")) {
                                RequestParameter("force_restart_token", originalBug.forceRestartToken)
                            } else null

                            if (tokenHeader != null) {
                                networkRequest.addParameter(tokenHeader)
                            }


                            val buglog = originalBug.metadata
                            if (buglog != null) {
                                // Attributes collected from the metadata are filtered against the
                                // settings' attributes, and each remaining entry becomes a
                                // parameter named by its key.
                                val accountAttributes = buglog.collectAttributes(true)
                                val settings = ServiceLocator.settings() as SettingsProvider
                                val requestAttributes = AttributeFilter.filter(settings.attributes(), accountAttributes)
                                for ((key, value) in requestAttributes) {
                                    networkRequest.addParameter(RequestParameter(key as String, value))
                                }
                            }

                            var shouldResetReportedAt = false
                            val logBugLog = originalBug.metadata
                            // reported_at is considered only when the metadata is missing, stale
                            // or has a startedAt of 0. It is added only for a non-zero reportedAt,
                            // and a failure while reading it is reported while the request still
                            // goes out.
                            if (logBugLog == null || logBugLog.isStale || logBugLog.startedAt == 0L) {
                                shouldResetReportedAt = true
                            }

                            if (shouldResetReportedAt) {
                                try {
                                    val reportedAtTime = originalBug.reportedAt?.toLong() ?: 0L
                                    if (reportedAtTime != 0L) {
                                        networkRequest.addParameter(RequestParameter("reported_at", reportedAtTime))
                                    }
                                } catch (e: Exception) {
                                    ErrorReporter.report("Failed to update reported_at in bug reporting request.", 0, e)
                                }
                            }

                            // The built request goes to the network manager together with a
                            // wrapper around the upload callback made above.
                            val builtRequest = networkRequest.build()
                            (networkInstance.networkManager as NetworkManager)
                                .doRequestOnSameThread(1, builtRequest, RequestCallbackWrapper(responseDelegate, context, false))
                        } else if (currentBug.state == BugState.LOGS_READY_TO_BE_UPLOADED) {
                            // Bugs already sent but with pending logs or attachments retry only
                            // that part, not the whole report.
                            SdkLog.verbose("BELMETOR-BR", "Bug: $currentBug already uploaded but has unsent logs, uploading now")
                            service.uploadLogs(context, currentBug)
                        } else if (currentBug.state == BugState.ATTACHMENTS_READY_TO_BE_UPLOADED) {
                            SdkLog.verbose("BELMETOR-BR", "Bug: $currentBug already uploaded but has unsent attachments, uploading now")
                            BugsService.uploadAttachments(context, currentBug)
                        }
                    }
                } else {
                    // Without an application context no bug is read and isSyncing is left
                    // unchanged.
                    SdkLog.debug("BELMETOR-BR", "Context was null during Bugs syncing")
                }
            }

            20 -> {
                val tracker = b as LifecycleTracker
                try {
                    // The isForeground check lets the event go out only once while startedCount
                    // stays at or below zero. A second run finds the flag already cleared and
                    // emits nothing.
                    if (tracker.startedCount.get() <= 0 && tracker.isForeground) {
                        tracker.isForeground = false
                        val timestamp = tracker.clock.now()
                        tracker.hub.emit(ForYouScreens(timestamp, 6))
                    }
                } catch (th: Throwable) {
                    // Any throwable is logged instead of propagating, so a failing hub does not
                    // break the thread running this branch.
                    CoreLogger.logError(tracker.logger, "LCQ-Core", "lifecycle", "lifecycle callback threw", th)
                }
            }

            21 -> {
                val monitor = b as DataStoreMonitor
                SrLogger.log("[Monitoring] Data store's running span is being ended.", "BELMETOR-SR")
                val spanTracker = monitor.spanTracker
                spanTracker.b = null
                monitor.currentSpan = spanTracker.b()
            }

            22 -> {
                val handler = b as PendingRunnableHolder
                val task = handler.pending
                // A null pending task makes this a no-op, so an extra post does nothing.
                if (task != null) {
                    task.run()
                    handler.pending = null
                }
            }

            23 -> {
                Ticker.tick(b as Ticker)
            }

            24 -> {
                val notifier = b as IdleNotifier
                synchronized(notifier.lock) {
                    // isScheduled is cleared under the lock before the check. onIdle fires only
                    // when nothing is active and the notifier is not disposed, and reset() follows
                    // under the same lock.
                    notifier.isScheduled = false

                    if (notifier.activeCount == 0 && !notifier.isDisposed) {
                        notifier.onIdle.invoke()
                        notifier.reset()
                    }
                }
            }

            25 -> {
                // Reduces the queued commands to at most one input restart and one show-or-hide
                // keyboard action.
                val session = b as TextInputSession
                val controller = session.controller
                session.pendingJob = null

                val commands = session.commands
                val view = session.view

                if (!view.isFocused) {
                    // another text editor owns the focus, so pending commands are dropped
                    val rootView = view.rootView
                    val focusedView = rootView.findFocus()

                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }

                // Null means no command asked for that action. Commands apply in order, so ordinal
                // 0 followed by a hide command leaves restart true and show false, while ordinal 1
                // followed by ShowKeyboard leaves both false because show and hide are ignored
                // once restart is false.
                var shouldRestartInput: Boolean? = null
                var shouldShowKeyboard: Boolean? = null

                commands.forEach { command ->
                    when (command.ordinal) {
                        0 -> {
                            shouldShowKeyboard = true
                            shouldRestartInput = true
                        }

                        1 -> {
                            shouldShowKeyboard = false
                            shouldRestartInput = false
                        }

                        2, 3 -> {
                            // keyboard visibility only changes while input has not been stopped
                            if (shouldRestartInput != false) {
                                shouldShowKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The queue is emptied whatever was decided, so each command is applied once.
                commands.clear()

                // A restart of true runs before the keyboard change and a restart of false runs
                // after it. A null restart triggers neither.
                if (shouldRestartInput == true) {
                    val imm = controller.inputMethodManager.value as InputMethodManager
                    imm.restartInput(controller.view as View)
                }

                val showKeyboard = shouldShowKeyboard
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((controller.keyboardHost as KeyboardHost).keyboard as SoftKeyboard).showSoftInput()
                    } else {
                        ((controller.keyboardHost as KeyboardHost).keyboard as SoftKeyboard).hideSoftInput()
                    }
                }

                if (shouldRestartInput == false) {
                    val imm = controller.inputMethodManager.value as InputMethodManager
                    imm.restartInput(controller.view as View)
                }
            }

            26 -> {
                val registration = b as ObserverRegistration
                // isDisposed makes disposal one-shot: a second run skips both the callback and the
                // removal from the owner's registrations.
                if (!registration.isDisposed) {
                    val listener = registration.listener
                    listener?.onDispose(registration.value)
                    registration.owner.registrations.remove(registration)
                    registration.isDisposed = true
                }
            }

            // Completes the callback with a null result.
            27 -> {
                (b as ResultCallback).complete(null)
            }
            28 -> {
                val syncer = b as FatalHangsSyncer
                // Logs the start and then runs the sync on the thread that runs this branch.
                SdkLog.verbose("BELMETOR-CR", "Starting Fatal hangs sync")
                syncer.sync()
            }

            else -> {
                (b as ReportTask).execute()
            }
        }
    }
}
