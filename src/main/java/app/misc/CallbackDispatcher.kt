/*
 * One class implements many callback interfaces, and the kind passed at construction picks the
 * branch that dispatch, transform, invoke and getComponents take. Apart from kind it keeps no
 * state, so each method stands alone. transform does one of three things: it turns work records
 * into WorkStatus objects, builds a list from an ArticleLambda, or serializes a PersistedMessage
 * to bytes. invoke reacts to session updates, either by posting to a handler or by setting swipe
 * and callback state.
 */
package app.misc

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.appsflyer.share.SessionReadyListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.CodedOutputStream
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.ads4.WorkRecord
import app.analytics2.AppsFlyerSdkController
import app.analytics2.AppsFlyerTracker
import app.session.callbacks.ComponentFactory
import app.session.callbacks.ComponentRegistry
import articles.ArticleLambda
import config.AppConfig
import content.AnnotatedContent
import events.EventDispatcher
import events.EventPayload
import events.EventTarget
import factories.InstanceFactory
import filters.ContentFilter
import filters.FilterMode
import filters.FilteredContent
import helpers.HashHelper
import insets.WindowInsetsCompat
import insets.WindowInsetsListener
import lifecycle.Releasable
import lists.ComponentProvider
import lists.ImmutableListFactory
import logging.CrashLogger
import app.pager.ItemLookup
import lookup.LookupItem
import app.pager.Producer
import mapping.Transformer
import notifications.NotificationEventHandler
import owner.CallbackOwner
import produced.ProducedValue
import proto.PersistedMessage
import reports.ReportWithFile
import results.ResultHandler
import app.ads4.WorkProgressRecord
import sections.ContinueListeningSection
import services.ServiceCallback
import work.PeriodicityInfo
import work.WorkData
import work.WorkState
import work.WorkStatus
import java.io.IOException
import java.util.UUID

