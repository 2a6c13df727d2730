/*
 * Bundles unrelated small behaviours into one class. The integer kind, fixed by whichever
 * constructor is used, decides which methods apply. Each constructor stores its collaborators in
 * the two untyped slots primary and secondary, and most methods cast those slots back to the types
 * they expect, so calling a method on an instance built for a different kind fails at the cast.
 * Only execute switches on kind itself; every other method relies on the caller having picked a
 * matching instance. The media-session methods share a SessionImpl in primary, and the network-log
 * database methods share an ApmLogger in secondary while fetching the DatabaseManager afresh on
 * each call.
 */
package app.core4

import account.GetAccountUseCase
import accountmodel.Account
import accountmodel.CustomerType
import adapi.AdFailure
import adlog.AdLogger
import adsupport.AdTask
import analytics.MessageReceiver
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import apierrors.StatusException
import apmlog.ApmLogger
import appcompat.DelegateImpl
import appcompat.FadeOutListener
import attributes.AttributeSet
import blocks.ConfigBlock
import blocks.DispatchBlock
import blocks.PurgeBlock
import app.articles.BookmarkRepository
import breadcrumbs.BreadcrumbLogger
import callbacks.ResultTask
import cleanup.Cleaner
import collection.BaseCompactMap
import collection.CompactMap
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.aq0_2
import com.google.android.gms.internal.ads.di0_2
import com.google.android.gms.internal.ads.fq0_2
import com.google.android.gms.internal.ads.gs_2
import com.google.android.gms.internal.ads.gt1
import com.google.android.gms.internal.ads.i30_2
import com.google.android.gms.internal.ads.ki0
import com.google.android.gms.internal.ads.l90_2
import com.google.android.gms.internal.ads.m90
import com.google.android.gms.internal.ads.mx_2
import com.google.android.gms.internal.ads.np0_2
import com.google.android.gms.internal.ads.os1
import com.google.android.gms.internal.ads.p0
import com.google.android.gms.internal.ads.q8_2
import com.google.android.gms.internal.ads.r60_2
import com.google.android.gms.internal.ads.s51_2
import com.google.android.gms.internal.ads.t40_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.uw1
import com.google.android.gms.internal.ads.w41_2
import com.google.android.gms.internal.ads.yr_2
import com.google.android.gms.internal.ads.zf_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import compat.ActionModeCallbackWrapper
import compat.MediaControllerWrapper
import config.ConfigService
import consent.ConsentRepository
import dbaccess.DatabaseAccess
import diagnostics.ErrorReports
import entitlement.EntitlementRepository
import androidx.media3.exoplayer.util.EventLogger
import executor.HandlerExecutor
import fontcallbacks.FontCallback
import androidx.compose.ui.text.font.TypefaceResult
import foryou.TabSelection
import foryoutabs.ForYouTab
import app.network.fetch.BrirarixHistoryRepository
import historydata.HistoryDataSource
import idprovider.IdSource
import items.Item
import items.ItemHolder
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import app.logging.Logger
import menus.MenuWrapper
import menus.SupportMenu
import network.ApmNetworkLog
import apm.network.NetworkLog
import nodes.ItemNode
import predicates.Predicate
import products.ProductGroups
import app.dispatch5.TaskRunnable
import runtime.RuntimeConfig
import app.navigation.state.ScreenManager
import screens.ScreenTracker
import screens.TabScreenManager
import serialcache.CacheEntry
import serialcache.ClassCache
import serialcache.ParametrizedCache
import serialcache.SoftCacheRef
import serialcache.TypeKey
import servicelocator.ApmComponent
import servicelocator.ServiceLocator
import sessionfactory.Sessions
import sessionmodel.Session
import sqlite.SafeDatabase
import storage.DatabaseManager
import strings.Concat
import tasks.CompletionSource
import tracking.ActiveTrackers
import tracking.Tracker
import tracking.TrackerCallback
import trackingevents.EventKind
import trackingevents.TrackingEvent
import videoconfig.VideoConfigSource
import app.playerconfig.VideoPlayerConfig
import viewcompat.InsetsHelper
import viewcompat.ViewAnimator
import viewcompat.ViewHelper
import wrappers.BinderWrapper

/**
 * Holds one of several small behaviours, selected by [kind]; [primary] and [secondary]
 * carry the collaborators of the selected behaviour.
 */
class MultiTask : ResultTask, t81_2, m90, MessageReceiver, TrackerCallback, ParametrizedCache {
    /**
     * Set once by the constructor. Outside the constructors, only execute reads it, so the other
     * methods assume the caller matched the kind.
     */
    val kind: Int
    /**
     * Main collaborator slot, for example a SessionImpl for kind 0, a SparseIntArray for kind 12,
     * or the compute function for kind 20; each method casts it to what its kind stored.
     */
    var primary: Any? = null
    /**
     * Second collaborator slot, for example the MediaControllerWrapper for kind 0, the ClassCache
     * for kind 20, or the dispatcher that execute's default branch runs on.
     */
    var secondary: Any? = null

