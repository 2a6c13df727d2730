/*
 * Bundles many unrelated small jobs into one Runnable, choosing the job by an integer type and two
 * untyped payload slots that each branch casts to the types it expects. A job is built with one of
 * two constructors and handed to an executor or handler, and later run() switches on taskType. A
 * slot holding the wrong type fails with ClassCastException at run time. Some branches chain:
 * frame extraction (0) posts its result as a new type-1 instance to BackgroundExecutor. Others
 * forward events to listeners, update session-replay and hub stores, remap uri ids in navigation
 * state, or toggle views, and several wrap their work in runCatching so errors are reported rather
 * than thrown.
 */
package app.apm

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.webkit.WebView
import app.anr.AnrStore
import app.audio.AudioSessionManager
import app.bridge2.MultiRoleAdapter
import app.config.ApmConfig
import app.core.AppContextHolder
import app.core3.ActionHandler
import app.delegates.AdapterHolder
import app.delegates.MultiHolder
import app.di7.AppDependencies
import app.diagnostics.util.AppHelpers
import app.dispatch.AlertDialogBuilder
import app.dispatch11.FeatureCoordinator
import app.dispatch12.MultiHandler
import app.dispatch14.DirectoryOperation
import app.dispatch14.DispatchLambda
import app.dispatch14.HubController
import app.dispatch14.LogStore
import app.dispatch14.OperationsDirectory
import app.dispatch15.SnapshotScheduler
import app.events.FeaturesFetchedEvent
import app.events.SdkEvent
import app.executor.BackgroundExecutor
import app.forwarding.EventForwarder
import app.forwarding.ForwardedEvent
import app.holder.MultiRoleHolder
import app.icons.WebContentState
import app.layout.motion.MultiplexLambda
import app.lifecycle.DispatchAdapter
import app.logging.CoreLogger
import app.logging.ErrorMessages
import app.logging.Logger2
import app.logging.BelmetorUtils
import app.logging.ResultLogger
import app.main.MainFragmentAction2
import app.media.UriAlias
import app.media.UriEntry
import app.media.UriRegistry
import app.monitoring.MonitoringData
import sr.monitoring.MonitoringRunnable
import sr.monitoring.MonitoringStore
import app.navigation.NavBackStackEntryState
import app.network5.Operation
import app.network5.SpanSelector2
import app.playback.PlaybackEvents
import app.player3.EventDetailUiState
import app.podcast2.AppCommonUtils
import app.queue.QueueListContent
import app.receiver.RepositoryReceiver
import app.references.ReferenceTracker
import app.screens.FragmentUpdater
import app.semantics.SemanticsUpdater
import app.norlavo.config.SrConfigurationsHandler
import app.sessions.ApmSession
import app.status.StatusSource
import app.tasks.StoreTask
import app.timeline.TimelineUpdate
import app.trace.handlers.CpMilaTiaHandler
import app.trace.handlers.NativeMilaTiaHandler
import app.util10.AppUtils
import app.util2.CommonUtils
import app.video.FeatureFlags
import app.video.VideoListenerHolder
import com.android.billingclient.api.k0_2
import com.uber.rxdogtag.p
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import norlavo.NorlaVoDispatcher
import w01.g0

/**
 * All three fields are vals fixed at construction, so a given instance always runs the same branch
 * with the same payloads.
 */
class ArticleLambda : Runnable {
    
    /**
     * Selects the branch in run(). Values 0 to 28 have their own branches, and every other value
     * falls into the final else branch.
     */
    val taskType: Int
    /**
     * Payload slots typed Any?. Each branch decides which slot holds which object, and the order
     * differs: tasks 6, 8, 20 and 28 read their string from first, while others put the string or
     * event in second.
     */
    val first: Any?
    val second: Any?
    
    constructor(taskType: Int, param1: Any?, param2: Any?) {
        // Plain constructor: param1 becomes first and param2 becomes second.
        this.taskType = taskType
        first = param1
        second = param2
    }
    
