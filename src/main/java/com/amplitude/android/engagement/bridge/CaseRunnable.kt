/*
 * Packs one of several background jobs into a single Runnable. Each constructor stores up to five
 * untyped arguments plus an integer mode, and run() casts those fields back to the types that mode
 * expects before doing its work. The modes cover handing AtomicReferences and a CountDownLatch to
 * ContextManager script tasks, collecting child view hierarchies, measuring text inside a mutable
 * Compose snapshot, running a traced function and reporting its outcome, finishing a cached
 * request, and adding touch or image steps to a VusManager. Which field holds which argument
 * differs per mode, so the caller must put each argument in the slot that mode's branch reads.
 */
package com.amplitude.android.engagement.bridge

import ai.belmetor.library.networkv2.RequestResponse
import ai.belmetor.library.util.TimeUtils
import app.airship2.AppUtils
import android.app.Activity
import android.os.Trace
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.m0_2
import callback.AppContext
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.google.android.gms.internal.measurement.c4_2
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import app.concurrent2.Callback2
import app.core3.AppServiceHub
import app.density.Density
import app.density.LayoutDirection
import diagnostics.TraceEnabled
import app.welvovio.ExecMode
import app.embedded.PlayerContext
import explore.AppComponent
import font.FontRequestMarker
import app.helpers3.SharedHelpers
import app.helpers3.ViewHierarchy
import font.FontState
import ui.labels.ViewNode
import app.maintenance.AppMaintenance
import repro.ImageAttachment
import repro.TouchedViewTask
import repro.VusManager
import app.sdk.SdkUtils
import styling.Gutter
import app.task.Task2
import tracing.NumberIndex2
import tracing.TaskResults
import tracing.TraceSection
import typography.TextStyle
import v8.CacheEntryAction
import v8.CacheHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

/**
 * Fields are final and untyped. An argument in the wrong slot, or of the wrong type, only shows up
 * as a ClassCastException when run() executes.
 */
class CaseRunnable : Runnable {

    /**
     * Selects the branch in run(). Any value other than 0 to 6 falls through to the image-step
     * branch.
     */
    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField val text: Any?
    @JvmField val context: Any?
    @JvmField val extra: Any?
    @JvmField val callback: Any?

    constructor(hub: AppServiceHub, id: String, response: RequestResponse?, cacheExecMode: ExecMode, callback: ((RequestResponse?) -> Unit)?) {
        // This constructor fixes mode 5. The hub, id, response, exec mode and callback land in
        // target, text, context, extra and callback.
        this.mode = 5
        this.target = hub
        this.text = id
        this.context = response
        this.extra = cacheExecMode
        this.callback = callback
    }

    /**
     * In this general constructor the parameter order differs from the field order, with callback
     * third and context fourth.
     */
    constructor(target: Any?, text: Any?, callback: Any?, context: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.text = text
        this.callback = callback
        this.context = context
        this.extra = extra
    }

    /**
     * Typed for modes 0 and 1, which read two AtomicReferences and a CountDownLatch. The mode must
     * still be passed explicitly.
     */
    constructor(target: AtomicReference<*>, callback: Any?, context: Any?, text: AtomicReference<*>, extra: CountDownLatch, mode: Int) {
        this.mode = mode
        this.target = target
        this.callback = callback
        this.context = context
        this.text = text
        this.extra = extra
    }

