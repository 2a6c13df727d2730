/*
 * Acts as one function object whose branch is chosen by caseIndex, serving the SDK start-up
 * pipeline. Cases 0, 1 and 4 report a Throwable through the owner. Case 2 turns an
 * SdkConfiguration into a Pair of an enabled flag and that configuration, and case 3 takes exactly
 * that Pair and returns the Completable that runs the SDK, or only SdkAction 4 when disabled. Any
 * other index logs the Throwable through the event logger.
 */
package analytics6

import android.app.Application
import appstate.ApplicationLifecycleObserver
import callbacks.ControllerCallback
import com.welredor.android.config.api.model.SdkConfiguration
import combine.FlowCombiner
import combinedflows.PairedFlow
import coroutinesrx.RxFlowBridge
import dao.StorageDaoImpl
import dispatch.DefaultDispatcher
import eventlogging.EventLoggerImpl
import flows.Flows
import flows.LambdaFlow
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import lifecycle.ControllerAction
import messages.LogMessage
import app.newsletter.StateReducerFunction
import roomutil.DatabaseCalls
import rxadapters.RxLambdaAdapter
import rxlambdas.StreamFunction
import rxutil.RxObservables
import sdkconfig.ValueSource
import sdkconfig.VersionRegexFactory
import startup.StartupFlow
import state.StateStore
import suspendsteps.SuspendStep
import transforms.CombineTransform

/**
 * caseIndex is fixed at construction, so an instance always runs the same branch; o must have that
 * branch's type or the cast throws ClassCastException.
 */