    // The boolean only selects this overload; its value is ignored.
    constructor(taskType: Int, param1: Any?, param2: Boolean, param3: Any?) {
        // This constructor swaps the order, so param1 goes to second and param3 to first. For
        // example, ArticleLambda(1, callback, false, bitmap) yields first = bitmap and second =
        // callback, which is exactly the layout task 1 reads.
        this.taskType = taskType
        second = param1
        first = param3
    }
    
    /**
     * Runs exactly one branch per call. Nothing is caught at this level, so exceptions from
     * branches without runCatching propagate to whatever executes the runnable.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Extract a frame from the video file and hand it over to the provider
                val videoPath = first as String
                val callback = second as ComponentProvider
                // Stays null when the file is missing or extraction fails, and the callback is
                // still invoked with that null.
                var getFrameAtTime: Bitmap? = null
                
                // When the path doesn't exist, no retriever is created at all.
                if (File(videoPath).exists()) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(videoPath)
                        getFrameAtTime = retriever.getFrameAtTime()
                    } catch (e: IllegalArgumentException) {
                        BelmetorUtils.logErrorWithThrowable(
                            "BELMETOR-Core",
                            "Error while extracting video frame",
                            e
                        )
                    } finally {
                        // release() runs in finally, so the retriever is freed on both success and
                        // failure. An IOException while releasing is only logged at debug level.
                        try {
                            retriever.release()
                        } catch (ex: IOException) {
                            BelmetorUtils.logDebug("BELMETOR-Core", "Error while releasing mediaMetadataRetriever$ex")
                        }
                    }
                }
                
                val product = getFrameAtTime
                // The callback is not called directly. A new type-1 job is queued on
                // BackgroundExecutor, built with the swapping constructor so the bitmap lands in
                // first and the provider in second.
                BackgroundExecutor.execute(ArticleLambda(1, callback, false, product))
            }
            
            1 -> {
                // Nullable because task 0 may pass a null frame.
                val product = first as Bitmap?
                val callback = second as ComponentProvider
                callback.onFrameExtracted(product)
            }
            
            2 -> {
                // Task 2: sr-monitoring-store-exec
                val multiRoleHolder = first as MultiRoleHolder
                val multiRoleAdapterHolder = second as DispatchAdapter
                
                // Reads the current value of the shared AtomicReference without clearing it. An
                // empty reference means nothing is stored.
                val product = (multiRoleHolder.latestValue as AtomicReference<*>).get()
                
                if (product != null) {
                    val store = multiRoleAdapterHolder.store as MonitoringStore
                    val report = product as MonitoringData
                    // The MonitoringRunnable does the store work on the store's own executor under
                    // the given label, so this job only schedules it and returns.
                    store.executor.execute("sr-monitoring-store-exec", MonitoringRunnable(report, store))
                }
                
                // pendingJob is reset whether or not a report was submitted.
                multiRoleHolder.pendingJob = null
            }
            
            3 -> {
                val cancellableContinuation = first as pi1.k_2<Unit>
                val function1BackOff = second as qi1.a_2
                Unit.also { cancellableContinuation.D(function1BackOff, it) }
            }
            
            4 -> {
                // Task 4: GONE and reset
                val chatHeadView = first as View
                val navigateToSessionAction = second as MainFragmentAction2
                // 8 is View.GONE. The view is hidden and its translation and minimum height are
                // reset before the action runs, so the action sees the view in its reset state.
                chatHeadView.setVisibility(8)
                chatHeadView.setTranslationY(0.0f)
                chatHeadView.setMinimumHeight(0)
                navigateToSessionAction.invoke()
            }
            
            5 -> {
                // Held weakly so this job doesn't keep the WebView alive. If it was already
                // collected, get() returns null and no content is loaded.
                val webViewWeakReference = first as WeakReference<*>
                val queueListContent = second as QueueListContent
                val webView = webViewWeakReference.get() as WebView?
                
                if (webView != null) {
                    // The content is read when the job runs, so the WebView gets the state
                    // holder's value at execution time, not at scheduling time.
                    val state = queueListContent.stateHolder.value as WebContentState
                    AnrStore.loadContent(webView, state.content)
                }
            }
            
            6 -> {
                // Task 6: Fragment capturing on new session started
                val multiHolder = second as MultiHolder
                val sessionId = first as String
                
                runCatching {
                    val cp = multiHolder.configurationProvider as ApmConfig
                    // All three checks must hold: the feature is enabled, the
                    // FRAGMENT_SPANS_ENABLED preference is true (false when preferences are null
                    // or the key is absent), and the SDK flag is set. The && short-circuits, so
                    // later checks are skipped once one is false.
                    val isEnabled = cp.isFeatureEnabled() &&
                        (cp.getPreferences()?.getBoolean("FRAGMENT_SPANS_ENABLED", false) ?: false) &&
                        cp.sdkFlags.get("FRAGMENT_SPANS_SDK_ENABLED") as Boolean
                    
                    if (isEnabled) {
                        // A null core component skips the call silently.
                        AppDependencies.getCoreComponent()?.onSessionStarted(sessionId)
                    }
                }.onFailure { throwable ->
                    val errorMessage = "Error occurred while handling fragment capturing on new session started: ${throwable.message}"
                    // Failures are both reported as a non-fatal error and logged with the same
                    // message.
                    AppHelpers.reportNonFatalError(errorMessage, 0, throwable)
                    Logger2.logError(errorMessage)
                }
            }
            
            7 -> {
                val multiRoleAdapterHolder = first as FragmentUpdater
                val billing = second as k0_2
                val fragment = multiRoleAdapterHolder.fragment
                
                // Nothing happens when the fragment is gone.
                if (fragment != null) {
                    val status = (billing.c as StatusSource).getStatus()
                    // Status 0 shows the content. Any other status hides the content view, and the
                    // safe call skips this when the view is null.
                    if (status == 0) {
                        fragment.showContent()
                    } else {
                        val fragmentView = fragment.contentView
                        fragmentView?.setVisibility(View.GONE)
                    }
                }
            }
            
            8 -> {
                // Task 8: hub controller initialization
                val hubController = second as HubController
                val launchId = first as String
                
                val result = runCatching {
                    CoreLogger.logDebug("[Hub] Hub is being initialized with ALID $launchId")
                    val launchIdProvider = hubController.launchIdProvider
                    // The launch id is stored before the directory is built, and the directory is
                    // then created from the provider's value, so both hold the same id.
                    launchIdProvider.launchId = launchId
                    
                    val context = AppContextHolder.getContext()
                    // Each step in the chain may yield null. No context, no base dir or no split
                    // path all leave attachmentsRootDirectory null.
                    val attachmentsRootDirectory = context
                        ?.let { CommonUtils.getInstabugBaseDir(it) }
                        ?.let { AppCommonUtils.splitPath(it) }
                        ?.let { OperationsDirectory(launchIdProvider.launchId, it) }
                    
                    if (attachmentsRootDirectory != null) {
                        CoreLogger.logVerbose("[Hub] ALID directory is being created $attachmentsRootDirectory")
                        // Two operations run in order on the new directory: first the one built
                        // with Operation(3) and SpanSelector2(1), then the trim built with
                        // Operation(1) and SpanSelector2(2), which the log describes as trimming
                        // to a limit of 100.
                        DirectoryOperation(Operation(3), SpanSelector2(1)).applyTo(attachmentsRootDirectory)
                        CoreLogger.logDebugWithTag("[Hub] Directories is being trimmed to 100 limit", "BELMETOR-Core")
                        DirectoryOperation(Operation(1), SpanSelector2(2)).applyTo(attachmentsRootDirectory)
                        
                        CoreLogger.logVerbose("[Hub] Registered stores is being initialized with $attachmentsRootDirectory")
                        // map is eager, so every store's StoreTask is submitted before the first
                        // get(), and the job then blocks until all of them finish. If any get()
                        // throws, the runCatching block ends there, skipping the remaining waits
                        // and the assignment below.
                        hubController.stores
                            .map { hubDataStore -> hubDataStore.submit(StoreTask(28, hubDataStore, attachmentsRootDirectory)) }
                            .forEach { it.get() }
                    } else {
                        CoreLogger.logErrorWithTag("[Hub] Directory creation produced null.", "BELMETOR-Core")
                    }
                    // Also runs on the null path, so a failed directory build leaves
                    // operationsDirectory null.
                    hubController.operationsDirectory = attachmentsRootDirectory
                }
                
                // Any exception from the block is handed to ResultLogger with level 6 and this
                // message instead of being thrown.
                ResultLogger.logFailure(
                    6,
                    result,
                    "[Hub] Error while initializing hub controller.",
                    null
                )
            }
            
            9 -> {
                // Task 9: Hub delegating an event to its stores
                val hubController = first as HubController
                val event = second as SdkEvent
                
                val result = runCatching {
                    CoreLogger.logDebug("[Hub] Controller received new event $event")
                    CoreLogger.logDebugWithTag("[Hub] Delegating event to registered stores ...", "BELMETOR-Core")
                    
                    // Only stores that are LogStore instances receive the event, and all others
                    // are ignored.
                    hubController.stores
                        .filterIsInstance<LogStore>()
                        .forEach {
                            when (it.storeType) {
                                // A store with storeType 0 gets a DispatchLambda of type 0, and
                                // any other storeType gets type 1. Each one runs through the
                                // store's own execute. An exception from one store stops delivery
                                // to the stores after it.
                                0 -> it.execute(DispatchLambda(0, it, event))
                                else -> it.execute(DispatchLambda(1, it, event))
                            }
                        }
                }
                
                ResultLogger.logFailure(
                    6,
                    result,
                    "[Hub] Error while delegating new event to hub data stores.",
                    null
                )
            }
            
            10 -> {
                // Task 10: FragmentStrictMode penalty death
                val telemetryMessage = first as String
                val throwable = second as sq.h_2
                // Logs under the FragmentStrictMode tag, then rethrows the same throwable, so this
                // job always ends by throwing out of run().
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $telemetryMessage", throwable)
                throw throwable
            }
            
            11 -> {
                val semanticsUpdater = first as SemanticsUpdater
                val longSparseArray = second as LongSparseArray<*>
                // Delegates entirely to SemanticsHelper with both payloads.
                SemanticsHelper.applyTranslation(semanticsUpdater, longSparseArray)
            }
            
            12 -> {
                val adapterHolder = first as AdapterHolder
                val timeline = second as TimelineUpdate
                val alertDialogBuilder = adapterHolder.owner as AlertDialogBuilder
                
                val multiRoleAdapter = alertDialogBuilder.adapter as MultiRoleAdapter
                val navBackStackEntryState = multiRoleAdapter.target as NavBackStackEntryState
                
                // checkState is called on isPrepared before any mapping is touched.
                CommonUtils.checkState(navBackStackEntryState.isPrepared)
                
                for (mapping in timeline.mappings) {
                    val oldId = mapping.oldId
                    val commands = mapping.commands
                    val newId = mapping.newId
                    
                    // Source must be claimed, target must NOT be claimed
                    val shouldClaimId = navBackStackEntryState.claimedIds as HashSet<String>
                    
                    // A mapping is applied only when its oldId is claimed and its newId is not yet
                    // claimed. For example, with claimed {"a"} and mappings a→b followed by a→b
                    // again, the first applies and claims "b". The second is skipped because "b"
                    // is now claimed.
                    if (!shouldClaimId.contains(oldId) || shouldClaimId.contains(newId)) {
                        continue
                    }
                    
                    val newUrisBuilder = g0<Uri>(4)
                    val oldUrisBuilder = g0<Uri>(4)
                    val overrides = commands.overrides
                    
                    // Each variant contributes one uri pair: the uri it holds for oldId and the
                    // uri it will hold for newId.
                    for (accessManager in navBackStackEntryState.variants) {
                        val oldProductUid = accessManager.urisById.get(oldId) as Uri
                        val canonicalId = accessManager.format.id
                        
                        // An override keyed by the variant's format id wins. Otherwise the new uri
                        // is built from the old uri and the mapping's commands.
                        val newProductUid = if (overrides.containsKey(canonicalId)) {
                            overrides.get(canonicalId) as Uri
                        } else {
                            // No override for this canonicalId, derive the new uri from the old one
                            NavBackStackEntryState.buildUri(oldProductUid, commands).build()
                        }
                        
                        if (newProductUid != null) {
                            // Both builders are fed in the same step, so position i of the new
                            // uris pairs with position i of the old uris. The registry loop below
                            // depends on this.
                            newUrisBuilder.c(newProductUid)
                            oldUrisBuilder.c(oldProductUid)
                        }
                    }
                    
                    // The same uri pairs are applied to all three request collections in turn.
                    NavBackStackEntryState.updateRequests(mapping, navBackStackEntryState.firstRequests, newUrisBuilder, oldUrisBuilder)
                    NavBackStackEntryState.updateRequests(mapping, navBackStackEntryState.secondRequests, newUrisBuilder, oldUrisBuilder)
                    NavBackStackEntryState.updateRequests(mapping, navBackStackEntryState.thirdRequests, newUrisBuilder, oldUrisBuilder)
                    
                    // Mark new id as claimed
                    shouldClaimId.add(newId)
                    
                    val listener = navBackStackEntryState.listener as MultiRoleAdapter?
                    if (listener != null) {
                        val newUris = newUrisBuilder.g()
                        val oldUris = oldUrisBuilder.g()
                        val entriesByUri = (listener.target as UriRegistry).entriesByUri
                        // Verifies that both built results have equal size d before they are
                        // indexed in parallel.
                        CommonUtils.checkState(newUris.d == oldUris.d)
                        
                        // Register every new uri under the entry of its old uri
                        for (i in 0 until newUris.d) {
                            // Each new uri reuses the entry of the old uri it was derived from.
                            val entry = entriesByUri.get(oldUris.get(i)) as UriEntry
                            val uri = newUris.get(i) as Uri
                            entry.variant.urisById.put(newId, uri)
                            val aliasesByUri = entry.aliasesByUri
                            // The first id for a uri creates a UriAlias, and later ids for the
                            // same uri are added to that alias's ids.
                            val alias = aliasesByUri.get(uri) as UriAlias?
                            if (alias == null) {
                                aliasesByUri.put(uri, UriAlias(entry.source, uri, newId))
                            } else {
                                alias.ids.add(newId)
                            }
                            // The entry is also indexed under the new uri, so lookups by either
                            // uri reach it.
                            entriesByUri.put(uri, entry)
                        }
                    }
                }
                
                // The pending state is set only after all mappings are processed, and then refresh
                // is called.
                navBackStackEntryState.pendingState = timeline.state
                navBackStackEntryState.refresh(-9223372036854775807L)
            }
            
            13 -> {
                val multiHandler = first as EventForwarder
                val billing = second as ForwardedEvent
                // Hands the event straight to the forwarder's consumer on the thread running this
                // job.
                multiHandler.consumer.accept(billing)
            }
            
            14 -> {
                val referenceTracker = first as ReferenceTracker
                val key = second as Any
                val data = referenceTracker.receiver
                
                runCatching {
                    // Locks on the key object itself, so this write is serialized with any other
                    // job synchronizing on the same key.
                    synchronized(key) {
                        // Put current value to cache
                        val currentValue = (data.valueProvider as ActionHandler).getCurrentValue()
                        (data.cache as MutableMap<Any?, Any?>).put(key, currentValue)
                    }
                }.onFailure {
                    // Failures are reported as non-fatal and logged rather than thrown.
                    val formattedErrorMessage = ErrorMessages.formatErrorMessage(null, it)
                    AppHelpers.reportNonFatalError(formattedErrorMessage, 0, it)
                    BelmetorUtils.logErrorWithThrowable(
                        "BELMETOR-APM",
                        formattedErrorMessage,
                        it
                    )
                }
            }
            
            15 -> {
                val context = first as Context
                val datahub = second as AudioSessionManager
                // getSystemService may return null, so the shared audio manager field can end up
                // null. It is assigned before initialize is called.
                AppUtils.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                datahub.initialize()
            }
            
            16 -> {
                // Task 16: Submit a task for execution
                val norlaVoDispatcher = first as NorlaVoDispatcher
                val futureTask = second as FutureTask<*>
                // The delegate is chosen from the dispatcher's current state. When none is
                // returned, the FutureTask is not submitted.
                val consumer = norlaVoDispatcher.getOrCreateDelegate(norlaVoDispatcher.currentState)
                consumer?.submit(futureTask)
            }
            
            17 -> {
                // Task 17: Forwarding SDK events to delegate
                val event = first as SdkEvent
                val norlaVoDispatcher = second as NorlaVoDispatcher
                
                // Only feature-configuration events update the replay configuration. All other
                // events go straight to the delegate.
                if (event is FeaturesFetchedEvent) {
                    CoreLogger.logWithLevel(2, "Features configurations fetched, processing new configurations", "BELMETOR-SR")
                    val srConfigurationsHandler = norlaVoDispatcher.srConfigurationsHandler as SrConfigurationsHandler
                    val newConfig = event.configuration
                    
                    runCatching {
                        val json = JSONObject(newConfig)
                        // optInt falls back to its default when a key is absent or can't be read
                        // as an int. A config lacking either key sets 10240 for the network log
                        // limit or 500 for the log limit.
                        srConfigurationsHandler.networkLogCharLimit = json.optInt("network_log_char_limit", 10240)
                        srConfigurationsHandler.logCharLimit = json.optInt("instabug_log_char_limit", 500)
                        // Runs after both limits are set. A parse error in JSONObject skips all
                        // three steps, and the error is reported and logged.
                        srConfigurationsHandler.handleConfigurations(json)
                    }.onFailure {
                        val formattedErrorMessage = ErrorMessages.formatErrorMessage(
                            "Something Went Wrong While Handling Session Replay Configurations Change",
                            it
                        )
                        AppHelpers.reportNonFatalError(formattedErrorMessage, 0, it)
                        BelmetorUtils.logErrorWithThrowable(
                            "BELMETOR-Core",
                            formattedErrorMessage,
                            it
                        )
                    }
                    
                    // The delegate still receives the event and is refreshed even when
                    // configuration handling failed.
                    norlaVoDispatcher.getOrCreateDelegate(norlaVoDispatcher.currentState)?.apply {
                        onEvent(event)
                        refresh()
                    }
                    
                    // The enabled check runs after the delegate is refreshed. When replay is off,
                    // currentState is cleared, so the next getOrCreateDelegate call receives null.
                    if (!norlaVoDispatcher.isNorlaVoEnabled()) {
                        norlaVoDispatcher.currentState = null
                    }
                } else {
                    norlaVoDispatcher.getOrCreateDelegate(norlaVoDispatcher.currentState)?.onEvent(event)
                }
            }
            
            18 -> {
                val queue = first as SnapshotScheduler
                val snapshotGetter = second as MultiplexLambda
                // The getter is installed before schedule is called.
                queue.setSnapshotGetter(snapshotGetter)
                queue.schedule(2L)
            }
            
            19 -> {
                // Task 19: onVideoSizeChanged callback handling
                val presenter = first as FeatureCoordinator
                val videoSize = second as EventDetailUiState
                // The listener is reached through the coordinator's owner, which must be a
                // VideoListenerHolder.
                val holder = presenter.owner as VideoListenerHolder
                holder.listener.onVideoSizeChanged(videoSize)
            }
            
            20 -> {
                val helper = second as MultiHandler
                val initialized = first as String
                // Tasks 20 to 23 all cast the handler's listener to FeatureFlags and call one
                // callback, differing only in the callback and payload. This one takes its string
                // from first.
                val multiRoleHandler = helper.listener as FeatureFlags
                multiRoleHandler.onVideoDecoderInitialized(initialized)
            }
            
            21 -> {
                // Task 21: onVideoSizeChanged callback handling
                val helper = first as MultiHandler
                val videoSize = second as EventDetailUiState
                val instabugVideoAnalyticsHelper = helper.listener as FeatureFlags
                instabugVideoAnalyticsHelper.onVideoSizeChanged(videoSize)
            }
            
            22 -> {
                val helper = first as MultiHandler
                val error = second as Exception
                val instabugVideoAnalyticsHelper = helper.listener as FeatureFlags
                instabugVideoAnalyticsHelper.onPlayerError(error)
            }
            
            23 -> {
                val helper = first as MultiHandler
                val state = second as PlaybackEvents
                val instabugVideoAnalyticsHelper = helper.listener as FeatureFlags
                instabugVideoAnalyticsHelper.onEvents(state)
            }
            
            24 -> {
                // Task 24: cp ui traces on new session start
                val cpMilaTiaHandler = first as CpMilaTiaHandler
                val sessionEntity = second as ApmSession
                val logger = cpMilaTiaHandler.logger
                
                runCatching {
                    if ((cpMilaTiaHandler.configurationProvider as ApmConfig).isUiTracesEnabled()) {
                        // updateSession runs only when UI traces are enabled in the configuration.
                        // Failures are passed to p.d together with the logger and message.
                        cpMilaTiaHandler.repo.updateSession(
                            sessionEntity.id
                        )
                    }
                }.onFailure {
                    p.d(logger, "error while handling cp ui traces on new session start", it)
                }
            }
            
            25 -> {
                // Task 25: native ui traces on new session start
                val nativeMilaTiaHandler = first as NativeMilaTiaHandler
                val sessionEntity = second as ApmSession
                val logger = nativeMilaTiaHandler.logger
                
                runCatching {
                    if ((nativeMilaTiaHandler.configurationProvider as ApmConfig).isUiTracesEnabled()) {
                        // Same logic as task 24, using the native handler's repository and
                        // message.
                        nativeMilaTiaHandler.repo.updateSession(
                            sessionEntity.id
                        )
                    }
                }.onFailure {
                    p.d(logger, "error while handling native ui traces on new session start", it)
                }
            }
            
            26 -> {
                // Task 26: Passing quality to listener
                val bridge = first as w61.i_2
                val quality = second as w61.a_2
                // Tasks 26 to 28 and the final branch share this shape: every listener of bridge.a
                // receives getInstance() plus the payload, in listener order.
                val simpleExoPlayer = bridge.a
                
                simpleExoPlayer.getListeners().forEach { 
                    it.onPlaybackQualityChange(simpleExoPlayer.getInstance(), quality) 
                }
            }
            
            27 -> {
                // Task 27: Passing rate to listener
                val bridge = first as w61.i_2
                val rate = second as w61.b_2
                val simpleExoPlayer = bridge.a
                
                simpleExoPlayer.getListeners().forEach { 
                    it.onPlaybackRateChange(simpleExoPlayer.getInstance(), rate) 
                }
            }
            
            28 -> {
                // Task 28: Passing ID to listener
                val bridge = second as w61.i_2
                // Unlike its neighbours, this task takes the string from first and the bridge from
                // second.
                val string = first as String
                val simpleExoPlayer = bridge.a
                
                simpleExoPlayer.getListeners().forEach { 
                    it.onVideoId(simpleExoPlayer.getInstance(), string) 
                }
            }
            
            else -> {
                // Task 29: Passing errors to listener
                val bridge = first as w61.i_2
                // Any taskType not matched above lands here, so its payloads are cast as for the
                // error callback.
                val playerError = second as w61.c_2
                val simpleExoPlayer = bridge.a
                
                simpleExoPlayer.getListeners().forEach { 
                    it.onError(simpleExoPlayer.getInstance(), playerError) 
                }
            }
        }
    }
}
