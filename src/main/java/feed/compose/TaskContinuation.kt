/*
 * Runs one of twenty-four unrelated background jobs as a suspendable block: the integer kind picks
 * the branch of invokeSuspend and target is cast to whatever object that branch needs. invoke
 * builds a fresh instance through create and runs it at once with Unit as the resumed value, so
 * every call starts from a new object. The branches cover cache trimming, counters, device and
 * exit-reason lookups, config flags, database reads, state-class validation, menu building, ad
 * task control and clock-offset measurement. Branches share no state apart from target, and each
 * returns its own result type or Unit.
 */
package feed.compose

import app.misc.InvocationManager
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.playback4.AudioAnomalyDetector
import app.trace.PlayerController
import audio.PlayerStateHolder
import bookmarks.BookmarkPreviews
import bookmarks.FunctionProcessor
import core.util.CoreUtils
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import compactmaps.CompactArrayMap
import compactmaps.IntSparseMap
import compactmaps.LongSparseMap
import app.process.ProcessExitReasons
import config.RemoteConfigImpl
import app.continuation2.CoroutineContinuation
import coroutine.Builders
import coroutine.Task
import coroutine.TaskImpl
import device.AppContextHolder
import app.device.ContentSettingsLoader
import disk.DebugStore
import app.hls.download.HlsDownloadController
import app.podcast.episodes.EpisodesRemoteMediator
import exo.PlaybackHolder
import app.continuation3.DefaultFlagParam
import flags.RemoteConfigRepository
import java.io.IOException
import java.lang.reflect.Modifier
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Reflection
import lambdas.SuspendLambdaBase
import app.logging4.Logger2
import app.error2.FileUtils
import app.task3.DataChannel
import mavericks.FieldMatcher
import mavericks.StateViewModel
import menu.ProcessExitReasonsHolder
import migration.RemoteConfigSource2
import navigation.AbstractListAdapter
import app.menu.BannerListState
import notification.preferences.NotificationPreferenceInfo
import app.notifications.PreferenceLocalDataSource
import outcomes.FunctionMarker
import outcomes.Outcome
import outcomes.OutcomeFailure
import app.collections3.InitializeAction
import analytics6.WelredorSdkImpl
import persistence.DatabaseQueries
import app.playback6.AudioPlaybackController
import app.queue.AudioPlaylistRepository
import playlist.PlaylistFlow
import preload.AdResponse
import prefsdb.NotificationPreferenceQuery
import reflection.CallableMarker
import app.batching.ChangeFlusher
import results.ResultSupport
import retrieval.AdPlayerRetriever
import scopes.ManagedScope
import sinks.DiscardSink
import sinks.Sinks
import sync.SyncController
import tasks.ScheduledTask
import time.NtpTimeProvider
import tooltips.PreferenceStore
import tracks.AudioTrackQuery

/**
 * Suspendable block whose body is chosen by [kind]; [target] is the object the body works on.
 */
