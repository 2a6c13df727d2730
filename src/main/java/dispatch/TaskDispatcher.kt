/*
 * Lets one object stand in for many single-method callback interfaces: each instance holds a
 * target and an integer kind, and every callback casts the target to the type that its kind
 * expects before forwarding or acting on it. The methods accept, onComplete, execute, apply and
 * test(t) choose their branch by kind and have a fallback branch for kinds they do not list. The
 * methods a, create, handle and test(t, u) ignore kind and have one meaning each. The instance
 * itself holds no state beyond these two fields; all effects land on the target or on shared
 * singletons. A target that does not match its kind fails at the cast with ClassCastException.
 */
package dispatch

import actions.RecordingAction
import actions.RecordingResult

import ai.belmetor.bug.n_2

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View

import app.AppComponent
import app.AppConsumer
import app.AppFunction
import app.CloseableFactory

import capture.CaptureManager
import capture.CaptureState

import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.urbanairship.messagecenter.ui.widget.MessageListItem

import compare.ComparisonFunction

import components.ComponentContainer
import components.ComponentFactory

import content.Content

import coordination.Coordinator

import events.SessionEvent

import eventstore.EventStore
import eventstore.MetricsStore
import eventstore.SqliteEventStore

import filtering.Entry
import filtering.Filter

import handlers.HandlerFunction

import ids.Ids

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.io.Closeable
import java.io.IOException
import java.net.SocketException
import java.text.DateFormat

import kotlin.jvm.internal.Lambda

import listeners.StopListener

import logging.LogHelper

import memory.MemoryCallbacks

import monitoring.MemoryMonitor
import monitoring.Monitor

import outcomes.Outcome

import persistence.PersistedEvent

import pipeline.PipelineFunction

import prompts.ReviewPrompt

import queries.StoreQuery

import query.QueryFunction

import recording.RecordingController

import resources.CallbacksUnregistrar
import resources.LazyCloseable

import review.ReviewInfo

import scheduling.WorkScheduler

import screenshots.ScreenshotManager

import settings.Settings

import state.EnabledState

import storetasks.StoreFunction

import surveys.ReviewState

import synchronization.CriticalSection

import tracking.Tracker

import views.ViewHandler

/**
 * One callback object for many callback interfaces; [kind] selects what each callback does
 * and [target] is the object that work is done on.
 */
class TaskDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    CriticalSection,
    ViewHandler,
    Monitor,
    io.talbelia.functions.a_2,
    Consumer<Any?>,
    Function<Any?, Any?>,
    BiPredicate<Any?, Any?>,
    OnCompleteListener<Any?>,
    ComponentFactory,
    io.reactivex.d_2,
    Predicate<Any?> {

    /**
     * Fixes kind to 3, which no when block lists, so this instance takes the fallback branches;
     * handle is the method that uses the target as this constructor supplies it, a Lambda invoked
     * as Function0.
     */
    constructor(function: Function0<*>) : this(function as Lambda<*>, 3)

    /**
     * Registers the monitor's memory callbacks on its application first, then wraps a
     * CallbacksUnregistrar built from the same monitor in a disposable and passes it with the
     * emitter to b_2.e; both application and callbacks must already be set on the monitor.
     */
    override fun a(emitter: io.reactivex.internal.operators.completable.a_2) {
        val task = target as MemoryMonitor

        val application = task.application as Application
        application.registerComponentCallbacks(task.callbacks as MemoryCallbacks)

        val unregister = CallbacksUnregistrar(task)
        val disposable = io.reactivex.disposables.c_2(unregister, 1)

        io.reactivex.internal.disposables.b_2.e(emitter, disposable)
    }

    override fun accept(t: Any?) {
        // Kinds 5, 6, 7, 8, 14 and 25 have their own branches; every other kind forwards t to the
        // target as a HandlerFunction.
        when(kind){
            5 ->{
                val tracker = target as Tracker
                val networkState = t as EnabledState

                // Only DISABLED has an effect: the tracker's state is cleared before stop(true),
                // and the stop callback is told afterwards only when it is non-null; any other
                // state leaves the tracker untouched.
                if (networkState == EnabledState.DISABLED) {
                    tracker.state = null
                    tracker.stop(true)
                    (tracker.callback as StopListener?)?.onStopped()
                } else {
                    tracker.javaClass
                }
            }
            6 ->{
                val controller = target as RecordingController
                // All three conditions must hold: a FINISH event, a controller not yet handled,
                // and recording enabled. handled is not set here, so a later FINISH repeats the
                // stop-and-delete steps, and the isDisposed check keeps dispose from being called
                // on an already disposed handle.
                if ((t as SessionEvent) == SessionEvent.FINISH && !controller.handled && RecordingController.isEnabled()) {
                    Settings.getInstance().setAction(RecordingAction.STOP_DELETE)
                    CaptureManager.getInstance().javaClass
                    CaptureState.getInstance().active = false
                    if (!(controller.disposable as io.talbelia.disposables.b_2).isDisposed()) {
                        (controller.disposable as io.talbelia.disposables.b_2).dispose()
                    }
                }
            }
            7 ->{
                val coordinator = target as Coordinator
                val result = t as RecordingResult
                val status = result.status
                val uri: Uri? = result.uri
                // Status 2 keeps the uri and the screenshots, 0 keeps the uri and clears the
                // screenshots, 4 drops the uri and clears the screenshots; in each case the uri is
                // set before finish. Any other status leaves the coordinator unfinished.
                if (status == 2) {
                    coordinator.setUri(uri)
                    coordinator.finish()
                } else if (status == 0) {
                    coordinator.setUri(uri)
                    ScreenshotManager.getInstance().clear()
                    coordinator.finish()
                } else if (status == 4) {
                    coordinator.setUri(null)
                    ScreenshotManager.getInstance().clear()
                    coordinator.finish()
                }
            }
            8 ->{
                (target as AppConsumer).invoke(t)
            }
            14 ->{
                val component = target as AppComponent
                val e = t as Throwable
                // Every branch only logs, so no error is rethrown. UndeliverableException is
                // checked first; then anything that is neither an IOException nor a
                // SocketException is split into InterruptedException and the rest. For example, a
                // FileNotFoundException is an IOException and gets the network message.
                if (e is UndeliverableException) {
                    component.logger().log("UndeliverableException. Ignoring: " + e.message, e)
                } else if (e !is IOException && e !is SocketException) {
                    if (e is InterruptedException) {
                        component.logger().log("InterruptedException. Ignoring: " + e.message, e)
                    } else {
                        component.logger().log("Global RXJava exception. Ignoring: " + e.message, e)
                    }
                } else {
                    component.logger().log("Network exception. Ignoring: " + e.message, e)
                }
            }
            25 ->{
                val lazyResource = target as LazyCloseable
                // Locks on the LazyCloseable itself so concurrent calls create the resource at
                // most once; a null factory leaves resource null, so the next call tries again,
                // and a factory result that is not Closeable throws while the lock is held.
                synchronized(lazyResource) {
                    if (lazyResource.resource == null) {
                        val factory: CloseableFactory? = lazyResource.factory
                        lazyResource.resource = if (factory != null) factory.invoke() as Closeable else null
                    }
                }
            }
            else ->{
                (target as HandlerFunction).invoke(t)
            }
        }
    }

    /**
     * Hands back the target itself whatever the container, so each call returns the same object.
     */
    override fun create(p0: ComponentContainer?) = target

    /**
     * The view is not read; the target runs as a no-argument function and the click always counts
     * as handled.
     */
    override fun handle(v: View?): Boolean {
        val event = target as Lambda<*>
        val dateFormat: DateFormat = MessageListItem.l

        (event as Function0<*>).invoke()
        return true
    }

    override fun test(t: Any?, u: Any?): Boolean {
        val obj = target as ComparisonFunction
        // The comparison's result must be a Boolean, or the cast throws.
        return obj.invoke(t, u) as Boolean
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 20 handles the review-request result; every other kind treats the target as a
        // ReviewPrompt and logs readiness whether or not the task succeeded.
        when(kind){
            20 -> {
                val reviewRequest = target as n_2
                // Any exception here is logged instead of escaping the listener.
                try {
                    // On success the ReviewInfo is stored on the state held in a_3 of the request;
                    // on failure only the text of task.exception goes into the new Exception that
                    // is logged.
                    if (task.isSuccessful) {
                        val reviewInfo = task.result as ReviewInfo
                        (reviewRequest.a_3 as ReviewState).reviewInfo = reviewInfo
                        android.support.v4.media.session.b_2.r("BELMETOR-Surveys", "Google Play In-app review task succeeded")
                    } else {
                        val resultMessage = "GooglePlay in-app review task did not succeed, result: ${task.exception}"
                        val error = Exception(resultMessage)
                        android.support.v4.media.session.b_2.t("BELMETOR-Surveys", "Requesting Google Play In-app review failed", error)
                    }

                } catch (e: Exception) {
                    LogHelper.logError(e, StringBuilder("Couldn't get GooglePlay in-app review request result"), "BELMETOR-Surveys")
                }
            }
            else ->{
                val prompt = target as ReviewPrompt
                prompt.javaClass

                android.support.v4.media.session.b_2.r("BELMETOR-Surveys", "Google Play In-app review ready to show")
            }
        }

    }

    override fun execute(): Any? {
        // Kind 0 returns the Int result of a store transaction; kind 1 and every other kind return
        // null after their work.
        when(kind){
            0 ->{
                val manager = (target as EventStore) as SqliteEventStore

                // The cutoff is now minus the configured maximum age; with a clock at 1,000,000
                // and maxAge 600,000, StoreFunction gets 400,000.
                val cutoff = manager.clock.getTime() - manager.config.maxAge

                return manager.inTransaction(StoreFunction(manager, cutoff, 4)) as Int
            }
            1 ->{
                val metricsHelper = ((target as pl_2).i as MetricsStore) as SqliteEventStore

                val databaseWrapper: SQLiteDatabase = metricsHelper.getDatabase()

                // Both statements commit together: if either throws, setTransactionSuccessful is
                // skipped and endTransaction in the finally block rolls the transaction back.
                databaseWrapper.beginTransaction()
                try {
                    databaseWrapper.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock value is written into the SQL text; with no WHERE clause
                    // every row of global_log_event_state gets it.
                    val stepsSql = "UPDATE " + "global_log_event_state" + " SET " + "last_metrics_upload_ms" + "=" + metricsHelper.clock.getTime()
                    databaseWrapper.compileStatement(stepsSql).execute()
                    databaseWrapper.setTransactionSuccessful()
                } finally {
                    databaseWrapper.endTransaction()
                }
            }
            else ->{
                val task = target as Coordinator

                val manager2 = (task.store as EventStore) as SqliteEventStore

                // Each PersistedEvent returned by the StoreQuery(24) transaction is passed to the
                // coordinator's scheduler with the arguments 1 and false.
                for (event in manager2.inTransaction(StoreQuery(24)) as Iterable<PersistedEvent>) {
                    (task.scheduler as WorkScheduler).schedule(event, 1, false)
                }
            }
        }

        return null
    }

    override fun apply(t: Any?): Any? {

        // Each listed kind casts the delegate's result to the type that kind expects, so a result
        // of another type throws ClassCastException; any kind not listed falls through to the
        // QueryFunction and Boolean path after the block.
        when(kind){
            4 ->{
                val task = target as Filter
                val request = t as Entry?

                if (request == null) {
                    task.javaClass
                    return null
                } else if ((task.flags and 0x400) != 0) {
                    val collectionId = request.collectionId
                    if (Ids.isEmpty(collectionId)) {
                        return null
                    }
                }
                return request
            }
            9 ->{
                val task: PipelineFunction = target as PipelineFunction
                return task.invoke(t) as Boolean
            }
            10 ->{
                val task: PipelineFunction = target as PipelineFunction
                return task.invoke(t) as Outcome
            }
            11 ->{
                val task: PipelineFunction = target as PipelineFunction
                return task.invoke(t) as Outcome
            }
            12 ->{
                val task: PipelineFunction = target as PipelineFunction

                return task.invoke(t) as Boolean
            }
            13 ->{
                val task: PipelineFunction = target as PipelineFunction
                return task.invoke(t) as Outcome
            }
            15 ->{
                val task: AppFunction = target as AppFunction
                return task.invoke(t) as Pair<*, *>
            }
            17 ->{
                val task: PipelineFunction = target as PipelineFunction
                return task.invoke(t) as Content
            }
            18 ->{
                val task: AppFunction = target as AppFunction

                return task.invoke(t) as io.reactivex.e_2
            }
            26 ->{
                val task: QueryFunction = target as QueryFunction
                return task.invoke(t) as List<*>
            }
        }

        val task = target as QueryFunction

        return task.invoke(t) as Boolean
    }

    override fun test(t: Any?): Boolean {
        // The target is cast before the when, so every kind needs a QueryFunction target; kind 24
        // and all other kinds give the same Boolean result.
        val task = target as QueryFunction

        when(kind){
            24 ->{
                return task.invoke(t) as Boolean

            }
        }

        return task.invoke(t) as Boolean
    }
}
