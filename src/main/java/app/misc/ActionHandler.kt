/*
 * Bundles many unrelated callback roles into one handler, where the integer kind and the untyped
 * delegate set by whichever constructor was used decide what the instance can do. Each constructor
 * stores one collaborator in delegate, such as a repository, an open helper, a content resolver, a
 * state flow or a map of event properties, and most interface methods cast delegate back to the
 * type they expect. As a result, a method only works on an instance built with the matching
 * constructor. Only eventName, properties, accept and build(MultiModelLoaderFactory) branch on
 * kind directly. The longest path, bringUp, drives an SDK bootstrap through a RuntimeGraph in a
 * fixed order, and the companion object holds a standalone helper that splices ad cards into a
 * home feed.
 */
package app.misc

import accessibility.ViewCommand
import ads.HomePageAdMediator
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import appcompat.AppCompatDelegateImpl
import appcompat.PanelFeatureState
import appconfig.ConfigRepository
import callbacks.ReturnableTask
import callbacks.ScreenshotCallback
import com.priraro.liskov.core.model.HomeCollection
import com.google.android.gms.internal.ads.h1
import common.Callback
import configcontrol.ConfigRefreshTask
import configsection.ConfigSection
import app.model.content.CollectionType
import contextmodel.ContextValue
import contexts.AppContext
import contexts.ContextsSnapshot
import contexts.DeviceContext
import contexts.OsContext
import contexts.PersistContextsTask
import contexts.SdkContext
import contexts.SequencedTask
import database.AppDatabaseOpenHelper
import deeplinks.AttributedDeepLinkSource
import defaults.DefaultsProvider
import display.ConfigurationEvent
import downloads.DownloadManager
import envelope.Envelope
import envelope.EnvelopeState
import errors.ErrorMessages
import events.EventBus
import app.executor.Scheduler
import executors.SerialExecutor
import fakedata.FakeDataConfig
import fakedata.FakeDataConfigSpec
import fakedata.FakeDataGenerator
import flush.FlushContextsCall
import graph.RuntimeGraph
import home.HomeFeed
import homeconfig.HomeAdConfig
import insets.WindowInsetsListener
import insets.WindowInsetsWrapper
import invalidation.TableVersionCollector
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import layout.AccessibilityRole
import lifecycle.HostLifecycleListener
import localdb.HangsCursor
import localdb.HangsDatabase
import localdb.SelectionArgs
import logging.SdkLog
import logging.SdkLogger
import loops.TransmitLoop
import menu.MenuBuilder
import menu.MenuPresenterCallback
import model.ConfiguredModelLoader
import model.LoaderConfig
import model.LocalUriFetcherFactory
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory
import model.UriLoader
import analytics.info.NavigationInfo
import normalisers.DeepLinkValueNormaliser
import overlay.OverlayController
import podcast.DefaultPodcastRepository
import podcast.PodcastRepository
import podcastactions.PodcastAction
import podcastactions.SubscribeAction
import podcastactions.UnsubscribeAction
import pools.ObjectPool
import reports.Report
import resource.ManagedResource
import runtime.Conductor
import runtime.ConductorConfig
import runtime.ConductorConfigSpec
import runtime.ConductorHost
import runtime.Plugin
import runtime.PluginAction
import runtime.PluginRegistry
import runtime.PluginServices
import runtime.RuntimeOptions
import sdk.BootstrapInputs
import sdk.Diagnostics
import sdk.ValuePair
import session.GhostSession
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import sqlite.SqliteDatabaseAdapter
import state.Slots
import storage.Database
import storage.DatabaseProvider
import support.ErrorReporting
import support.PagerAccessibilityProvider
import tasks.BoundTask
import teardown.DisposeAction
import timing.Ticker
import tracking.ActivityTracker
import transmit.EnvelopeTransmitter
import transport.EnvelopeQueue
import util.Containers
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock

/**
 * No constructor checks that kind and delegate agree with the interface being called, so calling a
 * role on an instance built for another role fails at the delegate cast.
 */
