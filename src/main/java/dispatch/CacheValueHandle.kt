/*
 * A single abstract class whose behaviour depends on the kind code. Each constructor stores a
 * different object in target, such as a bounded queue, an event subject, an int cache, a
 * concurrent subscriber map, an ad request data object or a database helper. Every method then
 * casts target to the type it needs, so a caller may only use the methods that match the kind the
 * instance was built with; any other call throws ClassCastException. Builder-style ad methods
 * change the stored request data in place and return self() so calls can chain. Subclasses supply
 * the abstract hooks for tags, database lifecycle and key formats.
 */
package dispatch

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.media.session.MediaController
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.jx_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.UALog
import java.io.File
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import actions.EventAction
import ads.AdRequestData
import ads.AdsLog
import animation.AnimatedValue
import annotations.AnnotatedElement
import annotations.AnnotationSet
import cache.IntCache
import collect.ValueCollector
import config.ServiceConfig
import database.DatabaseOpenHelper
import descriptors.DescriptorListener
import errors.BranchException
import eventbus.SubscriberBus
import events.ErrorSubscriber
import events.EventSubscriber
import events.SubscribeAction
import events.Subscription
import filters.Criteria
import futures.PendingResult
import graph.NodeDelegate
import graph.NodeListener
import graph.PrimaryNode
import graph.SecondaryNode
import handlers.ErrorCallback
import info.ServiceInfo
import keyframes.KeyframeEntry
import layout.ItemProvider
import layout.PlacedItem
import listeners.ChangeListener
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.LoaderSource
import logging.CoreLogger
import measurables.MeasurableItem
import measure.MeasureSupport
import names.QualifiedName
import names.SimpleName
import naming.NameJoiner
import pool.PoolKey
import processing.Batch
import receivers.Receiver
import reporting.ErrorReporter
import scopes.ClassifierEntry
import scopes.ClassifierScope
import signals.SignalSource
import state.StateDelegate
import text.Strings
import transitions.ViewOperation
import transitions.ViewState
import types.ValueType
import validation.Checks

/**
 * Members reach their data only through unchecked casts of target, so the warning is suppressed
 * for the whole class. kind never changes after construction, while target may be replaced.
 */
