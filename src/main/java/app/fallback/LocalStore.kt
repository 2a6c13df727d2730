/*
 * Holds two untyped slots, kind and secondary, whose meaning depends on the constructor used, and
 * every method casts them to the types it expects. Calling a method on an instance built for
 * another role therefore fails with a ClassCastException. The roles shown include a SQLite wrapper
 * with transactions and executor-run queries, a SharedPreferences store, network-log row mapping,
 * UI node update dispatch, job replacement, request posting, a reflection cache, a
 * function-signature registry, stack trace trimming and article prefetch scheduling. The
 * companion's static fields share the database helper and the singletons. getInstance must run
 * before openDatabase, and a transaction goes startTransaction, markTransactionSuccessful,
 * endTransaction.
 */
package app.fallback

import adsession.AdSessionProvider
import adsmodel.AdFailure
import adsutil.AdLog
import adsutil.VersionInfo
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.webkit.WebView
import androidx.compose.runtime.collection.MutableVector
import announcement.Condition
import apm.ApmDependencies
import apm.ApmServiceLocator
import apmdb.ApmDatabase
import appversion.AppVersionConfig
import app.articles2.ArticleRepository
import audience.AudienceOverrides
import callbacks.CallbackPair
import classdata.ClassInfo
import classdata.ClassInfoFinder
import classdata.FormatVersion
import classnames.ClassIdentifier
import com.android.billingclient.api.m0_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.google.android.gms.internal.ads.a41_2
import com.google.android.gms.internal.ads.aq
import com.google.android.gms.internal.ads.gs_2
import com.google.android.gms.internal.ads.i30_2
import com.google.android.gms.internal.ads.i31_2
import com.google.android.gms.internal.ads.mx_2
import com.google.android.gms.internal.ads.q10_2
import com.google.android.gms.internal.ads.q8_2
import com.google.android.gms.internal.ads.st0_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.u81_2
import com.google.android.gms.internal.ads.w21_2
import com.google.android.gms.internal.ads.w40_2
import com.google.android.gms.internal.ads.wh0_2
import com.google.android.gms.internal.ads.x40_2
import com.google.android.gms.internal.ads.x81_2
import com.google.android.gms.internal.ads.y40_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.internal.ads.yr_2
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import common.SettingsManager
import common.SettingsStore
import common.TypedDelegate as ValueHolder
import compute.ComputeTask
import connectivity.CheckIsNetworkAvailableUseCase
import core.CoreContext
import coresettings.CoreSettings
import coroutines.CoroutineRunner
import coroutines.RunningWork
import database.DatabaseHelper
import database.DatabaseManager
import deferred.RequestContinuation
import deferred.StateOverrides
import deferred.TriggerContext
import deserialization.ClassReader
import executors.ExecutorProvider
import finders.ClassFinders
import futures.PendingFuture
import handlers.Handler
import helpers.StringHelpers
import http.ChannelAuth
import http.JsonBody
import http.Request
import ids.ClassIds
import com.urbanairship.json.JsonValue
import jsonutil.JsonMaps
import lazyvalue.LazyHolder
import network.RequestSession
import apm.network.NetworkLog
import networklog.NetworkLogEntry
import operations.DatabaseOperation
import parsers.ResponseParser
import pipeline.HandlerFactory
import pipeline.HandlerKey
import pipeline.HandlerOptions
import prefs.PreferencesFactory
import query.QueryTask
import reflectcache.CacheEntry
import reflectcache.CacheValues
import reflectcache.CachedValue
import reflectcache.ComputingCache
import reflection.ReflectedClass
import reflectkeys.TypeKey
import registry.SignatureRegistry
import remoteconfig.ConfigService
import remoteconfig.DefaultConfigService
import requests.RequestKey
import returnable.ReturnableTask
import runtime.ExecutorHolder
import runtime.JavaClasses
import runtimeconfig.RuntimeConfig
import securestore.SecurePreferences
import signatures.FunctionBuilder
import signatures.FunctionInfo
import signatures.TypeInfo
import stacktrace.StackTraceTrimmer
import text.Strings
import modifier.ModifierNode
import uinode.DelegatingNode
import uinode.DrawingNode
import uinode.NodeComparator
import uinode.NodeState
import uinode.NodeUtils
import uinode.TreeNode
import versions.Versions
import work.PrefetchRequest
import work.PrefetchRequestBuilder
import work.WorkInput
import work.WorkScheduler
import workers.CountTask
import workers.WorkValidation
import java.io.IOException
import java.nio.ByteBuffer
import java.text.ParseException
import java.util.Arrays
import java.util.concurrent.Executor

