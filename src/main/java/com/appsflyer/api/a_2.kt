/*
 * Packs many unrelated deferred jobs into one Runnable and picks the job by an integer mode. Each
 * instance pairs a target object with a mode, and run casts the target to the type that mode
 * expects and does that mode's work once. The jobs include flushing queued preferences, persisting
 * marked key-value changes, completing reactive observers, delivering player messages, uploading
 * cached bug reports and applying queued input-method commands. The jobs share state only through
 * their targets and a few static holders, such as BugSyncer.isSyncing and the bug-reporting
 * preferences. Each instance must be built with a target that matches its mode, because a mismatch
 * throws ClassCastException when run executes.
 */
package com.appsflyer.api

import ai.belmetor.survey.ui.SurveyActivity
import analytics.AnalyticsDispatcher
import analytics.EventAction
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import appcontext.ContextProvider
import audioutil.AudioServices
import bugmodel.BugReport
import bugmodel.BugState
import bugprefs.BugPreferences
import bugsync.BugRequestClient
import bugsync.BugSyncer
import com.google.android.gms.internal.ads.dg0
import com.google.android.gms.internal.ads.g90_2
import com.google.android.gms.internal.ads.ua0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.l_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import commits.DeferredCommit
import configs.ConfigProvider
import corelog.CoreLogger
import deferred.DeferredAction
import endicons.ClearIconDelegate
import endicons.DropdownIconDelegate
import fakeevents.FakeEventEmitter
import fakeevents.FakeSimpleEvent
import fakeevents.FakeTimedEvent
import fakeevents.FakeVariantEvent
import hubevents.HubEvent
import io.reactivex.c_2
import io.reactivex.j_2
import io.reactivex.s_2
import keystore.PendingKeyValues
import keyvalues.KeyValueMap
import keyvalues.KeyValuePersister
import keyboardctl.KeyboardController
import keyboardhost.KeyboardHost
import lifecycle.ForegroundTracker
import app.telemetry.LifecycleEvent
import mediautil.MediaLog
import monitoring.SpanDataStore
import app.api.RequestBuilder
import network.RequestParameter
import paramfilter.ParameterFilter
import player.InternalPlayer
import app.trace.PlayerController
import player.PlayerError
import player.PlayerStateSnapshot
import player.QueuedMessage
import prefsqueue.PreferenceQueue
import ratelimit.RateLimitHandler
import reactive.CompletionSubscriber
import requestparams.StateParams
import responsehandlers.BugResponseHandler
import scheduling.DebouncedTask
import scheduling.IdleNotifier
import scheduling.OneShotRunner
import servicelocator.ServiceLocator
import session.CollectionHelpers
import session.SessionFlags
import session.SessionWatcher
import srlogging.SrLog
import statelink.StateLink
import textinput.ImeCommand
import textinput.ImeCommandProcessor
import uploadcallbacks.BugUploadCallback
import usermeta.MetadataOwner
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Field b holds the target and a_3 selects the branch. Values 0 through 28 each have their own
 * branch, and every other value, negative ones included, falls into the input-method branch at the
 * end. The secondary constructor keeps only the message and fixes the mode at 9, so its player
 * argument is not stored.
 */