@Suppress("UNCHECKED_CAST")
abstract class CacheValueHandle(var target: Any?, val kind: Int) : ServiceContext, AnnotatedElement,
    LoaderFactory, Receiver, ValueCollector, AnimatedValue, ClassifierScope {

    /**
     * Picks a default target for the given kind. Kind 12 leaves target null, and every unlisted
     * kind gets ad request data with a fixed test-device id already added.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            6 -> {
                // The capacity of 20 matches the limit that enqueue enforces, so the deque never
                // has to grow.
                this.target = ArrayDeque<Any?>(20)
            }
            8 -> {
                // Kind 8 stores a subject: dispatch publishes to it, and subscribeTo attaches
                // observers to it.
                this.target = io.talbelia.subjects.d_2<Any?>()
            }
            9 -> {
                this.target = IntCache()
            }
            12 -> {
            }
            13 -> {
                // For kind 13 the map's keys are the subscribers that dispatch and notifyError
                // walk over; the values are not read here.
                this.target = ConcurrentHashMap<Any, Any>()
            }
            15 -> {
                this.target = SubscriberBus(13)
            }
            17 -> {
                // The signal source is given this instance as its owner; getSignals reads it back.
                this.target = SignalSource(this, 29)
            }
            21 -> {
                this.target = kotlin.collections.ArrayDeque<Any?>()
            }
            22 -> {
                this.target = ArrayList<Any?>()
            }
            else -> {
                // Covers any kind not listed above, for example 0 or 7. The fixed test-device id
                // added here can be removed later by addNetworkExtras.
                val data = AdRequestData()
                this.target = data
                (data.testDevices as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }
    }

    /**
     * Calls the primary constructor, so target is null until the non-null check passes. The
     * instance then holds the host as kind 0.
     */
    constructor(host: ServiceHost?) : this(null, 0) {
        Checks.requireNonNull(host)
        this.target = host
    }

    /**
     * The kind code only tags what target holds; for example, 23 means target is a change
     * listener.
     */
    constructor(listener: ChangeListener) : this(listener, 23)

    constructor(annotations: AnnotationSet) : this(annotations, 5)

    constructor(type: ValueType) : this(type, 16)

    /**
     * Builds a kind 14 database helper. The file name is joined from prefix, "_" and name, and the
     * file lives in the no-backup directory.
     */
    constructor(context: Context, prefix: String, name: String) : this(null, 14) {
        val databaseName = NameJoiner.join(prefix, "_", name)
        val directory = File(context.noBackupFilesDir, "com.urbanairship.databases")
        // A failed mkdirs is only logged; the helper is still created with the chosen path.
        if (!directory.exists() && !directory.mkdirs()) {
            UALog.e("Failed to create UA no backup directory.")
        }
        val databaseFile = File(directory, databaseName)
        // Older locations that are moved into the no backup directory when found
        val legacyFiles = arrayOf(
            context.getDatabasePath(databaseName),
            File(directory, name),
            context.getDatabasePath(name)
        )
        var absolutePath: String? = null
        // A database already in the new location always wins, and no legacy file is touched.
        if (databaseFile.exists()) {
            absolutePath = databaseFile.absolutePath
        } else {
            // The legacy locations are checked in array order.
            for (legacyFile in legacyFiles) {
                if (legacyFile.exists()) {
                    // If a legacy file cannot be moved, it is used where it is and the search
                    // stops. After a successful move, absolutePath stays null and the search
                    // also stops.
                    if (!legacyFile.renameTo(databaseFile)) {
                        absolutePath = legacyFile.absolutePath
                        break
                    }
                    // The SQLite journal sidecar has to move with the database; if it cannot be
                    // moved, that is only logged.
                    val journal = File(legacyFile.absolutePath + "-journal")
                    if (journal.exists() && !journal.renameTo(File(databaseFile.absolutePath + "-journal"))) {
                        UALog.e("Failed to move the journal file: $journal")
                    }
                    break
                }
            }
            // Reached after a move or when no legacy file exists; the new location is used.
            if (absolutePath == null) {
                absolutePath = databaseFile.absolutePath
            }
        }
        this.target = DatabaseOpenHelper(this, context, absolutePath)
    }

    constructor(mapper: Function1<*, *>) : this(mapper, 11)

    constructor(operation: ViewOperation) : this(operation, 20)

    override fun getContext(): Context {
        throw NullPointerException()
    }

    override fun getConfig(): ServiceConfig {
        throw NullPointerException()
    }

    override fun getHandler(): ServiceHandler {
        throw NullPointerException()
    }

    override fun getType(): ValueType {
        return this.target as ValueType
    }

    override fun getItems(): MutableList<*>? {
        return this.target as MutableList<*>?
    }

    override fun getAnnotations(): AnnotationSet {
        return this.target as AnnotationSet
    }

    override fun getInfo(): ServiceInfo {
        throw NullPointerException()
    }

    fun getExtras(): Map<*, *> {
        return Collections.emptyMap<Any?, Any?>()
    }

    override fun getState(): ServiceState {
        throw NullPointerException()
    }

    override fun setListener(listener: DescriptorListener?) {
    }

    /**
     * Chooses by runtime subclass. Any subclass that is neither node type throws BranchException.
     */
    fun getListener(): NodeListener {
        if (this is PrimaryNode) {
            return this.state.listener
        } else if (this is SecondaryNode) {
            return this.state.listener
        } else {
            throw BranchException(0)
        }
    }

    /**
     * Valid only for kind 17, where target is a signal source.
     */
    fun getSignals(): PendingResult {
        return jx_2.a.a(this.target as SignalSource)
    }

    fun getDelegate(): NodeDelegate {
        if (this is PrimaryNode) {
            return this.state.delegate
        } else {
            if (this is SecondaryNode) {
                return this.state.delegate
            } else {
                throw BranchException(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this.target as StateDelegate).onCreate(savedInstanceState)
    }

    override fun onRestore(savedInstanceState: Bundle?) {
        (this.target as StateDelegate).onRestore(savedInstanceState)
    }

    override fun onSave(outState: Bundle?) {
        (this.target as StateDelegate).onSave(outState)
    }

    override fun handleEvent(name: QualifiedName, simpleName: SimpleName) {
    }

    /**
     * Valid only for kind 15. The bus stores its subscriber map in its own target. A failed
     * subscribe action is logged rather than thrown, but the following lookup requires the
     * subscriber to be in that map.
     */
    fun subscribe(subscriber: EventSubscriber): Subscription {
        val bus = this.target as SubscriberBus
        val action = SubscribeAction(bus, subscriber, 1)
        try {
            action.invoke()
        } catch (exception: Exception) {
            val errorMessage = exception.message
            CoreLogger.error(errorMessage ?: "", "BELMETOR-Core", exception)
        }
        return (bus.target as ConcurrentHashMap<EventSubscriber, *>)[subscriber]!! as Subscription
    }

    /**
     * Valid only for kind 6. Keys are dropped silently once 20 are held; for example, the 21st
     * offer is ignored.
     */
    fun enqueue(key: PoolKey) {
        val queue = this.target as ArrayDeque<PoolKey>
        val size = queue.size
        if (size >= 20) {
            return
        }

        queue.offer(key)
    }

    /**
     * For kind 19, a list of a and b prints "values=[a, b]", and an empty list prints an empty
     * string.
     */
    override fun toString(): String {
        when (this.kind) {
            19 -> {
                val builder = StringBuilder()
                val values = this.target as List<*>
                if (values.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(values.toTypedArray()))
                }
                return builder.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * A comma in the value only triggers a warning. The value is stored unchanged, so the server
     * reads it as a list.
     */
    fun addCustomTargeting(key: String?, value: String?): CacheValueHandle {
        if (!TextUtils.isEmpty(value) && value!!.contains(",")) {
            AdsLog.warn("Value $value contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.")
        }
        ((this.target as AdRequestData).customTargeting as Bundle).putString(key, value)
        return self()
    }

    /**
     * A null list changes nothing. Otherwise each entry is checked for commas, then all entries
     * are stored as one joined string; for example, x and y become "x,y".
     */
    fun addCustomTargeting(key: String?, values: List<String?>?): CacheValueHandle {
        if (values != null) {
            for (value in values) {
                if (!TextUtils.isEmpty(value) && value!!.contains(",")) {
                    AdsLog.warn("Value $value contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.")
                }
            }
            val data = this.target as AdRequestData
            val joined = TextUtils.join(",", values)
            (data.customTargeting as Bundle).putString(key, joined)
        }
        return self()
    }

    /**
     * Extras are keyed by the class name, so a second call with the same class replaces the first
     * bundle.
     */
    fun addNetworkExtras(networkExtrasClass: Class<*>, networkExtras: Bundle): CacheValueHandle {
        val data = this.target as AdRequestData
        (data.networkExtras as Bundle).putBundle(networkExtrasClass.name, networkExtras)
        // When the ad adapter's extras set _emulatorLiveAds to true, the default test-device id
        // added at construction is removed.
        if (networkExtrasClass == AdMobAdapter::class.java && networkExtras.getBoolean("_emulatorLiveAds")) {
            (data.testDevices as HashSet<String>).remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
        return self()
    }

    fun setContentUrl(contentUrl: String?): CacheValueHandle {
        // Null and empty values fail before the length check runs.
        Checks.requireNonNullString(contentUrl, "Content URL must be non-null.")
        Checks.requireNotEmpty(contentUrl, "Content URL must be non-empty.")
        val length = contentUrl!!.length
        // The limit is 512 characters inclusive; a 513-character URL throws.
        if (length > 512) {
            throw IllegalArgumentException(
                String.format("Content URL must not exceed %d in length.  Provided length was %d.", 512, contentUrl.length)
            )
        }
        (this.target as AdRequestData).contentUrl = contentUrl
        return self()
    }

    /**
     * A null list is ignored with a warning, and the previous URLs are kept. Otherwise the stored
     * list is replaced, and null or empty entries are skipped.
     */
    fun setNeighboringContentUrls(urls: List<String?>?) {
        if (urls == null) {
            AdsLog.warn("neighboring content URLs list should not be null")
            return
        }
        val neighboringUrls = (this.target as AdRequestData).neighboringUrls as ArrayList<String?>
        neighboringUrls.clear()
        for (url in urls) {
            if (TextUtils.isEmpty(url)) {
                AdsLog.warn("neighboring content URL should not be null or empty")
                continue
            }
            neighboringUrls.add(url)
        }
    }

    /**
     * Tries up to three times, sleeping 100 ms after each SQLiteException. Returns null after the
     * third failure, which blocks the caller for about 300 ms.
     */
    fun openWritableDatabase(): SQLiteDatabase? {
        var attempt = 0
        while (attempt < 3) {
            try {
                return (this.target as DatabaseOpenHelper).writableDatabase
            } catch (e: SQLiteException) {
                SystemClock.sleep(100L)
                UALog.e(e, "DataManager - Error opening writable database. Retrying...")
                attempt++
            }
        }
        return null
    }

    /**
     * Opening the database uses the same three-try, 100 ms retry as openWritableDatabase. The
     * query itself is then retried up to three times without sleeping. Returns null when the
     * database cannot be opened or every query attempt fails.
     */
    fun query(table: String?, selection: String?, selectionArgs: Array<String?>?): Cursor? {
        var attempt = 0
        var database: SQLiteDatabase? = null
        while (attempt < 3) {
            try {
                database = (this.target as DatabaseOpenHelper).readableDatabase
                break
            } catch (e: SQLiteException) {
                SystemClock.sleep(100L)
                UALog.e(e, "DataManager - Error opening readable database. Retrying...")
                attempt++
            }
        }
        val openDatabase = database
        if (openDatabase != null) {
            var queryAttempt = 0
            while (queryAttempt < 3) {
                try {
                    // A null column list returns all columns; the null grouping, having, order and
                    // limit arguments leave those clauses out.
                    return SQLiteInstrumentation.query(openDatabase, table, null, selection, selectionArgs, null, null, null, null)
                } catch (e: SQLException) {
                    UALog.e(e, "Query Failed")
                    queryAttempt++
                }
            }
        }
        return null
    }

    // Compares the view's current visibility with the operation's final state
    fun isFinalStateReached(): Boolean {
        val operation = this.target as ViewOperation
        val view = operation.fragment.view
        val visible = ViewState.VISIBLE
        val current: ViewState?
        if (view != null) {
            val alpha = view.alpha
            var state = ViewState.INVISIBLE
            // Uses the platform values VISIBLE 0, INVISIBLE 4 and GONE 8. A visible view with
            // alpha 0 still counts as INVISIBLE, and any other visibility value throws.
            if (alpha != 0.0f || view.visibility != 0) {
                val visibility = view.visibility
                if (visibility != 0) {
                    if (visibility != 4) {
                        if (visibility != 8) {
                            throw IllegalArgumentException(Strings.concatNumber("Unknown visibility ", visibility))
                        }
                        state = ViewState.GONE
                    }
                } else {
                    state = visible
                }
            }
            current = state
        } else {
            // A detached fragment view has no current state.
            current = null
        }
        val finalState = operation.finalState
        // Equal states match, and any two non-VISIBLE states also match. For example, a GONE
        // current state with an INVISIBLE final state returns true, and so does a null view with a
        // GONE final state.
        return current == finalState || current != visible && finalState != visible
    }

    fun sendCustomAction(action: String?, args: Bundle?) {
        // The follow and unfollow actions must carry the media attribute argument. The check
        // throws before anything is sent to the transport controls.
        if (action != null && (action == "android.support.v4.media.session.action.FOLLOW"
                    || action == "android.support.v4.media.session.action.UNFOLLOW")
            && (args == null || !args.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE"))
        ) {
            throw IllegalArgumentException(
                Strings.concatAround(
                    "An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action ",
                    action, "."
                )
            )
        }
        (this.target as MediaController.TransportControls).sendCustomAction(action, args)
    }

    /**
     * Requires target to be an initialized host; the check runs before the handler is prepared.
     */
    fun prepareHandler() {
        val handler = (this.target as ServiceHost).handler
        ServiceHost.checkInitialized(handler)
        handler.prepare()
    }

    abstract fun createKey(format: com.google.crypto.tink.shaded.protobuf.a_2): com.google.crypto.tink.shaded.protobuf.a_2
    abstract fun handle(batch: Batch)
    abstract fun createEntry(len: Int, len1: Int, len2: Int, value: Long): PlacedItem
    abstract fun self(): CacheValueHandle
    abstract fun setTags(tags: Array<String>)
    abstract fun filterItems(items: Collection<*>, criteria: Criteria): Collection<*>

    override fun resolveValue(name: QualifiedName?): ClassifierEntry? {
        return null
    }

    /**
     * A list with no keyframes, or with a single static keyframe, counts as static; two or more
     * keyframes never do.
     */
    override fun isStatic(): Boolean {
        val keyframes = this.target as List<*>
        if (keyframes.isEmpty()) {
            return true
        } else {
            if (keyframes.size == 1) {
                val first = keyframes[0] as KeyframeEntry
                if (first.isStatic()) {
                    return true
                }
            }
        }
        return false
    }

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKeyFormat(bytes: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2
    abstract fun initializeDatabase(db: SQLiteDatabase)
    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(format: com.google.crypto.tink.shaded.protobuf.a_2)
    abstract fun prepareDatabase(db: SQLiteDatabase)
    abstract fun migrateDatabase(db: SQLiteDatabase, version: Int)
    abstract fun refresh()

    /**
     * Valid only for kind 8. The consumer is wrapped with an error callback, and the returned
     * observer lets the caller dispose of the subscription.
     */
    open fun subscribeTo(actionConsumer: io.talbelia.functions.a_2<Any?>): io.talbelia.disposables.b_2? {
        val subject = this.target as io.talbelia.subjects.d_2<Any?>
        val observer = io.talbelia.internal.observers.d_2(actionConsumer, ErrorCallback(16))
        subject.e(observer)
        return observer
    }

    /**
     * Values that are not strings are ignored.
     */
    override fun addItem(item: Any?) {
        if (item is String) {
            (this.target as ArrayList<String?>).add(item)
        }
    }

    /**
     * Passes every collected string to setTags. The list is not cleared, so a later flush sends
     * the earlier tags again.
     */
    override fun onFlush() {
        this.setTags((this.target as ArrayList<String>).toTypedArray())
    }

    override fun createSubscription(registry: LoaderRegistry): Loader {
        return DelegatingLoader(this.target as LoaderSource, 2)
    }

    /**
     * Kind 8 publishes through the subject, and kind 13 invokes an event action for each
     * subscriber. Any other kind forwards to the subscriber bus. Failures are logged, not thrown.
     */
    open fun dispatch(payload: Any?) {
        when (this.kind) {
            8 -> {
                try {
                    (this.target as io.talbelia.subjects.d_2<Any?>).onNext(payload)
                } catch (throwable: Throwable) {
                    ErrorReporter.report(
                        throwable,
                        StringBuilder("Error while posting event: "), "BELMETOR-Core",
                        throwable
                    )
                }
            }
            13 -> {
                for (subscriber in (this.target as ConcurrentHashMap<*, *>).keys) {
                    val action = EventAction(22, subscriber as EventSubscriber, payload)
                    // A failure in one subscriber is logged, and the loop continues with the rest.
                    try {
                        action.invoke()
                    } catch (exception: Exception) {
                        val errorMessage = exception.message ?: ""
                        CoreLogger.error(errorMessage, "BELMETOR-Core", exception)
                    }
                }
            }
            else -> {
                (this.target as SubscriberBus).dispatch(payload)
            }
        }
    }

    /**
     * Only subscribers that implement the error interface are notified. Each failure is logged
     * without stopping the others.
     */
    fun notifyError(throwable: Throwable) {
        val subscribers = (this.target as ConcurrentHashMap<*, *>).keys
        for (subscriber in subscribers.filterIsInstance(ErrorSubscriber::class.java)) {
            try {
                subscriber.onError(throwable)
            } catch (exception: Exception) {
                val errorMessage = exception.message ?: ""
                CoreLogger.error(errorMessage, "BELMETOR-Core", exception)
            }
        }
    }

    /**
     * Results are cached per index, so a repeated call returns the same list without asking the
     * provider again.
     */
    fun loadCached(provider: ItemProvider, index: Int, constraints: Long): List<*> {
        val cache = this.target as IntCache
        val cached = cache.get(index) as List<*>?
        if (cached != null) {
            return cached
        }

        val records = provider.getItems(index) as List<*>
        val size = records.size
        val measured = ArrayList<Any?>(size)

        var position = 0
        // measureInto returns the next position to measure, so the loop advances by whatever it
        // returns rather than by one.
        while (position < size) {
            position = MeasureSupport.measureInto(records[position] as MeasurableItem, constraints, measured, position, 1)
        }

        cache.put(index, measured)

        return measured
    }
}