class TaskContinuation(
    val target: Any?,
    completion: CoroutineContinuation<*>?,
    val kind: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Any kind outside 0..22 is stored as 23, so every unknown value lands in the else branch and
     * runs the clock-offset job. For example, kind 40 or -1 becomes 23.
     */
    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<*> =
        TaskContinuation(target, completion, if (kind in 0..22) kind else 23)

    /**
     * The second argument must be the caller's continuation. The first argument is handed to
     * create, and the copy it returns is run immediately with Unit as the resumed value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation<*>) as TaskContinuation).invokeSuspend(Unit)

    /**
     * Every branch first calls throwOnFailure(result), so a failed resumption value is rethrown
     * before any work is done. Branches 9, 19 and the else branch cast target before that check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Target must be a ScheduledTask. Its execute call runs inline and this block
                // returns Unit.
                ResultSupport.throwOnFailure(result)
                (target as ScheduledTask).execute()
                return Unit
            }
            1 -> {
                ResultSupport.throwOnFailure(result)
                val store = target as DebugStore
                // Both the checks and the maintenance run while holding the store's monitor, so
                // they do not interleave with other code that locks the same store. A store that
                // is not initialized or already closed is left untouched.
                synchronized(store) {
                    if (!store.initialized || store.closed) {
                        return Unit
                    }
                    try {
                        // A failed trim is only recorded in the flag. The journal check below
                        // still runs.
                        store.trimToSize()
                    } catch (e: IOException) {
                        store.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rewritten only once 2000 or more operations are pending.
                        // For example, 1999 pending leaves it as is and 2000 triggers a rewrite.
                        if (store.pendingOperations >= 2000) {
                            store.rewriteJournal()
                        }
                    } catch (e: IOException) {
                        store.mostRecentRebuildFailed = true
                        // After a failed rewrite, the journal writer is swapped for a buffered
                        // discard sink, so later journal writes are thrown away instead of
                        // failing.
                        store.journalWriter = Sinks.buffer(DiscardSink())
                    }
                }
                return Unit
            }
            2 -> {
                ResultSupport.throwOnFailure(result)
                val preferenceStore = target as PreferenceStore
                // The stored counter defaults to 0 when absent, so the first run stores 1 and each
                // later run adds one.
                val sessionNumber = preferenceStore.preferences.getInt("tooltip_session_no", 0) + 1
                preferenceStore.preferences.putInt(sessionNumber, "tooltip_session_no")
                return Unit
            }
            3 -> {
                ResultSupport.throwOnFailure(result)
                // Reads the Android ID from secure settings through the loader's content resolver
                // and returns it as the block's result.
                val androidId: String =
                    Settings.Secure.getString((target as ContentSettingsLoader).contentResolver, "android_id")
                return androidId
            }
            4 -> {
                ResultSupport.throwOnFailure(result)
                (target as (Boolean) -> Any?).invoke(true)
                return Unit
            }
            5 -> {
                ResultSupport.throwOnFailure(result)
                ((target as PlayerController).player as PlayerStateHolder).stopRequested = true
                return Unit
            }
            6 -> {
                ResultSupport.throwOnFailure(result)
                val audioAnomalyDetector = target as AudioAnomalyDetector
                val sharedPreferences = audioAnomalyDetector.preferences
                val audioAnalytics = audioAnomalyDetector.analytics
                // When the config says to skip detection, nothing is queried and the block returns
                // null.
                if (!sharedPreferences.config.skipDetection) {
                    val context = (audioAnomalyDetector.contextHolder as AppContextHolder).context
                    val activityManager = context.getSystemService("activity") as ActivityManager
                    // Exit records come from the ActivityManager obtained as the "activity" system
                    // service, queried for this package.
                    val exitReasons: List<*> = ProcessExitReasons.query(activityManager, context.packageName)
                    // Only exits of this app's own processes are relevant.
                    val ownExits = exitReasons.filter {
                        (it as ApplicationExitInfo).processName.startsWith(context.packageName)
                    }
                    // The first matching record is treated as the last exit. It is null when the
                    // list is empty or no process name matches.
                    val lastExit = ownExits.firstOrNull() as ApplicationExitInfo?
                    if ((lastExit == null || lastExit.reason != 10) &&
                        audioAnalytics.getLong("last_audio_stop_detection_initiated_at", -1L) != -1L
                    ) {
                        val initiatedAt = audioAnalytics.getLong("last_audio_stop_detection_initiated_at", -1L)
                        val playerState = audioAnalytics.getInt("last_audio_stop_detection_player_state", -1)
                        // The detector state is set to 0 before the parameters are built and
                        // reported.
                        audioAnomalyDetector.updateState(0)
                        val audioParameters = audioAnomalyDetector.createParameters(1, playerState, initiatedAt)
                        // A missing exit record is reported as reason -1 with a null description.
                        // For example, a stored start time of 1700, player state 3 and an exit
                        // with reason 4 yields parameters carrying 1700, 3 and exitReason 4.
                        val exitReason = if (lastExit != null) lastExit.reason else -1
                        val exitDescription = lastExit?.description
                        val reported = audioParameters.copy(exitReason = exitReason, exitDescription = exitDescription)
                        audioAnomalyDetector.report(reported)
                        // The reported parameters are returned. A null return means nothing was
                        // reported.
                        return reported
                    }
                }
                return null
            }
            7 -> {
                ResultSupport.throwOnFailure(result)
                (target as HlsDownloadController).start()
                return Unit
            }
            8 -> {
                ResultSupport.throwOnFailure(result)
                val repository = target as AudioPlaylistRepository
                val remoteConfig = repository.remoteConfig
                val configKey = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED
                // The global-launch flag is read once, when the flow is created. Later config
                // changes do not reach this flow.
                val globalLaunchEnabled = (remoteConfig as RemoteConfigImpl).isEnabled(configKey)
                // The database flow is tied to the audio_track_item table, so it can emit again
                // when that table changes. It is wrapped together with the repository and the flag
                // in the returned PlaylistFlow.
                val tracks = DatabaseQueries.createFlow(
                    repository.dao.database,
                    false,
                    arrayOf("audio_track_item"),
                    AudioTrackQuery(0)
                )
                return PlaylistFlow(tracks, repository, globalLaunchEnabled, 0)
            }
            9 -> {
                val welredorSdkImpl = target as WelredorSdkImpl
                ResultSupport.throwOnFailure(result)
                val outcome: Any?
                try {
                    // The steps run in order, so an exception at any step skips the ones after it.
                    // Clearing starts with storing null as the cached config for the workspace,
                    // then the preferences, then every database table.
                    val fetchingConfigProvider = welredorSdkImpl.fetchingConfigProvider
                    val configStore = fetchingConfigProvider.configStore
                    val workspaceId = fetchingConfigProvider.workspaceId
                    configStore.cache.put(null, workspaceId)
                    welredorSdkImpl.repository.preferences().edit().clear().apply()
                    welredorSdkImpl.database.clearAllTables()
                    outcome = Unit
                } catch (e: Exception) {
                    welredorSdkImpl.logger().error("Error clearing persistent data", e)
                    outcome = ResultSupport.createFailure(e)
                }
                return Outcome(outcome)
            }
            10 -> {
                ResultSupport.throwOnFailure(result)
                (target as SyncController).manager.sync()
                return Unit
            }
            11 -> {
                ResultSupport.throwOnFailure(result)
                val tree = Logger2.tree
                val mediator = target as EpisodesRemoteMediator
                val refresh = mediator.refresh
                // The validity check is run once for the log line and again for the decision
                // below.
                tree.debug(
                    "RemoteMediator - refresh " + refresh + " | valid data " +
                        EpisodesRemoteMediator.hasValidData(mediator) + "?"
                )
                // The initial refresh is skipped only when no refresh was requested and the stored
                // data is valid. For example, refresh set to true always launches the refresh,
                // whatever the data.
                return if (!refresh && EpisodesRemoteMediator.hasValidData(mediator)) {
                    InitializeAction.SKIP_INITIAL_REFRESH
                } else {
                    InitializeAction.LAUNCH_INITIAL_REFRESH
                }
            }
            12 -> {
                ResultSupport.throwOnFailure(result)
                (target as BookmarkPreviews).previews.removeAll(FunctionProcessor.predicate)
                return Unit
            }
            13 -> {
                ResultSupport.throwOnFailure(result)
                val invocationManager = target as InvocationManager
                // The stored job is kept only while it is active. A finished or cancelled job is
                // replaced on the next call.
                val job: Task? = invocationManager.job as TaskImpl?
                // Start a new retrieval only when none is running.
                if (job == null || !job.isActive()) {
                    // The new retrieval runs in the manager's scope, and its handle is stored so
                    // the next call can see that it is active.
                    invocationManager.job = Builders.launchDefault(
                        invocationManager.scope as ManagedScope,
                        null,
                        null,
                        AdPlayerRetriever(invocationManager, null, 23),
                        3
                    )
                }
                return Unit
            }
            14 -> {
                ResultSupport.throwOnFailure(result)
                // Target must be a list of ad responses. Each attached task is cancelled, and
                // responses without one are skipped, so an empty list does nothing.
                for (adResponse in target as List<AdResponse>) {
                    val task = adResponse.task
                    if (task != null) {
                        task.cancel()
                    }
                }
                return Unit
            }
            15 -> {
                ResultSupport.throwOnFailure(result)
                // Nothing to do beyond resuming.
                return Unit
            }
            16 -> {
                ResultSupport.throwOnFailure(result)
                (target as StateViewModel).start()
                return Unit
            }
            17 -> {
                ResultSupport.throwOnFailure(result)
                // The check runs on the runtime class of the container's current state, not on a
                // declared type.
                val stateClass = (target as DataChannel).container.state.javaClass
                val kClass = Reflection.factory.getOrCreateKotlinClass(stateClass)
                val stateJavaClass = CoreUtils.javaClassOf(kClass)
                // A state must be a data class: copy$default, component1, equals and hashCode are required.
                for (method in stateJavaClass.declaredMethods) {
                    // Only a synthetic copy$default method counts as proof of a data class. If
                    // none is found, the loop ends and the exception at the bottom is thrown.
                    if (method.name == "copy\$default" && method.isSynthetic) {
                        val component1 = stateJavaClass.declaredMethods.firstOrNull { it.name.startsWith("component1") }
                        // If component1, equals or hashCode is missing, control falls through to
                        // the break and then to the same data-class exception.
                        if (component1 != null) {
                            val equalsMethod = stateJavaClass.declaredMethods.firstOrNull { it.name == "equals" }
                            if (equalsMethod != null) {
                                val hashCodeMethod = stateJavaClass.declaredMethods.firstOrNull { it.name == "hashCode" }
                                if (hashCodeMethod != null) {
                                    // Each class lookup is wrapped so that a type missing at
                                    // runtime becomes a failure value instead of an exception.
                                    // Such failures are dropped from the list below.
                                    val sparseArray: Any? = try {
                                        Class.forName("android.util.SparseArray")
                                    } catch (e: Throwable) {
                                        ResultSupport.createFailure(e)
                                    }
                                    val longSparseMap: Any? = try {
                                        LongSparseMap::class.java
                                    } catch (e: Throwable) {
                                        ResultSupport.createFailure(e)
                                    }
                                    val intSparseMap: Any? = try {
                                        IntSparseMap::class.java
                                    } catch (e: Throwable) {
                                        ResultSupport.createFailure(e)
                                    }
                                    val compactArrayMap: Any? = try {
                                        CompactArrayMap::class.java
                                    } catch (e: Throwable) {
                                        ResultSupport.createFailure(e)
                                    }
                                    val arrayMap: Any? = try {
                                        Class.forName("android.util.ArrayMap")
                                    } catch (e: Throwable) {
                                        ResultSupport.createFailure(e)
                                    }
                                    // Mutable collection types that must not appear in a state.
                                    val mutableTypes = listOfNotNull(
                                        ArrayList::class.java,
                                        HashMap::class.java,
                                        (if (sparseArray is OutcomeFailure) null else sparseArray) as Class<*>?,
                                        (if (longSparseMap is OutcomeFailure) null else longSparseMap) as Class<*>?,
                                        (if (intSparseMap is OutcomeFailure) null else intSparseMap) as Class<*>?,
                                        (if (compactArrayMap is OutcomeFailure) null else compactArrayMap) as Class<*>?,
                                        (if (arrayMap is OutcomeFailure) null else arrayMap) as Class<*>?
                                    )
                                    // Transient fields are exempt from every rule below.
                                    val fields = CoreUtils.javaClassOf(kClass).declaredFields
                                        .filter { !Modifier.isTransient(it.modifiers) }
                                    for (field in fields) {
                                        val mutableType = mutableTypes.firstOrNull {
                                            FieldMatcher.isSubtype(field, CoreUtils.kotlinClassOf(it))
                                        }
                                        // The rules are checked in a fixed order: a non-final
                                        // field fails as a var first, then a subtype of any listed
                                        // mutable collection, then a function-typed field. Each
                                        // field gets only the first matching message.
                                        val message: String? = if (!Modifier.isFinal(field.modifiers)) {
                                            "State property " + field.name + " must be a val, not a var."
                                        } else if (mutableType != null) {
                                            "You cannot use " + mutableType.simpleName + " for " + field.name +
                                                ".\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                                        } else {
                                            val factory = Reflection.factory
                                            if (FieldMatcher.isSubtype(
                                                    field,
                                                    factory.getOrCreateKotlinClass(FunctionMarker::class.java),
                                                    factory.getOrCreateKotlinClass(CallableMarker::class.java)
                                                )
                                            ) {
                                                "You cannot use functions inside Mavericks state. Only pure data should be represented: " +
                                                    field.name
                                            } else {
                                                null
                                            }
                                        }
                                        // The first invalid field stops validation with an
                                        // exception that names the state class. Reaching the end
                                        // of the loop means the state passed.
                                        if (message != null) {
                                            throw IllegalArgumentException(
                                                "Invalid property in state " + kClass.displayName() + ": " + message
                                            )
                                        }
                                    }
                                    return Unit
                                }
                            }
                        }
                        break
                    }
                }
                throw IllegalArgumentException("Mavericks state must be a data class! - " + kClass.displayName())
            }
            18 -> {
                ResultSupport.throwOnFailure(result)
                val homeModelHolder = target as ProcessExitReasonsHolder
                val items = homeModelHolder.items
                try {
                    // A read failure is logged under the holder's tag and the method goes on with
                    // whatever items are already in the list.
                    items.addAll(AbstractListAdapter.items)
                } catch (e: IOException) {
                    val tree = Logger2.tree
                    tree.tag(homeModelHolder.logTag)
                    tree.error(e, "Unable to load menu items.")
                }
                // Insert a numbered entry after every eighth item.
                var position = 8
                var number = 1
                // Entries are inserted at indices 8, 16, 24 and so on of the growing list, so each
                // inserted entry counts toward the next group. For example, 20 items get entries
                // at indices 8 and 16, and the list ends with 22 items.
                while (position <= items.size) {
                    items.add(position, ProcessExitReasonsHolder.menuEntry(number.toString()).build())
                    position += 8
                    number++
                }
                // Only String elements are counted here. Each one gets an entry numbered by its
                // position, 1, 2, 3, and so on, regardless of its text.
                val textItems = items.filterIsInstance<String>()
                val entries = textItems.mapIndexed { index, _ ->
                    ProcessExitReasonsHolder.menuEntry((index + 1).toString())
                }
                homeModelHolder.tracker.track(entries, homeModelHolder.viewModelScope)
                val bannerState = homeModelHolder.bannerState
                // The banner state receives the full list, including the inserted entries, wrapped
                // together with the value 4.
                val bannerListState = BannerListState(items, 4)
                bannerState.update(null, bannerListState)
                return Unit
            }
            19 -> {
                val changeFlusher = target as ChangeFlusher
                ResultSupport.throwOnFailure(result)
                // Pending changes are flushed only if the flusher is not already marked as
                // flushed, so a repeated call does nothing.
                if (!changeFlusher.flushed) {
                    changeFlusher.flush(changeFlusher.pending)
                }
                return Unit
            }
            20 -> {
                ResultSupport.throwOnFailure(result)
                val store = (target as PreferenceLocalDataSource).store
                // Runs the preference query as a blocking database call. An empty result gives an
                // empty list.
                val rows = DatabaseQueries.performBlocking(
                    store.database,
                    true,
                    true,
                    NotificationPreferenceQuery(store, 0)
                ) as List<NotificationPreferenceInfo>
                // Each stored row is converted to its model in the same order.
                return rows.map { FileUtils.toModel(it) }
            }
            21 -> {
                ResultSupport.throwOnFailure(result)
                // The migration flag defaults to false, and the value read is logged and returned
                // as the block's result.
                val flagParam = DefaultFlagParam(RemoteConfigKey.ENG_MIGRATE_SAVED_STORIES_ENABLED, false, 4)
                val remoteEnabled: Boolean =
                    ((target as RemoteConfigSource2).repository as RemoteConfigRepository).isEnabled(flagParam)
                Logger2.tree.debug("Is bookmark migration allowed? remoteEnabled - " + remoteEnabled)
                return remoteEnabled
            }
            22 -> {
                ResultSupport.throwOnFailure(result)
                val player = (target as AudioPlaybackController).player
                // When there is no player, nothing happens and the block still returns Unit.
                if (player != null) {
                    (player as PlaybackHolder).setPlaying(true)
                }
                return Unit
            }
            else -> {
                val ntpTimeProvider = target as NtpTimeProvider
                ResultSupport.throwOnFailure(result)
                try {
                    // The local clock is read just before and just after the request, so the
                    // measured offset covers the round trip.
                    val requestTime = System.currentTimeMillis()
                    val packet = NtpTimeProvider.requestPacket(ntpTimeProvider)
                    val responseTime = System.currentTimeMillis()
                    val receiveTimestamp = NtpTimeProvider.readTimestamp(ntpTimeProvider, packet, 32)
                    // Clock offset: average of the server's receive and transmit differences.
                    val offsetMs = (NtpTimeProvider.readTimestamp(ntpTimeProvider, packet, 40) - responseTime +
                        (receiveTimestamp - requestTime)) / 2
                    val tree = Logger2.tree
                    tree.tag("NtpTimeProvider")
                    val isoFormatter = DateTimeFormatter.ISO_INSTANT
                    val deviceTime: String = isoFormatter.format(Instant.ofEpochMilli(responseTime))
                    val adjustedTime: String = isoFormatter.format(Instant.ofEpochMilli(responseTime + offsetMs))
                    tree.debug(
                        (
                            "\n                    Device time: " + deviceTime +
                                "\n                    Offset: " + offsetMs + "\n                    Adjusted device time: " +
                                adjustedTime + " \n                "
                            ).trimIndent()
                    )
                    // The offset is stored only after a successful exchange. On any exception it
                    // is logged and the previous offset stays in place.
                    ntpTimeProvider.offset = offsetMs
                } catch (e: Exception) {
                    val tree = Logger2.tree
                    tree.tag("NtpTimeProvider")
                    tree.exception(e)
                }
                return Unit
            }
        }
    }
}
