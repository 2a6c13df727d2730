package app.maintenance

import ai.belmetor.bug.internal.video.ScreenRecordingService
import android.app.BroadcastOptions
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.crypto.tink.internal.h_2
import com.google.firebase.messaging.r_2
import ads.NativeCustomFormatAd
import ads.state.AdLoadState
import ads.tracking.AdTrackerProvider
import animation.AnimationSource
import animation.Coord
import animation.PlayerScreenComposables
import animation.SpringEntry
import common.TypedDelegate as ValueHolder
import app.articles2.ArticleRepository
import app.queue.AudioPlaylistRepository
import app.queue.AudioTrackRepository
import auth.AuthDebugIapsViewModel
import callbacks.Callback
import compat.ApiHelper
import connector.ConvivaConnector
import database.SQLiteDatabaseWrapper
import diff.DeltaOp
import diff.PatchCalculator
import dispatch.DispatcherHolder
import app.feature.dispatch.EventDispatcher
import flow.ChannelFactory
import app.core3.FlexibleHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import locator.ServiceLocator
import logging.Logger2
import app.logging4.SubscriberRegistry
import app.measurement.service.AppMeasurement
import measurement.CompatBroadcaster
import measurement.EditIconContent
import media.MediaListener
import menu.AudioModeButtons
import menu.MenuState
import menu.provider.ActionRunnable
import metadata.AudioRelationLoader
import metadata.MetadataReader
import metadata.literal.LiteralValue
import metadata.name.MetaBase
import metadata.name.MetaName
import metadata.reader.MetadataHolder
import metadata.reader.MetadataVisitor
import fragment.cache.SessionStatus
import org.json.JSONException
import org.json.JSONObject
import app.dispatch27.MediaItem
import app.dispatch27.VideoPlayer
import app.crash.prefs.CrashPrefs
import app.deeplink2.ProxyHolder
import queries.SingleSource
import service.ServiceEntry
import session.RecordingSession
import settings.ConfigHolder
import specs.SchedulePolicy
import specs.SpecCombiner
import specs.merge.MergeSpec
import state.StateHandler
import summary.AiSummaryTooltip
import tag.TagIdParam
import tasks.ServiceTask
import app.textscale.TextScale
import text.watcher.WatcherFactory
import text.watcher.WatcherHolder
import threading.ThreadHolder
import app.dispatch20.Dispatcher2
import app.tags.ContentSyncRepository
import app.stream.TransportConfig
import app.podcast.PlaybackSyncer
import app.history.BrirarixHistory
import app.video.home.ItemIdParam
import app.video.home.ResourceIdParam
import java.util.AbstractMap

/**
 * Adapter that implements many unrelated callback interfaces at once: `target` holds the
 * collaborator for one role, and `kind` records which role the instance was built for. Most
 * methods cast `target` to the one type they need, so each method works only on an instance built
 * by the matching constructor; any other instance fails at the cast. Of the instance methods, only
 * `visitEntry` branches on `kind`.
 */