    /**
     * The argument order here is secondary before primary, the reverse of the four-argument form
     * below.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * flag is accepted but not stored; prepend uses this form with kind 27.
     */
    constructor(kind: Int, primary: Any?, flag: Boolean, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Gives kinds that take no collaborators their default slot contents; any kind not listed
     * falls to the weak-map default.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // clearPrimary empties only the first of these two arrays.
            12 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            // Predicate builder state: the type string in primary and the child list in secondary.
            // build rejects the list while it is still empty.
            14 -> {
                primary = "or"
                secondary = ArrayList<Any?>()
            }
            // A state flow starting at 0 and a shared flow whose emit never suspends: with one
            // extra buffer slot and DROP_OLDEST, a new value pushes out the oldest unread one when
            // the slot is full.
            24 -> {
                primary = MutableStateFlow(0)
                secondary = MutableSharedFlow<Any?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            }
            // Both slots stay null for kind 29.
            29 -> {
            }
            else -> {
                // Weak keys let entries disappear once a key is otherwise unreachable. The
                // synchronized wrappers are also the locks failAll takes while copying the maps.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    /**
     * Kind 5. s and v both schedule work on the stored task before forwarding to the callback.
     * requireNonNull makes a null task fail here rather than later in s or v.
     */
    constructor(adTask: AdTask, callback: q8_2) : super() {
        kind = 5
        primary = callback
        Objects.requireNonNull(adTask)
        secondary = adTask
    }

    /**
     * Kind 23, used by getAppLabel. If the package lookup throws, the error is logged and
     * secondary stays null, which getAppLabel reports as "(unknown)".
     */
    constructor(context: Context) : super() {
        kind = 23
        val packageManager: PackageManager = context.packageManager
        primary = packageManager
        val packageName: String = context.packageName
        try {
            secondary = packageManager.getApplicationInfo(packageName, 128)
        } catch (e: PackageManager.NameNotFoundException) {
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while getting application info", e)
        }
    }

    /**
     * Kind 3 leaves primary null.
     */
    constructor(c: p0) : super() {
        kind = 3
        secondary = c
    }

    /**
     * Kind 6. The first argument is not kept; e reads its adapter from primary, and c returns
     * secondary.
     */
    constructor(ki: ki0, b2: di0_2, c: np0_2) : super() {
        kind = 6
        primary = b2
        secondary = c
    }

    /**
     * Kind 7 keeps the result of w41_2.y applied to the source, not the source itself.
     */
    constructor(source: s51_2, c: IntArray) : super() {
        kind = 7
        primary = w41_2.y(source)
        secondary = c
    }

    /**
     * Kind 8, used by update. Primary starts as an empty map of key lists and secondary as the
     * starting os1 value; the gt1 argument is not kept.
     */
    constructor(gt: gt1) : super() {
        kind = 8
        primary = HashMap<Any?, Any?>()
        secondary = os1.b
    }

    /**
     * Kind 2. The cleaner argument is not kept.
     */
    constructor(label: String, context: IdSource, cleaner: Cleaner) : super() {
        kind = 2
        secondary = label
        primary = context
    }

    /**
     * Kind 26 backs the network-log database methods. The logger is taken from the service locator
     * once, at construction, while the database manager is looked up on every call.
     */
    constructor(component: ApmComponent) : super() {
        kind = 26
        secondary = ServiceLocator.getApmLogger()
        primary = component
    }

    /**
     * Kind 19: execute purges history older than the configured retention period.
     */
    constructor(brirarixHistoryRepository: BrirarixHistoryRepository, getVideoPlayerConfigUseCase: ai.belmetor.bug.n_2) : super() {
        kind = 19
        primary = brirarixHistoryRepository
        secondary = getVideoPlayerConfigUseCase
    }

    constructor(configService: ConfigService, consentRepository: ConsentRepository) : super() {
        kind = 13
        primary = configService
        secondary = consentRepository
    }

    /**
     * Kind 22, used by onTabSelected.
     */
    constructor(screenManager: ScreenManager, tabScreenManager: TabScreenManager) : super() {
        kind = 22
        primary = screenManager
        secondary = tabScreenManager
    }

    /**
     * Kind 28 has no branch of its own in execute, so it runs DispatchBlock on this dispatcher
     * held in secondary.
     */
    constructor(bookmarkRepository: BookmarkRepository, dispatcher: CoroutineDispatcher) : super() {
        kind = 28
        primary = bookmarkRepository
        secondary = dispatcher
    }

    /**
     * Kind 1 keeps the dispatcher in primary because execute's kind 1 branch runs ConfigBlock on
     * primary rather than secondary.
     */
    constructor(coroutineDispatcher: CoroutineDispatcher, configService: ConfigService) : super() {
        kind = 1
        primary = coroutineDispatcher
        secondary = configService
    }

    /**
     * Kind 16: execute derives a CustomerType from the account and from the entitlements.
     */
    constructor(getAccountUseCase: GetAccountUseCase, entitlementRepository: EntitlementRepository) : super() {
        kind = 16
        primary = getAccountUseCase
        secondary = entitlementRepository
    }

    /**
     * Kind 21, used by buildUserUri. A new session is created from the config's client each time
     * this constructor runs.
     */
    constructor(runtimeConfig: RuntimeConfig) : super() {
        kind = 21
        val session: Session = Sessions.newSession(runtimeConfig.client)
        primary = runtimeConfig
        secondary = session
    }

    /**
     * Kind 20 implements the ParametrizedCache get: compute produces serializers, and the
     * ClassCache memoizes them per class and per list of type arguments.
     */
    constructor(compute: Function2<*, *, *>) : super() {
        kind = 20
        primary = compute
        secondary = ClassCache()
    }

    /**
     * Kind 0 wraps a platform media session. A null or empty tag is rejected. Without a receiver
     * component, the package is searched and a receiver is used only when exactly one matches; a
     * broadcast PendingIntent is then built if none was passed. The steps run in a fixed order:
     * setCallback needs primary already set, and the controller needs the session token.
     */
    constructor(
        context: Context, tag: String?, mbrComponent: ComponentName?, mbrIntent: PendingIntent?,
        sessionInfo: Bundle?
    ) {
        kind = 0
        if (TextUtils.isEmpty(tag)) {
            throw IllegalArgumentException("tag must not be null or empty")
        }
        var mbrComponent: ComponentName? = mbrComponent
        var mbrIntent = mbrIntent
        if (mbrComponent == null) { // Find the system's media button receiver, it it exists.
            val queryIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            queryIntent.setPackage(context.packageName)
            val resolveInfos: List<ResolveInfo> = context.packageManager.queryBroadcastReceivers(queryIntent, 0)
            // Zero or several matches both leave the component null, so no legacy intent is built
            // below and the session gets a null receiver intent.
            if (resolveInfos.size == 1) {
                val resolveInfo: ResolveInfo = resolveInfos[0]
                val activityInfo: ActivityInfo = resolveInfo.activityInfo
                mbrComponent = ComponentName(activityInfo.packageName, activityInfo.name)
            } else {
                if (resolveInfos.size > 1) {
                    Logger.warn("MediaButtonReceiver",
                        ("More than one BroadcastReceiver that handles "
                                + Intent.ACTION_MEDIA_BUTTON) + " was found, returning null.")
                }
                mbrComponent = null
            }
            if (mbrComponent == null) Logger.info("MediaSessionCompat",
                "Couldn't find a unique registered media button receiver in the given context.")
        }
        if (mbrComponent != null && mbrIntent == null) {
            val legacyMbrIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            legacyMbrIntent.setComponent(mbrComponent)
            // Request code 0. The mutable flag is added from SDK 31, where a PendingIntent must
            // declare its mutability.
            mbrIntent = PendingIntent.getBroadcast(
                context,
                0,
                legacyMbrIntent,
                if ((Build.VERSION.SDK_INT >= 31)) PendingIntent.FLAG_MUTABLE else 0)
        }
        // The casts below treat both branches as SessionImpl, so LatestSessionImpl has to be one
        // too.
        primary = if ((Build.VERSION.SDK_INT >= 37)) {
            LatestSessionImpl(context, tag, sessionInfo)
        } else {
            SessionImpl(context, tag, sessionInfo)
        }
        // Installs an empty callback on the calling thread's looper, or on the main looper when
        // the thread has none, so the session always has a handler before a real callback replaces
        // it.
        val looper = Looper.myLooper()
        this.setCallback(EmptySessionCallback(), Handler(looper ?: Looper.getMainLooper()))
        (primary as SessionImpl).session.setMediaButtonReceiver(mbrIntent)
        secondary = MediaControllerWrapper(
            context,
            (primary as SessionImpl).token)
    }

    /**
     * Stores the state on the session record, notifies every registered controller callback under
     * the record lock, and then pushes a platform PlaybackState. The platform object is built once
     * and cached in stateObj, so passing the same info again reuses it.
     */
    fun setPlaybackState(playbackState: PlaybackStateInfo) {
        val mSessionProxy: SessionImpl = primary as SessionImpl
        mSessionProxy.playbackState = playbackState
        synchronized(mSessionProxy.lock) {
            // Walks the broadcast from the last index down to 0. Each callback failure is logged
            // and the loop continues, so finishBroadcast is always reached after beginBroadcast.
            var i: Int = mSessionProxy.callbacks.beginBroadcast() - 1
            while (i >= 0) {
                val cb: ControllerCallback = mSessionProxy.callbacks.getBroadcastItem(i) as ControllerCallback
                try {
                    cb.onPlaybackStateChanged(playbackState)
                } catch (e: RemoteException) {
                    Logger.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                } catch (e: SecurityException) {
                    Logger.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                }
                i--
            }
            mSessionProxy.callbacks.finishBroadcast()
        }
        val sessionObj: MediaSession = mSessionProxy.session
        if (playbackState.stateObj == null) {
            val stateBuilder = PlaybackState.Builder()
            stateBuilder.setState( // Set state
                playbackState.state, playbackState.position, playbackState.speed, playbackState.updateTime)
            stateBuilder.setBufferedPosition(playbackState.bufferedPosition)
            stateBuilder.setActions(playbackState.actions)
            stateBuilder.setErrorMessage(playbackState.errorMessage)
            // Each custom action reuses its cached platform object when present and is otherwise
            // built from its action, name, icon and extras; a newly built object is not stored
            // back on the item.
            for (entry in playbackState.customActions as List<*>) { // Custom action
                val item = entry as CustomActionInfo
                var actionObj: PlaybackState.CustomAction? = item.customActionObj
                if (actionObj == null) {
                    val actionBuilder: PlaybackState.CustomAction.Builder = PlaybackState.CustomAction.Builder(
                        item.action,
                        item.name,
                        item.icon)
                    actionBuilder.setExtras(item.extras)
                    actionObj = actionBuilder.build()
                }
                if (actionObj != null) {
                    stateBuilder.addCustomAction(actionObj)
                }
            }
            // Active queue id
            stateBuilder.setActiveQueueItemId(playbackState.activeItemId)
            stateBuilder.setExtras(playbackState.extras)
            playbackState.stateObj = stateBuilder.build()
        }
        sessionObj.setPlaybackState(playbackState.stateObj)
    }

    /**
     * Returns a new kind-27 instance with a new ItemNode in primary and this instance's node
     * carried over in secondary. This instance is unchanged, and firstItem on the result still
     * reads the carried-over node.
     */
    fun prepend(holder: ItemHolder, first: Boolean, flag: Boolean): MultiTask {
        return MultiTask(
            27,
            ItemNode(
                holder,
                first,
                flag),
            false,
            secondary as ItemNode)
    }

    /**
     * Copies both synchronized maps while holding each map's own lock, so the loops iterate
     * snapshots that concurrent writers cannot change.
     */
    fun failAll(z: Boolean, status: Status) {
        val pending = synchronized(primary as Map<*, *>) { HashMap(primary as Map<*, *>) }
        val sources = synchronized(secondary as Map<*, *>) { HashMap(secondary as Map<*, *>) }
        for (entry in pending.entries) {
            // z selects every entry; otherwise only entries whose value is true are selected. For
            // example, with z false and {a: true, b: false}, only a is selected.
            if (z || entry.value as Boolean) {
                entry.key!!.javaClass
                throw ClassCastException()
            }
        }
        for (entry in sources.entries) {
            if (!z && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as CompletionSource).trySetException(StatusException(status))
        }
    }

    /**
     * Iterates a copy of the key-list map in primary, comparing the new and current values
     * restricted to each list's keys, and then makes projection the current value in secondary.
     */
    fun update(projection: os1) {
        for (entry in HashMap(primary as HashMap<*, *>).entries) {
            if (entry.key != null) {
                throw ClassCastException()
            }
            val mappings = entry.value as List<*>
            if (retainKeys(projection, mappings) != retainKeys(secondary as os1, mappings)) {
                throw NullPointerException()
            }
        }
        secondary = projection
    }

    /**
     * Looks up or computes a serializer for a class and its type arguments. The per-class entry
     * comes from the ClassCache; its soft reference is read first, and the entry is recreated
     * through getOrCreate once the reference has been cleared.
     */
    override fun get(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any?>?> {
        val callerCache = (secondary as ClassCache).get(key.java) as SoftCacheRef
        val cached = callerCache.reference.get()
        val calleeCache = (cached ?: callerCache.getOrCreate { CacheEntry() }) as CacheEntry
        // Results inside the entry are keyed by this list of TypeKey wrappers, so the same class
        // with different type arguments gets separate entries.
        val typeKeys = types.map { TypeKey(it) }
        val calleeTypeCache: ConcurrentHashMap<Any?, Any?> = calleeCache.serializers
        var kResult = calleeTypeCache[typeKeys]
        if (kResult == null) {
            // runCatching turns a failure in compute into a failed Result, and that failure is
            // cached like a success.
            val result = runCatching {
                (primary as Function2<KClass<Any>, ArrayList<KType>, KSerializer<Any?>?>).invoke(
                    key,
                    types)
            }
            // If another thread stored a result first, putIfAbsent returns it; that result wins
            // and this one is dropped, so all callers see the same value.
            kResult = calleeTypeCache.putIfAbsent(typeKeys, result)
            if (kResult == null) {
                kResult = result
            }
        }
        return kResult as Result<KSerializer<Any?>?>
    }

    /**
     * Keeps only the newest limit logs of one session, ordered by log_id, and returns the number
     * of deleted rows, or -1 when there is no database manager. For example, with limit 2 and ids
     * 5, 7 and 9, row 5 is deleted and 1 is returned.
     */
    fun trimSessionLogs(limit: Long, sessionId: String): Int {
        val manager: DatabaseManager = getDatabaseManager()
            ?: return -1
        // The session id is bound twice, once for the outer filter and once for the subquery,
        // followed by the limit, matching the three placeholders in order.
        val whereArgs = arrayOf(sessionId, sessionId, limit.toString())
        val db: SafeDatabase = manager.openDatabase()
        val deletedRowNumber: Int = db.delete("apm_network_log",
            "session_id = ? AND log_id NOT IN (SELECT log_id FROM apm_network_log where session_id = ? ORDER BY log_id DESC LIMIT ?)",
            whereArgs)
        synchronized(db) {}
        return deletedRowNumber
    }

    /**
     * Used with kind 6, where secondary holds the third constructor argument.
     */
    override fun c(): np0_2 {
        return secondary as np0_2
    }

    /**
     * Writes the log including its url, tags it with the session id, and returns the id from
     * insert, or -1 when there is no database manager.
     */
    fun insertNetworkLog(sessionId: String, networkLog: NetworkLog): Long {
        val manager: DatabaseManager = getDatabaseManager()
            ?: return -1
        val db: SafeDatabase = manager.openDatabase()
        val values: ContentValues = toContentValues(networkLog, true)
        values.put("session_id", sessionId)
        val id: Long = db.insert("apm_network_log", values)
        synchronized(db) {}
        return id
    }

    /**
     * Passes z to the adapter found in primary's field b, then hands the context wrapped in a
     * BinderWrapper to its a.D2. Any throwable from that call becomes aq0_2, and every aq0_2 is
     * rethrown as l90_2 built from its cause.
     */
    @Throws(l90_2::class)
    override fun e(z: Boolean, context: Context, r60: r60_2) {
        try {
            val adapter: fq0_2 = (primary as di0_2).b as fq0_2
            adapter.b(z)
            try {
                adapter.a.D2(BinderWrapper(context))
            } catch (remoteE: Throwable) {
                throw aq0_2(remoteE)
            }
        } catch (e: aq0_2) {
            throw l90_2(e.cause)
        }
    }

    /**
     * Maps the current cursor row to an ApmNetworkLog, then loads the log's attributes with a
     * second query keyed by its id. Plain columns are read through getColumnIndex, so a missing
     * one gives -1. The four W3C trace columns and the captured flag use getColumnIndexOrThrow and
     * fail when absent, while the two external-trace columns tolerate absence.
     */
    fun readNetworkLog(cursor: Cursor): ApmNetworkLog {
        val networkLog = ApmNetworkLog()
        networkLog.id = cursor.getInt(cursor.getColumnIndex("log_id"))
        networkLog.method = cursor.getString(cursor.getColumnIndex("method"))
        networkLog.carrier = cursor.getString(cursor.getColumnIndex("carrier"))
        networkLog.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"))
        networkLog.radio = cursor.getString(cursor.getColumnIndex("radio"))
        networkLog.requestBodySize = cursor.getInt(cursor.getColumnIndex("request_body_size"))
        networkLog.requestContentType = cursor.getString(cursor.getColumnIndex("request_content_type"))
        networkLog.requestHeaders = cursor.getString(cursor.getColumnIndex("request_headers"))
        networkLog.responseBodySize = cursor.getInt(cursor.getColumnIndex("response_body_size"))
        networkLog.responseCode = cursor.getInt(cursor.getColumnIndex("response_code"))
        networkLog.clientSideErrorCode = cursor.getInt(cursor.getColumnIndex("client_side_error_code"))
        networkLog.responseContentType = cursor.getString(cursor.getColumnIndex("response_content_type"))
        networkLog.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"))
        networkLog.startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
        networkLog.updateDuration(cursor.getInt(cursor.getColumnIndex("duration")))
        networkLog.url = cursor.getString(cursor.getColumnIndex("url"))
        // Booleans are stored as integers, and only 1 counts as true.
        val backgroundNumber: Int = cursor.getInt(cursor.getColumnIndex("executed_on_background"))
        networkLog.executedInBackground = (backgroundNumber == 1)
        networkLog.userModified = (cursor.getInt(cursor.getColumnIndex("user_modified")) == 1)
        networkLog.graphQlQueryName = cursor.getString(cursor.getColumnIndex("graph_ql_query_name"))
        networkLog.grpcMethodName = cursor.getString(cursor.getColumnIndex("grpc_method_name"))
        networkLog.serverSideErrorMessage = cursor.getString(cursor.getColumnIndex("server_side_error_message"))
        networkLog.networkLatencySpans = cursor.getString(cursor.getColumnIndex("network_latency_spans"))

        // external trace id
        val externalTraceIdColumnIndex: Int = cursor.getColumnIndex("external_trace_id")
        var externalTraceId: Long?
        if (externalTraceIdColumnIndex != -1 && !cursor.isNull(externalTraceIdColumnIndex)) {
            externalTraceId = cursor.getLong(externalTraceIdColumnIndex)
            if (externalTraceId == 0L) {
                externalTraceId = null
            }
            networkLog.setExternalTraceId(externalTraceId)
        } else {
            networkLog.externalTraceId = null
        }

        // external trace start time
        val externalTraceStartTimeColumnIndex: Int = cursor
            .getColumnIndex("external_trace_start_time_millis")
        if (externalTraceStartTimeColumnIndex != -1 && !cursor
                .isNull(externalTraceStartTimeColumnIndex)
        ) {
            // The start time reuses the externalTraceId variable; a 0 here also becomes null.
            externalTraceId = cursor.getLong(externalTraceStartTimeColumnIndex)
            if (externalTraceId == 0L) {
                externalTraceId = null
            }
            networkLog.externalTraceStartTime = externalTraceId
        } else {
            networkLog.externalTraceStartTime = null
        }

        // is w3c trace id injected
        var columnIndex: Int = cursor.getColumnIndexOrThrow("is_w3c_trace_id_captured")
        // SQL NULL stays null, so an unknown flag remains distinct from false; any non-zero value
        // reads as true.
        networkLog.w3cTraceIdCaptured = if ((cursor.isNull(columnIndex))) null else (cursor.getInt(
            columnIndex) != 0)

        // trace id pid
        columnIndex = cursor.getColumnIndexOrThrow("w3c_trace_id_pid")
        networkLog.w3cTraceIdPid = if ((cursor.isNull(columnIndex))) null else cursor.getLong(columnIndex)

        // trace id timestamp
        columnIndex = cursor.getColumnIndexOrThrow("w3c_trace_id_timestamp")
        networkLog.w3cTraceIdTimestamp = if ((cursor.isNull(columnIndex))) null else cursor.getLong(columnIndex)

        // generated trace id
        columnIndex = cursor.getColumnIndexOrThrow("generated_w3c_trace_id")
        networkLog.generatedW3cTraceId = if ((cursor.isNull(columnIndex))) null else cursor.getString(columnIndex)

        // captured trace id
        columnIndex = cursor.getColumnIndexOrThrow("captured_w3c_trace_id")
        networkLog.capturedW3cTraceId = if ((cursor.isNull(columnIndex))) null else cursor.getString(columnIndex)
        // The numeric id is embedded directly in the query text here, whereas getTraceAttributes
        // binds it as an argument.
        val query = "select* from apm_network_traces_attributes where trace_id = " + networkLog.id

        // Create instance of DatabaseManager
        val sqLiteManager: DatabaseManager = (getDatabaseManager()
            ?: return networkLog)

        // Get Reference to the Database object
        val sqliteDatabase: SafeDatabase = sqLiteManager.openDatabase()
        var attributes: CompactMap<String, String>? = null
        var attributesCursor: Cursor? = null
        try {
            attributesCursor = sqliteDatabase.rawQuery(query, null)
            if (attributesCursor != null) {
                while (attributesCursor.moveToNext()) {
                    // The map is created only on the first attribute row, so a log with no
                    // attributes gets null rather than an empty map.
                    if (attributes == null) {
                        attributes = CompactMap(0)
                    }
                    attributes.put(
                        attributesCursor.getString(
                            attributesCursor
                                .getColumnIndex("attribute_key")),
                        attributesCursor.getString(
                            attributesCursor
                                .getColumnIndex("attribute_value")))
                }
                networkLog.attributes = attributes
            }
        } catch (e: Throwable) {
            (secondary as ApmLogger).logError("Failed to read attributes of a trace", e)
            com.bumptech.glide.c_2.g("DB execution a sql failed: " + e.message, 0, e)
        } finally {
            attributesCursor?.close()
        }
        return networkLog
    }

    /**
     * Get attributes of a trace
     *
     * @param traceId The ID of the trace.
     */
    fun getTraceAttributes(traceId: Long): CompactMap<String, String> {
        // Create instance of DatabaseManager
        val sqLiteManager: DatabaseManager = (getDatabaseManager()
            ?: return CompactMap(0))
        // Unlike readNetworkLog, this returns an empty map, never null, when there are no rows, no
        // manager or a failure.
        val attributes: CompactMap<String, String> = CompactMap(0)
        val selectionArgs: Array<String> = arrayOf<String>(Concat.longWithText(traceId, ""))
        val sqliteDatabase: SafeDatabase = sqLiteManager.openDatabase()

        var cursor: Cursor? = null
        try {
            cursor = sqliteDatabase.query(
                "apm_network_traces_attributes",
                null,
                "trace_id = ?",
                selectionArgs,
                null)
            if (cursor != null) { // Add each row to the `attributes` map
                while (cursor.moveToNext()) {
                    attributes.put(
                        cursor.getString(cursor.getColumnIndex("attribute_key")),
                        cursor.getString(cursor.getColumnIndex("attribute_value")))
                }
                cursor.close()
            }
        } catch (e: RuntimeException) {
            (secondary as ApmLogger).logError("Failed to get attributes", e)
            com.bumptech.glide.c_2.g("DB execution a sql failed: " + e.message, 0, e)
        } finally {
            cursor?.close()
        }

        // Return attributes map
        return attributes
    }

    /**
     * Keeps the newest limit rows across all sessions, ordered by log_id, and does nothing when
     * there is no database manager. Unlike trimSessionLogs, limit is built into the statement text
     * through Concat rather than bound.
     */
    fun trimLogs(limit: Long) {
        val manager: DatabaseManager = getDatabaseManager()
            ?: return
        val query: String = Concat.longBetween(limit,
            "delete from apm_network_log where log_id not in ( select log_id from apm_network_log order by log_id desc limit ",
            " )")
        val db: SafeDatabase = manager.openDatabase()
        db.execSQL(query)
        synchronized(db) {}
    }

    /**
     * Validates the kind-14 builder state before building a Predicate from this instance. The
     * "not" check runs first: for example, "not" with two children throws that message, and the
     * default "or" with an empty list throws the second one.
     */
    fun build(): Predicate {
        val children = secondary as ArrayList<*>
        val type = primary as String
        if (type == "not" && children.size > 1) {
            val message = "`NOT` predicate type only supports a single matcher or predicate."
            throw IllegalArgumentException(message)
        }
        if (children.isEmpty()) {
            val message = "Predicate must contain at least 1 matcher or child predicate."
            throw IllegalArgumentException(message)
        }
        return Predicate(this)
    }

    /**
     * Falls back to "(unknown)" when the constructor's lookup failed and left secondary null.
     */
    fun getAppLabel(): String {
        val info = secondary as ApplicationInfo?
        return (if (info != null) (primary as PackageManager).getApplicationLabel(info) else "(unknown)") as String
    }

    /**
     * Returns the holder's value only when the node in secondary was created with its first flag
     * set; otherwise it returns null.
     */
    fun firstItem(): Item? {
        val node = secondary as ItemNode
        if (node.isFirst) {
            return (node.holder as ItemHolder).value
        }
        return null
    }

    /**
     * Starts from the runtime config's base builder, adds "api/user/", then passes each segment
     * with a trailing slash added when one is missing. For example, "a" becomes "a/" and "b/" is
     * passed unchanged.
     */
    fun buildUserUri(vararg pathSegments: String): Uri {
        val builder = (primary as RuntimeConfig).baseUriBuilder()
        builder.b("api/user/")
        for (segment in pathSegments) {
            var path: String = segment
            if (!path.endsWith("/")) {
                path = "$path/"
            }
            builder.b(path)
        }
        return builder.l()
    }

    /**
     * Looks the manager up on every call and logs when it is absent; the callers above treat null
     * as a reason to skip the database work.
     */
    fun getDatabaseManager(): DatabaseManager? {
        val manager: DatabaseManager? = ServiceLocator.getDatabaseManager()
        if (manager == null) {
            android.support.v4.media.session.b_2.C("BELMETOR-APM",
                "error while getting the database manager database is null")
        }
        return manager
    }

    /**
     * Kind 12: clears the first SparseIntArray and leaves the second untouched.
     */
    fun clearPrimary() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Logs the failure with the class name of the object in secondary's field a, then forwards the
     * error to the callback in primary through three calls in a fixed order. A RemoteException
     * from any of them is logged and skips the remaining calls.
     */
    fun onLoadFailed(loadAdError: AdFailure) {
        val errorCode: Int = loadAdError.code
        try {
            val canonicalName = (secondary as gs_2).a.javaClass.canonicalName
            val message = loadAdError.message as String?
            val domain = loadAdError.domain as String?
            AdLogger.info(canonicalName + "failed to loaded mediation ad: ErrorCode = " + errorCode
                    + ". ErrorMessage = " + message + ". ErrorDomain = " + domain)
            val adCallback = primary as yr_2
            adCallback.r5(loadAdError.toParcel())
            adCallback.P5(errorCode, message)
            adCallback.J(errorCode)
        } catch (e: RemoteException) {
            AdLogger.error("", e)
        }
    }

    /**
     * Runs the kind-specific suspending work. Kind 1 runs ConfigBlock on the dispatcher in
     * primary, 16 returns a CustomerType or null, and 19 purges old history. Every other kind runs
     * DispatchBlock on secondary, so those kinds need a CoroutineDispatcher there.
     */
    suspend fun execute(): Any? {
        return when (kind) {
            1 -> withContext(
                primary as CoroutineDispatcher,
                ConfigBlock(this, null, 0) as suspend CoroutineScope.() -> Any?)
            16 -> {
                val account = (primary as GetAccountUseCase).getAccount() as Account?
                val ownedCodes: Set<String> = (account?.subscription?.productCodes ?: emptyList()).toSet()
                val offerCode = account?.subscription?.offerCode
                val entitledCodes = (secondary as EntitlementRepository).getProductCodes() as Set<String>
                // Codes from the account and from the entitlement repository are merged, so a code
                // from either source counts.
                val productCodes: Set<String> = ownedCodes + entitledCodes
                val accountType = account?.type
                // The checks run in priority order and the first match wins. A B2B_GROUP account
                // is B2B_GROUP even with core codes. Codes containing both a core code and TE.PLAY
                // give B2C_CORE. The result is null when nothing matches.
                if (accountType == "B2B_GROUP") {
                    CustomerType.B2B_GROUP
                } else if (productCodes.any { ProductGroups.coreCodes.contains(it) }) {
                    CustomerType.B2C_CORE
                } else if (productCodes.contains("TE.PLAY") || offerCode == "PLAYT") {
                    CustomerType.B2C_PLAY
                } else if (productCodes.any { ProductGroups.podcastCodes.contains(it) }) {
                    CustomerType.B2C_PODCAST
                } else {
                    null
                }
            }
            19 -> {
                val config = ((secondary as ai.belmetor.bug.n_2).a_3 as VideoConfigSource).getConfig() as VideoPlayerConfig?
                // Retention falls back to 30 days when the config gives no positive value
                val retentionDays: Int = config?.historyRetentionDays?.takeIf { it > 0L }?.toInt() ?: 30
                // The cutoff is an epoch-millisecond instant; for example, 7 days gives now minus
                // 604,800,000 ms.
                val cutoff = System.currentTimeMillis() - retentionDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                val dataSource: HistoryDataSource = (primary as BrirarixHistoryRepository).dataSource
                // The purge runs on the data source's own dispatcher, and this branch returns Unit
                // once the purge has completed.
                withContext(
                    dataSource.dispatcher as CoroutineDispatcher,
                    PurgeBlock(dataSource, cutoff, null, 1) as suspend CoroutineScope.() -> Any?)
                Unit
            }
            else -> withContext(
                secondary as CoroutineDispatcher,
                DispatchBlock(this, null, 7) as suspend CoroutineScope.() -> Any?)
        }
    }

    /**
     * Maps the tab ordinal to a screen name and tracks it under "for_you", then updates the tab
     * manager with the tab title and a 1-based index, so selection index 0 is stored as 1.
     */
    fun onTabSelected(selection: TabSelection) {
        val tabScreenManager = secondary as TabScreenManager
        val screenManager = primary as ScreenManager
        val tab: ForYouTab = selection.tab
        val screenName: String = when (tab.ordinal) {
            0 -> "for_you_topics"
            1 -> "for_you_bookmarks"
            // Ordinal 3 re-sends the name of the current screen, while ordinal 2 and any unlisted
            // ordinal send an empty name.
            3 -> (screenManager as ScreenTracker).currentScreen
            4 -> "for_you_feed"
            5 -> "for_you_newsletters"
            else -> ""
        }
        (screenManager as ScreenTracker).trackScreen(screenName, "for_you")
        val title = tab.title
        tabScreenManager.title = title
        tabScreenManager.index = selection.index + 1
    }

    /**
     * Inserts a non-fatal occurrence row built from primary, ignoring conflicts, and returns the
     * id from that insert. result is never reassigned, so a database that is not ready, an
     * Exception or an OutOfMemoryError all return -1 after a failure is logged.
     */
    override fun run(): Any {
        val result: Long = -1L
        val objectManager = secondary as DatabaseAccess
        objectManager.open()
        try {
            if (objectManager.isReady()) {
                val mDatabase = objectManager.database as SQLiteDatabase?
                val contentValues: ContentValues = (primary as com.android.billingclient.api.m0_2).L()
                if (mDatabase == null) {
                    throw NullPointerException()
                }
                return SQLiteInstrumentation.insertWithOnConflict(
                    mDatabase,
                    "non_fatal_occurrence",
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_IGNORE)
            }
            objectManager.logFailure("DB insertion with on conflict failed database is not initialized")
            return result
        } catch (e: Exception) {
            objectManager.logFailure(
                ErrorReports.reportException(e, StringBuilder("DB insertion with on conflict failed: "), e, 0,
                    "DB insertion with on conflict failed due to: ").append(e.message)
                    .append(Arrays.toString(e.stackTrace)).toString())
        } catch (e: OutOfMemoryError) {
            objectManager.logFailure(
                ErrorReports.reportError(e, StringBuilder("DB insertion with on conflict failed: "), e, 0,
                    "DB insertion with on conflict failed due to: ").append(e.message)
                    .append(Arrays.toString(e.stackTrace)).toString())
        }
        return result
    }

    /**
     * Success path for kind 5: schedules a task over the AdTask on mx_2.f, then forwards the
     * result to the callback. v follows the same order for failures.
     */
    override fun s(o: Any?) {
        val task = secondary as AdTask
        val result = o as t40_2
        mx_2.f.execute(i30_2(task, 3))
        (primary as q8_2).s(result)
    }

    /**
     * Finish the in-progress action mode, if any.
     */
    fun onDestroyActionMode(mode: androidx.appcompat.view.a_2) {
        // The wrapped callback sees the destroy first, through the same wrapper that
        // onPrepareActionMode uses.
        val wrapper = primary as ActionModeCallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(
            wrapper.getActionModeWrapper(mode))
        val activeActionMode: DelegateImpl = (secondary as DelegateImpl)
        // A popup that is still scheduled to show is unposted, so it cannot appear after the mode
        // has ended.
        if (activeActionMode.actionModePopup != null) {
            activeActionMode.window.decorView.removeCallbacks(activeActionMode.showActionModePopup)
        }
        if (activeActionMode.actionModeView != null) {
            // Any running fade is cancelled before a new fade to alpha 0 starts. The new animator
            // is stored so a later call can cancel it, and its listener receives this instance.
            val oldAnimation = activeActionMode.fadeAnim
            oldAnimation?.cancel()
            // Animate the action mode moving offscreen and remove it when done
            val newAnimation: ViewAnimator = ViewHelper.animate(activeActionMode.actionModeView)
            newAnimation.alpha(0F)
            activeActionMode.fadeAnim = newAnimation
            newAnimation.setListener(FadeOutListener(this, 2))
        }
        // Clearing the mode before insets are reapplied and back handling is updated lets both see
        // that no mode is active.
        activeActionMode.actionMode = null
        InsetsHelper.requestApplyInsets(activeActionMode.subDecor)
        activeActionMode.updateBackInvokedCallbackState()
    }

    /**
     * Emits a STOP event stamped with the tracker clock in milliseconds, unregisters the listener,
     * cancels the tracker scope and finally clears the shared set of active trackers, in that
     * order.
     */
    fun stopTracking() {
        val tracker = primary as Tracker
        val emptyAttributes = AttributeSet.EMPTY
        val events = tracker.events
        val timestamp = tracker.clock.now().toDuration(DurationUnit.MILLISECONDS)
        events.emit(TrackingEvent(EventKind.STOP, timestamp, emptyAttributes))
        tracker.registry.unregister(tracker.listener)
        tracker.scope.cancel()
        ActiveTrackers.current.clear()
    }

    override fun v(e: Throwable) {
        val task = secondary as AdTask
        mx_2.f.execute(i30_2(task, 3))
        (primary as q8_2).v(e)
    }

    /**
     * Logs the message at verbose level only when that tag allows it, then forwards named events
     * with their params, using an empty Bundle when params are missing. Messages without a name
     * are dropped.
     */
    fun onMessageTriggered(what: Int, args: Bundle) {
        val string = "Analytics listener received message. ID: $what, Extras: $args"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            LogInstrumentation.v("FirebaseCrashlytics", string, null as Throwable?)
        }
        val name: String? = args.getString("name")
        if (name != null) {
            var params: Bundle? = args.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val analyticsEventLogger: EventLogger? =
                if ("clx" == params.getString("_o")) {
                    primary as HistoryDataSource
                } else {
                    secondary as BreadcrumbLogger?
                }
            analyticsEventLogger?.logEvent(name, params)
        }
    }

    /**
     * Reapplies insets first, then gives the callback a wrapped mode and a MenuWrapper. Wrappers
     * are cached per platform Menu in the wrapper's map, so repeated prepares of the same menu
     * reuse one wrapper.
     */
    fun onPrepareActionMode(mode: androidx.appcompat.view.a_2, menu: Menu): Boolean {
        InsetsHelper.requestApplyInsets((secondary as DelegateImpl).subDecor)
        val wrapper = primary as ActionModeCallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val actionMode: androidx.appcompat.view.e_2 = wrapper.getActionModeWrapper(mode)
        val menus = wrapper.menus as BaseCompactMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(wrapper.context as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu)
    }

    /**
     * A result of 0 carries a typeface, which reaches the callback through a TaskRunnable. Any
     * other code is passed on as-is, and both paths run on the executor in secondary.
     */
    fun onTypefaceResult(typefaceResult: TypefaceResult) {
        val executor = secondary as HandlerExecutor
        val callback = primary as FontCallback
        val result: Int = typefaceResult.result
        if (result == 0) {
            val typeface: Typeface = typefaceResult.typeface
            executor.execute(TaskRunnable(28, callback, false, typeface))
            return
        }
        executor.execute(zf_2(callback, result, 13))
    }

    /**
     * Under the record lock, stores the callback and registers its stub with the platform session
     * on handler. Then, under the callback's own lock, links the callback back to the record
     * weakly so it does not keep the record alive, drops pending messages from its old handler,
     * and creates a new one on handler's looper.
     */
    fun setCallback(mediaTransportControls: SessionCallback, handler: Handler) {
        val record: SessionImpl = primary as SessionImpl
        synchronized(record.lock) {
            record.callback = mediaTransportControls
            record.session.setCallback(
                mediaTransportControls.callbackStub as CallbackStub,
                handler)
            synchronized(mediaTransportControls.lock) {
                mediaTransportControls.sessionImpl = WeakReference(record)
                val oldHandler: uw1? = mediaTransportControls.handler as uw1?
                oldHandler?.removeCallbacksAndMessages(null)
                mediaTransportControls.handler = uw1(mediaTransportControls, handler.looper, 5)
            }
        }
    }

    companion object {
        @JvmStatic
        fun retainKeys(projection: os1, keys: List<*>): os1 {
            val map = HashMap(projection.a as Map<*, *>)
            val set = HashSet(keys)
            for (key in (projection.a as Map<*, *>).keys) {
                if (!set.contains(key as String)) {
                    map.remove(key)
                }
            }
            return os1(map)
        }

        @JvmStatic
        fun toContentValues(networkLog: NetworkLog, includeUrl: Boolean): ContentValues {
            val values = ContentValues()
            if (networkLog.getStartTime() != null) {
                values.put("start_time", networkLog.getStartTime())
            }
            if (networkLog.getUrl() != null && includeUrl) {
                values.put("url", networkLog.getUrl())
            }
            if (networkLog.getMethod() != null) {
                values.put("method", networkLog.getMethod())
            }
            if (networkLog.getRequestContentType() != null) {
                values.put("request_content_type",
                    networkLog.getRequestContentType())
            }
            if (networkLog.getResponseContentType() != null) {
                values.put("response_content_type",
                    networkLog.getResponseContentType())
            }
            if (networkLog.getErrorMessage() != null) {
                values.put("error_message", networkLog.getErrorMessage())
            }
            if (networkLog.getRadio() != null) {
                values.put("radio", networkLog.getRadio())
            }
            if (networkLog.getCarrier() != null) {
                values.put("carrier", networkLog.getCarrier())
            }
            val gqlQueryName = networkLog.getGqlQueryName()
            if (gqlQueryName != null) {
                values.put("graph_ql_query_name", gqlQueryName)
            }
            val grpcMethodName = networkLog.getGrpcMethodName()
            if (grpcMethodName != null) {
                values.put("grpc_method_name", grpcMethodName)
            }
            val serverErrorMessage = networkLog.getServerErrorMessage()
            if (serverErrorMessage != null) {
                values.put("server_side_error_message", serverErrorMessage)
            }
            values.put("duration", networkLog.getDuration())
            values.put("response_code", networkLog.getResponseCode())
            values.put("client_side_error_code", networkLog.getClientSideErrorCode())
            values.put("request_body_size", networkLog.getRequestBodySize())
            values.put("response_body_size", networkLog.getResponseBodySize())
            if (networkLog.getErrorMessage() != null) {
                values.put("error_message", networkLog.getErrorMessage())
            }
            if (networkLog.getRadio() != null) {
                values.put("radio", networkLog.getRadio())
            }
            if (networkLog.getCarrier() != null) {
                values.put("carrier", networkLog.getCarrier())
            }
            // Stored as 1 or 0, matching readNetworkLog, which treats only 1 as true.
            values.put("executed_on_background",
                if ((networkLog.getExecutedInBackground())) 1 else 0)
            values.put("user_modified", networkLog.getUserModified())
            if (networkLog.getNetworkLatencySpans() != null) {
                values.put("network_latency_spans",
                    networkLog.getNetworkLatencySpans())
            }

            // is w3c trace id captured
            if (networkLog.getW3cTraceIdInjectedCheckingFlag() == null) {
                values.putNull("is_w3c_trace_id_captured")
            } else {
                values.put("is_w3c_trace_id_captured",
                    networkLog.getW3cTraceIdInjectedCheckingFlag())
            }

            // w3c trace id pid
            if (networkLog.getW3cTraceIdPid() == null) {
                values.putNull("w3c_trace_id_pid")
            } else {
                values.put("w3c_trace_id_pid", networkLog.getW3cTraceIdPid())
            }

            // w3c trace id timestamp
            if (networkLog.getW3cTraceIdTimestamp() == null) {
                values.putNull("w3c_trace_id_timestamp")
            } else {
                values.put("w3c_trace_id_timestamp",
                    networkLog.getW3cTraceIdTimestamp())
            }
            if (networkLog.getGeneratedTraceId() == null) {
                values.putNull("generated_w3c_trace_id")
            } else {
                values.put("generated_w3c_trace_id",
                    networkLog.getGeneratedTraceId())
            }
            if (networkLog.getCapturedTraceId() == null) {
                values.putNull("captured_w3c_trace_id")
                return values
            }
            values.put("captured_w3c_trace_id",
                networkLog.getCapturedTraceId())
            return values
        }

        /**
         * Counts the rows of [rowSize] slots needed for [itemCount] items, adding a row when the
         * last one has no free slot left.
         */
        @JvmStatic
        fun countRows(itemCount: Int, rowSize: Int): Int {
            var count: Int = 0
            var result: Int = 0
            var i: Int = 0
            // count holds the items in the current row, and reaching rowSize closes that row. The
            // count > rowSize branch runs only when rowSize is 0 or less.
            while (i < itemCount) {
                count++
                if (count == rowSize) {
                    result++
                    count = 0
                } else if (count > rowSize) {
                    result++
                    count = 1
                }
                i++
            }
            // For a positive rowSize, count is always below rowSize at this point, so only full
            // rows are counted: 7 items in rows of 3 give 2, and 2 items give 0.
            return if (count + 1 > rowSize) {
                result + 1
            } else {
                result
            }
        }
    }
}