class a_2(@JvmField val b: Any, @JvmField val a_3: Int) :
    Runnable {
    // Delivers a player message on an external thread.
    constructor(player: InternalPlayer, message: QueuedMessage) : this(message, 9)

    /**
     * Each branch runs once and keeps nothing between calls. Any exception that a branch does not
     * catch itself propagates to the thread that executes this Runnable.
     */
    override fun run() {
        when (a_3) {
            0 -> AFActivityLifecycleCallbacksImpl.a(b as AFActivityLifecycleCallbacksImpl)
            1 -> (b as e_2).m()
            2 -> {
                val preferenceQueue = b as PreferenceQueue
                // Holding the queue's lock keeps other holders of the same lock from changing
                // items while the string is built and committed, so the stored value reflects one
                // consistent snapshot.
                synchronized(preferenceQueue.items as ArrayDeque<*>) {
                    // The string is built inside the putString argument. commit then writes
                    // synchronously on the running thread while the lock is still held, and its
                    // boolean result is not checked.
                    val linkStringBuilder = StringBuilder()
                    (preferenceQueue.preferences as SharedPreferences)
                        .edit()
                        .putString(
                            preferenceQueue.key as String,
                            run {
                                // Each item is followed by the separator, so items "a" and "b"
                                // with separator ";" are stored as "a;b;" with a trailing
                                // separator. A null item is appended as the text "null".
                                for (tmp in preferenceQueue.items as ArrayDeque<String?>) {
                                    linkStringBuilder.append(tmp).append(preferenceQueue.separator as String)
                                }
                                linkStringBuilder.toString()
                            }
                        ).commit()
                }
            }
            3 ->
                run {
                    // Logs the intent's action as a warning and then calls d(null) on the target's
                    // b, in that order.
                    val serviceTooLongWarning = b as c0_2
                    LogInstrumentation.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: " +
                                serviceTooLongWarning.a.action +
                                " finishing."
                    )
                    serviceTooLongWarning.b.d(null)
                }
            // Modes 4 through 7 only signal completion to the target, and the mode alone decides
            // which of the four observer types the target is cast to.
            4 -> (b as c_2).onComplete()
            5 -> (b as j_2).onComplete()
            6 -> (b as s_2).onComplete()
            7 -> (b as CompletionSubscriber).onComplete()
            8 -> {
                val v = b as PlayerController
                val audioSink = v.audioSessionState
                val context = v.context
                // AudioManager reports a failed id generation as -1, so that value is mapped to 0
                // before the comparison below.
                var sessionId = AudioServices.audioManager(context).generateAudioSessionId()
                if (sessionId == -1) {
                    sessionId = 0
                }
                // A message is sent only when the id changes; if the stored id already equals the
                // new one, nothing happens. Otherwise the new id is stored first. Then message 40,
                // with the id as its first argument, goes to the front of the player handler's
                // queue so it runs ahead of work already queued, and the pooled wrapper is
                // recycled after sending.
                if ((audioSink.k() as Int) != sessionId) {
                    audioSink.y(sessionId)
                    val messenger = v.internalPlayer.handler
                    val pooledMessage = messenger.obtainMessage(40, sessionId, 0)
                    val handler = messenger.handler
                    val message = pooledMessage.message
                    handler.sendMessageAtFrontOfQueue(message)
                    pooledMessage.recycle()
                }
            }
            9 -> {
                val v = b as QueuedMessage
                try {
                    // Entering and leaving the message's monitor before delivery makes this thread
                    // wait for any thread that currently holds that lock.
                    synchronized(v) {}
                    try {
                        v.target.handleMessage(v.type, v.payload)
                    } finally {
                        // markProcessed runs in finally, so the message is marked processed
                        // whether handleMessage returns normally or throws.
                        v.markProcessed(true)
                    }
                } catch (error: PlayerError) {
                    MediaLog.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        error
                    )
                    throw RuntimeException(error)
                }
            }
            10 -> {
                val parent = (b as StateLink).owner as g90_2
                val propertySetter = parent.f as StateLink?
                val node = parent.d as g90_2
                // Nothing happens when the owner's f is null. Otherwise the node's current
                // snapshot value is passed through j and written back with y.
                if (propertySetter != null) {
                    val value = parent.j((node.k() as PlayerStateSnapshot).value)
                    node.y(value)
                }
            }
            11 -> {
                val v = b as PendingKeyValues
                (v.scheduledWrite as AtomicReference<*>).set(null)

                // scheduledWrite was cleared just above, before any lock is taken, so changes made
                // while this job persists can schedule another write.
                val diff: Map<*, *>? = synchronized(v) {
                    val markedKeys = v.markedKeys as AtomicMarkableReference<KeyValueMap>
                    // When the mark is unset, nothing is persisted. When it is set, the contents
                    // are copied into an unmodifiable HashMap under the map's own lock, and the
                    // mark is cleared in the same synchronized block, so later edits to the live
                    // map do not alter this snapshot.
                    if (markedKeys.isMarked) {
                        val newDiff: KeyValueMap = markedKeys.reference
                        val copy = synchronized(newDiff) {
                            Collections.unmodifiableMap(HashMap(newDiff.contents))
                        }
                        markedKeys.set(markedKeys.reference, false)
                        copy
                    } else {
                        null
                    }
                }

                // persist runs outside both locks and receives the snapshot, the owner's session
                // id and the isInternal flag.
                if (diff != null) {
                    val owner = v.owner as MetadataOwner
                    (owner.persister as KeyValuePersister).persist(diff, owner.sessionId as String, v.isInternal)
                }
            }
            12 -> {
                val v = b as FakeEventEmitter
                // Emits batchSize events, one per loop pass, and a batch size of 0 or less emits
                // none.
                val count = v.batchSize

                for (i in 0 until count) {
                    val id = v.idCounter.getAndIncrement()
                    val time = v.clock.now()
                    // A Long formatted with %016x always yields 16 hex digits and an Int with %08x
                    // always yields 8, with negative values printed as two's complement, so every
                    // trace id has 24 characters. For example, time 255 and random value 16 give
                    // "00000000000000ff00000010".
                    val traceId = String.format(Locale.ROOT, "%016x%08x", time, v.random.nextInt())
                    val variants = if (v.extendedVariants) 3 else 1
                    // The index modulo 5 rotates through the event kinds. For example, i = 7 gives
                    // 2, a FakeVariantEvent with second argument 1, and i = 9 gives 4, a
                    // FakeTimedEvent. variants is 3 when extendedVariants is set and 1 otherwise.
                    val fake: HubEvent = when (i % 5) {
                        0 -> FakeSimpleEvent(id, traceId, 0)
                        1 -> FakeSimpleEvent(id, traceId, 1)
                        2 -> FakeVariantEvent(variants, 1, id, time, traceId)
                        3 -> FakeVariantEvent(variants, 0, id, time, traceId)
                        else -> FakeTimedEvent(variants, id, time, traceId)
                    }

                    // A failed submit is logged and the loop continues, so one failure does not
                    // stop the rest of the batch.
                    val failure = runCatching {
                        v.hub.submit(fake)
                    }.exceptionOrNull()

                    if (failure != null) {
                        CoreLogger.report(v.logger, "LCQ-Core", "hub", "fake submit failed: " + failure.message)
                    }
                }
                return
            }
            13 -> {
                val v = b as LinearLayout
                // Moves accessibility focus to the layout, and the returned boolean is ignored.
                v.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                return
            }
            14 -> {
                val v = b as DeferredCommit
                // commit writes synchronously on whichever thread runs this mode.
                v.editor.commit()
                return
            }
            15 -> {
                val v = b as SurveyActivity
                // If the lookup finds nothing, nothing is scheduled. Handler() with no arguments
                // binds to the current thread's Looper, so this mode must run on a thread that has
                // one, and the follow-up runs 3000 ms later.
                val thanksFragment = session.store.C().F("THANKS_FRAGMENT")
                if (thanksFragment != null) {
                    Handler().postDelayed(ua0_2(28, v, false, thanksFragment), 3000L)
                }
                return
            }
            16 -> {
                val v = b as AnalyticsDispatcher
                val eventTime = v.currentEventTime()
                // The dispatch and the event action use the same timestamp, and the listeners are
                // released only after dispatch returns.
                v.dispatch(eventTime, 1028, EventAction(eventTime, 1))
                v.listeners.release()
            }
            17 -> {
                (b as DeferredAction).perform()
                return
            }
            18 -> {
                val v = b as dg0
                // The work happens only when this runs on the thread held in the target's c; on
                // any other thread this mode does nothing.
                if (Thread.currentThread() === v.c as Thread) {
                    v.i(-1, l_2(21))
                }
                return
            }
            19 -> {
                val v = b as SessionWatcher
                // 300000 ms is five minutes. At or above that value, the refresh flag is set and
                // the idle counter is reset to 0; below it, nothing changes.
                if (v.idleMillis >= 300000L) {
                    (v.holder.flags as SessionFlags).needsRefresh = true
                    v.idleMillis = 0L
                }
                return
            }
            20 -> {
                val v = b as ClearIconDelegate
                v.setIconVisible(true)
                return
            }
            21 -> {
                val v = b as DropdownIconDelegate
                // Both the icon's checked state and the cached popupShowing flag take the popup
                // state read at the moment this runs.
                val isPopupShowing = v.autoCompleteView.isPopupShowing
                v.setIconChecked(isPopupShowing)
                v.popupShowing = isPopupShowing
                return
            }
            22 -> {
                (b as TextInputLayout).d.requestLayout()
                return
            }
            23 -> {
                val v = b as BugSyncer
                // Without an application context, the sync only logs and returns. The static
                // isSyncing flag is set before the loop and checked before each bug, so clearing
                // it elsewhere stops the sync between bugs. This branch never clears the flag
                // itself.
                if (ContextProvider.getApplicationContext() != null) {
                    val context = ContextProvider.getApplicationContext()
                    BugSyncer.isSyncing = true

                    val bugs = v.loadCachedBugs(context) as List<BugReport>
                    android.support.v4.media.session.b_2.r(
                        "BELMETOR-BR",
                        "Found " + bugs.size + " bugs in cache"
                    )

                    for (bug in bugs) {
                        if (!BugSyncer.isSyncing) {
                            return
                        }

                        // The three states handled below each get their own path, and bugs in any
                        // other state are skipped.
                        if (bug.state == BugState.READY_TO_BE_SENT) {
                            android.support.v4.media.session.b_2.r("BELMETOR-BR", "Uploading bug: $bug")
                            val lastStartedAt =
                                BugPreferences.get()?.getLong("last_bug_reporting_request_started_at", 0L)
                                    ?: 0L
                            val rateLimitedUntil =
                                BugPreferences.get()?.getLong("bug_reporting_rate_limited_until", 0L)
                                    ?: 0L
                            val now = System.currentTimeMillis()
                            // The request is sent when either stored timestamp is 0, when the
                            // clock is at or before the last start, or once the limit time is
                            // reached. Otherwise the bug goes to the rate-limit handler. For
                            // example, with lastStartedAt 1000 and rateLimitedUntil 5000, a
                            // current time of 3000 is blocked and 6000 is sent.
                            if (lastStartedAt == 0L || rateLimitedUntil == 0L || now <= lastStartedAt || now >= rateLimitedUntil) {
                                val startedAt = System.currentTimeMillis()
                                // The start time is recorded before the request is built. apply
                                // updates the in-memory preferences at once and writes to disk in
                                // the background.
                                BugPreferences.get()?.edit()
                                    ?.putLong("last_bug_reporting_request_started_at", startedAt)
                                    ?.apply()
                                val client = BugRequestClient.getInstance()
                                val callback = BugUploadCallback(v, bug, context)
                                android.support.v4.media.session.b_2.r("BELMETOR-BR", "Reporting bug request started")
                                val builder = RequestBuilder()
                                builder.endpoint = "/bugs"
                                builder.method = "POST"
                                StateParams.appendState(builder, bug.sessionState)
                                builder.addParameter(RequestParameter("title", bug.title))
                                val attachmentsCount = (bug.getAttachments() as CopyOnWriteArrayList<*>).size
                                builder.addParameter(RequestParameter("attachments_count", attachmentsCount))
                                val categories = bug.categories
                                val categoriesBuilder = StringBuilder()
                                // Categories are joined with commas. For three entries, the loop
                                // appends the first two, each followed by a comma, and then
                                // appends the element that CollectionHelpers.fromEnd(1,
                                // categories) returns. A null or empty list appends nothing.
                                val categoriesValue = if (categories != null && categories.size != 0) {
                                    for (i in 0 until categories.size - 1) {
                                        categoriesBuilder.append(categories[i] as String)
                                        categoriesBuilder.append(",")
                                    }
                                    categoriesBuilder.append(CollectionHelpers.fromEnd(1, categories) as String).toString()
                                } else {
                                    categoriesBuilder.toString()
                                }
                                builder.addParameter(RequestParameter("categories", categoriesValue))
                                // This parameter carries the current time, not a value taken from
                                // the bug, and it is added whenever connectionDelay is non-null.
                                if (bug.connectionDelay != null) {
                                    builder.addParameter(
                                        RequestParameter("connection_delay_reported_at", System.currentTimeMillis())
                                    )
                                }
                                if (bug.getActionableConsents().length() > 0) {
                                    builder.addParameter(
                                        RequestParameter("actionable_consents", bug.getActionableConsents())
                                    )
                                }
                                // The token is sent only when it is set and the categories contain
                                // the exact entry "Force restarts".
                                val forceRestartParameter =
                                    if (bug.forceRestartToken != null && categories != null && categories.contains("Force restarts")) {
                                        RequestParameter("force_restart_token", bug.forceRestartToken)
                                    } else {
                                        null
                                    }
                                if (forceRestartParameter != null) {
                                    builder.addParameter(forceRestartParameter)
                                }
                                val state = bug.sessionState
                                // Session state items are filtered against the current config, and
                                // each remaining entry becomes a request parameter whose key is
                                // cast to String.
                                if (state != null) {
                                    val stateItems = state.collectItems(true)
                                    val config = (ServiceLocator.getConfigProvider() as ConfigProvider).getConfig()
                                    for (entry in (ParameterFilter.filter(config, stateItems) as Map<*, *>).entries) {
                                        builder.addParameter(RequestParameter(entry.key as String, entry.value))
                                    }
                                }
                                val reportState = bug.sessionState
                                // reported_at comes from the bug's createdAt only when there is no
                                // session state, when the state asks for the bug timestamp, or
                                // when its own reportedAt is 0. A createdAt of null or 0 adds
                                // nothing. If the conversion throws, the error is logged and the
                                // request is still sent without this parameter.
                                if (reportState == null || reportState.useBugTimestamp || reportState.reportedAt == 0L) {
                                    try {
                                        val createdAt = bug.createdAt
                                        val reportedAt = if (createdAt != null) createdAt.toLong() else 0L
                                        if (reportedAt != 0L) {
                                            builder.addParameter(RequestParameter("reported_at", reportedAt))
                                        }
                                    } catch (e: Exception) {
                                        com.bumptech.glide.c_2.g(
                                            "Failed to update reported_at in bug reporting request.",
                                            0,
                                            e
                                        )
                                    }
                                }
                                val request = builder.build()
                                // The response handler receives the upload callback, which holds
                                // this syncer, the bug and the context for handling the result.
                                client.networkManager.doRequestOnSameThread(
                                    1,
                                    request,
                                    BugResponseHandler(callback, context)
                                )
                            } else {
                                // After a rate-limited bug, the loop continues with the next
                                // cached bug.
                                RateLimitHandler.onRateLimited(context, bug)
                                android.support.v4.media.session.b_2.r(
                                    "BELMETOR-BR",
                                    "You've reached the maximum number of requests in Bug Reporting. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits"
                                )
                            }
                        } else if (bug.state == BugState.LOGS_READY_TO_BE_UPLOADED) {
                            android.support.v4.media.session.b_2.O(
                                "BELMETOR-BR",
                                "Bug: $bug already uploaded but has unsent logs, uploading now"
                            )
                            // For bugs that were already uploaded, only the pending part is
                            // resent: logs go through the syncer instance and attachments go
                            // through the static helper.
                            v.uploadLogs(context, bug)
                        } else if (bug.state == BugState.ATTACHMENTS_READY_TO_BE_UPLOADED) {
                            android.support.v4.media.session.b_2.O(
                                "BELMETOR-BR",
                                "Bug: $bug already uploaded but has unsent attachments, uploading now"
                            )
                            BugSyncer.uploadAttachments(context, bug)
                        }
                    }
                } else {
                    android.support.v4.media.session.b_2.r(
                        "BELMETOR-BR",
                        "Context was null during Bugs syncing"
                    )
                }
                return
            }
            24 -> {
                val v = b as ForegroundTracker
                try {
                    // Leaves the foreground state only once, when no starts remain and the flag is
                    // still set, and emits a single LifecycleEvent stamped with the clock time.
                    // Any throwable, including one from emit, is logged and not rethrown.
                    if (v.startedCount.get() <= 0 && v.foreground) {
                        v.foreground = false

                        val time = v.clock.now()
                        val event = LifecycleEvent(time, 3)
                        v.events.emit(event)
                    }
                } catch (error: Throwable) {
                    CoreLogger.reportError(v.logger, "LCQ-Core", "lifecycle", "lifecycle callback threw", error)
                }
                return
            }
            25 -> {
                val v = b as SpanDataStore

                SrLog.log(
                    "[Monitoring] Data store's running span is being ended.",
                    "BELMETOR-SR"
                )
                v.spanTracker.a = null
                v.lastSpan = v.spanTracker.b()
                return
            }
            26 -> {
                val v = b as OneShotRunner
                val listener = v.pending
                // pending is cleared only after run returns. If the listener throws, pending stays
                // set and a later run of this mode would call it again.
                if (listener != null) {
                    listener.run()
                    v.pending = null
                }
                return
            }
            27 -> {
                DebouncedTask.fire(b as DebouncedTask)
                return
            }
            28 -> {
                val v = b as IdleNotifier
                // The lock is held throughout. Clearing checkScheduled lets a new idle check be
                // scheduled. onIdle fires only when there is no active work and the notifier is
                // not disposed, and it runs under the lock, followed by reset.
                synchronized(v.lock) {
                    v.checkScheduled = false
                    if (v.activeCount == 0 && !v.disposed) {
                        v.onIdle.invoke()
                        v.reset()
                    }
                }
                return
            }
            else -> {
                val v = b as ImeCommandProcessor
                val imeHost = v.imeHost
                v.pendingFrame = null
                val commandQueue = v.commands
                val view = v.view

                // Another text editor owns focus, so the queued commands are not for this view.
                if (!view.isFocused) {
                    // findFocus may return null. In that case, or when the focused view is not a
                    // text editor, processing continues.
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commandQueue.clear()
                        return
                    }
                }

                // A null value means no queued command touched that setting.
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null

                // Commands apply in queue order and later ones override earlier ones. Ordinal 0
                // sets both settings to true and ordinal 1 sets both to false. Ordinals 2 and 3
                // set only the keyboard setting, and only when restartInput is not false.
                commandQueue.forEach { tmpb ->
                    val command = tmpb as ImeCommand
                    when (command.ordinal) {
                        0 -> {
                            restartInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            restartInput = false
                            showKeyboard = false
                        }
                        // For example, ordinal 1 followed by ShowKeyboard leaves showKeyboard
                        // false, because restartInput is already false and the ShowKeyboard
                        // command is ignored.
                        2, 3 -> {
                            if (restartInput != false) {
                                showKeyboard = command === ImeCommand.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // The queue is emptied whether or not any command changed a setting, so each
                // command is applied at most once.
                commandQueue.clear()

                // Both true and false cause an input restart, and only the order differs. With
                // true, the restart happens before the keyboard is shown or hidden; with false, it
                // happens after; with null, there is no restart.
                if (restartInput == true) {
                    (imeHost.inputMethodManager.value as InputMethodManager)
                        .restartInput(imeHost.view as View)
                }

                val desiredKeyboardShown = showKeyboard
                if (desiredKeyboardShown != null) {
                    val controller = (imeHost.keyboardHost as KeyboardHost).controller as KeyboardController
                    if (desiredKeyboardShown) {
                        controller.show()
                    } else {
                        controller.hide()
                    }
                }

                if (restartInput == false) {
                    (imeHost.inputMethodManager.value as InputMethodManager)
                        .restartInput(imeHost.view as View)
                }
            }
        }
    }
}