class LocalStore : AdSessionProvider, t81_2, wh0_2, OnCompleteListener<Any>, ReturnableTask, HandlerFactory,
    StackTraceTrimmer, ComputingCache, ClassInfoFinder {

    /**
     * First untyped slot. Depending on the constructor or method it holds a RunningWork, a cached
     * Boolean enable flag, a package name, a node vector, a compute function, a class name, or one
     * of the two injected dependencies.
     */
    @JvmField
    var kind: Any? = null

    /**
     * Second untyped slot. It may hold a SharedPreferences or its editor, the open SQLiteDatabase,
     * the Set of content ids last started, the reusable node buffer, a CacheValues, a registry, or
     * the other injected dependency.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Keeps at most one job alive and is synchronized so that the check and the swap happen
     * together. For example, if ids [a, b] are running and the call repeats with [b, a], the sets
     * are equal and the job is active, so nothing restarts. If the ids differ or the job has
     * finished, the old job is cancelled and a new one is started.
     */
    @Synchronized
    fun replaceJob(contentIds: List<*>, start: Function1<List<*>, RunningWork>) {
        // Comparing as a Set ignores order and duplicates, so [a, a, b] counts as the same request
        // as [b, a].
        val newContentIdSet = contentIds.toSet()
        // The early return needs all three: a job exists, it is still active, and its id set
        // matches the one stored in secondary.
        val runningJob = this.kind as RunningWork?
        if (runningJob != null && runningJob.isActive() && newContentIdSet == this.secondary as Set<*>?) {
            return
        }
        (this.kind as RunningWork?)?.cancel(null)
        // The old job was cancelled just above, before the new set is recorded, so two jobs for
        // different id sets never both stay referenced here.
        this.secondary = newContentIdSet
        // The starter receives the original list rather than the Set, so it still sees the
        // caller's order and duplicates.
        this.kind = start.invoke(contentIds)
    }

    companion object {

        /**
         * Set only by getInstance. openDatabase dereferences it with !!, so it throws a
         * NullPointerException if getInstance has not run.
         */
        @JvmField
        var databaseHelper: DatabaseHelper? = null

        @JvmField
        var instance: LocalStore? = null

        @JvmField
        var fallbackInstance: LocalStore? = null

        @JvmField
        var featureRequestStore: LocalStore? = null

        /**
         * Built lazily on the first call once a context exists, and returns null before that. kind
         * gets the secure preferences and secondary gets their editor. If preference creation
         * returns null, the store is still cached with both slots null, and later calls return
         * that same instance without retrying.
         */
        @JvmStatic
        fun getFeatureRequestStore(): LocalStore? {
            if (featureRequestStore == null && CoreContext.getContext() != null) {
                val context: Context = CoreContext.getContext()
                val localStore = LocalStore()
                val preferences: SecurePreferences? = PreferencesFactory.create(context, "instabug_feature_requests")
                localStore.kind = preferences
                // The editor is taken only when preferences exist, so secondary stays null
                // alongside a null kind.
                if (preferences != null) {
                    localStore.secondary = preferences.edit()
                }
                featureRequestStore = localStore
            }
            return featureRequestStore
        }

        /**
         * Converts a NetworkLog into column values. Nullable text fields are left out when null,
         * so they are not part of the insert or update at all. The url is written only when
         * includeUrl is true. Durations, codes, sizes and the two flags are always written.
         */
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
            if (networkLog.getRequestHeaders() != null) {
                values.put("request_headers", networkLog.getRequestHeaders())
            }
            if (networkLog.getRequestContentType() != null) {
                values.put("request_content_type", networkLog.getRequestContentType())
            }
            if (networkLog.getResponseHeaders() != null) {
                values.put("response_headers", networkLog.getResponseHeaders())
            }
            if (networkLog.getResponseContentType() != null) {
                values.put("response_content_type", networkLog.getResponseContentType())
            }
            val graphQlQueryName: String? = networkLog.getGraphQlQueryName()
            if (graphQlQueryName != null) {
                values.put("graph_ql_query_name", graphQlQueryName)
            }
            val serverSideErrorMessage: String? = networkLog.getServerSideErrorMessage()
            if (serverSideErrorMessage != null) {
                values.put("server_side_error_message", serverSideErrorMessage)
            }
            val grpcMethodName: String? = networkLog.getGrpcMethodName()
            if (grpcMethodName != null) {
                values.put("grpc_method_name", grpcMethodName)
            }
            values.put("duration", networkLog.getTotalDuration())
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
            values.put("executed_on_background", networkLog.isExecutedInBackground())
            values.put("user_modified", networkLog.isUserModified())
            if (networkLog.getNetworkLatencySpans() != null) {
                values.put("network_latency_spans", networkLog.getNetworkLatencySpans())
            }
            // Unlike the fields above, the five W3C trace columns always get a key, with an
            // explicit SQL NULL when absent, so an update through these values clears a stale
            // stored value instead of keeping it.
            if (networkLog.getW3cTraceIdCaptured() == null) {
                values.putNull("is_w3c_trace_id_captured")
            } else {
                values.put("is_w3c_trace_id_captured", networkLog.getW3cTraceIdCaptured())
            }
            if (networkLog.getW3cTraceIdPid() == null) {
                values.putNull("w3c_trace_id_pid")
            } else {
                values.put("w3c_trace_id_pid", networkLog.getW3cTraceIdPid())
            }
            if (networkLog.getW3cTraceIdTimestamp() == null) {
                values.putNull("w3c_trace_id_timestamp")
            } else {
                values.put("w3c_trace_id_timestamp", networkLog.getW3cTraceIdTimestamp())
            }
            if (networkLog.getGeneratedW3cTraceId() == null) {
                values.putNull("generated_w3c_trace_id")
            } else {
                values.put("generated_w3c_trace_id", networkLog.getGeneratedW3cTraceId())
            }
            if (networkLog.getCapturedW3cTraceId() == null) {
                values.putNull("captured_w3c_trace_id")
            } else {
                values.put("captured_w3c_trace_id", networkLog.getCapturedW3cTraceId())
            }
            return values
        }

        /**
         * Reads a row back into a NetworkLogEntry by column name. The core columns use
         * getColumnIndex. The external trace columns accept a cursor that lacks them (index -1).
         * The W3C columns use getColumnIndexOrThrow, so a cursor without them throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): NetworkLogEntry {
            val entry = NetworkLogEntry()
            entry.id = cursor.getInt(cursor.getColumnIndex("log_id"))
            entry.method = cursor.getString(cursor.getColumnIndex("method"))
            entry.carrier = cursor.getString(cursor.getColumnIndex("carrier"))
            entry.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"))
            entry.radio = cursor.getString(cursor.getColumnIndex("radio"))
            entry.requestBodySize = cursor.getInt(cursor.getColumnIndex("request_body_size"))
            entry.requestContentType = cursor.getString(cursor.getColumnIndex("request_content_type"))
            entry.requestHeaders = cursor.getString(cursor.getColumnIndex("request_headers"))
            entry.responseBodySize = cursor.getInt(cursor.getColumnIndex("response_body_size"))
            entry.responseCode = cursor.getInt(cursor.getColumnIndex("response_code"))
            entry.clientSideErrorCode = cursor.getInt(cursor.getColumnIndex("client_side_error_code"))
            entry.responseContentType = cursor.getString(cursor.getColumnIndex("response_content_type"))
            entry.responseHeaders = cursor.getString(cursor.getColumnIndex("response_headers"))
            entry.startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
            entry.setTotalDuration(cursor.getInt(cursor.getColumnIndex("duration")))
            entry.url = cursor.getString(cursor.getColumnIndex("url"))
            var z = false
            // Booleans are stored as integers and only exactly 1 reads as true, so a stored 2
            // becomes false.
            entry.executedInBackground = cursor.getInt(cursor.getColumnIndex("executed_on_background")) == 1
            entry.userModified = cursor.getInt(cursor.getColumnIndex("user_modified")) == 1
            entry.graphQlQueryName = cursor.getString(cursor.getColumnIndex("graph_ql_query_name"))
            entry.grpcMethodName = cursor.getString(cursor.getColumnIndex("grpc_method_name"))
            entry.serverSideErrorMessage = cursor.getString(cursor.getColumnIndex("server_side_error_message"))
            entry.networkLatencySpans = cursor.getString(cursor.getColumnIndex("network_latency_spans"))
            // A missing column, SQL NULL or a stored 0 all become null. Any other value is kept,
            // for example 42 stays 42. The start-time column below follows the same rule.
            val externalTraceIdColumn: Int = cursor.getColumnIndex("external_trace_id")
            if (externalTraceIdColumn == -1 || cursor.isNull(externalTraceIdColumn)) {
                entry.externalTraceId = null
            } else {
                val externalTraceId: Long = cursor.getLong(externalTraceIdColumn)
                entry.setExternalTraceId(if (externalTraceId == 0L) null else externalTraceId)
            }
            val externalTraceStartTimeColumn: Int = cursor.getColumnIndex("external_trace_start_time_millis")
            if (externalTraceStartTimeColumn == -1 || cursor.isNull(externalTraceStartTimeColumn)) {
                entry.externalTraceStartTimeMillis = null
            } else {
                val externalTraceStartTime: Long = cursor.getLong(externalTraceStartTimeColumn)
                entry.externalTraceStartTimeMillis = if (externalTraceStartTime == 0L) null else externalTraceStartTime
            }
            // Three-state value: SQL NULL becomes null, 0 becomes false and any nonzero integer
            // becomes true.
            val isCapturedColumn: Int = cursor.getColumnIndexOrThrow("is_w3c_trace_id_captured")
            if (cursor.isNull(isCapturedColumn)) {
                entry.w3cTraceIdCaptured = null
            } else {
                entry.w3cTraceIdCaptured = cursor.getInt(isCapturedColumn) != 0 || z
            }
            val pidColumn: Int = cursor.getColumnIndexOrThrow("w3c_trace_id_pid")
            if (cursor.isNull(pidColumn)) {
                entry.w3cTraceIdPid = null
            } else {
                entry.w3cTraceIdPid = cursor.getLong(pidColumn)
            }
            val timestampColumn: Int = cursor.getColumnIndexOrThrow("w3c_trace_id_timestamp")
            if (cursor.isNull(timestampColumn)) {
                entry.w3cTraceIdTimestamp = null
            } else {
                entry.w3cTraceIdTimestamp = cursor.getLong(timestampColumn)
            }
            val generatedTraceIdColumn: Int = cursor.getColumnIndexOrThrow("generated_w3c_trace_id")
            if (cursor.isNull(generatedTraceIdColumn)) {
                entry.generatedW3cTraceId = null
            } else {
                entry.generatedW3cTraceId = cursor.getString(generatedTraceIdColumn)
            }
            val capturedTraceIdColumn: Int = cursor.getColumnIndexOrThrow("captured_w3c_trace_id")
            if (cursor.isNull(capturedTraceIdColumn)) {
                entry.capturedW3cTraceId = null
            } else {
                entry.capturedW3cTraceId = cursor.getString(capturedTraceIdColumn)
            }
            return entry
        }

        /**
         * Sends the message to the logging helper under a fixed validator tag. validateAppVersion
         * uses it to trace each check.
         */
        @JvmStatic
        fun logInfo(message: String) {
            android.support.v4.media.session.b_2.C("AnnouncementValidator", message)
        }

        // Walks the modifier nodes of the 0x100 kind and updates them, then recurses into the children.
        @JvmStatic
        fun dispatchNodeUpdates(node: TreeNode) {
            // Nodes with no active count are skipped entirely, along with their subtree. For any
            // active node the flag is cleared and its children are visited, whether or not the
            // idle checks below pass.
            if (node.activeCount > 0) {
                // Updates happen only when the node is idle, has no pending measure or layout, is
                // attached and is not deactivated. Otherwise this node's own chain is skipped, but
                // its children are still visited.
                if (node.stateHolder.state == NodeState.Idle && !node.needsMeasure() && !node.needsLayout() &&
                    !node.isDeactivated && node.isAttached()
                ) {
                    val nodeChain: q10_2 = node.nodeChain
                    // The aggregate child kind set lets the whole chain be skipped at once when no
                    // node in it carries the 0x100 bit.
                    if (((nodeChain.g_2 as ModifierNode).`getAggregateChildKindSet$ui`() and 0x100) != 0) {
                        var child: ModifierNode? = nodeChain.g_2 as ModifierNode
                        while (child != null) {
                            // Only nodes whose own kind set has the bit are expanded; the others
                            // are passed over while the walk continues down the chain.
                            if ((child.`getKindSet$ui`() and 0x100) != 0) {
                                var current: ModifierNode? = child
                                // The stack is allocated only when a delegating node has more than
                                // one matching delegate, so the common single-delegate case
                                // allocates nothing.
                                var stack: MutableVector<ModifierNode>? = null
                                while (current != null) {
                                    // 256 is the same bit as 0x100, so the coordinator passed to
                                    // update is looked up for the same node kind being walked.
                                    if (current is DrawingNode) {
                                        current.update(NodeUtils.findCoordinator(current, 256))
                                    } else if ((current.`getKindSet$ui`() and 0x100) != 0 && current is DelegatingNode) {
                                        // Walks the delegate list. The first matching delegate
                                        // becomes current directly. On the second match, current
                                        // and every later match are pushed onto the stack so none
                                        // is lost.
                                        var delegate: ModifierNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.`getKindSet$ui`() and 0x100) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = MutableVector<ModifierNode>(16)
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.`getChild$ui`()
                                        }
                                        // With exactly one matching delegate the loop continues on
                                        // that delegate without popping. With zero or several, the
                                        // next node comes from the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // popOrNull yields null once the stack is empty or was never
                                    // created, which ends the inner walk.
                                    current = NodeUtils.popOrNull(stack)
                                }
                            }
                            // Stops descending the chain once no later node carries the bit, which
                            // avoids visiting the rest of the chain.
                            if ((child.`getAggregateChildKindSet$ui`() and 0x100) == 0) {
                                break
                            }
                            child = child.`getChild$ui`()
                        }
                    }
                }
                // The flag is cleared before the children recurse, so a node reached again through
                // dispatchPending in the same pass is skipped.
                node.needsDispatch = false
                node.children().forEach { dispatchNodeUpdates(it) }
            }
        }

        /**
         * Throws IllegalStateException when no context exists. Otherwise it creates the shared
         * instance once with empty slots. kind later becomes the enable flag through isEnabled,
         * and secondary becomes the database through openDatabase.
         */
        @JvmStatic
        fun getInstance(): LocalStore? {
            synchronized(LocalStore::class.java) {
                if (instance == null) {
                    if (CoreContext.getContext() == null) {
                        throw IllegalStateException("BELMETOR-Core is not initialized, call init(..) method first.")
                    }
                    // The helper is created before the inner lock, and instance and databaseHelper
                    // are assigned together, so once instance is non-null the helper used by
                    // openDatabase is also set.
                    val helper = DatabaseHelper(CoreContext.getContext(), "instabug_encrypted.db", null, 18, 2)
                    synchronized(LocalStore::class.java) {
                        if (instance == null) {
                            instance = LocalStore()
                            databaseHelper = helper
                        }
                    }
                }
                return instance
            }
        }
    }

    /**
     * The first argument goes to secondary and the second to kind, the reverse of the
     * three-argument constructor below.
     */
    constructor(secondaryValue: Any?, kindValue: Any?) {
        this.kind = kindValue
        this.secondary = secondaryValue
    }

    /**
     * The flag is not stored; it only tells this overload apart from the two-argument one, which
     * swaps the slot order.
     */
    constructor(kindValue: Any?, secondaryValue: Any?, flag: Boolean) {
        this.kind = kindValue
        this.secondary = secondaryValue
    }

    /**
     * Variant 13 prepares the empty Set that replaceJob compares against. Variant 24 prepares the
     * node vector that dispatchPending drains. Any other value gets a 500-byte direct buffer in
     * kind.
     */
    constructor(variant: Int) {
        when (variant) {
            13 -> this.secondary = emptySet<Any>()
            24 -> this.kind = MutableVector<TreeNode>(16)
            else -> this.kind = ByteBuffer.allocateDirect(500)
        }
    }

    /**
     * The package name in kind appears only in error messages. Mode 0 opens the private
     * preferences file that storePreference and removePreference write to.
     */
    constructor(context: Context) {
        this.kind = context.packageName
        this.secondary = context.getSharedPreferences("paid_storage_sp", 0)
    }

    constructor(dependencies: ApmDependencies) {
        this.kind = ApmServiceLocator.getSettings()
        this.secondary = dependencies
    }

    constructor(checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase, configService: ConfigService) {
        this.kind = checkIsNetworkAvailableUseCase
        this.secondary = configService
    }

    constructor(articleRepository: ArticleRepository, workManager: WorkScheduler) {
        this.kind = articleRepository
        this.secondary = workManager
    }

    /**
     * Pairs the compute function with a fresh CacheValues, which get(key) reads from.
     */
    constructor(compute: Function1<*, *>) {
        this.kind = compute
        this.secondary = CacheValues()
    }

    /**
     * Used by addFunction. The className is the prefix of every signature this instance registers
     * into the registry.
     */
    constructor(registry: SignatureRegistry, className: String) {
        this.secondary = registry
        this.kind = className
    }

    constructor()

    /**
     * Removes the request key from the pending map whatever the task's outcome, whether success,
     * failure or cancellation.
     */
    override fun onComplete(task: Task<Any>) {
        ((this.secondary as CallbackPair).pending as MutableMap<Any?, Any?>).remove(this.kind as RequestKey)
    }

    /**
     * Computes the flag once, as the inverse of the database-disabled setting, as soon as a
     * context exists, and caches it in kind. Before then it returns false and tries again on the
     * next call. Once cached, later changes to the setting are not seen.
     */
    fun isEnabled(): Boolean {
        return synchronized(this) {
            // A null kind means not yet computed. This only works because getInstance leaves kind
            // empty on this role.
            if (this.kind as Boolean? == null && CoreContext.getContext() != null) {
                this.kind = !CoreSettings.isDatabaseDisabled()
            }
            val enabled = this.kind as Boolean? ?: return@synchronized false
            enabled
        }
    }

    /**
     * Reuses the handle in secondary while it is open, and otherwise asks the shared helper for a
     * writable database.
     */
    @Synchronized
    fun openDatabase() {
        val database = this.secondary as SQLiteDatabase?
        if (database != null && database.isOpen) {
            return
        }
        // Throws a NullPointerException if getInstance has not set databaseHelper.
        this.secondary = databaseHelper!!.getWritableDatabase()
    }

    /**
     * Supports String, Long, Boolean and Int and writes each with a synchronous commit. Any other
     * type is logged and treated as a failed commit, so storing a Double throws
     * IOException("Failed to store …").
     */
    @Throws(IOException::class)
    fun storePreference(preferenceValue: Any, preferenceName: String) {
        val commit = when (preferenceValue) {
            is String -> (this.secondary as SharedPreferences).edit().putString(preferenceName, preferenceValue).commit()
            is Long -> (this.secondary as SharedPreferences).edit().putLong(preferenceName, preferenceValue).commit()
            is Boolean -> (this.secondary as SharedPreferences).edit().putBoolean(preferenceName, preferenceValue).commit()
            is Int -> (this.secondary as SharedPreferences).edit().putInt(preferenceName, preferenceValue).commit()
            else -> {
                LogInstrumentation.e("GpidLifecycleSPHandler", "Unexpected object class " + preferenceValue.javaClass + " for app " + this.kind as String?)
                false
            }
        }
        // Both a commit that returns false and an unsupported type reach this throw.
        if (!commit) {
            throw IOException("Failed to store " + preferenceName + " for app " + (this.kind as String?))
        }
    }

    /**
     * A commit that returns false is turned into an IOException naming the key and the package
     * from kind.
     */
    @Throws(IOException::class)
    fun removePreference(preferenceName: String) {
        if (!(this.secondary as SharedPreferences).edit().remove(preferenceName).commit()) {
            throw IOException("Failed to remove " + preferenceName + " for app " + (this.kind as String?))
        }
    }

    /**
     * Scans every entry and stores into secondary the result built from each entry whose a equals
     * 1, so the last match wins.
     */
    fun updateFromEntries(entries: ArrayList<*>) {
        for (i in 0 until entries.size) {
            // Entries with any other value of a are ignored and leave secondary unchanged.
            if ((entries[i] as i31_2).a == 1) {
                val entry = entries[i] as i31_2
                var parsed: a41_2? = null
                try {
                    parsed = a41_2(entry)
                } catch (e: w21_2) {
                }
                // If construction threw w21_2, parsed stays null and secondary is overwritten with
                // null.
                this.secondary = parsed
            }
        }
    }

    /**
     * Only an open database logs the caller's message. A null or closed handle logs a fixed
     * fallback text instead, and the caller's message is dropped.
     */
    @Synchronized
    fun logDbOperation(message: String) {
        val database = this.secondary as SQLiteDatabase?
        if (database == null) {
            android.support.v4.media.session.b_2.s("BELMETOR-Core", "Attempted to do operation on an uninitialized database. Falling back silently")
        } else if (!database.isOpen) {
            android.support.v4.media.session.b_2.s("BELMETOR-Core", "Attempted to do operation on a closed database. Falling back silently")
        } else {
            android.support.v4.media.session.b_2.P("BELMETOR-Core", message)
        }
    }

    @Synchronized
    fun isDatabaseOpen(): Boolean {
        val database = this.secondary as SQLiteDatabase?
        return database != null && database.isOpen
    }

    /**
     * Opens the database first, then begins a transaction only when it is open and enabled. A
     * disabled store returns silently. Exceptions and OutOfMemoryError are reported and logged but
     * not rethrown, so callers cannot tell that the transaction did not begin.
     */
    @Synchronized
    fun startTransaction() {
        // Unlike the mark and end calls, this one reopens a closed handle, so a transaction always
        // starts on a fresh handle when possible.
        openDatabase()
        try {
            // isEnabled is cached after its first computation, so begin, mark and end see the same
            // answer and stay paired.
            if (isDatabaseOpen()) {
                if (isEnabled()) {
                    (this.secondary as SQLiteDatabase).beginTransaction()
                    return
                }
                return
            }
            logDbOperation("DB transaction failed")
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB transaction failed: " + e.message, 0, e)
            logDbOperation("DB transaction failed due to:" + e.message)
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB transaction failed: " + e.message, 0, e)
            logDbOperation("DB transaction failed due to: " + e.message)
        }
    }

    /**
     * Must be called between startTransaction and endTransaction. Without it,
     * SQLiteDatabase.endTransaction rolls the work back instead of committing. Failures are logged
     * with the stack trace and swallowed.
     */
    @Synchronized
    fun markTransactionSuccessful() {
        try {
            if (isDatabaseOpen()) {
                if (isEnabled()) {
                    (this.secondary as SQLiteDatabase).setTransactionSuccessful()
                    return
                }
                return
            }
            logDbOperation("DB transaction not successful")
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB transaction not successful due to: " + e.message + Arrays.toString(e.stackTrace), 0, e)
            logDbOperation("DB transaction not successful due to: " + e.message + Arrays.toString(e.stackTrace))
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB transaction not successful due to: " + e.message + Arrays.toString(e.stackTrace), 0, e)
            logDbOperation("DB transaction not successful due to: " + e.message + Arrays.toString(e.stackTrace))
        }
    }

    /**
     * Commits or rolls back, depending on whether markTransactionSuccessful ran. Like the other
     * two calls it does nothing when disabled and never rethrows.
     */
    @Synchronized
    fun endTransaction() {
        try {
            if (isDatabaseOpen()) {
                if (isEnabled()) {
                    (this.secondary as SQLiteDatabase).endTransaction()
                    return
                }
                return
            }
            logDbOperation("DB end transaction not successful")
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB end transaction not successful due to: " + e.message, 0, e)
            logDbOperation("DB end transaction not successful due to: " + e.message)
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB end transaction not successful due to: " + e.message, 0, e)
            logDbOperation("DB end transaction not successful due to: " + e.message)
        }
    }

    /**
     * Submits a QueryTask to the named database executor and blocks until it returns, casting the
     * result to DatabaseCursor.
     */
    fun queryAsync(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: List<*>?,
        orderBy: String?,
        limit: String?
    ): DatabaseCursor {
        return ExecutorProvider.getExecutor("BELMETOR-db-executor").submitAndGet(
            QueryTask(this, table, columns, selection, selectionArgs, orderBy, limit)
        ) as DatabaseCursor
    }

    /**
     * kind must be a RuntimeConfig and secondary a RequestSession. The method builds a JSON body
     * from the platform, ids, overrides and trigger, then sends it as a POST with channel auth.
     * The continuation is passed straight to execute, so the result is whatever the session
     * returns for parser 1.
     */
    fun postRequest(
        uri: Uri,
        channelId: String,
        contactId: String?,
        stateOverrides: StateOverrides?,
        audienceOverrides: AudienceOverrides?,
        trigger: TriggerContext?,
        continuation: RequestContinuation
    ): Any? {
        val auth = ChannelAuth(channelId)
        // The Accept header asks for version 3 of the JSON response format.
        val headers = mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        // A null contactId, stateOverrides or trigger goes into the map as is. Null
        // audienceOverrides gives null tags and attributes, which JsonValue.wrap turns into a JSON
        // null value.
        val payload = JsonMaps.jsonMapOf(
            "platform" to j4.e((this.kind as RuntimeConfig).getPlatform()),
            "channel_id" to channelId,
            "contact_id" to contactId,
            "state_overrides" to stateOverrides,
            "trigger" to trigger,
            "tag_overrides" to JsonValue.wrap(audienceOverrides?.tags),
            "attribute_overrides" to JsonValue.wrap(audienceOverrides?.attributes)
        )
        val body = JsonBody(payload)
        val request = Request(uri, "POST", auth, body, headers)
        return (this.secondary as RequestSession).execute(request, ResponseParser(1), continuation)
    }

    /**
     * Runs a CountTask on the database executor and blocks for it. A null result, such as from a
     * failed or skipped count, is returned as 0.
     */
    fun countRows(whereClause: String?, table: String?, selectionArgs: List<*>?): Int {
        val value = ExecutorProvider.getExecutor("BELMETOR-db-executor").submitAndGet(
            CountTask().apply {
                store = this@LocalStore
                row = whereClause
                col = table
                w = selectionArgs
            }
        ) as Int?
        return if (value == null) 0 else value
    }

    /**
     * Runs DatabaseOperation variant 6 with these arguments on the database executor. A null
     * result becomes 0 deleted rows.
     */
    fun deleteRows(column: String?, sort: m0_2?, table: String?, selectionArgs: List<*>?): Int {
        val value = ExecutorProvider.getExecutor("BELMETOR-db-executor").submitAndGet(
            DatabaseOperation(
                6,
                this,
                column,
                sort,
                table,
                selectionArgs,
                false
            )
        ) as Int?
        return if (value == null) 0 else value
    }

    /**
     * Blocks on an InsertTask. A null result becomes -1, the same value SQLiteDatabase.insert
     * returns on failure, so callers can check a single sentinel.
     */
    fun insertRecord(table: String?, values: m0_2?): Long {
        val rowId = ExecutorProvider.getExecutor("BELMETOR-db-executor").submitAndGet(inserttask.InsertTask(this, table, values)) as Long?
        if (rowId == null) {
            return -1L
        }
        return rowId
    }

    /**
     * kind must be a VersionInfo and secondary a WebView. The version becomes "major.minor", for
     * example 1 and 3 give "1.3". It is wrapped with a fixed partner name in ValueHolder variant 7
     * and returned together with the WebView as an st0_2.
     */
    override fun provide(): Any {
        val version = this.kind as VersionInfo
        val major = version.major
        val minor = version.minor
        // Built by string interpolation, the name is never empty, so the check below only fires if
        // this construction changes.
        val versionName = "$major.$minor"
        if (TextUtils.isEmpty("Google")) {
            throw IllegalArgumentException("Name is null or empty")
        }
        if (TextUtils.isEmpty(versionName)) {
            throw IllegalArgumentException("Version is null or empty")
        }
        val partner = ValueHolder(7, "Google", versionName)
        val webView = this.secondary as WebView
        return st0_2(partner, webView)
    }

    /**
     * kind must be a CoreContext and secondary a ClassReader. The lookup version comes from the
     * reader's format version. A missing record returns null; otherwise the reader parses the
     * record.
     */
    override fun findClassInfo(classId: ClassIdentifier): ClassInfo? {
        val context = this.kind as CoreContext
        val reader = this.secondary as ClassReader
        val record = ClassFinders.findClass(context, classId, Versions.fromFormat(reader.components().formatVersion as FormatVersion))
            ?: return null
        ClassIds.of(record.header) == classId
        return reader.readClass(record)
    }

    /**
     * Looks up the cache entry by the key's Java class. A still-present referenced value is
     * returned directly. Otherwise getOrCompute runs ComputeTask variant 8 with this store and
     * key, and the CachedValue's value is returned.
     */
    override fun get(key: TypeKey): ReflectedClass {
        val entry = (this.secondary as CacheValues).get(JavaClasses.javaClassOf(key)) as CacheEntry
        val cached = entry.reference.get()
        return ((cached ?: entry.getOrCompute(ComputeTask(8, this, key))) as CachedValue).value
    }

    /**
     * Wraps the handler made by the factory in kind, together with the list in secondary, using
     * HandlerWrapper variant 19. The overload below does the same for a keyed handler.
     */
    override fun create(): Handler {
        return wrappers.HandlerWrapper(19, (this.kind as HandlerFactory).create(), this.secondary as List<*>)
    }

    override fun create(key: HandlerKey, options: HandlerOptions): Handler {
        return wrappers.HandlerWrapper(19, (this.kind as HandlerFactory).create(key, options), this.secondary as List<*>)
    }

    /**
     * Leaves arrays of up to 1024 elements untouched. For longer arrays, only the first trimmer in
     * kind is consulted, and the element in secondary handles anything still too long.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // kind must be an array with at least one trimmer, since index 0 is read whenever the
        // input exceeds 1024.
        val trimmers = this.kind as Array<StackTraceTrimmer>
        var result = elements
        // The range 0 until 1 runs once, and that trimmer receives the original elements.
        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (result.size <= 1024) {
                break
            }
            result = trimmer.trim(elements)
        }
        // Worked example: 3000 elements trimmed to 900 are returned as is. Trimmed to 1500, they
        // go on to the fallback's h.
        if (result.size > 1024) {
            return (this.secondary as io.talbelia.internal.functions.b_2).h(result)
        }
        return result
    }

    /**
     * Reading the value triggers the lazy holder in secondary; the result is cast to
     * LinkedHashMap.
     */
    fun getMapping(): LinkedHashMap<*, *> = (this.secondary as LazyHolder).value as LinkedHashMap<*, *>

    // Sorts the pending nodes and dispatches updates from the last one to the first.
    fun dispatchPending() {
        val pending = this.kind as MutableVector<TreeNode>
        pending.sortWith(NodeComparator.INSTANCE)
        var size = pending.size
        // The buffer in secondary is reused between calls. It is replaced with max(16, size) slots
        // when missing or too small, so 20 pending nodes get a new 20-slot array.
        var nodes = this.secondary as Array<TreeNode?>?
        if (nodes == null || nodes.size < size) {
            nodes = arrayOfNulls(Math.max(16, pending.size))
        }
        // secondary is cleared while the buffer is in use and restored at the end. Any call made
        // during dispatch sees null and allocates its own array.
        this.secondary = null
        for (i in 0 until size) {
            nodes[i] = pending[i]
        }
        // The vector is emptied before dispatching, so nodes added while dispatching wait for the
        // next call instead of being lost or handled twice.
        pending.clear()
        size--
        while (-1 < size) {
            val node = nodes[size]!!
            // A node already reached as a descendant of an earlier dispatch has had needsDispatch
            // cleared and is skipped.
            if (node.needsDispatch) {
                dispatchNodeUpdates(node)
            }
            // Each slot is nulled after use, so the reused buffer keeps no nodes alive between
            // calls.
            nodes[size] = null
            size--
        }
        this.secondary = nodes
    }

    /**
     * Logs the failure's code, message and domain, prefixed with the adapter's canonical class
     * name. It then forwards the failure to the listener in kind through three calls in order. A
     * RemoteException from any of them is logged, the rest of those calls are skipped, and nothing
     * is rethrown.
     */
    override fun p0(failure: AdFailure) {
        val code = failure.code
        try {
            val canonicalName = (this.secondary as gs_2).a.javaClass.canonicalName
            val message = failure.message as String?
            val domain = failure.domain as String?
            AdLog.info("${canonicalName}failed to loaded mediation ad: ErrorCode = $code. ErrorMessage = $message. ErrorDomain = $domain")
            // kind must be a yr_2 and secondary a gs_2; their casts happen inside the try, so only
            // RemoteException is caught and a wrong type still throws.
            val listener = this.kind as yr_2
            listener.r5(failure.toDetails())
            listener.P5(code, message)
            listener.J(code)
        } catch (e: RemoteException) {
            AdLog.error("", e)
        }
    }

    /**
     * Operators other than greater_than and less_than go to the helper along with the string in
     * secondary. For those two, the condition value is parsed as a Long and compared with the
     * stored first-seen value. A missing store, preferences or key gives -1, which, like a target
     * of -1, yields false. A non-numeric value also yields false.
     */
    fun validateAppVersion(condition: Condition): Boolean {
        logInfo("validateAppVersion(condition: $condition)")
        val operator = condition.operator
        if (operator != null && condition.value != null) {
            // A null operator or value never reaches here; it falls through to return false.
            if (operator != "greater_than" && operator != "less_than") {
                return android.support.v4.media.session.b_2.h(condition, this.secondary as String?)
            }
            try {
                // Example: value "500" with a stored first-seen of 700 makes greater_than true and
                // less_than false. The value "1.2" throws NumberFormatException and yields false.
                val targetVersion = java.lang.Long.parseLong(condition.value)
                val versionConfig = AppVersionConfig.CURRENT
                SettingsManager.getInstance()
                val firstSeenAt = if (SettingsStore.getInstance() != null) {
                    val preferences = SettingsStore.getInstance()!!.preferences as SharedPreferences?
                    if (preferences != null) preferences.getLong("instabug_app_version_first_seen", -1L) else -1L
                } else {
                    -1L
                }
                // -1 serves as the not-available marker on both sides.
                if (targetVersion != -1L && firstSeenAt != -1L) {
                    return when (operator) {
                        "greater_than" -> firstSeenAt > targetVersion
                        "less_than" -> firstSeenAt < targetVersion
                        else -> false
                    }
                }
            } catch (e: NumberFormatException) {
            }
        }
        return false
    }

    /**
     * Opens the ApmDatabase in secondary and inserts the values built from kind into
     * diagnostics_custom_traces, returning the new row id. If the database is not open, it logs
     * and returns -1. Exceptions and OutOfMemoryError are logged with their stack trace, and the
     * method also returns -1.
     */
    override fun run(): Any? {
        val rowId: Long = -1L
        val apmDatabase = this.secondary as ApmDatabase
        apmDatabase.open()
        try {
            if (apmDatabase.isOpen()) {
                val database = apmDatabase.database as SQLiteDatabase?
                val values = (this.kind as m0_2).L()
                return if (database == null) database!!.insertOrThrow("diagnostics_custom_traces", null, values)
                else SQLiteInstrumentation.insertOrThrow(database, "diagnostics_custom_traces", null, values)
            }
            // Reached when open() left the database closed; nothing is inserted.
            apmDatabase.logOperation("DB insertion failed, database not initialized")
            return rowId
        } catch (e: Exception) {
            apmDatabase.logOperation(
                StringHelpers.reportException(e, StringBuilder("DB insertion failed: "), e, 0, "DB insertion failed due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        } catch (e: OutOfMemoryError) {
            apmDatabase.logOperation(
                StringHelpers.reportError(e, StringBuilder("DB insertion failed: "), e, 0, "DB insertion failed due to: ")
                    .append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        }
        return rowId
    }

    /**
     * The holder's executor runs every step. An empty or null item list skips chaining and runs
     * y40_2 for the request directly.
     */
    override fun s(o: Any?) {
        val items = (o as w40_2).a
        val request = this.kind as q8_2
        val holder = this.secondary as ExecutorHolder
        val executor = holder.executor as Executor
        // A non-empty list is folded into one future starting from x81_2.b. Each item adds a y61.r
        // stage built with aq and a y61.t stage built with x40_2.
        if (items != null && !items.isEmpty()) {
            var future: PendingFuture = x81_2.b
            for (item in items as List<PendingFuture>) {
                // Each iteration wraps the future from the previous one, so the final future
                // depends on every item in list order.
                future = y61.t(y61.r(future, Throwable::class.java, aq(request, 3), executor), x40_2(0, holder, request, item), executor)
            }
            val callback = CallbackPair(holder, request)
            future.addListener(u81_2(0, future, callback), executor)
            return
        }
        // Reached only for a null or empty list; the request still gets its y40_2 step, without
        // any chained futures.
        executor.execute(y40_2(request, 0))
    }

    /**
     * Runs the block against a fresh FunctionBuilder, then derives a descriptor from the collected
     * parameter and return types. It registers a FunctionInfo under the class name plus that
     * descriptor. An existing entry with the same signature is replaced.
     */
    fun addFunction(name: String, block: Function1<FunctionBuilder, Unit>) {
        val signatures = (this.secondary as SignatureRegistry).signatures as MutableMap<Any?, Any?>
        val builder = FunctionBuilder(this, name)
        block.invoke(builder)
        val className = this.kind as String
        val parameters = builder.parameters
        // Each parameter is a Pair of a type name and a TypeInfo; the names form the descriptor
        // and the TypeInfos go into the FunctionInfo.
        val parameterTypes = parameters.map { (it as Pair<*, *>).first as String }
        val returnType = builder.returnType.first as String
        // Single-character type names stay as they are, and longer ones become L…; forms. Example:
        // name foo, parameters "I" and "java/lang/String", return "V" give
        // foo(ILjava/lang/String;)V.
        val descriptor = StringBuilder().append(name).append('(')
            .append(parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it }).append(')')
            .append(if (returnType.length > 1) Strings.wrap(';', "L", returnType) else returnType).toString()
        val signature = StringHelpers.join('.', className, descriptor)
        val returnInfo = builder.returnType.second as TypeInfo
        val parameterInfos = parameters.map { (it as Pair<*, *>).second as TypeInfo }
        val pair = signature to FunctionInfo(returnInfo, parameterInfos)
        // put overwrites, so declaring the same function twice keeps only the last TypeInfo set.
        signatures.put(pair.first, pair.second)
    }

    /**
     * First passes the throwable to the q8_2 in kind, then schedules i30_2 variant 3 for the
     * holder on mx_2.f. If the first call throws, the second is skipped.
     */
    override fun v(e: Throwable) {
        (this.kind as q8_2).v(e)
        val holder = this.secondary as ExecutorHolder
        mx_2.f.execute(i30_2(holder, 3))
    }

    /**
     * A null manager is logged and still returned, so callers must handle null.
     */
    fun getDatabaseManager(): DatabaseManager? {
        val databaseManager = ApmServiceLocator.getDatabaseManager()
        if (databaseManager == null) {
            android.support.v4.media.session.b_2.C("BELMETOR-APM", "error while getting the database manager database is null")
        }
        return databaseManager
    }

    /**
     * The network check always runs first, even when the remote flag alone decides. If the flag,
     * which defaults to true, is on, the result is true; otherwise it is whether the network is
     * available. Example: flag off and offline gives false. A ParseException gives false.
     */
    suspend fun isWeeklyForcedSwipeEnabled(): Boolean {
        try {
            val checkIsNetworkAvailableUseCase = this.kind as CheckIsNetworkAvailableUseCase
            val isNetworkAvailable = checkIsNetworkAvailableUseCase.execute() as Boolean
            val configService = this.secondary as ConfigService
            val key = RemoteConfigKey.ADS_WEEKLY_FORCED_SWIPE_CONFIG
            // The cast assumes the DefaultConfigService implementation, so any other ConfigService
            // throws ClassCastException.
            if ((configService as DefaultConfigService).getBoolean(key, true)) {
                return true
            }
            return isNetworkAvailable
        } catch (e: ParseException) {
            return false
        }
    }

    /**
     * Asks the repository, on its IO dispatcher, which of the given ids still need prefetching.
     * With none it does nothing. Otherwise it schedules a single tagged worker request carrying
     * those ids.
     */
    suspend fun prefetchArticles(articleIds: ArrayList<*>) {
        val articleRepository = this.kind as ArticleRepository
        val ids = CoroutineRunner.runWithContext(articleRepository.ioDispatcher) {
            articleRepository.getArticleIdsToPrefetch(articleIds)
        } as List<*>
        val collection = ids as Collection<*>
        // An empty filtered list enqueues no work, so a repeated call for already prefetched ids
        // does nothing.
        if (!collection.isEmpty()) {
            val map = LinkedHashMap<String, Any?>()
            val tegIds = (collection as Collection<String>).toTypedArray()
            // The ids are passed as a String array under this key, which is the form the worker's
            // input map is built with here.
            map.put("param-teg-ids", tegIds)
            val input = WorkInput(map)
            WorkValidation.validate(input)
            // The input is validated before building, so a rejected input stops here and nothing
            // is enqueued.
            val workRequest = ((PrefetchRequestBuilder(ArticleDetailPrefetchWorker::class.java, 0).setInputData(input) as PrefetchRequestBuilder)
                .addTag("prefetch-article-detail-worker") as PrefetchRequestBuilder).build() as PrefetchRequest
            (this.secondary as WorkScheduler).enqueue(workRequest)
        }
    }
}
