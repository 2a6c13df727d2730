/*
 * Runs one of several deferred jobs chosen by an integer taskType, so a single Runnable class can
 * be posted to an executor or handler for unrelated work. Each constructor stores up to five
 * untyped slots, primary through quinary, plus the type code. run() casts those slots back to the
 * types its branch expects, so the slot contents must match the taskType or run() throws
 * ClassCastException. The branches pass thread hand-off values to ContextManager, collect child
 * view hierarchies, and measure text in a Compose snapshot. Others run traced work with success or
 * failure reporting, finish an early crash report, record touch steps and attach screenshots read
 * from storage.
 */
package com.amplitude.android.engagement.bridge

import ai.belmetor.library.networkv2.RequestResponse
import ai.belmetor.library.util.TimeUtils
import android.app.Activity
import android.os.Trace
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.layout.q1
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.m0_2
import cache.CacheAction
import cache.CrashCache
import callbacks.HierarchyCallback
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import completion.CompletionListener
import conversion.ViewHierarchyConverter
import device.DeviceUtils
import diagnostics.ErrorLogger
import rallator.RallaTorUploader
import executables.ReturnableExecutable
import execution.ExecutionMode
import hierarchy.ViewHierarchy
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import labels.TraceLabel
import logs.CoreLogger
import measurement.TextMeasurement
import metrics.ScreenMetrics
import references.ViewReference
import resolution.StyleResolver
import settings.CrashSettings
import steps.StepDetails
import steps.StepsTracker
import steps.TouchPoint
import storage.StorageManager
import styling.TextStyling
import tracing.TraceConfig
import typography.FontLoader
import typography.StyleContext
import work.FailureState
import work.WorkRunner
import work.WorkStates

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(): values 0 to 6 map to specific jobs, and any other value falls
     * through to the screenshot-attachment branch.
     */
    val taskType: Int
    /**
     * The slots are typed Any? because their meaning depends on taskType; each branch of run()
     * shows the type each slot must hold.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val quinary: Any?

    constructor(
        primary: RallaTorUploader,
        secondary: String,
        tertiary: RequestResponse?,
        quaternary: ExecutionMode,
        quinary: Function1<RequestResponse?, Unit>?
    ) {
        // The typed constructor fixes taskType to 5, so the early crash completion branch always
        // receives slots of the types it casts to.
        taskType = 5
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * The third argument goes to quinary and the fourth to tertiary, so callers must pass
     * arguments in this order rather than in field order.
     */
    constructor(primary: Any?, secondary: Any?, quinary: Any?, tertiary: Any?, quaternary: Any?, taskType: Int) {
        this.taskType = taskType
        this.primary = primary
        this.secondary = secondary
        this.quinary = quinary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Used for branches 0 and 1. Its argument order (primary, quinary, tertiary, secondary,
     * quaternary) is the same order in which run() forwards the slots to ContextManager.
     */
    constructor(
        primary: AtomicReference<*>,
        quinary: Any?,
        tertiary: Any?,
        secondary: AtomicReference<*>,
        quaternary: CountDownLatch,
        taskType: Int
    ) {
        this.taskType = taskType
        this.primary = primary
        this.quinary = quinary
        this.tertiary = tertiary
        this.secondary = secondary
        this.quaternary = quaternary
    }

    /**
     * The unchecked casts are needed because generic slot types such as AtomicReference and
     * ArrayList are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            // Slots are forwarded in constructor argument order; here quinary must be a
            // one-argument function and tertiary a QuickJSContext.
            0 -> ContextManager.e(primary as AtomicReference<Any?>, quinary as Function1<Any?, Unit>, tertiary as QuickJSContext, secondary as AtomicReference<Any?>, quaternary as CountDownLatch)
            // Same layout as branch 0, except that quinary is a ContextManager and tertiary is a
            // String that may be null.
            1 -> ContextManager.d(primary as AtomicReference<Any?>, quinary as ContextManager, tertiary as String?, secondary as AtomicReference<Any?>, quaternary as CountDownLatch)
            2 -> {
                val t = primary as q1
                val secondsThreadViews = secondary as ArrayList<ReturnableExecutable<ViewHierarchy>>
                val currentFrame = quinary as ViewHierarchy
                val context = tertiary as Activity
                val cacheCallback = quaternary as HierarchyCallback
                // When the b flag of the q1 value is true, nothing is collected and the callback
                // is not invoked.
                if (!t.b) {
                    ArrayList<Any?>()
                        .apply {
                            // The executables run one after another on the current thread, in list
                            // order.
                            for (viewsCallable in secondsThreadViews) {
                                // A failing executable yields a null child instead of aborting the
                                // loop, so the remaining executables still run.
                                val callableValue: ViewHierarchy? = try {
                                    viewsCallable.execute()
                                } catch (e: Exception) {
                                    null
                                }
                                // The child is added even when null, so children gains exactly one
                                // entry per executable, in list order.
                                currentFrame.children.add(callableValue)

                                // Under low memory the child stays in the tree, but its views are
                                // left out of the flattened list. For example, three executables
                                // under constant low memory add three children and hand the
                                // callback an empty list.
                                if (!DeviceUtils.isLowMemory(context)) {
                                    addAll(ViewHierarchyConverter.flattenViews(callableValue))
                                }
                            }
                        }.let {
                            // The callback always receives the flattened list, even when it is
                            // empty.
                            cacheCallback.invoke(it)
                        }
                }
            }

            3 -> {
                val style = primary as TextStyling
                val styleContext = secondary as StyleContext
                val text = quinary as String
                val fontLoader = tertiary as FontLoader
                val metrics = quaternary as ScreenMetrics
                // The trace section spans the whole measurement, and the outer finally ends it on
                // both success and failure.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measure inside a mutable snapshot that is applied afterwards
                    val snapshot = Snapshot.takeMutableSnapshot()
                    try {
                        // While this snapshot is current, state reads and writes made during
                        // measurement go to it; previous keeps whichever snapshot was current
                        // before.
                        val previous = snapshot.makeCurrent()
                        try {
                            val resolvedStyle = StyleResolver.resolve(style, styleContext)
                            val measurement = TextMeasurement(text, resolvedStyle, emptyList(), emptyList(), metrics, fontLoader)
                            measurement.prepare()
                            measurement.measure()
                        } finally {
                            // Restoring in finally keeps the thread's earlier snapshot current
                            // even when resolving or measuring throws.
                            snapshot.restoreCurrent(previous)
                        }
                    } catch (e: Throwable) {
                        // On failure the snapshot is disposed without being applied, so its writes
                        // never become visible, and the error is rethrown.
                        snapshot.dispose()
                        throw e
                    }
                    // apply() publishes the snapshot's writes to global state, and check() throws
                    // if the apply result is a failure.
                    try {
                        snapshot.apply().check()
                    } finally {
                        snapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }

            4 -> {
                primary as WorkRunner
                val label = secondary as String
                val block = quinary as Function0<*>
                val state = tertiary as m0_2<Any?>
                val listener = quaternary as CompletionListener
                // The setting is read once, so beginSection and endSection stay paired even if
                // tracing is switched while the block runs.
                val tracingEnabled = TraceConfig.isEnabled()
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(TraceLabel.sanitize(label))
                    }
                    try {
                        // The block's return value is discarded; only whether it throws decides
                        // between the success and failure paths.
                        block.invoke()
                        val success = WorkStates.SUCCESS
                        // On both paths the state is updated before the listener is called.
                        state.g(success)
                        listener.onSuccess(success)
                    } catch (error: Throwable) {
                        // Any Throwable, including Errors, is caught here and reported to both the
                        // state and the listener instead of propagating.
                        state.g(FailureState(error))
                        listener.onFailure(error)
                    }
                } finally {
                    if (tracingEnabled) {
                        Trace.endSection()
                    }
                }
            }
            5 -> {
                val uploader = primary as RallaTorUploader
                val type = secondary as String
                val response = tertiary as RequestResponse?
                val resultCF = quaternary as ExecutionMode
                val onPerformed = quinary as Function1<RequestResponse?, Unit>?

                val apmServicesProvider = uploader.crashCache as CrashCache
                // Hands a CacheAction for this crash type, with 0 as its third argument, to the
                // ExecutionMode to run.
                resultCF.execute(CacheAction(apmServicesProvider, type, 0))

                val logger = uploader.settings as CrashSettings
                // This branch treats the request as succeeded. It resets the counter to zero, logs
                // the response code and stores the current time as the last report time, in that
                // order.
                logger.setCounter(0L)

                // The response may be null, in which case the logged code reads null.
                CoreLogger.log("reporting RallaTor request Succeeded, Response code: ${response?.responseCode}")

                logger.setLastReportTime(TimeUtils.currentTimeMillis())

                // The callback is optional and receives the same response, which may be null.
                onPerformed?.invoke(response)

            }

            6 -> {
                val tracker = primary as StepsTracker
                val task = secondary as Future<*>
                val origenViewReference = (quinary as ViewReference).reference
                val screenName = tertiary as String?
                val elementType = quaternary as String?
                try {
                    val mode = tracker.mode
                    // Modes 7 and 8 record nothing; for every other mode the touch lookup is
                    // awaited.
                    if (mode != 7 && mode != 8) {
                        // Future.get() blocks this thread until the touch lookup finishes, and a
                        // null result adds no step.
                        val touch = task.get() as TouchPoint?
                        if (touch != null) {
                            // requireNotNull throws IllegalArgumentException if the referenced
                            // view has already been cleared; the catch below logs it.
                            val originView = requireNotNull(origenViewReference.get()) { "Origin View is null" }
                            if (originView as View is EditText) {
                                val focusCandidate = requireNotNull(origenViewReference.get()) { "Origin View is null" }
                                // A focusable EditText returns without adding a step, so such text
                                // fields produce no touch step; a non-focusable EditText or any
                                // other view is still recorded.
                                if ((focusCandidate as View).isFocusable) {
                                    return
                                }
                            }
                            // The step takes the touch's target and coordinates plus the screen
                            // and element names, with 1 as the final argument.
                            tracker.addStep(touch.target, screenName, elementType, touch.x, touch.y, 1)
                        }
                    }
                } catch (e: Throwable) {
                    // Failures inside the try, including interruption or an execution error from
                    // get(), are logged here and swallowed.
                    ErrorLogger.error("Something Went Wrong While Adding VUS ", "BELMETOR-Core", e)
                }
            }

            else -> {
                // Handles every taskType outside 0 to 6.
                val tracker = primary as StepsTracker
                val fileName = secondary as String?
                val stepId = quinary as String?
                val details = tertiary as StepDetails?
                val extra = quaternary as String?
                val qualifier = "${StorageManager.getInstance().rootDirectoryPath()}/$fileName"
                // The bitmap is decoded synchronously on the running thread and passed with the
                // step id, details and extra; the final argument is null.
                tracker.attachScreenshot(stepId, BitmapFactoryInstrumentation.decodeFile(qualifier), details, extra, null)
            }
        }
    }
}