class StartupStep(
    val owner: WelredorSdkImpl,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val error = o as Throwable
                owner.reportError("Error initialising welredor", error)
                Unit
            }
            1 -> {
                val error = o as Throwable
                // The owner's disposables are disposed first, so its subscriptions are already
                // torn down when reportError runs.
                owner.disposables.dispose()
                owner.reportError("Unhandled error when starting", error)
                Unit
            }
            2 -> {
                val configuration = o as SdkConfiguration
                val provider = owner.sdkEnabledProvider
                // These defaults apply only when map b has no entry for the device's platform key.
                val defaultAmazonVersions: List<String> = listOf("3", "4", "4.5.1")
                val defaultAndroidVersions: List<String> = listOf("4.*", "3.*", "2.*", "1.*")
                // The key is "amazon" only for the exact manufacturer string "Amazon"; any other
                // value, including other casing, uses "android".
                val osVersions = if (provider.manufacturer == "Amazon") configuration.b["amazon"] ?: defaultAmazonVersions else configuration.b["android"] ?: defaultAndroidVersions
                // Below, keys of c are matched against appId and only the matching keys' value
                // lists are tried against appVersion, with a null appVersion passed as an empty
                // string.
                val osPatterns: List<Regex> = osVersions.map(VersionRegexFactory::create)
                // Disabled when the OS, SDK or app version matches one of the configured patterns
                val enabled: Boolean =
                    !(osPatterns.any { it.f(provider.osVersion) } ||
                        configuration.d.map(VersionRegexFactory::create).any { it.f(provider.sdkVersion) } ||
                        configuration.c.filterKeys { VersionRegexFactory.create(it).f(provider.appId) }
                            .any { entry -> entry.value.any { VersionRegexFactory.create(it).f(provider.appVersion ?: "") } })
                // This Pair has the shape case 3 destructures.
                Pair(enabled, configuration)
            }
            3 -> {
                // The Pair cast is unchecked because of erasure; a wrong element type fails only
                // when destructuring casts enabled to Boolean.
                val (enabled, configuration) = o as Pair<Boolean, SdkConfiguration>
                val completable: Completable =
                    if (enabled) {
                        if (configuration.E) {
                            // This DAO call runs when invoke executes, not when the returned
                            // Completable is subscribed, and only when configuration.E is set.
                            val dao = owner.database.G()
                            val configuredValue = configuration.g
                            val daoImpl = dao as StorageDaoImpl
                            DatabaseCalls.performBlocking(daoImpl.db, false, true, androidx.compose.runtime.snapshots.c_2(daoImpl, configuredValue, 8))
                        }
                        // Also runs during assembly, so the metric update happens even if the
                        // Completable is never subscribed.
                        owner.metricUpdater.update(StateReducerFunction(27))
                        val application = owner.appContext as Application
                        val lifecycleController = owner.lifecycleController
                        val lifecycleObserver = ApplicationLifecycleObserver(application, lifecycleController)
                        val startAction = io.reactivex.internal.operators.completable.c_2(SdkAction(owner, 2), 1)
                        val observeLifecycle = io.reactivex.internal.operators.completable.b_2(RxLambdaAdapter(lifecycleObserver, 23), 0)
                        val controller = owner.lifecycleController
                        val source = controller.source as ValueSource
                        // Only the first mapped source value is taken; after filtering it precedes
                        // the controller's events, and each item of that concatenation goes to the
                        // controller.
                        val firstValue = source.values.map(RxLambdaAdapter(StreamFunction(23), 29)).take(1L)
                        val initialState = Observable.concat(firstValue.filter(RxLambdaAdapter(StreamFunction(20), 24)), controller.events)
                            .doOnNext(RxLambdaAdapter(controller, 25)).ignoreElements()
                        val subject = controller.subject
                        // The subject and mapped values are combined and filtered, each surviving
                        // item goes to the ControllerCallback, and ignoreElements keeps only
                        // completion or error.
                        val mappedValues = source.values.map(RxLambdaAdapter(StreamFunction(21), 26))
                        val stateChanges = RxObservables.combineLatest(subject, mappedValues)
                            .filter(RxLambdaAdapter(StreamFunction(22), 27))
                        val callback = ControllerCallback(controller, 29)
                        val watchState = stateChanges.doOnNext(RxLambdaAdapter(callback, 28)).ignoreElements()
                        val lifecycleUpdates = Completable.e(initialState, watchState)
                        // ControllerAction 0 and 1 sit in different callback positions of two
                        // nested wrappers around lifecycleUpdates, the other positions holding
                        // Functions placeholders.
                        val controllerStart = ControllerAction(controller, 0)
                        val emptyCallback = Functions.d
                        val emptyAction = Functions.c
                        val withStart = io.reactivex.internal.operators.completable.k_2(lifecycleUpdates, emptyCallback, emptyAction, controllerStart, emptyAction)
                        val controllerDispose = ControllerAction(controller, 1)
                        val lifecycleCompletable = io.reactivex.internal.operators.completable.k_2(withStart, emptyCallback, emptyAction, emptyAction, controllerDispose)
                        // Dependencies are read at assembly, so the pipelines bind to those
                        // current when invoke runs.
                        val sources = (owner.runningDependencies.get() as RunningDependencies).stateSources
                        val updatesFlow = StartupFlow(RxFlowBridge.asFlow(sources.updates), 0)
                        val primaryFlow = sources.primarySource.flow()
                        val valuesFlow = StartupFlow(RxFlowBridge.asFlow((sources.valueSource as ValueSource).values), 1)
                        val secondaryFlow = sources.secondarySource.flow()
                        val store = sources.store as StateStore
                        // Six flows are combined: Rx updates and values wrapped by StartupFlow 0
                        // and 1, the primary and secondary sources, and the store's changes and
                        // updates.
                        val stateFlows = arrayOf(updatesFlow, primaryFlow, valuesFlow, secondaryFlow, store.changes, store.updates)
                        val combined = FlowCombiner(1, stateFlows, sources)
                        val started = LambdaFlow(combined, FlowStartHandler(owner, null, 0), 7)
                        // Start and completion handlers wrap the combined flow, which is launched
                        // in owner.scope; the job is bridged to a Completable on
                        // DefaultDispatcher.
                        val stateJob = Flows.launchIn(LambdaFlow(started, FlowCompletionHandler(owner, null, 0)), owner.scope)
                        val dispatcher = DefaultDispatcher
                        val stateCompletable = RxFlowBridge.toCompletable(stateJob, dispatcher)
                        val dependencies = owner.runningDependencies.get() as RunningDependencies
                        val segments = RxFlowBridge.asFlow(dependencies.triggersProvider.querySegmentsObservable())
                        val segmentFlow = dependencies.segmentSource.flow()
                        // Segment queries are paired with the segment source, then with the
                        // store's stateFlow, before handler 1, SuspendStep 27 and launching as
                        // above.
                        val withSegments = PairedFlow(segments, segmentFlow, CombineTransform(3, 3, null), 6)
                        val stateFlow = (dependencies.stateStore as StateStore).stateFlow
                        val withState = PairedFlow(withSegments, stateFlow, CombineTransform(3, 4, null), 6)
                        val triggersStarted = LambdaFlow(withState, FlowStartHandler(owner, null, 1), 7)
                        val triggersStep = LambdaFlow(triggersStarted, SuspendStep(owner, null, 27), 7)
                        val triggersCompletable = RxFlowBridge.toCompletable(
                            Flows.launchIn(LambdaFlow(triggersStep, FlowCompletionHandler(owner, null, 1)), owner.scope),
                            dispatcher,
                        )
                        // Seven Completables are joined; start() on the running dependencies is
                        // called now, while building this list.
                        Completable.e(
                            startAction, observeLifecycle, lifecycleCompletable, stateCompletable, triggersCompletable,
                            io.reactivex.internal.operators.completable.c_2(SdkAction(owner, 3), 1),
                            (owner.runningDependencies.get() as RunningDependencies).start(),
                        )
                    } else {
                        // When disabled, none of the database, metric or pipeline setup above
                        // runs.
                        io.reactivex.internal.operators.completable.c_2(SdkAction(owner, 4), 1)
                    }
                completable
            }
            4 -> {
                val error = o as Throwable
                owner.reportError("Unhandled error in main reactive loop", error)
                Unit
            }
            else -> {
                // Reached for any caseIndex outside 0 to 4, such as 5 or -1.
                val error = o as Throwable
                val logger = owner.eventLogger
                val message = LogMessage(9)
                (logger as EventLoggerImpl).logException(error, message)
                Unit
            }
        }
}
