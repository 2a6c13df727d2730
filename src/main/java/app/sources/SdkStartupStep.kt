/*
 * Implements one callback per start-up stage, chosen by the kind given at construction. Kinds 0, 1
 * and 4 report a throwable under a fixed message, kind 1 also disposes the host's disposables, and
 * any other kind passes the throwable to the error reporter. Kind 2 turns a fetched
 * SdkConfiguration into a Pair of an enabled flag and that configuration. Kind 3 takes that Pair
 * and returns the Completable that runs the SDK, so kind 2's output must feed kind 3. Every cast
 * assumes the caller passes the matching input type, and a mismatch throws ClassCastException.
 */
package app.sources

import actions.NoOpAction
import android.app.Application
import androidx.compose.runtime.snapshots.e_2
import app.article.state.BookmarkQueryLambda
import app.callbacks.LambdaDispatcher
import combining.CombinedFlow
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.config.api.model.SdkConfiguration
import config.ConfigAction
import config.ConfigConsumer
import config.ConfigFunction
import coroutinecontext.EmptyContext
import app.events5.WelredorEventWriter
import errors.ErrorReporterImpl
import flow.DataFlow
import flow.FlowLauncher
import flow.FlowOperator
import flow.FlowUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.b_2
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.completable.k_2
import app.loading.MergeListsFunction
import app.multitask.MultiTaskHost
import rx.RxExtensions
import segments.SegmentFlow
import session.SessionCallback
import state.StateFlows
import app.provider2.ConfigStateStore
import store.RegexFactory
import app.sync.FlowCombiner