class TaskHolder(@JvmField var target: Any?, @JvmField val kind: Int) :
    StateHandler,
    ConvivaConnector,
    AudioModeButtons,
    AudioRelationLoader,
    MediaListener,
    EditIconContent,
    PlayerScreenComposables,
    AuthDebugIapsViewModel,
    ServiceEntry {

    companion object {
        /**
         * Lazily filled by `getInstance`; it is public and mutable, so any code may also replace
         * it or reset it to null.
         */
        @JvmField
        var instance: TaskHolder? = null

        /**
         * Reads every remaining row from the cursor's current position into a stage-to-duration
         * map. A repeated stage name overwrites the earlier duration, so rows (load, 120),
         * (render, 40), (load, 90) give two entries with load = 90. Returns null rather than an
         * empty map when no rows are read.
         */
        @JvmStatic
        fun parseStageDurations(cursor: Cursor): HashMap<String?, Long?>? {
            val metricStages = HashMap<String?, Long?>()
            while (cursor.moveToNext()) {
                val stage = cursor.getString(cursor.getColumnIndex("stage"))
                val stageDuration = cursor.getLong(cursor.getColumnIndex("duration"))
                metricStages[stage] = stageDuration
            }
            return if (metricStages.isEmpty()) null else metricStages
        }

        /**
         * Writes one row into apm_ui_loading_stages per map entry, each linked to the parent
         * metric through `scanId`. A null database or map is a silent no-op, and an empty map
         * inserts nothing.
         */
        @JvmStatic
        fun insertStageDurations(db: SQLiteDatabaseWrapper?, stageDurationMap: HashMap<String?, Long?>?, scanId: Long) {
            if (db == null || stageDurationMap == null) {
                return
            }

            for (entry in stageDurationMap.entries) {
                val stageName = entry.key
                val stageDuration = entry.value

                val values = ContentValues()
                values.put("ui_loading_metric_id", scanId)
                values.put("stage", stageName)
                values.put("duration", stageDuration)
                db.insert("apm_ui_loading_stages", values)
            }
        }

        /**
         * Creates the shared instance only once an app context exists; until then it returns null
         * and tries again on the next call. The instance is built through the kind constructor
         * with 0, which leaves `target` null, and `target` is then replaced with the crash prefs.
         */
        @JvmStatic
        fun getInstance(): TaskHolder? {
            if (instance == null && ValueHolder.getAppContext() != null) {
                val holder = TaskHolder(0)
                holder.target = CrashPrefs.getPrefs()
                instance = holder
            }
            return instance
        }

        /**
         * Reads only the first row of the cursor, whatever its current position; an empty cursor
         * yields null.
         */
        @JvmStatic
        fun readMetricRow(cursor: Cursor): SessionStatus? {
            if (cursor.moveToFirst()) {
                val feature = SessionStatus()
                feature.id = cursor.getLong(cursor.getColumnIndex("id"))
                feature.durationMicro = cursor.getLong(cursor.getColumnIndex("duration_micro"))
                feature.startTimestamp = cursor.getLong(cursor.getColumnIndex("start_timestamp"))
                feature.type = cursor.getString(cursor.getColumnIndex("type"))
                return feature
            }
            return null
        }
    }

    /**
     * Only kinds 17 and 25 receive a collaborator here; every other kind starts with a null
     * `target`. Kind 25 stores Callback.INSTANCE, which is the object `getCallback` returns.
     */
    constructor(kind: Int) : this(
        when (kind) {
            17 -> ServiceLocator.getLogger()
            25 -> Callback.INSTANCE
            else -> null
        },
        kind
    )

    /**
     * This constructor and the single-argument ones below store the given collaborator as `target`
     * and pair it with a fixed kind, and each method later casts `target` back to that type.
     */
    constructor(config: TransportConfig) : this(config, 19)

    constructor(aiSummaryTooltip: AiSummaryTooltip) : this(aiSummaryTooltip, 12)

    constructor(getVideoBrirarixHistoryUseCase: PlaybackSyncer) : this(getVideoBrirarixHistoryUseCase, 24)

    constructor(topicRepository: ContentSyncRepository) : this(topicRepository, 16)

    constructor(jsonQueries: ProxyHolder) : this(jsonQueries, 1)

    constructor(settingsRepository: ConfigHolder) : this(settingsRepository, 6)

    constructor(articleRepository: ArticleRepository) : this(articleRepository, 4)

    constructor(audioTrackRepository: AudioTrackRepository) : this(audioTrackRepository, 9)

    constructor(diffingContext: DispatcherHolder) : this(diffingContext, 22)

    /**
     * Both arguments are ignored: `target` becomes a channel created with AdLoadState.INITIAL,
     * under kind 3.
     */
    constructor(
        nativeCustomFormatAd: NativeCustomFormatAd,
        adTrackerProvider: AdTrackerProvider
    ) : this(
        ChannelFactory.create(
            AdLoadState.INITIAL
        ),
        3
    )

    /**
     * Only the layout is kept as `target`; the ComposeView argument is not used.
     */
    constructor(view: ComposeView?, layout: ConstraintLayout?) : this(layout, 20)

    /**
     * Wraps the field: `target` becomes a FlexibleHolder that pairs the EditText with the watcher
     * attached to it. The watcher is registered before the editable factory is swapped.
     */
    constructor(editText: EditText) : this(null, 2) {
        val holder = FlexibleHolder()
        holder.first = editText
        val watcher = WatcherFactory(editText)
        holder.second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking under WatcherHolder.LOCK, so the shared factory is created once
        // and reused by every EditText wrapped later.
        if (WatcherHolder.instance == null) {
            synchronized(WatcherHolder.LOCK) {
                if (WatcherHolder.instance == null) {
                    val factory = WatcherHolder()
                    try {
                        // The class is loaded without being initialized. If lookup fails, the
                        // error is swallowed and the factory is still installed without
                        // `watcherClass`.
                        WatcherHolder.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherHolder::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // watcherClass stays unset when the class cannot be loaded
                    }
                    WatcherHolder.instance = factory
                }
            }
        }
        // Every wrapped EditText gets the same factory instance, not a new one per field.
        editText.setEditableFactory(WatcherHolder.instance)
        target = holder
    }

    /**
     * Builds the animation source that `calculateDelay`, `computeWithTimestamp`, `combinePoints`
     * and `computeMax` delegate to. With a threshold, one SpringEntry is made per coordinate
     * component (a size-3 threshold gives three entries, each taking its component as the last
     * argument). Without one, a single entry uses 0.01f.
     */
    constructor(firstFactor: Float, secondFactor: Float, threshold: Coord?) : this(null, 21) {
        val source: AnimationSource
        if (threshold != null) {
            val holder = ProxyHolder()
            source = holder
            holder.entries = Array(threshold.getSize()) { i ->
                SpringEntry(firstFactor, secondFactor, threshold.get(i))
            }
        } else {
            val single = SingleSource()
            source = single
            single.entry = SpringEntry(firstFactor, secondFactor, 0.01f)
        }
        target = r_2(source)
    }

    override fun visitEmpty(name: MetaName, value: LiteralValue) {}

    /**
     * Combines IDs from freshly fetched content with cached IDs, fetched first and without
     * removing duplicates: fetched [a, b] and cached [b, c] give [a, b, b, c]. A failed fetch or a
     * missing topic yields only the cached IDs.
     */
    suspend fun loadCollectionItems(param: TagIdParam): List<String> {
        val repository = target as ContentSyncRepository
        val result = repository.fetchDefaultContent(param.tagId)
        val content = result.getOrNull()
        val storedIds = content?.let {
            it.topic?.collections
                ?.flatMap { homeCollection ->
                    homeCollection.collectItemIds()
                        .map { stub -> stub.coreData.id }
                }
        }.orEmpty()
        val cachedIds = repository.getCachedItemIds(param.tagId)
        return storedIds + cachedIds
    }

    suspend fun fetchAudioTracks(): Any? = (target as AudioPlaylistRepository).refreshTracks()

    /**
     * Returns the saved watch position in milliseconds only when more than 5000 ms have been
     * watched and less than 90% is done. For example, 6000 of 10000 gives 0.6, so the result is
     * 6000; 9500 of 10000 gives 0.95, so it is 0; 4000 ms also gives 0. A missing item, a missing
     * field or a zero duration returns 0, and the `duration > 0` check prevents dividing by zero.
     */
    suspend fun computeBufferRatio(param: ItemIdParam): Long {
        val syncer = target as PlaybackSyncer
        val historyItem = syncer.findVideoItem(ResourceIdParam(param.itemId)) as BrirarixHistory?
        val position = historyItem?.watchProgressMs
        val duration = historyItem?.totalDurationMs
        return if (position != null && duration != null && duration > 0) {
            val progress = position.toFloat() / duration
            if (position > 5000 && progress < 0.90f)
                position
            else
                0
        } else 0
    }

    /**
     * Brings the player in line with `newItems` by diffing a snapshot of its current items and
     * applying each delta in place rather than reloading the playlist. `removeItems` takes a start
     * and an end, with end = start + the old chunk size. For example, an UPDATE at position 2
     * replacing 3 items removes 2..5 and then inserts the new chunk at 2.
     */
    suspend fun applyPlaylistDiff(player: VideoPlayer, newItems: ArrayList<MediaItem>) {
        val oldItems = (0 until player.itemCount).map {
            player.getItemAt(it)
        }

        SubscriberRegistry.lock.logDebug("Old media items " + oldItems.map { it.metadata.id })
        // The diff runs on the dispatcher held in `target`, so only this call leaves the caller's
        // context; the player calls around it do not.
        val patch = withContext(target as DispatcherHolder) {
            PatchCalculator.diff(oldItems, newItems)
        }
        // Deltas are applied in type order rather than the order the calculator produced them in.
        patch.deltas.sortWith(compareBy { it.type })
        SubscriberRegistry.lock.logDebug("Playlist delta " + patch.deltas.map { delta -> delta.type })
        patch.deltas.sortWith(compareBy { it.type })
        patch.deltas.forEach { delta ->
            val source = delta.source
            val destination = delta.target
            // Delta types other than UPDATE, REMOVE and INSERT leave the player unchanged.
            when (delta.type) {
                DeltaOp.UPDATE -> {
                    player.removeItems(
                        destination.position,
                        source.lines.size + destination.position
                    )
                    player.insertItems(
                        destination.position,
                        destination.lines
                    )
                }
                DeltaOp.REMOVE -> player.removeItems(
                    destination.position,
                    source.lines.size + destination.position
                )
                DeltaOp.INSERT -> player.insertItems(
                    destination.position,
                    destination.lines
                )
                else -> {}
            }
        }
        SubscriberRegistry.lock.logDebug("New media items " + oldItems.map { it.metadata.id })
    }

    /**
     * Always reports disabled, whatever `target` holds.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Shuts down the recording service. When an error is given, it is logged, and the recorder's
     * output path is handed to a background task (ServiceTask 22). If the service's `d` flag is
     * set, the recorder is stopped directly only when there was no error, then the recording
     * session is stopped and ServiceTask 21 is queued with this holder and the error. Both the
     * service in `e.a` and the service itself are then taken out of the foreground and stopped.
     */
    override fun stopScreenRecording(e: Throwable?) {
        val service = target as ScreenRecordingService
        if (e != null) {
            b_2.t(
                "ScreenRecordingService",
                "Error while stopping screen recorder",
                e
            )
        }
        val screenRecorder = service.c
        if (screenRecorder != null && e != null) {
            val outputPath = screenRecorder.outputPath as String?
            ThreadHolder.runTask(ServiceTask(22, screenRecorder, outputPath))
        }
        if (service.d) {
            val recorder = service.c
            if (recorder != null && e == null) {
                recorder.stop()
            }
            RecordingSession.getInstance().stop()
            ThreadHolder.runBackgroundTask(ServiceTask(21, this, e))
        }
        val foregroundService: Service = service.e.a as ScreenRecordingService
        foregroundService.stopForeground(true)
        foregroundService.stopSelf()
        service.stopForeground(true)
        service.stopSelf()
    }

    /**
     * Delegates to the spring-based source built by the Float/Float/Coord constructor.
     */
    override fun calculateDelay(coord: Coord, coord2: Coord, matrix: Coord): Long {
        return (target as r_2).c(coord, coord2, matrix)
    }

    /**
     * Handles the deferred deep link reply. Statuses 200, 204 and 304 go on; any other status, or
     * a non-null exception, is logged as a network failure. For a non-empty body, the JSON link is
     * checked by asking the package manager whether some activity can handle a VIEW intent for it.
     * If one can, a campaign event is logged, the link is persisted, and a broadcast announces it.
     */
    override fun onDeferredDeepLinkResponse(
        statusCode: Int,
        exception: Throwable?,
        response: ByteArray?,
    ) {
        val measurement = target as AppMeasurement
        val logger = measurement.logger
        var code = statusCode
        if (code != 200 && code != 204) {
            if (code != 304) {
                AppMeasurement.ensureInitialized(logger)
                logger.networkLog.logNetworkFailure(
                    "Network Request for Deferred Deep Link failed. response, exception",
                    code,
                    exception
                )
                return
            }
            // 304 falls through to the same handling as a success response.
            code = 304
        }
        if (exception == null) {
            val store = measurement.store
            AppMeasurement.ensureAnalytics(store)
            // The store flag is set before the body is examined, so it is set even when the body
            // turns out to be empty or invalid.
            store.flags.set(true)
            if (response != null && response.size != 0) {
                val body = String(response)
                try {
                    val deepLink = JSONObject(body)
                    val link = deepLink.optString("deeplink", "")
                    // A missing or empty `deeplink` key ends processing with only a debug log,
                    // before any event is sent.
                    if (TextUtils.isEmpty(link)) {
                        AppMeasurement.ensureInitialized(logger)
                        logger.debugLog.logDebug("Deferred Deep Link is empty.")
                        return
                    }
                    val gclid = deepLink.optString("gclid", "")
                    val gbraid = deepLink.optString("gbraid", "")
                    val gAdSource = deepLink.optString("gad_source", "")
                    // Defaults to 0.0 when the key is absent.
                    val timestamp = deepLink.optDouble("timestamp", 0.0)
                    val bundle = Bundle()
                    val linkHelper: h_2 = measurement.linkHelper
                    AppMeasurement.ensureAnalytics(linkHelper)
                    val owner = linkHelper.b as AppMeasurement
                    if (!TextUtils.isEmpty(link)) {
                        val context: Context = owner.context
                        val activities = context.packageManager.queryIntentActivities(
                            Intent("android.intent.action.VIEW", Uri.parse(link)),
                            0
                        )
                        // When no activity can open the link, processing continues to the
                        // validation-failure log below.
                        if (activities != null && !activities.isEmpty()) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid)
                            }
                            if (!TextUtils.isEmpty(gAdSource)) {
                                bundle.putString("gad_source", gAdSource)
                            }
                            // `gclid` is always put, even when empty, while `gbraid` and
                            // `gad_source` are added only when non-empty.
                            bundle.putString("gclid", gclid)
                            bundle.putString("_cis", "ddp")
                            measurement.eventLogger.logEvent("auto", bundle, "_cmp")
                            if (TextUtils.isEmpty(link)) {
                                return
                            }
                            try {
                                val edit = context.getSharedPreferences(
                                    "google.analytics.deferred.deeplink.prefs",
                                    0
                                ).edit()
                                edit.putString(
                                    "deeplink",
                                    link
                                )
                                // The double is stored as its raw bit pattern, so readers must
                                // convert it back with longBitsToDouble; 1.5 would otherwise be
                                // misread as a huge long.
                                edit.putLong(
                                    "timestamp",
                                    java.lang.Double.doubleToRawLongBits(timestamp)
                                )
                                // `commit` writes synchronously, and a failed write returns before
                                // the broadcast, so listeners are told only about a link that was
                                // actually saved.
                                if (!edit.commit()) {
                                    return
                                }
                            } catch (e: RuntimeException) {
                                val failureLogger = (linkHelper.b as AppMeasurement).logger
                                AppMeasurement.ensureInitialized(failureLogger)
                                failureLogger.exceptionLog.logException(
                                    e,
                                    "Failed to persist Deferred Deep Link. exception"
                                )
                                return
                            }
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            val broadcastContext: Context = owner.context
                            // From API 34 the broadcast goes through CompatBroadcaster with a
                            // BroadcastOptions bundle; older versions use a plain sendBroadcast.
                            if (Build.VERSION.SDK_INT < 34) {
                                broadcastContext.sendBroadcast(intent)
                                return
                            }
                            CompatBroadcaster.sendBroadcast(
                                broadcastContext,
                                intent,
                                ApiHelper.prepareOptions(BroadcastOptions.makeBasic())
                                    .toBundle()
                            )
                            return
                        }
                    }
                    AppMeasurement.ensureInitialized(logger)
                    logger.networkLog.logInvalid(
                        "Deferred Deep Link validation failed. gclid, gbraid, deep link",
                        gclid,
                        gbraid,
                        link
                    )
                    return
                } catch (e: JSONException) {
                    AppMeasurement.ensureInitialized(logger)
                    logger.exceptionLog.logException(
                        e,
                        "Failed to parse the Deferred Deep Link response. exception"
                    )
                }
                return
            }
            AppMeasurement.ensureInitialized(logger)
            logger.debugLog.logDebug("Deferred Deep Link response empty.")
            return
        }
        AppMeasurement.ensureInitialized(logger)
        logger.networkLog.logNetworkFailure(
            "Network Request for Deferred Deep Link failed. response, exception",
            code,
            exception
        )
    }

    /**
     * Forwards the update to the menu view's `x` listener if one is set; otherwise the update is
     * dropped.
     */
    override fun onMenuUpdated(menu: MenuState) {
        val amv = target as ActionMenuView
        val onMenuUpdate = amv.x
        onMenuUpdate?.onMenuUpdated(menu)
    }

    override fun computeWithTimestamp(currentTimeMillis: Long, coord: Coord, coord2: Coord, matrix: Coord): Coord {
        return (target as r_2).f(
            currentTimeMillis,
            coord,
            coord2,
            matrix
        )
    }

    /**
     * Kind 7 resolves the policy through the SchedulePolicy in `target` and merges it with the
     * given spec using the `extra` combiner. Every other kind treats `target` as a list and
     * appends an immutable policy-to-value pair, returning null.
     */
    override fun visitEntry(policy: SchedulePolicy, value: Any?, extra: Any?): Any? {
        when (kind) {
            7 -> {
                val spec = value as MergeSpec?
                return (extra as SpecCombiner).combine((target as SchedulePolicy).resolve(policy), spec)
            }
            else -> {
                (target as ArrayList<Any?>).add(
                    AbstractMap.SimpleImmutableEntry(
                        policy,
                        value
                    )
                )
                return null
            }
        }
    }

    override fun combinePoints(coord: Coord, tangent: Coord, matrix: Coord): Coord {
        return (target as r_2).h(coord, tangent, matrix)
    }

    /**
     * Resumes the waiting coroutine with `result`; the `source` argument is not used.
     */
    override fun onResult(source: EventDispatcher, result: EventDispatcher) {
        (target as CancellableContinuation<EventDispatcher>).resumeWith(Result.success(result))
    }

    /**
     * Returns true when any button in the toolbar's `I.c` collection has an action that matches
     * the item. Failing that, it returns true only when the toolbar's `L` listener returns true.
     * When the menu view has no `C` listener, the item is reported as unhandled.
     */
    override fun onMenuItemSelected(menu: MenuState, menuItem: MenuItem): Boolean {
        var handled = false
        val amv = target as ActionMenuView
        val menuItemListener = amv.C
        if (menuItemListener != null) {
            val toolbar = (menuItemListener as Dispatcher2).value as Toolbar
            for (button in toolbar.I.c) {
                if ((button as ActionRunnable).action.matches(menuItem)) {
                    handled = true
                    break
                }
            }
            if (!handled) {
                if (toolbar.L?.onMenuItemClick(menuItem) == true) {
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Expects the kind-25 instance, the one shown constructor that stores Callback.INSTANCE.
     */
    override fun getCallback(): Function0<*> {
        return target as Callback
    }

    override fun getTerminationName(): String {
        return "termination"
    }

    /**
     * Deletes every row of apm_ui_loading. When the locator has no database manager, nothing
     * happens. A failed statement is logged through the Logger2 held in `target` and is not
     * rethrown.
     */
    fun clearLoadingMetrics() {
        val databaseManager = ServiceLocator.getDatabaseManager()
        if (databaseManager != null) {
            val db = databaseManager.database
            try {
                db.execute("DELETE FROM apm_ui_loading")
            } catch (e: Exception) {
                (target as Logger2).logException(
                    "DB execution a sql failed: " + e.message,
                    e
                )
                return
            } finally {
                synchronized(db) {}
            }
        }
    }

    override fun onReset() {}

    override fun visitComplete(name: MetaName, classId: MetaBase, entryName: MetaName) {}

    /**
     * Returning null supplies no nested visitor for functions.
     */
    override fun visitFunction(classId: MetaBase, name: MetaName): AudioRelationLoader? {
        return null
    }

    /**
     * `data` and `filePartClassNames` share the mode-0 visitor and `strings` gets mode 1. Any
     * other field name returns null, so no visitor is supplied for it.
     */
    override fun findVisitor(name: MetaName): MetadataReader? {
        val fieldName = name.name()
        return if ("data" == fieldName || "filePartClassNames" == fieldName) {
            MetadataVisitor(this, 0)
        } else if ("strings" == fieldName) {
            MetadataVisitor(this, 1)
        } else {
            null
        }
    }

    override fun computeMax(currentTimeMillis: Long, coord: Coord, tangent: Coord, matrix: Coord): Coord {
        return (target as r_2).v(
            currentTimeMillis,
            coord,
            tangent,
            matrix
        )
    }

    /**
     * Only two fields are recorded. A `version` that is not an IntArray is ignored and the earlier
     * value is kept, whereas a non-String `multifileClassName` overwrites the stored name with
     * null.
     */
    override fun setMetadataField(name: MetaName, value: Any?) {
        val holder = target as MetadataHolder
        val fieldName = name.name()
        if ("version" == fieldName) {
            if (value is IntArray) {
                holder.version = value
            }
        } else if ("multifileClassName" == fieldName) {
            holder.multifileClassName = if (value is String) value else null
        }
    }

    /**
     * Saves the chosen text scale through the settings held in `target`.
     */
    suspend fun processAction(textScale: TextScale) {
        val settings = target as ConfigHolder
        settings.setTextScale(textScale)
    }
}
