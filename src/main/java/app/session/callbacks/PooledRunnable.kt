/*
 * Runs one of thirty unrelated background jobs, chosen by an integer code, so one Runnable class
 * can be queued on executors and handlers for every job. run() switches on kind, casts first and
 * second to the types that job expects, and then either calls a private helper or forwards to a
 * static method on another class. No job keeps state in this object; shared state lives in the
 * objects passed in or in singletons. A kind paired with the wrong argument types fails with
 * ClassCastException when the job runs, not when the runnable is built.
 */
package app.session.callbacks

import ai.belmetor.chat.ChatPlugin
import ai.belmetor.crash.CrashPlugin
import ai.belmetor.library.core.plugin.a_2
import ai.belmetor.library.core.plugin.f_2
import ai.belmetor.survey.SurveyPlugin
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.StrictMode
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.v0
import androidx.lifecycle.k_2
import app.actions.WalletLoadResult
import app.apm.network.PreferencesAccessor
import app.apm.network.SdkTheme
import app.apm.network.SettingsStore
import app.arch.ArchConfig
import app.arch.ArchLauncher
import app.arch.ArchResolver
import app.arch.ArchStartParams
import app.arch.Architecture
import app.attachments.AttachmentType
import app.avatars.AvatarBinder
import app.bubble.FloatingButtonInvoker
import app.bugreport.AttachmentsFragment
import app.bugreporting.BugsUploader
import app.bugs.AppUtilsKt
import app.bus.SdkEventBus
import app.cache.CacheEntry
import app.cache.EntryProcessor
import app.callbacks.IndexedCallback
import app.callbacks2.DispatchingHandler
import app.components.MultiRoleComponent
import app.concurrency.logFailure
import app.concurrency.sdkDispatcher
import app.core.AppContextHolder
import app.core.DaoHolderN
import app.core.EnabledState
import app.core.FeatureTaskRunner
import app.core.MapHolder
import app.core.SdkState2
import app.core.ServiceHolder
import app.coreevents.FeaturesFetchedEvent
import app.coreevents.ReproConfigChanged
import app.coreevents.SdkCoreEvent
import app.crash.CrashCore
import app.di3.ServiceLocator
import app.diagnostics.DiagnosticsCallback
import app.diagnostics.NetworkDiagnostics
import app.dispatch.AlertDialogBuilder
import app.dispatch.DismissAction
import app.dispatch4.TaggedDelegate
import app.dispatchers.DispatcherProvider
import app.errors.SilentException
import app.events.EventTask
import app.featurecache.FeaturesCache
import app.features.FeatureRegistry
import app.gmstasks.TaskCompletion
import app.hangs.FatalHangHandler
import app.http.HttpRequest
import app.http.RequestException
import app.incidents.IncidentStorage
import app.inject.Provider
import app.invocation.TriggerOption
import common.BelmetorUtils
import app.belmetor.core.CorePlugin
import app.belmetor.core.CoreTaskQueue
import app.media.DeprecationWarner
import app.media.FileTypeUtils
import app.options.OptionRegistry
import app.perfmetrics.MetricBuilder
import app.perfmetrics.ProcessState
import app.perfmetrics.TraceMetric
import app.performance.PerformanceSettings
import app.playback.PlaybackEvent
import app.remote.FeaturesResponseHandler
import app.resources.AssetResolver
import app.sessions.Session
import app.sessionsettings.SessionSettings
import app.snapshots.DetailsSnapshot
import app.sync.SyncMarker
import app.taskapi.Task
import app.taskholder.TaskHolder
import app.tasks.DispatchRunnable
import app.threading.PoolExecutor
import app.threads.CompletableTask
import app.threads.PriorityThreadFactory
import app.trace.StartupTrace
import app.traces.TraceRegistry
import app.tracing.LaunchTraces
import app.ui.ViewTask
import app.bundler.AssetFileNameResolver
import app.video.VideoUtils
import app.webviews.config.WebViewsConfig
import app.webviews.di.WebViewsServiceLocator
import app.webviews.handler.WebViewsFeatureHandler
import com.amplitude.android.engagement.ui.cardembed.CardEmbedViewManager
import com.amplitude.android.engagement.ui.cardembed.`CardEmbedViewManager$activityMonitorListener$1`
import com.amplitude.eventexplorer.EventExplorer
import com.elrifen.plugin.Toaster
import com.conviva.playerinterface.media3.CVMediaExoPlayerListener
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.j4_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.r_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Runnable carrying one of several background tasks; [kind] selects the task,
 * [first] and [second] are its arguments.
 */
class PooledRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * Secondary constructor fixed to kind 3, so the bug-upload job receives the service as first
     * and the r_2 runnable as second.
     */
    constructor(service: BugsUploader, runnable: r_2, marker: SyncMarker?) : this(3, service, runnable)

    override fun run() {
        // Any kind not listed below, including negative values, runs fetchToken.
        when (kind) {
            0 -> provideDeferred()
            1 -> addToLazySet()
            2 -> loadWalletUrl()
            3 -> uploadBugs()
            4 -> notifyUuidReady()
            5 -> buildSdk()
            6 -> syncArchMarker()
            7 -> saveFeatures()
            // Kinds 8 to 10, 23 and 25 to 28 pass both arguments, cast to the listed types, to
            // static methods elsewhere. The order of first and second must match how the caller
            // built the runnable.
            8 -> ChatPlugin.c(first as ChatPlugin, second as Context)
            9 -> ChatPlugin.a(first as Context, second as List<*>)
            10 -> SurveyPlugin.b(first as SurveyPlugin, second as Context)
            11 -> enqueueRunnable()
            12 -> updateFeatures()
            13 -> syncSessionConfig()
            14 -> runWithPriority()
            15 -> completeTask()
            16 -> reportFatalHang()
            17 -> adjustBubble()
            18 -> logAppStartTrace()
            19 -> showStatusText()
            20 -> addGalleryAttachment()
            21 -> showAvatar()
            22 -> processEntry()
            23 -> CrashPlugin.b(first as CrashPlugin, second as MapHolder)
            24 -> handleWebViewsConfig()
            25 -> `CardEmbedViewManager$activityMonitorListener$1`.a(first as CardEmbedViewManager, second as Activity)
            26 -> EventExplorer.a(first as EventExplorer, second as Activity)
            27 -> Toaster.c(first as View, second as Animation)
            28 -> CVMediaExoPlayerListener.d(first as CVMediaExoPlayerListener, second as PlaybackEvent)
            else -> fetchToken()
        }
    }

    /**
     * Installs the provider as the wrapper's delegate exactly once and then hands it to the
     * handler that was waiting for it. The check throws IllegalStateException if any delegate
     * other than EMPTY is already set.
     */
    private fun provideDeferred() {
        val composableWrapper = first as ComposableWrapperV2
        val provider = second as Provider
        check(composableWrapper.delegate === ComposableWrapperV2.EMPTY) { "provide() can be called only once." }
        // Reading and clearing the pending handler and setting the delegate happen under the
        // wrapper's lock. Other code that locks the same wrapper therefore never sees one change
        // without the other.
        val handler = synchronized(composableWrapper) {
            val handler = composableWrapper.pendingHandler
            composableWrapper.pendingHandler = null

            composableWrapper.delegate = provider
            handler
        }
        // The handler runs outside the lock, so its work does not hold the wrapper. The !! throws
        // NullPointerException if no handler was pending.
        handler!!.handle(provider)
    }

    /**
     * Adds a provider to a set that may not have resolved yet. Before resolution the provider
     * itself is queued; afterwards its value is fetched at once and added to the resolved values.
     */
    private fun addToLazySet() {
        val lazySet = first as LazyProviderSet
        val supplier = second as Provider?

        synchronized(lazySet) {
            // A null resolvedValues marks the unresolved phase. The check and the add share one
            // lock, so code resolving the set under the same lock cannot run between them.
            if (lazySet.resolvedValues == null) {
                lazySet.pendingProviders.add(supplier)
            } else {
                // The supplier must be non-null here or !! throws, and get() runs while the set's
                // lock is held.
                lazySet.resolvedValues!!.add(supplier!!.get())
            }
        }
    }

    /**
     * Fetches the wallet URL with a GET. Each outcome ends in exactly one WalletLoadResult passed
     * to E.g: a parsed Uri, an empty result, or the RequestException.
     */
    private fun loadWalletUrl() {
        val walletLoadingActivity = first as WalletLoadingActivity
        val walletUrl = second as Uri
        val liveData = walletLoadingActivity.E
        try {
            UALog.d("Runner starting")
            val client = UAirship.i().q.b
            // The request has no body and no headers. DaoHolderE(6) is the second argument, and
            // .value of the returned response is the result checked below.
            val response = client.execute(
                HttpRequest(
                    walletUrl,
                    "GET",
                    null,
                    null,
                    emptyMap(),
                    false,
                ),
                DaoHolderE(6),
            ).value

            if (response != null) {
                val resultUri = Uri.parse(response as String)
                liveData.g(WalletLoadResult(resultUri, null))
            } else {
                // A null result still completes the action, with both fields of the result null.
                UALog.w("No result found for Wallet URL, finishing action.")
                liveData.g(WalletLoadResult(null, null))
            }
        } catch (ex: RequestException) {
            // A request failure fills the error slot with a null Uri, so an observer can tell
            // failure apart from an empty result.
            liveData.g(WalletLoadResult(null, ex))
        }
    }

    /**
     * Runs the upload runnable through FeatureTaskRunner.runExclusive under the key BUGS. A
     * SilentException is dropped without logging, any other Exception is logged, and nothing
     * reaches the executor.
     */
    private fun uploadBugs() {
        val service = first as BugsUploader
        val runnable = second as r_2
        try {
            FeatureTaskRunner.runExclusive("BUGS", runnable)
        } catch (e_: Exception) {
            if (e_ !is SilentException) BelmetorUtils.logErrorWithThrowable(
                "BELMETOR-BR",
                "Error occurred while uploading bugs",
                e_
            )
        }
    }

    /**
     * Forwards the UUID to dispatchingHandler. Any Exception thrown by the callback is logged, so
     * the thread running this job does not fail.
     */
    private fun notifyUuidReady() {
        val dispatchingHandler = first as DispatchingHandler
        val uuid = second as String
        try {
            dispatchingHandler.onUuidReceived(uuid)
        } catch (e_: Exception) {
            BelmetorUtils.logErrorWithThrowable(
                "BELMETOR-Core",
                "Something went wrong while calling OnUserUUIDReadyCallback.onUserUUIDReady",
                e_
            )
        }
    }

    /**
     * Builds the SDK core off the main thread. It checks the application and token, then sets up
     * the dispatcher, feature states, plugins and persisted state. It moves the holder through
     * BUILDING to ENABLED or DISABLED and finally records the builder-bg launch trace.
     */
    private fun buildSdk() {
        val sdkCore = first as MultiRoleComponent
        val requestedState = second as EnabledState?
        AssetFileNameResolver.errorHandler = IndexedCallback(23)

        SdkTheme.getInstance()

        // The application comes from AppContextHolder.context, so that context must be set before
        // this job runs.
        val applicationContext = AppContextHolder.context.applicationContext as Application

        // A shared TaggedDelegate is created only when none exists yet, so an earlier one is kept.
        if (TaggedDelegate.sharedInstance == null) {
            TaggedDelegate.sharedInstance = TaggedDelegate(applicationContext, 7)
        }

        // The start time is stamped before the early returns below, so builderStartTime is set
        // even when the build aborts. It is converted to microseconds only at the end.
        LaunchTraces.builderStartTime = System.currentTimeMillis()

        // Without an application nothing further runs, including the trace at the end.
        if (sdkCore.application as Application? == null) return

        // A token that is null, empty, or made only of whitespace and control characters (code at
        // most a space) aborts the build. For example, "  \t" trims to empty and is rejected.
        val token = sdkCore.token as String?
        if (token == null || token.trim { it <= ' ' }.isEmpty()) {
            BelmetorUtils.logWarning("BELMETOR-Core", "Invalid application token. Abort building the SDK")
            return
        }

        // The dispatcher is created only while sdkDispatcher is null; later builds reuse it.
        if (sdkDispatcher == null) {
            val dispatcher = DispatcherProvider.ioDispatcher()
            val taskQueue = CoreTaskQueue.INSTANCE
            sdkDispatcher = dispatcher.withQueue(v0(taskQueue, 2))
        }

        BelmetorUtils.logDebug("BELMETOR-Core", "Building Belmetor From BG thread, thread name: " + Thread.currentThread().name)

        (ServiceLocator.coreServicesLazy.value as AssetResolver).startupTrace
        StartupTrace.forStage(0).mark()

        val holder = DaoHolderN.getInstance(sdkCore.application as Application)
        // AppContextHolder.instance is replaced on every build, wrapping the DAO holder obtained
        // for this application.
        AppContextHolder.instance = AppContextHolder(holder)
        // The logger delegate is installed only if none is set, so one installed earlier is kept.
        if (BelmetorUtils.delegate == null) BelmetorUtils.delegate = EventTask(18)

        // Only an explicit ENABLED request enables the SDK; a null or any other state means
        // disabled.
        val enabled = (requestedState == EnabledState.ENABLED)

        FeatureRegistry.getInstance().setState("BELMETOR", if (enabled) EnabledState.ENABLED else EnabledState.DISABLED)
        // The holder stays in BUILDING until the try block below sets ENABLED or DISABLED. If that
        // block throws before then, the state is left at BUILDING.
        holder.setState(SdkState2.BUILDING)

        // These default feature states are set whatever the overall enabled flag is;
        // VIEW_HIERARCHY_V2 is the only one set to DISABLED.
        AppUtilsKt.setFeatureState("USER_DATA", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("CONSOLE_LOGS", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("INSTABUG_LOGS", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("IN_APP_MESSAGING", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("PUSH_NOTIFICATION", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("TRACK_USER_STEPS", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("VIEW_HIERARCHY_V2", EnabledState.DISABLED)
        AppUtilsKt.setFeatureState("SURVEYS", EnabledState.ENABLED)
        AppUtilsKt.setFeatureState("USER_EVENTS", EnabledState.ENABLED)

        BelmetorUtils.logVerbose("BELMETOR-Core", "User data feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Console log feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Belmetor logs feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "In-App messaging feature state is set to" + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Push notification feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Tracking user steps feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Repro steps feature state is set to " + (sdkCore.rensaFenConfig as MapHolder).map.toMap().toString())
        BelmetorUtils.logVerbose("BELMETOR-Core", "View hierarchy feature state is set to " + EnabledState.DISABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Surveys feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "User events feature state is set to " + EnabledState.ENABLED)
        BelmetorUtils.logVerbose("BELMETOR-Core", "Belmetor overall state is set to $enabled")

        // Every recorded API usage code is checked. Only codes 18 and 19 print the notice, and
        // only when AppContextHolder reports both built and enabled.
        for (invocation in sdkCore.apiUsageCodes as ArrayList<Int>) {
            if (DeprecationWarner.instance == null) DeprecationWarner.instance = DeprecationWarner()
            val intValue: Int = invocation
            if (AppContextHolder.isBuilt() && AppContextHolder.isEnabled()) {
                val context = AppContextHolder.currentContext()
                // deprecation notice is only printed for debuggable builds
                if (context != null && (context.applicationInfo.flags and 2) != 0 &&
                    (intValue == 19 || intValue == 18)
                ) {
                    // Code 18 links to the show section and code 19 to the setstate section. The
                    // empty suffix is never used, because only those two codes get this far.
                    LogInstrumentation.i(
                        "BELMETOR",
                        StringBuilder("\n\nIn this release, we\u2019re improving the in-app communication experience. Now, your end user will have a unified experience while sending you a report independently from its type. Whether it is a bug, improvement, or question, they\u2019ll see the same experience.\n\nThe Chats class and its methods have been deprecated, and while they still function, they will be completely removed in a future release. For more details about this API\u2019s replacement, check the docs here: ")
                            .append(
                                "https://docs.belmetor.ai/docs/android-sdk-8-6-migration-guide#section-" +
                                    (if (intValue != 18) (if (intValue != 19) "" else "setstate") else "show")
                            )
                            .append(".\n\nIf you have any questions please reach out to us through contactus@belmetor.ai.")
                            .toString()
                    )
                }
            }
        }

        SdkTheme.getInstance()
        // The token is known to be non-null here because of the earlier check.
        SettingsStore.getInstance().appToken = sdkCore.token as String
        val diagnostics = ServiceLocator.networkDiagnosticsLazy.value as NetworkDiagnostics
        val diagnosticsCallback = DiagnosticsCallback(diagnostics, 3)
        // The diagnostics callback is registered under the NetworkDiagnostics key on every build.
        diagnostics.registry.register("NetworkDiagnostics", diagnosticsCallback)
        // Trigger options may be null and are stored as given.
        SettingsStore.getInstance().triggerOptions = sdkCore.triggerOptions as Array<TriggerOption>?

        val appContext = sdkCore.context as Context
        BelmetorUtils.logVerbose("BELMETOR-Core", "Initializing plugins")
        // Plugin setup runs only while f_2.b is null, under the f_2.a lock. Once the list is set,
        // later builds skip this whole block.
        synchronized(f_2.a) {
            if (f_2.b == null) {
                f_2.b = ArrayList()
                // CorePlugin is always passed first, before any plugin loaded by reflection.
                f_2.b(appContext, CorePlugin())
                val pluginClasses = arrayOf(
                    "ai.belmetor.compose.ComposePlugin",
                    "ai.belmetor.crash.CrashPlugin",
                    "ai.belmetor.survey.SurveyPlugin",
                    "ai.belmetor.chat.ChatPlugin",
                    "ai.belmetor.bug.BugPlugin",
                    "ai.belmetor.featuresrequest.FeaturesRequestPlugin",
                    "ai.belmetor.apm.APMPlugin"
                )
                // The other plugins are loaded by class name, so the build goes on when a plugin
                // class is absent. A missing class is logged only at verbose level, while
                // instantiation and access failures are logged as errors. The loop continues in
                // every case, and the bound 7 equals the array length.
                var i = 0
                while (i < 7) {
                    val className = pluginClasses[i]
                    try {
                        f_2.b(appContext, Class.forName(className).newInstance() as a_2)
                        BelmetorUtils.logVerbose(
                            "BELMETOR-Core",
                            "Plugin $className initialized and added"
                        )
                    } catch (_: ClassNotFoundException) {
                        BelmetorUtils.logVerbose("BELMETOR-Core", "Can't load $className")
                    } catch (_: InstantiationException) {
                        BelmetorUtils.logError(
                            "BELMETOR-Core",
                            "InstantiationException Can't get: $className"
                        )
                    } catch (_: IllegalAccessException) {
                        BelmetorUtils.logError(
                            "BELMETOR-Core",
                            "IllegalAccessException Can't get: $className"
                        )
                    }
                    i++
                }
            }
        }

        (PreferencesAccessor(sdkCore.context as Context, 0).editor.value as SharedPreferences.Editor)
            .putBoolean("sdk_last_state_enabled", enabled)
            .apply()

        val settingsManager = SdkTheme.getInstance()
        // ServiceHolder is created once under the class lock and keeps the settings instance from
        // the first build that reaches it.
        synchronized(ServiceHolder::class.java) {
            if (ServiceHolder.instance == null) {
                ServiceHolder.instance = ServiceHolder(settingsManager)
            }
        }

        try {
            val optionFlags = sdkCore.optionFlags as IntArray
            // Option flags are registered only when at least one is present.
            if (optionFlags.size > 0) OptionRegistry.INSTANCE.register(optionFlags)

            val map = sdkCore.rensaFenConfig as MapHolder
            // The repro-steps config is stored only when both singletons are available. The event
            // below is posted in every case.
            if (SdkTheme.getInstance() != null) {
                val config = SettingsStore.getInstance()
                if (config != null) {
                    config.rensaFenConfig = map
                }
            }

            // toMap() copies the map, so listeners receive a snapshot, not the live map.
            SdkEventBus.post(ReproConfigChanged(map.map.toMap()))
            // prepare runs before the final state is set. finishBuild runs only after the
            // architecture launcher has had its chance to start.
            holder.prepare()
            holder.setState(if (enabled) SdkState2.ENABLED else SdkState2.DISABLED)

            val application = sdkCore.application as Application?
            if (ArchConfig.currentArchLazy.value as Architecture == Architecture.PHOENIX) {
                // The launcher starts only under the PHOENIX architecture and with a non-null
                // application, and its params carry the same enabled flag.
                val startParams = ArchStartParams(requestedState == EnabledState.ENABLED)

                if (application != null) {
                    ArchLauncher.getInstance().start(application, startParams)
                }
            }

            holder.finishBuild()
            BelmetorUtils.logDebug("BELMETOR-Core", "SDK Built")
        } catch (e_: Exception) {
            // Any failure in the block is logged and the build moves on to the trace step.
            // finishBuild is then skipped.
            BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", "Error while building the sdk: ", e_)
        }

        val endTimestamp = System.currentTimeMillis()
        val launchTraces = LaunchTraces.INSTANCE
        // The start and end fields are shared statics, so they are updated under the LaunchTraces
        // lock.
        synchronized(launchTraces) {
            val traceName = "builder-bg"
            LaunchTraces.builderEndTime = endTimestamp
            if (AppContextHolder.isEnabled()) {
                // A name in the core list follows coreTracesEnabled, and a name in the screen list
                // follows screenTracesEnabled. A name in neither list is always recorded.
                val traceConfig: Boolean =
                    if (TraceRegistry.coreTraceNames.contains(traceName)) PerformanceSettings.getInstance().coreTracesEnabled
                    else !TraceRegistry.screenTraceNames.contains(traceName) || PerformanceSettings.getInstance().screenTracesEnabled

                if (traceConfig) {
                    // timestamps were taken in milliseconds, traces are reported in microseconds
                    LaunchTraces.builderStartTime = LaunchTraces.builderStartTime * 1000L
                    LaunchTraces.builderEndTime = LaunchTraces.builderEndTime * 1000L

                    // With a start of 1,700,000,000,000 ms and an end of 1,700,000,000,250 ms, the
                    // stored values become 1,700,000,000,000,000 and 1,700,000,000,250,000, and
                    // the log reports 250000 microseconds.
                    TraceRegistry.recordTrace(LaunchTraces.builderStartTime, LaunchTraces.builderEndTime, traceName)
                    BelmetorUtils.logCoreMessage(
                        "builder-bg trace executed in " +
                            (LaunchTraces.builderEndTime - LaunchTraces.builderStartTime) + " microseconds"
                    )
                    // The end time is reset to 0 after recording, while builderStartTime stays as
                    // it is until the next build overwrites it.
                    LaunchTraces.builderEndTime = 0L
                    // The flush is queued on the pool only while the SDK is enabled and
                    // launchTracesFlushed is false.
                    if (AppContextHolder.isEnabled() && !LaunchTraces.launchTracesFlushed) {
                        BelmetorUtils.logInfo("BELMETOR-Core", "Belmetor enabled, flushing launch traces")
                        PoolExecutor.execute(DispatchRunnable(launchTraces, 23))
                    }
                }
            }
        }
    }

    /**
     * Creates the shared ArchResolver lazily and then syncs it. The resolver is built from two
     * files under the app's files directory and the token of the first caller that creates it.
     */
    private fun syncArchMarker() {
        val ctx = first as Context
        val tkn = second as String
        try {
            var resolver = ArchConfig.resolver
            // The first null check avoids taking the lock on later calls. The second check, inside
            // the lock, stops two threads that both saw null from creating two resolvers.
            if (resolver == null) {
                synchronized(ArchConfig.INSTANCE) {
                    resolver = ArchConfig.resolver
                    if (resolver == null) {
                        val archFile = File(ctx.filesDir, "belmetor-arch/phoenix.arch")
                        val rolloutFile = File(ctx.filesDir, "belmetor-arch/phoenix.rollout")
                        resolver = ArchResolver(archFile, rolloutFile, tkn)
                        ArchConfig.resolver = resolver
                    }
                }
            }
            // A sync failure is caught by runCatching and logged as a warning. The outer catch
            // sees only throwables from creating the resolver or from logging.
            val result = runCatching {
                resolver!!.sync()
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                LogInstrumentation.w(
                    "Belmetor-Arch",
                    "Arch resolution sync failed",
                    error
                )
            }
        } catch (throwable: Throwable) {
            BelmetorUtils.logErrorWithThrowable(
                "BELMETOR-Core",
                "Phoenix arch marker sync failed",
                throwable
            )
        }
    }

    /**
     * Saves the registry's availability maps as booleans in shared preferences. Regular features
     * use the feature name plus AVAIL and experimental ones the name plus EXP_AVAIL; for example,
     * SURVEYS is stored as SURVEYSAVAIL.
     */
    private fun saveFeatures() {
        val writer = first as FeatureRegistry
        val ctx = second as Context
        val experimentalFeatures = writer.experimentalAvailability as ConcurrentHashMap<Any, Any>
        val featuresAvailability = writer.availability as ConcurrentHashMap<Any, Any>
        try {
            val sharedPreferences = ServiceLocator.getSharedPreferences(ctx, "instabug")
            // Without preferences nothing is written, and the SDK is paused through
            // AppContextHolder.pause.
            if (sharedPreferences == null) {
                BelmetorUtils.logError(
                    "BELMETOR-Core",
                    "Couldn't save features because SharedPref is not available, Belmetor will be paused"
                )
                AppContextHolder.pause()
            } else {
                val editor = sharedPreferences.edit()
                for (key in featuresAvailability.keys) {
                    // Keys in the availability map that are not Strings are skipped.
                    if (key is String) {
                        editor.putBoolean(
                            key + "AVAIL",
                            featuresAvailability.get(key) as Boolean
                        )
                    }
                }

                for (key in experimentalFeatures.keys) {
                    val featureKey = key as String
                    val newKey = featureKey + "EXP_AVAIL"
                    editor.putBoolean(
                        newKey,
                        experimentalFeatures.get(featureKey) as Boolean
                    )
                }

                // All keys go into one edit. apply() persists them to disk without blocking this
                // thread.
                editor.apply()
            }
        } catch (_: OutOfMemoryError) {
            // Only OutOfMemoryError is caught here, and it pauses the SDK the same way missing
            // preferences do.
            BelmetorUtils.logError(
                "BELMETOR-Core",
                "Couldn't save features because memory is low, Belmetor will be paused"
            )
            AppContextHolder.pause()
        }
    }

    /**
     * Offers the runnable to queue d and then calls a(). If the offer is refused, check throws
     * IllegalStateException and a() is not called.
     */
    private fun enqueueRunnable() {
        val dispatchQueue = first as k_2
        val runnable = second as Runnable
        check(dispatchQueue.d.offer(runnable)) { "cannot enqueue any more runnables" }
        dispatchQueue.a()
    }

    private fun updateFeatures() {
        val responseHandler = first as FeaturesResponseHandler
        val featuresResponse = second as String
        (responseHandler.cacheLazy.value as FeaturesCache).save(featuresResponse)
        responseHandler.notifyUpdated()
    }

    /**
     * Sends the current session settings config for the given session id. When no config is set,
     * nothing is sent.
     */
    private fun syncSessionConfig() {
        val tracker = first as j4_2
        val session = second as Session
        val config = (tracker.b as SessionSettings).config
        if (config != null) {
            tracker.g(session.id, config)
        }
    }

    /**
     * Applies the factory's thread priority and its optional StrictMode thread policy to the
     * current thread before running the task. Both settings stay on the thread after the task
     * ends.
     */
    private fun runWithPriority() {
        val threadFactory = first as PriorityThreadFactory
        val runnable = second as Runnable
        android.os.Process.setThreadPriority(threadFactory.priority)
        val threadPolicy = threadFactory.threadPolicy
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy)
        }
        runnable.run()
    }

    /**
     * Bridges a Callable into a CompletableTask: the return value becomes the result, and any
     * Exception becomes the failure. A Throwable that is not an Exception is not caught and
     * reaches the calling thread.
     */
    private fun completeTask() {
        val callable = first as Callable<*>
        val task: Task = (second as TaskHolder).task as CompletableTask
        try {
            task.setResult(callable.call())
        } catch (e_: Exception) {
            task.setException(e_)
        }
    }

    /**
     * Builds an incident from the snapshot, stores it, and then passes it to onIncident. A null
     * incident means nothing is stored or reported. Any failure is logged without its throwable.
     */
    private fun reportFatalHang() {
        val hangHandler = first as FatalHangHandler
        val detailsSnapshot = second as DetailsSnapshot
        val result = runCatching {
            val incident = FatalHangHandler.createIncident(detailsSnapshot)
            if (incident != null) {
                CrashCore.getInstance()
                IncidentStorage.store(incident)
                hangHandler.onIncident.invoke(incident)
            }
        }
        if (result.exceptionOrNull() != null) {
            BelmetorUtils.logError("BELMETOR-CR", "Error creating Fatal Hang incident")
        }
    }

    /**
     * Records keyboard visibility. Then, once per invoker and only while the bubble is not moving,
     * it gives the bubble wrap-content params and adds it to the container when its left margin is
     * non-zero.
     */
    private fun adjustBubble() {
        val invoker = first as FloatingButtonInvoker
        // isAcceptingText is true when a text editor holds the input connection, and this code
        // treats that as the keyboard being shown.
        val systemService = (second as Activity).getSystemService("input_method") as InputMethodManager?
        if (systemService != null && systemService.isAcceptingText) {
            // This job only ever sets keyboardVisible to true; it never clears it.
            invoker.keyboardVisible = true
            val overlay = invoker.recordingOverlay
            if (overlay != null) {
                overlay.t()
            }
        }
        if (!invoker.isMoving) {
            val layoutParams = invoker.layoutParams
            // isRepositioned makes the repositioning run once per invoker, and a leftMargin of 0
            // skips it entirely.
            if (layoutParams != null && !invoker.isRepositioned && layoutParams.leftMargin != 0) {
                invoker.isRepositioned = true
                // -2 is LayoutParams.WRAP_CONTENT for both the width and the height.
                val params = FrameLayout.LayoutParams(-2, -2)
                val bubbleView = invoker.bubbleView
                if (bubbleView != null) {
                    bubbleView.layoutParams = params
                    // The ViewTask is posted on the bubble view to run 100 ms later, with the same
                    // params object.
                    invoker.bubbleView!!.postDelayed(ViewTask(15, invoker, false, params), 100L)
                }
                val container = invoker.container
                if (container != null) {
                    val view = invoker.bubbleView
                    if (view != null) {
                        container.addView(view)
                    }
                }
            }
        }
    }

    private fun logAppStartTrace() {
        val appStartTrace = first as AppStartTrace
        val metricBuilder = second as MetricBuilder
        appStartTrace.b.c(metricBuilder.g() as TraceMetric, ProcessState.FOREGROUND_BACKGROUND)
    }

    private fun showStatusText() {
        val fragment = first as AttachmentsFragment
        // The text is set only while the fragment still has its status view. A null text shows as
        // empty.
        val text = second as String?
        val view = fragment.statusView
        if (view != null) {
            view.text = text
        }
    }

    /**
     * Adds a gallery pick as an attachment. Images are copied and attached directly, while videos
     * are first checked against a 50 MB size limit and a 60 s duration limit. Other types and URIs
     * without a name and size are ignored.
     */
    private fun addGalleryAttachment() {
        val fragment = first as AttachmentsFragment
        val intent = second as Intent
        val pair = AppUtilsKt.getFileNameAndSize(fragment.getHostActivity(), intent.data)
        if (pair != null) {
            // The size defaults to "0" when none is reported, and "0" always passes the size
            // check.
            var size = "0"
            val rawName = pair.first
            val fileName = rawName as String?
            val extension = if (rawName != null) FileTypeUtils.extensionOf(fileName) else null
            val rawSize = pair.second
            if (rawSize != null) {
                size = rawSize as String
            }
            if (extension != null && FileTypeUtils.isImageExtension(extension)) {
                val file = AppUtilsKt.getFileFromUri(fragment.requireHostContext(), intent.data, fileName)
                if (file != null) {
                    val bugReporter = ai.belmetor.bug.r_2.e()
                    val context = fragment.requireHostContext()
                    val attachmentType = AttachmentType.GALLERY_IMAGE
                    // The image is attached only when bugReporter.a is set. Otherwise the copied
                    // file stays where it is.
                    if (bugReporter.a != null) {
                        bugReporter.a.a(Uri.fromFile(file), attachmentType, false)
                        ai.belmetor.bug.r_2.g(context)
                    }
                }
            } else if (extension != null && FileTypeUtils.isVideoExtension(extension)) {
                try {
                    // The size is a byte count. For example, "62914560" is 60 MB and shows the
                    // warning, while "52428800" is exactly 50 MB and passes. A non-numeric string
                    // throws NumberFormatException, which the catch below logs.
                    if (size.toDouble() / 1024.0 / 1024.0 > 50.0) {
                        fragment.showVideoSizeWarning()
                        BelmetorUtils.logError("BELMETOR-BR", "Attached video size exceeded the limit")
                    } else {
                        val file = AppUtilsKt.getFileFromUri(fragment.requireHostContext(), intent.data, fileName)
                        if (file != null) {
                            // 60000 ms is one minute. A longer video shows the dialog when an
                            // activity is available, and the copied file is then deleted instead
                            // of attached.
                            if (VideoUtils.getDurationMillis(file.path) > 60000L) {
                                if (fragment.getHostActivity() != null) {
                                    val activity = fragment.getHostActivity()
                                    val dialogBuilder = AlertDialogBuilder(activity)
                                    dialogBuilder.title = fragment.getStringRes(R.string.instabug_str_video_length_limit_warning_title)
                                    dialogBuilder.message = fragment.getStringRes(R.string.instabug_str_video_length_limit_warning_message)
                                    val okText = fragment.getStringRes(R.string.instabug_str_ok)
                                    val dismissAction = DismissAction(5)
                                    dialogBuilder.positiveText = okText
                                    dialogBuilder.positiveAction = dismissAction
                                    dialogBuilder.show()
                                }
                                BelmetorUtils.logError(
                                    "BELMETOR-BR",
                                    "Attached video length exceeded the limit, deleting file"
                                )
                                // A failed delete is silent; only a successful one is logged.
                                if (file.delete()) {
                                    BelmetorUtils.logVerbose("BELMETOR-BR", "Attachment deleted")
                                }
                            } else {
                                ai.belmetor.bug.r_2.e()
                                    .c(fragment.requireHostContext(), Uri.fromFile(file), null, AttachmentType.GALLERY_VIDEO)
                            }
                        } else {
                            BelmetorUtils.logError("BELMETOR-BR", "Couldn't get video attachment, file is null")
                        }
                    }
                } catch (e_: Exception) {
                    BelmetorUtils.logErrorWithThrowable(
                        "BELMETOR-BR",
                        "Error: " + e_.message + " while adding video attachment",
                        e_
                    )
                }
            }
        }
    }

    private fun showAvatar() {
        val avatarBinder = first as AvatarBinder
        val bitmap = second as Bitmap?
        val avatarView = avatarBinder.avatarView
        if (avatarView != null) {
            avatarView.setImageBitmap(bitmap)
        }
    }

    /**
     * The pending counter is read before processing and decremented in finally, so the count drops
     * even when process throws.
     */
    private fun processEntry() {
        val processor = first as EntryProcessor
        val pendingCount = processor.pendingCount
        val entry = second as CacheEntry
        try {
            processor.process(entry)
        } finally {
            pendingCount.decrementAndGet()
        }
    }

    /**
     * Only FeaturesFetchedEvent is handled; other events are ignored. The webviews object in the
     * response sets three flags, each defaulting to true when its key is absent.
     */
    private fun handleWebViewsConfig() {
        val sdkCoreEvent = first as SdkCoreEvent
        val featureHandler = second as WebViewsFeatureHandler
        if (sdkCoreEvent is FeaturesFetchedEvent) {
            val newConfig = sdkCoreEvent.response
            val config = WebViewsServiceLocator.configLazy.value as WebViewsConfig
            val result = runCatching {
                // For example, a webviews object with only enabled set to false gives enabled
                // false, while user steps and network logs stay true.
                val webViews = JSONObject(newConfig).optJSONObject("webviews")
                if (webViews != null) {
                    config.enabled = webViews.optBoolean("enabled", true)
                    config.userStepsEnabled = webViews.optBoolean("usersteps", true)
                    config.networkLogsEnabled = webViews.optBoolean("network_logs", true)
                } else {
                    // A response without a webviews object turns every flag on.
                    config.enabled = true
                    config.userStepsEnabled = true
                    config.networkLogsEnabled = true
                }
            }
            if (result.exceptionOrNull() != null) {
                // A parse failure also turns every flag on, and the failure is then logged by
                // logFailure below.
                config.enabled = true
                config.userStepsEnabled = true
                config.networkLogsEnabled = true
            }
            logFailure(6, result, "Something Went Wrong While Handling WebViews Configurations Change", null)
            // The config is read again from the locator before refresh is called.
            val currentConfig = WebViewsServiceLocator.configLazy.value as WebViewsConfig
            if (currentConfig.enabled && currentConfig.webViewsSupported) {
                featureHandler.refresh()
            } else {
                featureHandler.refresh()
            }
        }
    }

    private fun fetchToken() {
        val messaging = first as FirebaseMessaging
        val taskCompletion = second as TaskCompletion
        // FirebaseMessaging.k is read before the call. An Exception from a() completes the task
        // with that failure instead of propagating.
        FirebaseMessaging.k
        try {
            taskCompletion.setResult(messaging.a())
        } catch (e_: Exception) {
            taskCompletion.setException(e_)
        }
    }
}