    // Runs the task selected by mode.
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.mode) {
            0 -> ContextManager.evaluateWithResultTask(this.target as AtomicReference<Any?>, this.callback as (Any?) -> Any?, this.context as QuickJSContext, this.text as AtomicReference<Any?>, this.extra as CountDownLatch)
            1 -> ContextManager.evaluateScriptTask(this.target as AtomicReference<Any?>, this.callback as ContextManager, this.context as String, this.text as AtomicReference<Any?>, this.extra as CountDownLatch)
            2 -> {
                val playerContext = this.target as PlayerContext
                val taskList = this.text as ArrayList<Task2<ViewHierarchy>>
                val hierarchy = this.callback as ViewHierarchy
                val activity = this.context as Activity
                val appComponent = this.extra as AppComponent
                // Once the player context is cancelled, nothing runs and appComponent is never
                // invoked.
                if (!playerContext.cancelled) {
                    val list = ArrayList<Any?>()
                    for (task in taskList) {
                        var childHierarchy: ViewHierarchy? = null
                        // A failing task leaves childHierarchy null, and that null is still added.
                        // Children therefore keeps one entry per task, in task order.
                        try { childHierarchy = task.execute() as ViewHierarchy? } catch (ignored: Exception) {}
                        hierarchy.children.add(childHierarchy)
                        // Flattened entries are gathered only when shouldSkip returns false for
                        // the activity. The hierarchy itself is filled either way.
                        if (!AppUtils.shouldSkip(activity)) list.addAll(android.support.v4.media.session.b_2.j(childHierarchy))
                    }
                    // Invoked once with the accumulated list. The list is empty when there are no
                    // tasks or every check skipped.
                    appComponent.invoke(list)
                }
            }
            3 -> {
                val style = this.target as TextStyle
                val layoutDirection = this.text as LayoutDirection
                val s = this.callback as String
                val density = this.context as Density
                val fontMarker = this.extra as FontRequestMarker
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Text is laid out and measured inside a private mutable snapshot, so state
                    // writes from this thread stay isolated until the snapshot is applied.
                    val snapshot = Snapshot.takeMutableSnapshot()
                    try {
                        val previous = snapshot.makeCurrent()
                        try {
                            val resolvedStyle = Gutter.resolveStyle(style, layoutDirection)
                            val fontState = FontState(s, resolvedStyle, emptyList(), emptyList(), fontMarker, density)
                            fontState.layoutText()
                            fontState.measureText()
                        } finally {
                            // Restoring the previous snapshot in finally leaves the thread's
                            // current snapshot unchanged even when measuring throws.
                            snapshot.restoreCurrent(previous)
                        }
                    } catch (error: Throwable) {
                        // On failure the snapshot is disposed without being applied. The error
                        // then propagates once the trace section closes.
                        snapshot.dispose()
                        throw error
                    }
                    try {
                        // Changes are applied only after measuring succeeds. check() throws if the
                        // apply failed, and the snapshot is disposed in both cases.
                        snapshot.apply().check()
                    } finally {
                        snapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            4 -> {
                val traceSection = this.target as TraceSection
                val s = this.text as String
                val function = this.callback as () -> Unit
                val resultSink = this.context as m0_2
                val listener = this.extra as Callback2
                // Read once, so the begin and end calls stay paired even if tracing is toggled
                // while the function runs.
                val traced = TraceEnabled.isEnabled()
                try {
                    if (traced) Trace.beginSection(SharedHelpers.traceSectionName(s))
                    try {
                        // Either SUCCESS or a NumberIndex2 wrapping the error reaches resultSink
                        // before the listener is told. If resultSink or onSuccess throws, the
                        // catch below reports that error too. Errors are never rethrown.
                        function.invoke()
                        val result = TaskResults.SUCCESS
                        resultSink.g(result)
                        listener.onSuccess(result)
                    } catch (error: Throwable) {
                        resultSink.g(NumberIndex2(error))
                        listener.onError(error)
                    }
                } finally {
                    if (traced) Trace.endSection()
                }
            }
            5 -> {
                val callback = this.callback as ((RequestResponse?) -> Unit)?
                val hub = this.target as AppServiceHub
                val id = this.text as String
                val response = this.context as RequestResponse?
                val cacheExecMode = this.extra as ExecMode
                val cacheHandler = hub.owner as CacheHandler
                // The CacheEntryAction for this id is handed to the exec mode before the
                // maintenance timestamps change.
                cacheExecMode.execute(CacheEntryAction(cacheHandler, id, 0))
                (hub.maintenance as AppMaintenance).setStartTime(0L)
                c4_2.z("reporting RallaTor request Succeeded, Response code: " + response?.responseCode)
                (hub.maintenance as AppMaintenance).setLastSuccessTime(TimeUtils.currentTimeMillis())
                // The callback is optional, and a null callback is simply skipped.
                callback?.invoke(response)
            }
            6 -> {
                val vusManager = this.target as VusManager
                val future = this.text as Future<TouchedViewTask?>
                val node = this.callback as ViewNode
                val tag = this.context as String
                val name = this.extra as String
                try {
                    val state = vusManager.state
                    // In states 7 and 8 the step is dropped before the future is waited on.
                    if (state == 7 || state == 8) return
                    // Blocks this thread until the task result is ready. A null result adds no
                    // step.
                    val touchedViewTask = future.get()
                    if (touchedViewTask != null) {
                        val originView = node.originRef.get() ?: throw IllegalArgumentException("Origin View is null")
                        // A focusable EditText origin yields no step. A cleared origin reference
                        // throws, and the catch below logs it.
                        if (originView as View is EditText) {
                            val view = node.originRef.get() ?: throw IllegalArgumentException("Origin View is null")
                            if ((view as View).isFocusable) return
                        }
                        vusManager.addStep(touchedViewTask.stepType, tag, name, touchedViewTask.label, touchedViewTask.details, 1)
                    }
                } catch (error: Throwable) {
                    // Exceptions from future.get, the origin checks and addStep are logged here
                    // rather than thrown.
                    SdkUtils.logError("Something Went Wrong While Adding VUS ", "BELMETOR-Core", error)
                }
            }
            else -> {
                val vusManager = this.target as VusManager
                val filePath = this.text as String
                val url = this.callback as String
                val attachment = this.context as ImageAttachment
                val type = this.extra as String
                // The file path is joined to the app context's root path with a slash. The decoded
                // bitmap goes straight to addImageStep.
                vusManager.addImageStep(url, BitmapFactoryInstrumentation.decodeFile(AppContext.getInstance().getRootPath() + "/" + filePath), attachment, type, null)
            }
        }
    }
}
