/*
 * A multi-purpose holder whose integer kind chooses what the value payload holds and which
 * interface method is meaningful. Each constructor sets that pairing, and each method casts value
 * to the type its constructor stored, so calling a method on a holder built for another kind
 * throws ClassCastException. The bootstrap method runs the startup sequence in a fixed order:
 * publish device and app contexts, then flush them, then restore the session, install the
 * conductor, recover stored envelopes, start the transmitter thread, start plugins, open the
 * telemetry gate, attach the observer, optionally start fake data, and finally trigger
 * configuration. The companion object keeps a lazily created shared instance and sends
 * diagnostics.
 */
package app.core

import actions.TargetAction
import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.BitmapUtils.OnBitmapReady
import analytics.AnalyticsEventReceiver
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import applog.AppLog
import appstate.AppStateRepository
import appstate.AppStateRepositoryImpl
import appversion.AppVersionRepository
import audio.AudioServiceController
import boundactions.BoundAction
import breadcrumbs.BreadcrumbSource
import buttonconfig.ButtonConfig
import buttons.FloatingButtonEdge
import cachedloaders.CachedLoader
import caches.ModelCache
import callbacks.RequestCallback
import capture.RegistryScreenCaptureCallback
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.eb_2
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.l10_2
import com.google.android.gms.internal.ads.o81_2
import com.google.android.gms.internal.measurement.k4_2
import conductor.Conductor
import conductor.ConductorSection
import conductor.ConductorSettings
import conductor.ConductorSlot
import conductor.Plugin
import conductor.PluginHost
import conductor.PluginRegistry
import conductor.PluginServices
import conductor.PluginStep
import configuration.Backoff
import configuration.ConfigController
import configuration.ConfigTask
import contextdata.AppContext
import contextdata.ContextSnapshot
import contextdata.ContextsFlushTask
import contextdata.DeviceContext
import contextdata.LockedTaskRunner
import contextdata.OsContext
import contextdata.PersistContextsTask
import contextdata.SdkContext
import contexts.ContextValue
import corestate.CoreState
import crashreports.BreadcrumbHandler
import crashreports.ControllerTask
import database.DaoQuery
import database.WeeklyPdfReadPositionDao
import deeplinks.DeepLinkHandler
import deserializers.Deserializer
import diagnostics.RequestParamProvider
import diagnosticsapi.DiagnosticsListener
import dispatch.Dispatcher
import entities.ReadPosition
import envelopes.Envelope
import envelopes.EnvelopeStatus
import executors.ScheduledExecutor
import executors.SerialExecutor
import fakedata.FakeDataGenerator
import fakedata.FakeDataSection
import fakedata.FakeDataSettings
import files.FileUtils
import filters.ViewsFilter
import hubs.Hub
import invocation.FloatingButtonSettings
import invocation.InvocationManager
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as RxFunction
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.typeOf
import lifecycle.AppLifecycle
import liveconfig.LiveConfig
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import locator.ServiceLocator
import logging.CoreLog
import app.logging.Logger
import messages.ErrorMessages
import kotlinx.coroutines.channels.Channel
import monitoring.Component
import monitoring.Host
import monitoring.LogComponent
import nonfatal.NonFatalReporter
import nonfatals.NonFatalsRequestParamMapper
import observers.ConductorObserver
import onboarding.OnboardingRepository
import org.json.JSONException
import org.json.JSONObject
import paging.PageConfig
import androidx.paging.Pager
import pagingsources.SourceFactoryAdapter
import paramlocks.MapperLocks
import parammappers.SessionRequestParamMapper
import params.RequestParamResolver
import playlists.PlaylistParams
import playlistsources.PlaylistSourceFactory
import reporting.ErrorReporter
import requests.Endpoints
import requests.RequestBuilder
import requests.RequestParameter
import resolution.SectionResolver
import resolvers.ResolverRegistry
import runtime.ServiceBundle
import sdklog.SdkLogger
import sdkstate.SdkState
import serializerlookup.SerializerLookup
import sessions.SessionGhost
import sessions.SessionSurface
import settings.SettingsStore
import startup.BootstrapInputs
import startup.StartupRunnable
import stepscache.StepsCache
import storage.StorageManager
import streams.Stream
import tasks.BackgroundTask
import telemetry.Telemetry
import threading.Threading
import threads.ThreadPools
import transformers.NodeTransformerProvider
import transmitter.Transmitter
import transport.EnvelopeQueue
import unzip.AndroidFileUnzipper
import updateprompts.UpdatePrompt
import updateprompt.UpdateRequest
import usecases.NoParams
import usersteps.UserStepsStore
import app.video.VideoRepository
import viewtree.ViewNode