class ActionHandler : Callback,
    ReturnableTask,
    io.talbelia.functions.a_2,
    AnalyticsEvent,
    LocalUriFetcherFactory,
    ModelLoaderFactory,
    HostLifecycleListener,
    io.reactivex.functions.g,
    WindowInsetsListener,
    ScreenshotCallback,
    DatabaseProvider,
    MenuPresenterCallback,
    ViewCommand {

    /**
     * Set once per instance; some constructors fix it (2, 7, 11, 12, 16, 23 and others), while
     * others take it as an argument.
     */
    val kind: Int
    /**
     * Left null by the (kind, marker) constructor, so any method that casts delegate to a non-null
     * type throws on such an instance.
     */
    var delegate: Any? = null

    /**
     * The marker is not read and delegate stays null, so only members that ignore delegate are
     * usable on this instance.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Fixes kind at 0 and keeps the plugin as delegate; onCaptured and onCaptureFailed later hand
     * it back to InvocationRequestHandler.
     */
    constructor(handler: InvocationRequestHandler?, plugin: ai.belmetor.library.core.plugin.d_2) {
        this.kind = 0
        this.delegate = plugin
    }

    /**
     * The kind 25 instance that bringUp needs, since bringUp reads core, application and
     * conductorHost from these inputs.
     */
    constructor(inputs: BootstrapInputs) {
        this.kind = 25
        this.delegate = inputs
    }

    constructor(configRepository: ConfigRepository) {
        this.kind = 2
        this.delegate = configRepository
    }

    /**
     * Kind 27 rather than 11, so eventName reports cancel_topics and properties merges this
     * object's properties after the fixed pair.
     */
    constructor(navigationInfo: NavigationInfo) {
        this.kind = 27
        this.delegate = navigationInfo
    }

    /**
     * The repository is read back by handle, which further requires it to be a
     * DefaultPodcastRepository.
     */
    constructor(podcastRepository: PodcastRepository) {
        this.kind = 26
        this.delegate = podcastRepository
    }

    constructor(downloadManager: DownloadManager) {
        this.kind = 23
        this.delegate = downloadManager
    }

    constructor(homePageAdMediator: HomePageAdMediator) {
        this.kind = 9
        this.delegate = homePageAdMediator
    }

    constructor(attributedDeepLinkSource: AttributedDeepLinkSource, deepLinkValueNormaliser: DeepLinkValueNormaliser) {
        this.kind = 15
        this.delegate = attributedDeepLinkSource
    }

    /**
     * Builds its own delegate from kind: 13 gets Containers.create(), 14 an empty ArrayDeque, 17 a
     * LoaderConfig(7) that build(MultiModelLoaderFactory) later wraps, and any other kind an
     * ObjectPool(16).
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> delegate = Containers.create()
            14 -> delegate = ArrayDeque<Any>()
            17 -> delegate = LoaderConfig(7)
            else -> delegate = ObjectPool(16)
        }
    }

    /**
     * Kind 24; openDatabase and nothing else reads this helper back.
     */
    constructor(openHelper: AppDatabaseOpenHelper) {
        this.kind = 24
        this.delegate = openHelper
    }

    /**
     * Detects a restored install. The marker file lives in the no-backup directory, which Android
     * excludes from backups, so it is missing after a restore even when the shared preferences
     * were restored. Finding the file absent and creating it now is treated as a first run after
     * restore, and any preferences already present are wiped.
     */
    constructor(context: Context) {
        this.kind = 7
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        this.delegate = sharedPreferences
        val file = File(
            context.getNoBackupFilesDir(),
            "com.google.android.gms.appid-no-backup"
        )
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already appeared in the meantime, and
                // then nothing is cleared.
                if (file.createNewFile()) {
                    // Both the emptiness check and the clear run under this instance's lock, and
                    // commit writes synchronously, so the wipe is on disk before the constructor
                    // returns.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG. A failure to create the file only logs and leaves the
                // preferences untouched, so the restore check runs again the next time this
                // constructor runs.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(
        contentEditionId: String?,
        readDepthPercent: Int,
        timeOnArticleSeconds: Int,
        articleTegId: String,
        isCompleted: Boolean
    ) {
        this.kind = 11
        // Precomputes the reading-progress event properties once. contentEditionId may be null and
        // is then stored as a null value under its key.
        this.delegate = mapOf(
            "event_name" to "epaper_article_reading_progress",
            "event_type" to "pdf",
            "content_edition_id" to contentEditionId,
            "content_teg_id" to articleTegId,
            "read_depth_percent" to readDepthPercent,
            "is_completed" to isCompleted,
            "time_on_article_seconds" to timeOnArticleSeconds
        )
    }

    @Throws(JsonException::class)
    constructor(json: JsonMap) {
        this.kind = 12
        // A missing type field throws at once; optString reads whatever string form the value has.
        val typeField = json.get("type") ?: throw JsonException("Missing required field: 'type'", 0)
        val type: String = typeField.optString()
        // Any type other than list_item, compared case-insensitively, ends in a JsonException
        // naming the bad type.
        this.delegate = AccessibilityRole.entries.firstOrNull { "list_item".equals(type, ignoreCase = true) }
            ?: throw JsonException("Invalid LinearLayoutItemInfo.AccessibilityRole type: $type", 0)
    }

    constructor(tableCount: Int) {
        this.kind = 16
        // Holds one version counter per table, all starting at zero. tableCount fixes the array
        // size, so only table ids from 0 to tableCount - 1 can ever be counted.
        this.delegate = MutableStateFlow(IntArray(tableCount))
    }

    override val eventName: String
        get() {
            // Only kind 11 yields the reading-progress name; every other kind reports
            // cancel_topics.
            return if (kind == 11) {
                "epaper_article_reading_progress"
            } else {
                "cancel_topics"
            }
        }

    override val properties: Map<*, *>
        get() {
            return if (kind == 11)
                (delegate as Map<*, *>)
            else {
                // For any kind other than 11, delegate must be a NavigationInfo. Map plus keeps
                // the right-hand value on duplicate keys, so if toProperties also defines
                // event_name or event_type, its value replaces the fixed one.
                val dataPoints =
                    mapOf("event_name" to "cancel_topics", "event_type" to "topic") +
                            (delegate as NavigationInfo).toProperties()
                dataPoints
            }
        }

    override fun teardown() {}

    override fun accept(obj: Any) {
        var captureConfiguration: Configuration?
        if (kind == 5) {
            captureConfiguration = (obj as ConfigurationEvent).configuration
            // A null configuration is ignored, and so is a missing current activity.
            if (captureConfiguration != null) {
                val captureViewController = delegate as OverlayController
                val activity = ActivityTracker.INSTANCE.currentActivity()
                if (activity != null) {
                    // The overlay is removed and its view dropped before the sizes change, so show
                    // builds it again at the new dimensions.
                    captureViewController.remove()
                    captureViewController.view = null
                    val applicationContext = activity.applicationContext
                    // Converts dp to pixels with truncation; for example, 411 dp at density 2.625
                    // gives 1078.875, stored as 1078.
                    captureViewController.screenWidth =
                        (captureConfiguration.screenWidthDp * applicationContext.resources.displayMetrics.density).toInt()
                    val applicationContext2 = activity.applicationContext
                    captureViewController.screenHeight =
                        (captureConfiguration.screenHeightDp * applicationContext2.resources.displayMetrics.density).toInt()
                    captureViewController.show(activity, captureViewController.screenWidth, captureViewController.screenHeight)
                }
            }
        } else {
            val disposable = obj as io.reactivex.disposables.b_2
            val combinable = delegate as io.reactivex.internal.operators.observable.q5_2
            io.reactivex.internal.disposables.b_2.e(combinable, disposable)
        }
    }

    override fun onCaptureFailed(th: Throwable) {
        // Even when capture fails, the plugin is still invoked, with a null uri in place of the
        // screenshot.
        android.support.v4.media.session.b_2.r(
            "BELMETOR-Core",
            "[InvocationRequestListenerImp#capturingScreenshotThenInvoke] Screenshot capturing failed with throwable." + th.message
        )
        InvocationRequestHandler.invokeWithScreenshot(
            null,
            delegate as ai.belmetor.library.core.plugin.d_2
        )
    }

    override fun onStop() {}

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val appCompatDelegate = delegate as AppCompatDelegateImpl
        val rootMenu = menu.getRootMenu()
        // Uses an identity comparison: a menu counts as a submenu exactly when its root is a
        // different object.
        val isSubMenu = rootMenu !== menu
        val closingMenu = if (isSubMenu) rootMenu else menu
        // The panel lookup always uses the root menu, so a submenu resolves to the panel of its
        // whole menu tree; if no panel matches, nothing is closed.
        var panel: PanelFeatureState? = null
        val panels = appCompatDelegate.panels
        if (panels != null) {
            for (candidate in panels) {
                if (candidate != null && candidate.menu === closingMenu) {
                    panel = candidate
                    break
                }
            }
        }
        if (panel != null) {
            // Closing a submenu first reports the root panel as closed, then closes that panel
            // fully with true, whatever allMenusAreClosing says.
            if (isSubMenu) {
                appCompatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                appCompatDelegate.closePanel(panel, true)
                return
            }
            // A top-level menu closes with the caller's allMenusAreClosing flag passed through.
            appCompatDelegate.closePanel(panel, allMenusAreClosing)
        }
    }

    override fun onCaptured(uri: Uri) {
        android.support.v4.media.session.b_2.r(
            "BELMETOR-Core",
            "[InvocationRequestListenerImp#capturingScreenshotThenInvoke] Screenshot captured successfully."
        )
        // Hands the captured screenshot's uri, together with the plugin stored at construction, to
        // the same invoke path as the failure case.
        InvocationRequestHandler.invokeWithScreenshot(
            uri,
            delegate as ai.belmetor.library.core.plugin.d_2
        )
    }

    override fun build(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // Requires a ContentResolver delegate; the returned fetcher reads the given uri through
        // it.
        val contentResolver = delegate as ContentResolver
        return com.bumptech.glide.load.data.a_2(contentResolver, uri, 0)
    }

    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = delegate as PagerAccessibilityProvider
        // The previous index is taken from the pager that was passed in but applied to the
        // provider's pager. From item 0 the target is -1. True is returned even when no move is
        // made.
        val item = pager.currentItem - 1
        val target = provider.pager as ViewPager2
        if (target.s) {
            target.c(item, true)
        }
        return true
    }

    override fun onStart() {
        (delegate as ManagedResource).open()
    }

    /** Runs the SDK bootstrap: publishes device contexts, restores the session and starts transport and plugins. */
    fun bringUp(graph: RuntimeGraph, live: ValuePair) {
        // bringUp must run on the kind 25 instance. core is a slot bundle whose positional slots
        // hold the logger, storage directory, diagnostics, event bus, options and a pending ghost
        // session.
        val inputs = delegate as BootstrapInputs
        val core = inputs.core as Slots
        val logger = core.third as SdkLogger
        val storageDir = core.second as File
        val application: Context = inputs.application as Application
        val dm = application.resources.displayMetrics

        // Every context field is read under runCatching. A failure logs a warning and falls back
        // to an empty string, false or 0, so one unreadable property never stops bootstrap.
        val appVersion = runCatching {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read appVersion \u2014 " + it.message)
            ""
        }
        val packageName = application.packageName
        val app = "app" to AppContext("YOUR_BELMETOR_APP_TOKEN", appVersion, null, packageName)
        val sdk = "sdk" to SdkContext("19.9.1")
        val osVersion = runCatching {
            Build.VERSION.RELEASE ?: ""
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read osVersion \u2014 " + it.message)
            ""
        }
        val locale = runCatching {
            Locale.getDefault().toLanguageTag()
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read locale \u2014 " + it.message)
            ""
        }
        val os = "os" to OsContext("android", "android", osVersion, locale)
        val device = runCatching {
            Build.MANUFACTURER + " " + Build.MODEL
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read device \u2014 " + it.message)
            ""
        }
        val architecture = runCatching {
            Build.SUPPORTED_ABIS.firstOrNull() ?: ""
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read architecture \u2014 " + it.message)
            ""
        }
        // Rooted when built with test keys or when a su binary / Superuser app is present
        val rooted = runCatching {
            val tags = Build.TAGS
            (tags != null && tags.contains("test-keys")) ||
                    File("/system/app/Superuser.apk").exists() ||
                    listOf("/system/bin/su", "/system/xbin/su").any { File(it).exists() }
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to determine root status \u2014 " + it.message)
            false
        }
        val density = runCatching {
            dm.density
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read density \u2014 " + it.message)
            0.0f
        }
        val screenSize = runCatching {
            "${dm.widthPixels}x${dm.heightPixels}"
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read screenSize \u2014 " + it.message)
            ""
        }
        val performanceClass = runCatching {
            // MEDIA_PERFORMANCE_CLASS exists only from API 31, so older devices report 0.
            if (Build.VERSION.SDK_INT >= 31) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
        }.getOrElse {
            SdkLog.warn(logger, "LCQ-Core", "contexts", "failed to read performanceClass \u2014 " + it.message)
            0
        }
        val contexts = mapOf<String, ContextValue>(
            app,
            sdk,
            os,
            "device" to DeviceContext(device, architecture, rooted, density, screenSize, performanceClass)
        )

        // Publishes each domain into the hub snapshot copy-on-write: build a new snapshot with
        // current.with, then compareAndSet. If another writer got in first, it rereads and
        // retries, and only a successful swap queues a persist task.
        for ((key, value) in contexts) {
            val hub = graph.contextsHub
            val state = hub.sixth as AtomicReference<ContextsSnapshot>
            val hubLogger = hub.fourth as SdkLogger
            try {
                // After shutdown, each remaining domain is rejected one by one instead of the loop
                // stopping.
                if ((hub.eighth as AtomicBoolean).get()) {
                    hub.rejectAfterShutdown("put")
                    continue
                }
                // Blank domains are rejected, although the four keys built above are fixed and
                // non-blank.
                if (key.isBlank()) {
                    SdkLog.warn(hubLogger, "LCQ-Core", "contexts", "put rejected \u2014 blank domain")
                    continue
                }
                while (true) {
                    val current = state.get()
                    if (state.compareAndSet(current, current.with(key, value))) {
                        (hub.second as SerialExecutor).execute(PersistContextsTask(hub))
                        break
                    }
                }
            } catch (e: Throwable) {
                // A failure for one domain is logged and reported, and the loop moves on to the
                // next domain.
                SdkLog.errorWithCause(hubLogger, "LCQ-Core", "contexts", "put failed", e)
                ErrorReporting.report(hub.fifth as Diagnostics, e, "contexts", "put", 0)
            }
        }

        // Wait up to one second for the contexts to be persisted
        val contextsHub = graph.contextsHub
        val shutDown = contextsHub.eighth as AtomicBoolean
        val hubLogger = contextsHub.fourth as SdkLogger
        val hubDiagnostics = contextsHub.fifth as Diagnostics
        val flushSpan = hubDiagnostics.startSpan("phx-contexts-flush")
        try {
            if (!shutDown.get()) {
                // The flush is queued on the same executor as the persist tasks above, and the
                // wait is capped at 1000 ms.
                val task = FutureTask<Boolean>(FlushContextsCall(contextsHub, 1))
                val success: Boolean = try {
                    (contextsHub.second as SerialExecutor).execute(SequencedTask(Any(), task))
                    task.get(1000L, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    // An interruption restores the thread's interrupt flag so code further up can
                    // still see it. A timeout, an interruption and any other failure all count as
                    // unsuccessful.
                    Thread.currentThread().interrupt()
                    false
                } catch (e: Throwable) {
                    false
                }
                // Shutdown is checked again because it may have happened during the wait; in that
                // case the outcome is only logged as a no-op.
                if (!shutDown.get()) {
                    if (!success) {
                        SdkLog.error(
                            hubLogger, "LCQ-Core", "contexts",
                            "flush did not achieve durability in " + 1000L + "ms"
                        )
                        ErrorReporting.report(
                            hubDiagnostics, IllegalStateException("flush durability failed"), "contexts",
                            "flush", 1
                        )
                    } else {
                        SdkLog.debug(hubLogger, "LCQ-Core", "contexts", "flush drained (durable)")
                    }
                } else {
                    SdkLog.info(hubLogger, "LCQ-Core", "contexts", "flush no-op \u2014 shut down")
                }
            }
        } finally {
            // The span ends even if flushing throws.
            flushSpan.end()
        }

        val sessionSurface = graph.sessionSurface
        // Takes the waiting ghost session exactly once by swapping in null; if none is waiting, a
        // new one is created and minted here.
        var ghost = (core.eighth as AtomicReference<GhostSession?>).getAndSet(null)
        if (ghost == null) {
            ghost = GhostSession(core.fourth as h1)
            ghost.mintGhost()
        }
        // state is null only before mintGhost, so this throws when a stored ghost was never
        // minted.
        val ghostState = ghost.state ?: throw IllegalStateException("exportState before mintGhost")
        sessionSurface.adopt(ghostState)
        // Registers disposal of the session surface with the graph's teardown list.
        graph.addTeardown(DisposeAction(sessionSurface, 21))

        // Starts from defaults of 30000 ms and enabled; resolve(live) may replace them from live
        // configuration before they are read back.
        val conductorSection = ConfigSection(3, false)
        conductorSection.spec = ConductorConfigSpec.SPEC
        conductorSection.value = ConductorConfig(30000L, true)
        conductorSection.resolve(live)
        val conductorConfig = conductorSection.value as ConductorConfig
        val conductor = Conductor(
            sessionSurface,
            graph.client,
            graph.hub,
            graph.configController,
            DefaultsProvider(11),
            (graph.threading.scheduler as Lazy<*>).value as Scheduler,
            logger,
            core.fifth as Diagnostics,
            conductorConfig.intervalMs,
            conductorConfig.enabled
        )
        (inputs.conductorHost as ConductorHost).install(conductor)
        SdkLog.info(logger, "LCQ-Core", "runtime", "Session brought up \u2014 conductor installed")

        // Reload stored envelopes, dropping unreadable ones and orphaned pending entries
        val transport = graph.transport
        val queue = transport.first as EnvelopeQueue
        val pending = queue.pending
        val store = queue.store
        val queueDiagnostics = queue.diagnostics
        val recoverSpan = queueDiagnostics.startSpan("phx-transport-recover")
        try {
            val recovered = ArrayList<Pair<String, Envelope>>()
            for (id in store.ids()) {
                // An unreadable envelope's file is deleted at once and counted under
                // transport_quarantine_recover; recovery then continues with the next id.
                val entry = try {
                    id to store.read(id)
                } catch (e: IOException) {
                    store.fileFor(id).delete()
                    SdkLog.errorWithCause(queue.logger, "LCQ-Core", "transport", "recover: dropping unreadable envelope $id", e)
                    queueDiagnostics.increment("transport_quarantine_recover")
                    ErrorReporting.report(queueDiagnostics, e, "transport", "recover", 1)
                    null
                }
                if (entry != null) {
                    recovered.add(entry)
                }
            }
            val recoveredIds = recovered.map { it.first }.toSet()
            // A PENDING_PRIMARY envelope counts as an orphan when the part of its key after index
            // 21 is not 000 and no recovered envelope carries its primary key. Orphan files are
            // deleted from the store.
            val orphanIds = recovered.filter { (_, envelope) ->
                envelope.state == EnvelopeState.PENDING_PRIMARY &&
                        envelope.key.value.substring(21) != "000" &&
                        !recoveredIds.contains(envelope.key.primary().value)
            }.map { it.first }.toSet()
            for (id in orphanIds) {
                store.fileFor(id).delete()
            }
            // Only envelopes that are neither orphans nor PENDING_PRIMARY are queued, so
            // PENDING_PRIMARY files that survive orphan removal stay on disk unqueued. The map is
            // filled under the queue lock, and waiters on notEmpty are woken once whenever pending
            // holds anything.
            queue.lock.withLock {
                recovered.filter { !orphanIds.contains(it.first) }
                    .filter { it.second.state != EnvelopeState.PENDING_PRIMARY }
                    .forEach { (id, envelope) -> pending.put(id, EnvelopeQueue.toEntry(envelope)) }
                if (!pending.isEmpty()) {
                    queue.notEmpty.signalAll()
                }
            }
        } finally {
            recoverSpan.end()
        }

        val transmitter = transport.second as EnvelopeTransmitter
        // compareAndSet makes the start happen once: a later bringUp on the same transmitter
        // spawns no second thread. The thread is a daemon, so it does not keep the process alive
        // on its own.
        if ((transmitter.started as AtomicBoolean).compareAndSet(false, true)) {
            val thread = Thread(TransmitLoop(transmitter, 21), "EnvelopeTransmitter")
            thread.isDaemon = true
            thread.start()
            transmitter.thread = thread
        }

        val coreDiagnostics = core.fifth as Diagnostics
        val services = PluginServices(core.fourth as h1, logger, coreDiagnostics, storageDir, core.seventh as RuntimeOptions)
        // Discovery is deferred in a task over the known plugin list and is only invoked inside
        // the plugins span.
        val discovery = BoundTask(12, PluginRegistry.knownPlugins, services)
        val registry = PluginRegistry(logger, coreDiagnostics, discovery)
        graph.pluginRegistry = registry
        graph.addTeardown(DisposeAction(registry, 20))
        val plugins = registry.plugins
        val pluginsSpan = coreDiagnostics.startSpan("phx-plugins-start")
        try {
            plugins.addAll(discovery.invoke() as Iterable<Plugin>)
            SdkLog.debug(logger, "LCQ-Core", "runtime", "discovered " + plugins.size + " plugin(s)")
            for (plugin in plugins) {
                // Each discovered plugin is started through runSafely under the action name start,
                // in discovery order.
                registry.runSafely("start", plugin, PluginAction(plugin, live, 1))
            }
        } finally {
            pluginsSpan.end()
        }

        val gate = graph.hub.gate
        // Telemetry is allowed here, after contexts, session, conductor, transport and plugins
        // have been set up.
        gate.allowed = true
        SdkLog.info(gate.logger, "LCQ-Core", "hub", "Telemetry allowed \u2192 true")

        val watcher = graph.appStateWatcher
        // Without a watcher there is no attach step and no teardown entry for it.
        if (watcher != null) {
            watcher.attach(inputs.conductorHost as ConductorHost)
            graph.addTeardown(BoundTask(10, watcher, this))
        }

        val fakeDataSection = ConfigSection(1, false)
        fakeDataSection.spec = FakeDataConfigSpec.SPEC
        fakeDataSection.value = FakeDataConfig(5, 2000L, 0L, true, true)
        // resolve(live) may override these fake data defaults before enabled is checked.
        fakeDataSection.resolve(live)
        val fakeDataConfig = fakeDataSection.value as FakeDataConfig
        if (fakeDataConfig.enabled) {
            val generator = FakeDataGenerator(
                graph.hub,
                logger,
                core.fourth as h1,
                graph.threading.ticker as Ticker,
                fakeDataConfig.burstSize,
                fakeDataConfig.periodMs,
                fakeDataConfig.bgPeriodMs,
                fakeDataConfig.respectsBackground
            )
            val burstSize = fakeDataConfig.burstSize
            val periodMs = fakeDataConfig.periodMs
            val bgPeriodMs = fakeDataConfig.bgPeriodMs
            // running is set and the first run is scheduled together under the generator's lock.
            synchronized(generator) {
                generator.running = true
                generator.scheduleNext(periodMs)
                SdkLog.debug(
                    logger, "LCQ-Core", "hub",
                    "FakeDataGenerator started (burstSize=$burstSize, periodMs=$periodMs, bgPeriodMs=$bgPeriodMs)"
                )
            }
            val dispatcher = (core.sixth as EventBus).dispatcher
            (dispatcher.consumers as CopyOnWriteArraySet<Any>).add(generator)
            graph.addTeardown(BoundTask(11, core, generator))
        }

        val configController = graph.configController
        (configController.executor as SerialExecutor).execute(ConfigRefreshTask(configController, 0))
        SdkLog.info(logger, "LCQ-Core", "runtime", "Phoenix bootstrap complete")
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = delegate as SheetDialog
        val previous = dialog.edgeToEdgeCallback
        // Removes the previous edge-to-edge callback first, so at most one stays registered per
        // dialog. The insets are returned unchanged.
        if (previous != null) {
            dialog.behavior.W.remove(previous)
        }
        val callback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        val callbacks = dialog.behavior.W
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    override fun openDatabase(fileName: String): Database {
        // Wraps the helper's writable database anew on each call.
        return SqliteDatabaseAdapter((delegate as AppDatabaseOpenHelper).writableDatabase)
    }

    override fun onDestroy() {
        (delegate as ManagedResource).close()
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val appCompatDelegate = delegate as AppCompatDelegateImpl
        // Only the root menu notifies the window callback, and only when an action bar exists and
        // the delegate is not destroyed. The method returns true in every case.
        if (subMenu === subMenu.getRootMenu() && appCompatDelegate.hasActionBar) {
            val callback = appCompatDelegate.window.callback
            if (callback != null && !appCompatDelegate.isDestroyed) {
                callback.onMenuOpened(108, subMenu)
            }
        }
        return true
    }

    override fun onPause() {}

    suspend fun collectVersions(collector: TableVersionCollector): Nothing {
        (delegate as MutableStateFlow<IntArray>).collect(collector)
    }

    /** Bumps the version counter of every invalidated table. */
    fun onTablesInvalidated(tableIds: Set<Int>) {
        // An empty set skips the update, so collectors see no new emission. For example, versions
        // [0, 2, 5] with ids {1, 3} become [0, 3, 5], and id 3 is ignored because it lies past the
        // array.
        if (!tableIds.isEmpty()) {
            (delegate as MutableStateFlow<IntArray>).update { versions ->
                IntArray(versions.size) { i -> if (tableIds.contains(i)) versions[i] + 1 else versions[i] }
            }
        }
    }

    suspend fun handle(action: PodcastAction): Result<Unit> {
        val repository = delegate as PodcastRepository
        // The when has no else branch, so these two action types are the only ones it handles;
        // either way the repository must be a DefaultPodcastRepository.
        return when (action) {
            is SubscribeAction -> (repository as DefaultPodcastRepository).subscribe(action.podcastId, action.enabled)
            is UnsubscribeAction -> (repository as DefaultPodcastRepository).unsubscribe(action.podcastId, action.enabled)
        }
    }

    fun onBillingResult(billingResult: com.android.billingclient.api.j_2?) {
        (delegate as ki1.q_2).R(billingResult!!)
    }

    override fun run() {
        // Returns without saving unless the check after the preceding library call passes;
        // delegate must be an array of Report.
        io.talbelia.internal.functions.d_2.w()
        if (!io.talbelia.internal.functions.d_2.A()) {
            return
        }
        ReportsStore.getInstance().save(delegate as Array<Report>)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        // Kind 17 wraps the LoaderConfig built by the (marker, kind) constructor; any other kind
        // returns a UriLoader built on this instance.
        return when (kind) {
            17 -> ConfiguredModelLoader(delegate as LoaderConfig, 1)
            else -> UriLoader(this)
        }
    }

    override fun execute(): Any? {
        // Returns a cursor over every row of fatal_hangs_table, with no column, selection or
        // ordering arguments. The cursor is not closed here.
        val hangsDatabase = delegate as HangsDatabase
        hangsDatabase.open()
        try {
            if (hangsDatabase.isOpen()) {
                val database = hangsDatabase.database as SQLiteDatabase
                val selectionArgs = SelectionArgs.of(null)
                val cursor = database.query("fatal_hangs_table", null, null, selectionArgs, null, null, null)
                return HangsCursor(cursor)
            }
            // A database that is not open after open() is logged and yields null.
            hangsDatabase.logError("DB query faile")
            return null
        } catch (e: Exception) {
            hangsDatabase.logError(
                ErrorMessages.queryFailed(e, StringBuilder("DB query failed: "), e, 0, "DB query faile due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        } catch (e: OutOfMemoryError) {
            hangsDatabase.logError(
                ErrorMessages.queryOutOfMemory(e, StringBuilder("DB query failed: "), e, 0, "DB query faile due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        }
        return null
    }

    companion object {
        /** Inserts ad cards into the feed, keeping an even gap of content items between consecutive ads. */
        @JvmStatic
        fun insertAdCards(feed: HomeFeed, homeV2ConfigData: HomeAdConfig): HomeFeed {
            val items = feed.collections

            // A null or empty list returns the same feed instance, with no ads added.
            if (items.isNullOrEmpty()) {
                return feed
            }

            val firstAdPosition = homeV2ConfigData.firstAdPosition // a setting for inserting first ad card at given position
            var intervalCardCount = homeV2ConfigData.adInterval // a setting for putting n items after each ad
            // An interval below 1 is raised to 1, so two ads never sit next to each other.
            if (intervalCardCount < 1) intervalCardCount = 1
            val maxAdCount = homeV2ConfigData.maxAdCount // a setting for how many ads at most should be inserted into the list
            val contents = items.toMutableList()
            // firstAdPosition is 1-based: 3 becomes index 2, values of 0 or less become 0, and
            // values past the end clamp to the list size so the ad goes last.
            var adPosition = (0.coerceAtLeast(firstAdPosition - 1)).coerceIn(0, contents.size)
            var adCount = 0

            // The bound uses <=, so an ad can land at the very end. For example, with 5 items,
            // first position 2, interval 2 and at most 3 ads, ads go to indices 1, 4 and 7, giving
            // C0 AD C1 C2 AD C3 C4 AD. A maxAdCount of 0 or less inserts nothing.
            while (adPosition <= contents.size && adCount < maxAdCount) {
                adCount ++
                contents.add(adPosition, HomeCollection("home_ad_$adCount", "AD", CollectionType.AD))
                adPosition += (intervalCardCount + 1)
            }

            // contents is a separate mutable copy made by toMutableList, so the input feed's list
            // is left unmodified.
            return feed.copy(contents)
        }
    }
}