// Callbacks of the SDK start-up chain, selected by [kind].
class SdkStartupStep(val host: WelredorSdk, val kind: Int) :
  (Any?) -> Any? {
  override fun invoke(raw: Any?): Any? =
    when (kind) {
      0 -> {
        val t = raw as Throwable
        host.reportError("Error initialising welredor", t)
        Unit
      }
      1 -> {
        val e = raw as Throwable
        // Disposal comes before reporting, so the subscriptions in host.disposables are released
        // even if reporting throws.
        host.disposables.dispose()
        host.reportError("Unhandled error when starting", e)
        Unit
      }
      2 -> {
        val config = raw as SdkConfiguration
        val sdkProvider = host.sdkEnabledProvider
        // The platform pattern list is read under "amazon" only when the manufacturer string is
        // exactly "Amazon", case-sensitive, and under "android" otherwise; a missing key falls
        // back to the built-in list shown.
        val platformVersions =
          if (sdkProvider.manufacturer == "Amazon") {
            config.b["amazon"] ?: listOf("3", "4", "4.5.1")
          } else {
            config.b["android"] ?: listOf("4.*", "3.*", "2.*", "1.*")
          }
        // The SDK stays enabled only when none of the configured OS, SDK or app version patterns match.
        val enabled =
          !platformVersions.map { RegexFactory.create(it) }.any { it.f(sdkProvider.osVersion) } &&
            !config.d.map { RegexFactory.create(it) }.any { it.f(sdkProvider.sdkVersion) } &&
            !config.c
              .filter { entry -> RegexFactory.create(entry.key).f(sdkProvider.appId) }
              .any { entry ->
                entry.value.any { RegexFactory.create(it).f(sdkProvider.appVersion ?: "") }
              }
        // The configuration travels with the flag because kind 3 destructures exactly this Pair.
        // App rules apply only to entries whose key pattern matches appId, and a null appVersion
        // is tested as "".
        Pair(enabled, config)
      }
      3 -> {
        val (enabled, config) = raw as Pair<Boolean, SdkConfiguration>
        val completable: Completable
        if (enabled) {
          if (config.E) {
            val eventWriter = host.database.G()
            val limit = config.g
            val writer = eventWriter as WelredorEventWriter
            k4_2.E(writer.database, false, true, e_2(writer, limit, 10))
          }
          host.metricUpdater().update(BookmarkQueryLambda(16))
          val application = host.context as Application
          val multiTaskHost = MultiTaskHost(application, host.configSession())
          val startAction = c_2(StartupAction(host, 2), 1)
          val hostCompletable = b_2(LambdaDispatcher(multiTaskHost, 1), 0)
          val session = host.configSession()
          val store = session.configProvider as ConfigStateStore
          // take(1L) keeps only the first mapped emission of the stored configurations, and the
          // stream completes after it.
          val storedConfig = store.configurations.map(LambdaDispatcher(ConfigFunction(3), 7)).take(1L)
          // Observable.concat subscribes to session.updates only after the stored stream
          // completes, so if the store never emits, updates are never subscribed. ignoreElements
          // passes on only completion or error.
          val initialConfig =
            Observable.concat(storedConfig.filter(LambdaDispatcher(ConfigFunction(0), 2)), session.updates)
              .doOnNext(LambdaDispatcher(session, 3))
              .ignoreElements()
          val overrides = session.overrides
          val mappedConfig = store.configurations.map(LambdaDispatcher(ConfigFunction(1), 4))
          val overriddenConfig =
            RxExtensions.withLatestPair(overrides, mappedConfig).filter(LambdaDispatcher(ConfigFunction(2), 5))
          val overrideUpdates =
            overriddenConfig.doOnNext(LambdaDispatcher(ConfigConsumer(session, 0), 6)).ignoreElements()
          val configUpdates = Completable.e(initialConfig, overrideUpdates)
          val emptyConsumer = Functions.d
          val emptyAction = Functions.c
          val peekedUpdates = k_2(configUpdates, emptyConsumer, emptyAction, ConfigAction(session, 0), emptyAction)
          val configCompletable = k_2(peekedUpdates, emptyConsumer, emptyAction, emptyAction, ConfigAction(session, 1))

          // This is the reactions pipeline. Six flows are combined, and each combined value goes
          // to StateSyncCoroutine mode 0, which casts it to a map of string lists, so the combiner
          // must emit that shape. The job runs in host.coroutineScope and is exposed as a
          // Completable.
          val sources = host.runningDependencies().get().segmentsSource.value
          val updatesFlow = SegmentFlow(FlowUtils.asFlow(sources.updates), 1)
          val cohortsFlow = sources.cohorts.flow()
          val configFlow = SegmentFlow(FlowUtils.asFlow((sources.configStore as ConfigStateStore).configurations), 2)
          val activationsFlow = sources.activations.flow()
          val stateFlows = sources.stateFlows as StateFlows
          val flows =
            arrayOf<DataFlow>(
              updatesFlow,
              cohortsFlow,
              configFlow,
              activationsFlow,
              stateFlows.segmentsState,
              stateFlows.reactionsState
            )
          val combined = FlowCombiner(12, flows, sources)
          val reactionsSync = FlowOperator(combined, StateSyncCoroutine(host, 0), 7)
          val reactionsJob =
            FlowLauncher.launchIn(FlowOperator(reactionsSync, SdkFlowHandler(host, null, 0)), host.coroutineScope())
          val context = EmptyContext.INSTANCE
          val reactionsCompletable = FlowUtils.asCompletable(reactionsJob, context)

          // This is the segments pipeline. Query triggers are merged with segments and then with
          // the events state. Each value goes to StateSyncCoroutine mode 1, which casts it to a
          // list of strings, before the session callback and the handler run.
          val coordinator = host.runningDependencies().get()
          val triggersFlow = FlowUtils.asFlow(coordinator.triggersProvider.value.querySegmentsObservable())
          val segmentsFlow = coordinator.segmentProvider.value.flow()
          val pairedFlow = CombinedFlow(8, triggersFlow, segmentsFlow, MergeListsFunction(3, 5, null))
          val eventsState = (coordinator.stateFlows as StateFlows).eventsState
          val eventsFlow = CombinedFlow(8, pairedFlow, eventsState, MergeListsFunction(3, 6, null))
          val segmentsSync = FlowOperator(eventsFlow, StateSyncCoroutine(host, 1), 7)
          val sessionStep = FlowOperator(segmentsSync, SessionCallback(host, null, 15), 7)
          val segmentsCompletable =
            FlowUtils.asCompletable(
              FlowLauncher.launchIn(FlowOperator(sessionStep, SdkFlowHandler(host, null, 1)), host.coroutineScope()),
              context
            )
          val finishAction = StartupAction(host, 3)
          completable =
            Completable.e(
              startAction,
              hostCompletable,
              configCompletable,
              reactionsCompletable,
              segmentsCompletable,
              c_2(finishAction, 1),
              host.runningDependencies().get().start()
            )
        } else {
          // When the SDK is disabled, none of the config, reactions or segments pipelines is
          // built, and only StartupAction kind 4 runs.
          completable = c_2(StartupAction(host, 4), 1)
        }
        completable
      }
      4 -> {
        val t = raw as Throwable
        host.reportError("Unhandled error in main reactive loop", t)
        Unit
      }
      else -> {
        // Any kind outside 0 to 4 lands here, negative values included.
        val t = raw as Throwable
        val reporter = host.errorReporter()
        (reporter as ErrorReporterImpl).report(t, NoOpAction(6))
        Unit
      }
    }
}