/**
 * Implements many single-method interfaces at once; only the ones matching the holder's kind are
 * expected to be called, because each one reads value as its own type.
 */
class ComponentHolder : BackgroundTask, OnBitmapReady, io.talbelia.b_2<Any>, AnalyticsEventReceiver,
  BreadcrumbSource, ModelLoaderFactory, AssetFetcherFactory, RxFunction<Any, Any>, BiFunction<Any, Any, Any> {

  /**
   * Selects the role of this holder; it is fixed at construction and is read by execute, build and
   * the kind-19/23 constructor to pick a branch.
   */
  @JvmField
  val kind: Int

  /** Payload whose meaning depends on [kind]. */
  @JvmField
  var value: Any? = null

  /**
   * Sets only kind and leaves value null, so the caller must assign value before any method that
   * reads it.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  /**
   * Kind 10 keeps the holder's payload, cast on entry, so a payload of another type fails here
   * rather than later.
   */
  constructor(holder: ServiceHolder) {
    kind = 10
    value = holder.payload as com.google.android.gms.internal.play_billing.r_2
  }

  /**
   * General form for any kind; the caller is responsible for value matching the type that kind's
   * methods cast to.
   */
  constructor(value: Any?, kind: Int) {
    this.kind = kind
    this.value = value
  }

  /**
   * Kind 8 holder; registerScreenCaptureCallback passes this value to the activity.
   */
  constructor(belmetorRegistryScreenCaptureCallback: RegistryScreenCaptureCallback) {
    kind = 8
    value = belmetorRegistryScreenCaptureCallback
  }

  /**
   * Kind 27 keeps only the handler; the wrapper argument is not stored.
   */
  constructor(wrapper: HsdpDeepLinkServiceWrapper, handler: DeepLinkHandler) {
    kind = 27
    value = handler
  }

  /**
   * Kind 17 holder for collectRects, which asks this filter whether a node's rectangle is taken
   * whole.
   */
  constructor(viewsFilter: ViewsFilter, nodeTransformerProvider: NodeTransformerProvider) {
    kind = 17
    value = viewsFilter
  }

  /**
   * Kind 25 holder; bootstrap reads these inputs.
   */
  constructor(inputs: BootstrapInputs) {
    kind = 25
    value = inputs
  }

  /**
   * Kind 20 holder carrying the onboarding repository.
   */
  constructor(onboardingRepository: OnboardingRepository) {
    kind = 20
    value = onboardingRepository
  }

  /**
   * Kind 24 holder; getReadPage queries through this DAO.
   */
  constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDao) {
    kind = 24
    value = weeklyPdfReadPositionDao
  }

  /**
   * Kind 4 holder; execute takes its update-request branch.
   */
  constructor(appVersionRepository: AppVersionRepository) {
    kind = 4
    value = appVersionRepository
  }

  /**
   * Kind 6 holder; playlistVideos builds pagers from this repository.
   */
  constructor(videoRepository: VideoRepository) {
    kind = 6
    value = videoRepository
  }

  /**
   * Kind 26 holder carrying the audio service controller.
   */
  constructor(audioServiceController: AudioServiceController) {
    kind = 26
    value = audioServiceController
  }

  /**
   * Kind 13 holder; execute's default branch casts value to AppStateRepositoryImpl, so the
   * repository passed here must be that implementation.
   */
  constructor(appStateRepository: AppStateRepository) {
    kind = 13
    value = appStateRepository
  }

  /**
   * Kind 28 keeps the iterable; the storage manager itself is not stored.
   */
  constructor(storageManager: StorageManager, samWithReceiverResolvers: Iterable<*>) {
    kind = 28
    value = samWithReceiverResolvers
    StorageManager.label
    ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
  }

  /**
   * Kind 2 keeps the frame; the compose view is not stored.
   */
  constructor(frame: FrameLayout, composeView: ComposeView) {
    kind = 2
    value = frame
  }

  /**
   * Builds value from kind alone: kind 19 gets a list of three request-parameter providers, kind
   * 23 gets a model cache, and every other kind gets an empty deque.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      19 -> {
        // Find-or-create under the locator's class lock: an existing instance is reused, otherwise
        // a new mapper is created and registered behind a weak reference, so later lookups share
        // it only while something still holds it strongly.
        val mapper = synchronized(ServiceLocator::class.java) {
          var found = ServiceLocator.find("NonFatalsRequestParamMapper")
          if (found == null) {
            found = NonFatalsRequestParamMapper()
            ServiceLocator.instances.put("NonFatalsRequestParamMapper", WeakReference(found))
          }
          found as NonFatalsRequestParamMapper
        }
        // A fresh session mapper is created on every call; the lock only serialises its
        // construction.
        val sessionMapper = synchronized(MapperLocks.lock) {
          SessionRequestParamMapper()
        }
        // The cached weak reference may already be cleared, in which case get() yields null and a
        // new resolver replaces the entry.
        val resolver = synchronized(ResolverRegistry.lock) {
          val instances = ResolverRegistry.instances
          val cached = (instances.get("RequestParamResolver") as WeakReference<*>?)?.get()
          var found = cached as? RequestParamResolver
          if (found == null) {
            found = RequestParamResolver()
            instances.put("RequestParamResolver", WeakReference(found))
          }
          found
        }
        // This list is the shape sendDiagnostics consumes; each provider is asked in this order.
        value = listOf<RequestParamProvider>(mapper, sessionMapper, resolver)
      }
      // The cache is later wrapped by build's default branch in a CachedLoader.
      23 -> value = ModelCache(21)
      else -> value = ArrayDeque<Any>()
    }
  }

  constructor(androidFileUnzipper: AndroidFileUnzipper) {
    kind = 9
    value = androidFileUnzipper
  }

  /**
   * Requires a kind-25 holder. It runs once at startup, and each stage below depends on state set
   * up by an earlier one, for example plugins start only after the conductor and transport exist.
   */
  fun bootstrap(graph: eb_2, live: LiveConfig) {
    val inputs = value as BootstrapInputs
    val core = inputs.core as ServiceBundle
    val logger = core.logger as Logger
    val baseDir = core.resource as File
    val application: Context = inputs.application as Application
    val displayMetrics = application.resources.displayMetrics

    // Every device probe is wrapped so that one failing read logs a warning and falls back to an
    // empty string, 0 or false instead of aborting bootstrap.
    val appVersion = runCatching {
      application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
    }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read appVersion \u2014 " + error.message)
      ""
    }
    val packageName = application.packageName
    // Each pair's first element is the domain key under which the context is stored in the
    // snapshot.
    val appContext = "app" to AppContext("YOUR_APP_TOKEN", appVersion, null, packageName)
    val sdkContext = "sdk" to SdkContext("19.9.1")
    val osVersion = runCatching { Build.VERSION.RELEASE ?: "" }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read osVersion \u2014 " + error.message)
      ""
    }
    val locale = runCatching { Locale.getDefault().toLanguageTag() }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read locale \u2014 " + error.message)
      ""
    }
    val osContext = "os" to OsContext("android", "android", osVersion, locale)
    val device = runCatching { Build.MANUFACTURER + " " + Build.MODEL }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read device \u2014 " + error.message)
      ""
    }
    // Only the first supported ABI is reported; an empty ABI array gives an empty string.
    val architecture = runCatching { Build.SUPPORTED_ABIS.firstOrNull() ?: "" }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read architecture \u2014 " + error.message)
      ""
    }
    // Root-indicator heuristic: test-keys build tag or a known su binary on disk.
    val rooted = runCatching {
      // A null tag string skips the tag check and leaves the result to the file checks.
      val tags = Build.TAGS
      (tags != null && tags.contains("test-keys")) ||
        File("/system/app/Superuser.apk").exists() ||
        listOf("/system/bin/su", "/system/xbin/su").any { File(it).exists() }
    }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to determine root status \u2014 " + error.message)
      false
    }
    val density = runCatching { displayMetrics.density }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read density \u2014 " + error.message)
      0.0f
    }
    // A 1080 by 2400 pixel display gives "1080x2400".
    val screenSize = runCatching { "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}" }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read screenSize \u2014 " + error.message)
      ""
    }
    // Performance class exists from API 31; report 0 on lower releases.
    val performanceClass = runCatching {
      // Release 30 or lower reports 0 without touching the field.
      if (Build.VERSION.SDK_INT >= 31) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
    }.getOrElse { error ->
      CoreLog.warn(logger, "LCQ-Core", "contexts", "failed to read performanceClass \u2014 " + error.message)
      0
    }
    // Four domains are published: app, sdk, os and device.
    val contextEntries = mapOf(
      appContext,
      sdkContext,
      osContext,
      "device" to DeviceContext(device, architecture, rooted, density, screenSize, performanceClass)
    )

    // Each domain is published independently, so a rejection or failure for one still lets the
    // remaining domains be put.
    for ((domain, entryValue) in contextEntries) {
      val contextValue = entryValue as ContextValue
      val contextsHub = graph.c as ServiceBundle
      val snapshots = contextsHub.state as AtomicReference<ContextSnapshot>
      val hubLogger = contextsHub.dependency as Logger
      try {
        // Once the hub is closed, every remaining put is rejected through the hub and skipped.
        if ((contextsHub.holder as AtomicBoolean).get()) {
          contextsHub.rejectClosed("put")
          continue
        }
        // Defensive rejection; the four keys above are never blank.
        if (domain.isBlank()) {
          CoreLog.warn(hubLogger, "LCQ-Core", "contexts", "put rejected \u2014 blank domain")
          continue
        }
        // Retry until the snapshot swap succeeds, then persist asynchronously.
        while (true) {
          val current = snapshots.get()
          val updated = current.with(domain, contextValue)
          // The swap fails only if another thread replaced the snapshot since get(), so the loop
          // rebuilds from the newer snapshot and never loses a concurrent put. Each successful
          // swap queues one persist task.
          if (snapshots.compareAndSet(current, updated)) {
            (contextsHub.resource as SerialExecutor).submit(PersistContextsTask(contextsHub))
            break
          }
        }
      } catch (t: Throwable) {
        CoreLog.error(hubLogger, "LCQ-Core", "contexts", "put failed", t)
        // A failure is logged and reported with severity 0, then the loop moves on.
        ErrorReporter.report(contextsHub.telemetry as Telemetry, t, "contexts", "put", 0)
      }
    }

    val flushHub = graph.c as ServiceBundle
    val closed = flushHub.holder as AtomicBoolean
    val flushLogger = flushHub.dependency as Logger
    val flushTelemetry = flushHub.telemetry as Telemetry
    val flushSpan = flushTelemetry.startSpan("phx-contexts-flush")
    try {
      if (!closed.get()) {
        // The flush runs on the same executor as the persist tasks queued above, and the caller
        // waits at most 1000 ms for it. A timeout or any other failure counts as not durable.
        val task = FutureTask(ContextsFlushTask(flushHub, 0))
        val success: Boolean = try {
          (flushHub.resource as SerialExecutor).submit(LockedTaskRunner(Any(), task))
          task.get(1000L, TimeUnit.MILLISECONDS) as Boolean
        } catch (e: InterruptedException) {
          // Restores the interrupt flag that get() cleared, so code further up still sees the
          // interruption.
          Thread.currentThread().interrupt()
          false
        } catch (e: Throwable) {
          false
        }
        // Checked again because the hub may have closed while waiting; in that case the result is
        // logged as a no-op rather than as a failure.
        if (!closed.get()) {
          if (!success) {
            CoreLog.alert(flushLogger, "LCQ-Core", "contexts", "flush did not achieve durability in " + 1000L + "ms")
            // A missed deadline is reported with severity 1 but does not stop bootstrap.
            ErrorReporter.report(flushTelemetry, IllegalStateException("flush durability failed"), "contexts", "flush", 1)
          } else {
            CoreLog.debug(flushLogger, "LCQ-Core", "contexts", "flush drained (durable)")
          }
        } else {
          CoreLog.info(flushLogger, "LCQ-Core", "contexts", "flush no-op \u2014 shut down")
        }
      }
    } finally {
      // The span ends even if submission or logging throws.
      flushSpan.end()
    }

    val sessionSurface = graph.e as SessionSurface
    // getAndSet(null) hands a preserved ghost to exactly one caller; when none was kept, a new
    // ghost is minted here.
    var ghost = (core.holder as AtomicReference<SessionGhost?>).getAndSet(null)
    if (ghost == null) {
      ghost = SessionGhost(core.dependency as h1)
      ghost.mint()
    }
    // A ghost without state throws and aborts the rest of bootstrap.
    val ghostState = ghost.state ?: throw IllegalStateException("exportState before mintGhost")
    sessionSurface.importState(ghostState)
    graph.a(TargetAction(sessionSurface, 10))

    // Defaults are a 30000 ms interval with the conductor enabled; resolve may overwrite them from
    // live config before they are read back.
    val conductorResolver = SectionResolver(3, false)
    conductorResolver.section = ConductorSection.DEFAULT
    conductorResolver.settings = ConductorSettings(30000L, true)
    conductorResolver.resolve(live)
    val conductorSettings = conductorResolver.settings as ConductorSettings
    val client = graph.g as l10_2
    val hub = graph.f as Hub
    val configController = graph.h as ConfigController
    val backoff = Backoff(10)
    val threading = graph.b as Threading
    // Reading the lazy value forces the scheduler into existence here if nothing has done so yet.
    val scheduler = (threading.scheduler as Lazy<*>).value as ScheduledExecutor
    val conductor = Conductor(
      sessionSurface, client, hub, configController, backoff, scheduler,
      core.logger as Logger, core.telemetry as Telemetry, conductorSettings.intervalMs, conductorSettings.enabled
    )
    (inputs.conductorSlot as ConductorSlot).install(conductor)
    // The conductor is installed before recovery, so it exists before queued envelopes become
    // visible to consumers.
    CoreLog.info(core.logger as Logger, "LCQ-Core", "runtime", "Session brought up \u2014 conductor installed")

    // Recovery reads every stored envelope back. An unreadable file is deleted, counted as
    // quarantined, reported, and skipped.
    val transport = graph.d as au_2
    val queue = transport.b as EnvelopeQueue
    val queued = queue.queued
    val store = queue.store
    val transportTelemetry = queue.telemetry
    val recoverSpan = transportTelemetry.startSpan("phx-transport-recover")
    try {
      val recovered = ArrayList<Pair<String, Envelope>>()
      for (id in store.listIds()) {
        val entry: Pair<String, Envelope>? = try {
          id to (store.read(id) as Envelope)
        } catch (e: IOException) {
          store.fileFor(id).delete()
          CoreLog.error(queue.logger, "LCQ-Core", "transport", "recover: dropping unreadable envelope " + id, e)
          transportTelemetry.increment("transport_quarantine_recover")
          ErrorReporter.report(transportTelemetry, e, "transport", "recover", 1)
          null
        }
        if (entry != null) {
          recovered.add(entry)
        }
      }
      // The ids of everything read successfully, used to test whether a pending envelope's primary
      // survived.
      val recoveredIds = recovered.map { it.first }.toSet()
      // Pending-primary envelopes whose primary envelope was not recovered are discarded.
      val orphanIds = recovered.filter { (_, envelope) ->
        envelope.status == EnvelopeStatus.PENDING_PRIMARY &&
          envelope.key.value.substring(21) != "000" &&
          !recoveredIds.contains(envelope.key.primary().value)
      }.map { it.first }.toSet()
      // Orphans are removed from disk only; they never reach the in-memory queue.
      for (id in orphanIds) {
        store.fileFor(id).delete()
      }
      // Queue changes are made under the queue's lock so consumers waiting on notEmpty observe a
      // consistent map.
      val lock = queue.lock
      lock.lock()
      try {
        // Pending-primary envelopes that are not orphans are left on disk but are not queued.
        recovered.filter { !orphanIds.contains(it.first) }
          .filter { it.second.status != EnvelopeStatus.PENDING_PRIMARY }
          .forEach { (id, envelope) -> queued.put(id, EnvelopeQueue.toQueued(envelope)) }
        if (queued.isNotEmpty()) {
          // Waiting consumers are woken only when something was actually queued.
          queue.notEmpty.signalAll()
        }
      } finally {
        lock.unlock()
      }
    } finally {
      recoverSpan.end()
    }

    val transmitter = transport.c as Transmitter
    // compareAndSet lets only the first caller start the transmitter thread. The thread is a
    // daemon, so it does not keep the process alive on its own.
    if ((transmitter.started as AtomicBoolean).compareAndSet(false, true)) {
      val thread = Thread(StartupRunnable(transmitter, 22), "EnvelopeTransmitter")
      thread.isDaemon = true
      thread.start()
      transmitter.thread = thread
    }

    val pluginTelemetry = core.telemetry as Telemetry
    // The plugin services share the core logger, telemetry, base directory and registry.
    val services = PluginServices(core.dependency as h1, logger, pluginTelemetry, baseDir, core.registry as PluginRegistry)
    val discovery = BoundAction(14, PluginHost.DEFAULT_PLUGINS, services)
    val pluginHost = PluginHost(logger, pluginTelemetry, discovery)
    // The host is stored on the graph before any plugin starts.
    graph.j = pluginHost
    graph.a(TargetAction(pluginHost, 9))
    val plugins = pluginHost.plugins
    val pluginSpan = pluginTelemetry.startSpan("phx-plugins-start")
    try {
      // Discovery runs inside the span, and every discovered plugin is then dispatched a "start"
      // step carrying the live config.
      plugins.addAll(discovery.invoke() as Iterable<Plugin>)
      CoreLog.debug(logger, "LCQ-Core", "runtime", "discovered " + plugins.size + " plugin(s)")
      for (plugin in plugins) {
        pluginHost.dispatch("start", plugin, PluginStep(plugin, live, 1))
      }
    } finally {
      pluginSpan.end()
    }

    // The gate opens only after plugins have been started.
    val gate = (graph.f as Hub).gate
    gate.allowed = true
    CoreLog.info(gate.logger, "LCQ-Core", "hub", "Telemetry allowed \u2192 true")

    // The observer is optional; without it, nothing is attached.
    val observer = graph.k as ConductorObserver?
    if (observer != null) {
      observer.attach(inputs.conductorSlot as ConductorSlot)
      graph.a(BoundAction(12, observer, this))
    }

    // Defaults are a burst of 5, a 2000 ms period, a 0 ms background period, stopping in
    // background, and enabled; live config may override any of them.
    val fakeDataResolver = SectionResolver(1, false)
    fakeDataResolver.section = FakeDataSection.DEFAULT
    fakeDataResolver.settings = FakeDataSettings(5, 2000L, 0L, true, true)
    fakeDataResolver.resolve(live)
    val fakeDataSettings = fakeDataResolver.settings as FakeDataSettings
    if (fakeDataSettings.enabled) {
      val fakeDataHub = graph.f as Hub
      val fakeDataDependency = core.dependency as h1
      val dispatcher = (graph.b as Threading).dispatcher as Dispatcher
      val burstSize = fakeDataSettings.burstSize
      val periodMs = fakeDataSettings.periodMs
      val backgroundPeriodMs = fakeDataSettings.backgroundPeriodMs
      val generator = FakeDataGenerator(
        fakeDataHub, logger, fakeDataDependency, dispatcher,
        burstSize, periodMs, backgroundPeriodMs, fakeDataSettings.stopInBackground
      )
      // Marking the generator as running and scheduling its first run happen while holding the
      // generator's monitor, so code synchronised on it never sees one without the other.
      synchronized(generator) {
        generator.running = true
        generator.schedule(periodMs)
        CoreLog.debug(
          logger, "LCQ-Core", "hub",
          "FakeDataGenerator started (burstSize=$burstSize, periodMs=$periodMs, bgPeriodMs=$backgroundPeriodMs)"
        )
      }
      ((core.state as AppLifecycle).registry.consumers as CopyOnWriteArraySet<Any>).add(generator)
      graph.a(BoundAction(13, core, generator))
    }

    // Configuration fetching is queued last, after every other stage has been set up.
    val controller = graph.h as ConfigController
    (controller.executor as SerialExecutor).submit(ConfigTask(controller, 0))
    CoreLog.info(logger, "LCQ-Core", "runtime", "Phoenix bootstrap complete")
  }

  /**
   * Stores the handler in value; onEvent reads it back and ignores events while it is null.
   */
  override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
    value = handler
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs")
    }
  }

  /**
   * Hands the second element to the stored consumer and returns the first element unchanged.
   */
  override fun apply(first: Any, second: Any): Any {
    val item = second as io.reactivex.f_2
    (this.value as Consumer<Any>).accept(item)
    return first
  }

  /**
   * Creates a new fetcher for the given path on each call; value is not used.
   */
  override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
    return com.bumptech.glide.load.data.k_2(manager, path, 0)
  }

  /**
   * Walks the node tree. Views whose id is in ibgComponentsIds are skipped with their whole
   * subtree. Accepted nodes add one visible rectangle and stop there; other nodes recurse into
   * their children.
   */
  fun collectRects(node: ViewNode, rects: ArrayList<Rect>, ibgComponentsIds: IntArray, offset: Point) {
    val viewReference = node.viewReference
    val isComponent = runCatching {
      val view = requireNotNull(viewReference.get()) { "Origin View is null" }
      // A missing view or any failure here counts as not a component.
      ibgComponentsIds.contains((view as View).id)
    }.getOrDefault(false)
    if (!isComponent) {
      if ((value as ViewsFilter).accepts(node)) {
        // In this branch a view that has been collected throws.
        val view = requireNotNull(viewReference.get()) { "Origin View is null" } as View
        // getGlobalVisibleRect returns false for a view with no visible area; nothing is added
        // then and the children are not searched.
        val rect = Rect().takeIf { view.getGlobalVisibleRect(it) }
        if (rect != null) {
          // Shifts the rectangle by the offset: (10, 20, 110, 70) with offset (0, 50) becomes (10,
          // 70, 110, 120).
          rect.set(rect.left + offset.x, rect.top + offset.y, rect.right + offset.x, rect.bottom + offset.y)
          rects.add(rect)
          return
        }
      } else {
        val count = node.childCount()
        for (index in 0 until count) {
          val child = node.childAt(index)
          if (child != null) {
            collectRects(child, rects, ibgComponentsIds, offset)
          }
        }
      }
    }
  }

  /**
   * Returns the stored value only when it is a Boolean, otherwise true. A missing key returns
   * true, and a stored "no" string also returns true.
   */
  fun getFlag(key: String): Any {
    val fallback = true
    val stored = (value as SettingsStore).get(key)
    if (stored != null && stored.javaClass.isInstance(fallback)) {
      return stored
    }
    return fallback
  }

  /**
   * Registers only when the permission check passes. Any exception, including a missing platform
   * method on older releases, is formatted, reported as a non-fatal and logged rather than thrown.
   */
  fun registerScreenCaptureCallback(activity: Activity) {
    runCatching {
      val granted = com.bumptech.glide.d_2.d(activity.applicationContext, "android.permission.DETECT_SCREEN_CAPTURE")
      if (!granted) {
        SdkLogger.warn("BELMETOR-Core", "DETECT_SCREEN_CAPTURE permission is not granted")
      }
      if (granted) {
        activity.registerScreenCaptureCallback(ThreadPools.getInstance().mainExecutor, value as RegistryScreenCaptureCallback)
      }
    }.exceptionOrNull()?.let { error ->
      val message = ErrorMessages.format("Error happened while registering ScreenCaptureCallback", error)
      NonFatalReporter.report(message, 0, error)
      SdkLogger.error("BELMETOR-Core", message, error)
    }
  }

  /**
   * Kind 4 reads the update-request string from remote config, decodes it as a list and maps it to
   * a prompt. Every other kind returns the app state repository's current state.
   */
  fun execute(params: NoParams): Any? {
    when (kind) {
      4 -> {
        val repository = value as AppVersionRepository
        val response = repository.remoteConfig.getString(RemoteConfigKey.UPDATE_REQUEST)
        val prompt: UpdatePrompt? = try {
          val parser = repository.json
          val deserializer = SerializerLookup.serializerFor(parser.module, typeOf<List<UpdateRequest>>()) as Deserializer
          val requests = parser.decode(response, deserializer) as List<UpdateRequest>
          repository.mapper.map(requests)
        } catch (e: Exception) {
          AppLog.tree.debug("Invalid response for " + RemoteConfigKey.UPDATE_REQUEST, e)
          null
        }
        return prompt
      }
      else -> return (value as AppStateRepositoryImpl).currentState
    }
  }

  /**
   * Returns null when no read position is stored for the issue.
   */
  suspend fun getReadPage(query: ReadPositionQuery): Int? {
    val dao = value as WeeklyPdfReadPositionDao
    val issueId = query.issueId
    val position = k4_2.G(dao.db, true, false, DaoQuery(issueId, 15)) as ReadPosition?
    return position?.page
  }

  /**
   * The factory captures the playlist id and refresh flag. The same page size is passed in two
   * places of the page config, and the pager's stream is returned without being collected.
   */
  fun playlistVideos(params: PlaylistParams): Stream {
    val repository = value as VideoRepository
    val playlistId = params.playlistId
    val refresh = params.refresh
    val pageSize = repository.pagingSettings.pageSize()
    val config = PageConfig(pageSize, 2, pageSize, 52)
    val factory = PlaylistSourceFactory(repository, playlistId, refresh)
    return Pager(SourceFactoryAdapter(factory, null, 4), config, null).flow
  }

  fun emitLog(level: Int, message: String, args: List<Any?>, service: Boolean, remote: Boolean) {
    val component: Component = this.value as LogComponent
    val log = (component.owner as Host).log
    Host.requireInitialized(log)
    // Levels are shifted down by one before matching: 1 is error, 2 is warn, 4 is info, 5 is
    // debug, and 3 or any other value is verbose. For example, level 2 with service false and
    // remote false picks the local warn channel.
    val channel: Channel = when (level - 1) {
      0 -> log.errorChannel
      // Service takes precedence over remote when both flags are set.
      1 -> if (service) log.warnServiceChannel else if (!remote) log.warnLocalChannel else log.warnChannel
      3 -> log.infoChannel
      4 -> if (service) log.debugServiceChannel else if (!remote) log.debugLocalChannel else log.debugChannel
      else -> log.verboseChannel
    }
    // One to three arguments use the matching overload, with the message in a different position
    // in each; zero or more than three arguments log only the message.
    when (args.size) {
      1 -> channel.logWithArg(args[0], message)
      2 -> channel.logWithTwoArgs(message, args[0], args[1])
      3 -> channel.logWithThreeArgs(args[0], args[1], args[2], message)
      else -> channel.logMessage(message)
    }
  }

  /**
   * Events arriving before a handler is registered are dropped.
   */
  override fun onEvent(name: String, params: Bundle) {
    val handler = value as BreadcrumbHandler?
    if (handler != null) {
      try {
        // Each breadcrumb is the fixed marker followed by the event JSON.
        val breadcrumb = "\$A\$:" + buildEventJson(name, params)
        val controller = handler.controller
        // The timestamp is relative to the controller's start time, not wall-clock time.
        val elapsed = System.currentTimeMillis() - controller.startTime
        controller.workers.common.submit(ControllerTask(controller, elapsed, breadcrumb, 0))
      } catch (e: JSONException) {
        // Serialisation failures are logged, and the event is dropped.
        Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.")
      }
    }
  }

  /**
   * Failures are ignored; no callback is posted.
   */
  override fun onBitmapFailedToLoad() {
  }

  override fun onBitmapReady(bitmap: Bitmap) {
    // Posts the bitmap handling to the main thread instead of running it on the loader's thread.
    ThreadPools.runOnMain(o81_2(4, this, false, bitmap))
  }

  /**
   * Acts only while the store's context is still alive. It deletes the usersteps directory when
   * one resolves, clears the steps cache, then emits the store and completes. A cleared context
   * leaves the emitter without any emission or completion.
   */
  override fun r(emitter: io.talbelia.internal.operators.observable.a_2<Any>) {
    val store = value as UserStepsStore
    val contextReference = store.contextReference as WeakReference<*>?

    if (contextReference != null && contextReference.get() != null) {
      val directory = FileUtils.directoryFor((store.contextReference as WeakReference<*>).get() as Context?, false)
      if (directory != null) {
        // Delete the usersteps directory.
        FileUtils.deleteRecursively(File("$directory/usersteps"))
      }
      StepsCache.getInstance().clear()
      emitter.d(store)
      emitter.a()
    }
  }

  /**
   * Applies the stored edge only when the core is enabled and the service holder is active; the
   * button refresh is skipped while the SDK is disabled.
   */
  override fun run() {
    val floatingButtonEdge = value as FloatingButtonEdge
    CoreState.getInstance()
    if (CoreState.isEnabled()) {
      SdkLogger.verbose("BELMETOR-BR", "Setting FloatingButtonEdge to: $floatingButtonEdge")

      val buttonSettings = InvocationManager.getInstance().settings as FloatingButtonSettings
      if (ServiceHolder.isActive()) {
        (buttonSettings.config as ButtonConfig).edge = floatingButtonEdge
        if (!SdkState.isDisabled()) {
          FloatingButtonSettings.refresh()
        }
      }
    }
  }

  /**
   * Kind 18 builds an asset loader that uses this holder as its fetcher factory; every other kind
   * expects a model cache in value.
   */
  override fun build(factory: MultiModelLoaderFactory): ModelLoader {
    return when (kind) {
      18 -> AssetLoader(0, value as AssetManager, this)
      else -> CachedLoader(value as ModelCache)
    }
  }

  /**
   * Throws ClassCastException when the input is not an instance of the stored class; null passes
   * through.
   */
  override fun apply(input: Any): Any {
    return (this.value as Class<*>).cast(input)
  }

  companion object {
    @JvmField
    var instance: ComponentHolder? = null

    @JvmStatic
    fun sendDiagnostics(providers: List<RequestParamProvider>, listener: DiagnosticsListener) {
      var parameters: List<RequestParameter> = emptyList()
      val results = providers.map { it.provide() }
      parameters = results.map { it.first }
      // Only report when at least one provider is not yet satisfied.
      if (!results.all { it.second }) {
        val builder = RequestBuilder()
        builder.url = Endpoints.BASE_URL + "/diagnostics"
        builder.method = "POST"
        for (parameter in parameters) {
          builder.addParameter(parameter)
        }
        builder.shorten = false
        builder.encrypt = false
        builder.sendHeaders = true
        val request = builder.build()
        // The callback receives a read-only view of the body parameters.
        val bodyParameters = Collections.unmodifiableList(request.requestBodyParameters)
        NetworkManager().doRequestOnSameThread(1, request, RequestCallback(8, listener, bodyParameters))
      }
    }

    @JvmStatic
    @Synchronized
    fun getInstance(): ComponentHolder? {
      if (instance == null) {
        val holder = ComponentHolder(0, false)
        holder.value = BuildState.BUILDING
        instance = holder
      }
      return instance
    }

    @JvmStatic
    fun buildEventJson(name: String, bundle: Bundle): String {
      val event = JSONObject()
      val parameters = JSONObject()
      for (key in bundle.keySet()) {
        parameters.put(key, bundle.get(key))
      }
      event.put("name", name)
      event.put("parameters", parameters)
      return event.toString()
    }
  }
}