// The kind selects which of the callback behaviours below this instance performs.
class CallbackDispatcher(private val kind: Int) : Transformer, EventDispatcher, ResultHandler, ContentFilter,
    InstanceFactory, WindowInsetsListener, NotificationEventHandler, ServiceCallback, SessionReadyListener,
    ComponentFactory, Releasable, Producer, ItemLookup {

    /**
     * The owner is not stored. Kind 16 matches no case, so every switch takes its else branch:
     * transform serializes, dispatch calls onComplete, invoke takes the SessionUpdate path and
     * getComponents calls TransportRegistrar.a.
     */
    constructor(owner: CallbackOwner) : this(16)

    private fun reset() {
        //need to do nothing
    }

    /**
     * Reads the AppConfig singleton on every call rather than caching the value.
     */
    override fun setConfigValue(): String = AppConfig.getInstance().value

    override fun applyBottomInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Takes the bottom value of the insets fetched with type mask 2 and applies it as the
        // view's bottom margin.
        val bottomBarHeight = windowInsets.impl.getInsets(2).bottom
        (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomBarHeight
        // Reassigning the same params object makes the view pick up the changed margin and request
        // a new layout.
        view.layoutParams = view.layoutParams
        // Returns the CONSUMED instance rather than the incoming insets.
        return WindowInsetsCompat.CONSUMED
    }

    override fun dispatch(
        dispatcher: EventTarget,
        event: EventPayload,
        isPermissionGranted: Boolean
    ) {
        // Kinds 4 to 7 map to specific callbacks and every other kind calls onComplete.
        // isPermissionGranted is not read.
        when (kind) {
            4 -> dispatcher.onStart(event)
            5 -> dispatcher.onFinish(event)
            6 -> dispatcher.onUpdate(event)
            7 -> dispatcher.onCancel()
            else -> dispatcher.onComplete()
        }
    }

    /**
     * Each call returns a new ProducedValue.
     */
    override fun produce(): Any = ProducedValue()

    override fun transform(model: Any?): Any? {
        return when (kind) {
            // A null list gives null. Otherwise each record maps to one WorkStatus, in the same
            // order.
            15 -> {
                (model as List<WorkRecord>?)?.map { dto ->
                    val progress = if (dto.progress.isNotEmpty()) dto.progress[0] else WorkData.EMPTY

                    // dto.id must be a valid UUID string, or UUID.fromString throws
                    // IllegalArgumentException. Only the first progress entry is used, and an
                    // empty list gives WorkData.EMPTY.
                    WorkStatus(
                        UUID.fromString(dto.id),
                        dto.state,
                        HashSet(dto.tags),
                        dto.output,
                        progress,
                        dto.runAttemptCount,
                        dto.generation,
                        dto.constraints,
                        dto.initialDelay,
                        if (dto.intervalDuration != 0L) {
                            // A nonzero interval marks the work as periodic. For example, an
                            // interval of 0 gives null periodicity, and the same test feeds the
                            // periodic flag to nextRunTime.
                            PeriodicityInfo(dto.intervalDuration, dto.flexDuration)
                        } else null,
                        if (dto.state == WorkState.ENQUEUED) {
                            // Inside this branch the state is always ENQUEUED, so the first
                            // argument reduces to runAttemptCount > 0; a count of 0 passes false.
                            WorkProgressRecord.nextRunTime(
                                dto.state == WorkState.ENQUEUED && dto.runAttemptCount > 0, dto.runAttemptCount, dto.backoffPolicy, dto.backoffDelay, dto.lastEnqueueTime, dto.periodCount, dto.intervalDuration != 0L, dto.initialDelay, dto.flexDuration, dto.intervalDuration, dto.nextScheduleTimeOverride
                            )
                        } else {
                            // Any state other than ENQUEUED gets Long.MAX_VALUE as its next run
                            // time.
                            Long.MAX_VALUE
                        },
                        dto.stopReason
                    )
                }
            }
            17 -> {
                val source = model as ArticleLambda
                // prepare() runs before state.items is read, and the result is copied into an
                // immutable list.
                source.prepare()
                ImmutableListFactory.copyOf(ComponentProvider.transform(source.state.items, ContinueListeningSection(9)))
            }
            else -> {
                val message = model as PersistedMessage
                try {
                    val size = message.serializedSize
                    // The buffer is sized to exactly serializedSize, and the output stream writes
                    // straight into it.
                    val b = ByteArray(size)
                    val output = CodedOutputStream.newInstance(b)
                    message.writeTo(output)
                    // Any space left means fewer bytes were written than the computed size.
                    if (output.spaceLeft() != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    b
                } catch (e: IOException) {
                    // The checked IOException is wrapped in a RuntimeException whose message is
                    // built around the class name.
                    val text = HashHelper.appendClassName(
                        PersistedMessage::class.java,
                        StringBuilder("Serializing "),
                        " to a byte array threw an IOException (should never happen)."
                    )
                    throw RuntimeException(text, e)
                }
            }
        }
    }

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 posts an AudioClickLambda2 only when both a listener and a handler exist;
                // otherwise nothing happens.
                val listener = (it as EpisodeCardSplits).session.listener
                if (listener != null) {
                    val action = DaoHolderE()
                    val holder = (listener.target as DaoHolderV).handlerHolder
                    val handler = holder.handler as Handler?
                    handler?.post(AudioClickLambda2(holder, action, 0))
                }
            }
            1 -> {
                val session = (it as EpisodeCardSplits).session
                // Kinds 1 and 2 act only when the argument is the session's current item.
                if (it == session.current) {
                    val listener = session.listener
                    // The callback runs only while the session is attached, and a null callback is
                    // skipped.
                    if (listener != null && session.isAttached) {
                        (listener.target as DaoHolderV).callback?.execute()
                    }
                }
            }
            2 -> {
                val session = (it as EpisodeCardSplits).session
                if (it == session.current) {
                    // This only sets swipeRequested; nothing here clears it.
                    if (session.performSecondaryLeftSwipe) {
                        session.swipeRequested = true
                    }
                }
            }
            else -> {
                val listener = (it as SessionUpdate).session.listener
                if (listener != null) {
                    val controller = listener.target as DaoHolderV
                    // currentTask is read under controller.lock, but the payload is checked after
                    // the lock is released.
                    val task = synchronized(controller.lock) {
                        controller.currentTask
                    }
                    if (task != null) {
                        // Fails fast when the task has no payload.
                        task.payload!!
                    }
                }
            }
        }
    }

    override fun onSessionReady() {
        // The flag and the start attempt share one block on AppsFlyerTracker.lock, so other code
        // that locks the same object cannot run between them.
        synchronized(AppsFlyerTracker.lock) {
            AppsFlyerTracker.sessionReady = true
            AppsFlyerSdkController.startSdkIfReady()
        }
    }

    override fun handleReportResult(task: Task<*>): Any {
        if (task.isSuccessful) {
            val reportWithFileInfo = task.result as ReportWithFile
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: ${reportWithFileInfo.reportId}")
            val file = reportWithFileInfo.file
            // If deletion fails, only a warning is logged and the method still returns true.
            val wasDeleted = file.delete()
            if (wasDeleted) {
                logger.debug("Deleted report file: ${file.path}")
            } else {
                logger.warn(null, "Crashlytics could not delete report file: ${file.path}")
            }
            return true
        } else {
            // A failed task is logged together with its exception, and the method returns false.
            LogInstrumentation.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
        }
        return false
    }

    override fun get(it: String): LookupItem? {
        // Returns null for every key.
        return null
    }

    override fun filter(content: AnnotatedContent): FilteredContent {
        // Wraps the content unchanged with FilterMode.DEFAULT.
        return FilteredContent(content, FilterMode.DEFAULT)
    }

    override fun release() {
        // need to do nothing
    }

    override fun getComponents(registry: ComponentRegistry): Any? {
        // Kind 19 calls c, kind 20 calls b, and every other kind, including 16, calls a.
        return when (kind) {
            19 -> TransportRegistrar.c(registry)
            20 -> TransportRegistrar.b(registry)
            else -> TransportRegistrar.a(registry)
        }
    }
}
