/*
 * Holds two untyped slots, `first` and `second`, whose meaning is fixed by the constructor that
 * filled them, plus a `kind` tag. The one class serves as a callback or use case for many
 * unrelated interfaces: text editing, rating accessibility, ad mediation, type erasure, database
 * opening, subscription lookup and playlist merging. Each method casts the slots to the types its
 * matching constructor stored, so calling a method on a holder built by a different constructor
 * fails with ClassCastException. Some methods write back into a slot (`applyEdits`,
 * `updateSnapshot`, `createFromList`), so later calls see the updated value. The companion
 * factories build holders for escaped string selections and for a cross-process file lock.
 */
package holders

import account.GetAccountUseCase
import accountmodel.Account
import accountmodel.SubscriptionType
import adresults.AdErrorInfo
import adslog.AdsLogger
import ai.belmetor.survey.ui.custom.RatingView
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import announcements.Announcer
import apierrors.StatusException
import apiregistry.ApiRegistry
import applying.Applier
import applying.ApplyResult
import applying.ApplySource
import audio.AudioTrackRepository
import audio.DefaultAudioTrackRepository
import audiotracks.AudioTrack
import bookmarks.MigrateBookmarkRepository
import boundseraser.UpperBoundComputation
import bytestore.Buffer
import bytestore.ByteString
import bytestore.ByteStringSelection
import callbacks.FinderCallback
import classdata.ClassData
import classdata.ClassDataFinder
import classdata.DeserializationConfiguration
import classfinder.KotlinClassFinder
import classids.ClassId
import classlookup.ClassLookup
import com.priraro.lamarr.R
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.at1
import com.google.android.gms.internal.ads.c31
import com.google.android.gms.internal.ads.ds_2
import com.google.android.gms.internal.ads.e30_2
import com.google.android.gms.internal.ads.f6_2
import com.google.android.gms.internal.ads.hp0_2
import com.google.android.gms.internal.ads.i90_2
import com.google.android.gms.internal.ads.is1
import com.google.android.gms.internal.ads.j90_2
import com.google.android.gms.internal.ads.jx_2
import com.google.android.gms.internal.ads.m51_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.o60_2
import com.google.android.gms.internal.ads.o8_2
import com.google.android.gms.internal.ads.p40_2
import com.google.android.gms.internal.ads.q21_2
import com.google.android.gms.internal.ads.q41_2
import com.google.android.gms.internal.ads.u31
import com.google.android.gms.internal.ads.up0_2
import com.google.android.gms.internal.ads.v40_2
import com.google.android.gms.internal.ads.wh0_2
import com.google.android.gms.internal.ads.wr_2
import com.google.android.gms.internal.ads.zp0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.meteredusage.EventsDatabase_Impl
import completion.CompletionCheck
import kotlin.Lazy
import corelib.LazyFactory
import corelib.NoWhenBranchException
import coroutinesupport.Contexts
import coroutinesupport.Dispatcher
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import deserialization.DeserializedDescriptorResolver
import driverconfig.ContextHolder
import driverconfig.DriverConfig
import driverconfig.LockErrorHandler
import editlog.EditCommandDescriber
import entitlements.EntitlementRepository
import erasurefactories.ErrorTypeFactory
import errorhandling.FatalErrors
import errortypes.ErrorType
import eventdata.EventData
import eventsdao.EventsInsertAdapter
import eventsstatements.EventsStatement
import eventtypes.EventType
import experiments.GetExperimentBooleanUseCase
import feed.FeedRefreshBlock
import feed.FeedRepository
import feedrequests.FeedRequest
import kotlinx.coroutines.flow.Flow
import flows.FlowOps
import flows.ReadOnlyState
import gapbuffer.GapTextBuffer
import inappevent.InAppEvent
import inappinfo.ButtonTapInfo
import io.talbelia.l_2
import jsontext.JsonEscapes
import metadata.MetadataVersions
import nodeinfo.NodeInfo
import openactions.OpenConnectionAction
import playlist.PlaylistResult
import playlist.PlaylistState
import podcastlinks.ArticleRelation
import podcastrelations.GetBatchPodcastArticleRelationUseCase
import processlock.ProcessLock
import products.ProductCodes
import projections.ProjectionComputer
import reflectids.ReflectClassIds
import settings.ConfigProvider
import signals.Signal
import sqlitedriver.DatabaseConnection
import sqlitedriver.DatabaseDriver
import storage.MemoizedFunction
import storage.StorageManager
import subscriptionflow.SubscriptionTypeMapper
import taskcompletion.CompletionSource
import texthelpers.TextHelpers
import textinput.EditCommand
import textinput.TextInputValue
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import textmodel.SelectionRange
import typeattrs.TypeAttr
import types.ErasureKey
import types.ErasureOptions
import types.FlexibleType
import types.FlexibleTypes
import types.KotlinType
import types.SimpleType
import types.StarProjection
import types.TypeProjection
import types.TypeSubstitutor
import types.TypeUtils
import types.UnwrappedType
import types.Variance
import virtualviews.VirtualViewHost
import wrapping.ObjectWrapper
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.WeakHashMap

/**
 * Only `invokeSuspend` and the Int constructor branch on `kind`; every other member assumes that
 * the caller picked a holder of the right kind.
 */
class TaggedHolder : InAppEvent, VirtualViewHost, n81_2, j90_2, CompletionCheck, DatabaseDriver, l_2, Applier, OnCompleteListener<Void>, ClassDataFinder {
    /**
     * The tag is set once by each constructor and never changes after construction.
     */
    val kind: Int
    /**
     * Declared `var` because `applyEdits`, `updateSnapshot` and `createFromList` replace the slot
     * contents after construction.
     */
    var first: Any?
    var second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // This general form stores both values as given; the companion factories use it for kind
        // 18 (channel and lock) and kind 20 (strings and encoded selection).
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?, extra: Any?) {
        // Only the last two values are stored: `first` receives `second`, and `second` receives
        // `extra`.
        this.kind = kind
        this.first = second
        this.second = extra
    }

    constructor(kind: Int) {
        this.kind = kind
        // Default slot contents per kind: 10 leaves both null, 12 makes two listener maps for
        // `notifyListeners`, 26 makes a state with a read-only view, and any other kind gets a
        // 500-byte direct buffer.
        when (kind) {
            10 -> {
                this.first = null
                this.second = null
            }
            12 -> {
                // The weak keys let listener entries disappear once their keys are
                // garbage-collected. The synchronized wrapper locks on itself, which is the same
                // monitor that `notifyListeners` takes while copying.
                this.first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                this.second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            26 -> {
                // Both slots share one underlying state, so a write through `first` is visible
                // through the read-only view in `second`.
                val state = FlowOps.createMutableState(null)
                this.first = state
                this.second = ReadOnlyState(state)
            }
            else -> {
                this.first = ByteBuffer.allocateDirect(500)
                this.second = null
            }
        }
    }

    constructor(info: ButtonTapInfo) {
        // Kind 2: `getData` returns this info, and `getEventType` always reports a button tap.
        kind = 2
        first = info
        second = EventType.IN_APP_BUTTON_TAP
    }

    constructor(ratingView: RatingView) {
        // Kind 9: the same view goes in both slots, because the rating methods read it from either
        // one.
        kind = 9
        first = ratingView
        second = ratingView
    }

    constructor(adapterHolder: ds_2, listener: wr_2) {
        // Kind 4: `v` reads the adapter holder from `second` and reports to the listener in
        // `first`.
        kind = 4
        first = listener
        second = adapterHolder
    }

    constructor(source: v40_2, callback: o8_2) {
        // Kind 5: `s` and `z` read these slots. A null source is rejected here, before any
        // callback can run.
        kind = 5
        first = callback
        second = Objects.requireNonNull(source)
    }

    constructor(source: m51_2, indices: IntArray) {
        kind = 7
        first = q41_2.y(source)
        second = indices
    }

    constructor(owner: at1) {
        kind = 8
        // Kind 8: starts with an empty filter map; `updateSnapshot` iterates this map and later
        // replaces `second`.
        first = HashMap<Any, Any>()
        second = is1.b
    }

    constructor(classFinder: KotlinClassFinder, config: ConfigProvider) {
        // Kind 24: the finder callback is registered with this holder before `first` holds its
        // set.
        kind = 24
        second = config
        classFinder.register(FinderCallback(this, 0))
        first = HashSet<Any>()
    }

    constructor(feedRepository: FeedRepository, getUserSubscriptionTypeUseCase: TaggedHolder) {
        // Kind 16: `processBatch` calls `invokeSuspend` on the nested holder and casts the result
        // to SubscriptionType, so that holder must be kind 15.
        kind = 16
        first = feedRepository
        second = getUserSubscriptionTypeUseCase
    }

    constructor(getBatchPodcastArticleRelationUseCase: GetBatchPodcastArticleRelationUseCase, audioTrackRepository: AudioTrackRepository) {
        // Kind 22: `mergeArticles` casts `second` to DefaultAudioTrackRepository, so only that
        // implementation works here.
        kind = 22
        first = getBatchPodcastArticleRelationUseCase
        second = audioTrackRepository
    }

    constructor(ioDispatcher: Dispatcher, migrateBookmarkRepository: MigrateBookmarkRepository) {
        // Kind 27: this is handled by the fallback branch of `invokeSuspend`.
        kind = 27
        first = ioDispatcher
        second = migrateBookmarkRepository
    }

    constructor(getAccountUseCase: GetAccountUseCase, entitlementRepository: EntitlementRepository) {
        // Kind 15: `invokeSuspend` derives the subscription type from the account and the
        // entitlements.
        kind = 15
        first = getAccountUseCase
        second = entitlementRepository
    }

    constructor(projectionComputer: ProjectionComputer) {
        // Kind 21: `first` is a lazily built error type that `getDefaultType` falls back on.
        // `second` memoizes upper-bound erasure per ErasureKey, so a repeated query with the same
        // key is answered from the storage cache.
        kind = 21
        val options = ErasureOptions()
        val storage = StorageManager("Type parameter upper bound erasure results")
        first = LazyFactory.create(ErrorTypeFactory(this, 9))
        second = storage.createMemoizedFunction(UpperBoundComputation(this, 9))
    }

    constructor(getExperimentBooleanUseCase: GetExperimentBooleanUseCase, observeUserSubscriptionTypeUseCase: com.google.firebase.messaging.q_2) {
        // Kind 25: `invokeSuspend` maps the observed subscription flow.
        kind = 25
        first = getExperimentBooleanUseCase
        second = observeUserSubscriptionTypeUseCase
    }

    constructor(kotlinClassFinder: KotlinClassFinder, deserializedDescriptorResolver: DeserializedDescriptorResolver) {
        // Kind 23: `findClass` reads both slots.
        kind = 23
        first = kotlinClassFinder
        second = deserializedDescriptorResolver
    }

    constructor(database: EventsDatabase_Impl) {
        // Kind 0: the insert adapter receives this holder and the database.
        kind = 0
        first = database
        second = EventsInsertAdapter(this, database)
        EventsStatement(database, 5)
        EventsStatement(database, 6)
    }

    constructor(driverConfig: DriverConfig, actual: DatabaseDriver) {
        // Kind 11: `openDatabase` reads the config from `second`, and `first` holds the driver
        // passed in.
        kind = 11
        second = driverConfig
        first = actual
    }

    companion object {
        /**
         * Encodes each string as a quoted, JSON-escaped byte string and returns a kind 20 holder
         * with a copy of the inputs and a selection of the encodings, in the same order. One
         * buffer is reused for every string.
         */
        fun ofStrings(vararg strings: String): TaggedHolder {
            try {
                val snapshots = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (index in strings.indices) {
                    val value = strings[index]
                    // The table is indexed by character code for codes below 0x80; a null entry
                    // means the character is written unchanged.
                    val table = JsonEscapes.replacementChars
                    buffer.writeByte(34)
                    var start = 0
                    val end = value.length
                    for (position in 0 until end) {
                        val ch = value[position]
                        // Characters at or above 0x80 pass through unchanged, except U+2028 and
                        // U+2029, which are escaped because JavaScript treats them as line
                        // terminators.
                        val replacement: String = if (ch.code >= 0x80) {
                            if (ch == '\u2028') {
                                "\\u2028"
                            } else if (ch == '\u2029') {
                                "\\u2029"
                            } else {
                                continue
                            }
                        } else {
                            table[ch.code]
                                ?: continue
                        }
                        // The pending unescaped run [start, position) is flushed before the
                        // replacement, and `start` then skips the replaced character. For example,
                        // in `a"b`, if the quote has a table entry, the code writes `a`, then the
                        // escape, sets start to 2, and the tail writes `b`.
                        if (start < position) {
                            buffer.writeUtf8Range(start, position, value)
                        }
                        buffer.writeUtf8(replacement)
                        start = position + 1
                    }
                    if (start < end) {
                        buffer.writeUtf8Range(start, end, value)
                    }
                    buffer.N(34)
                    buffer.readByte()
                    // Reading `buffer.size` bytes drains the buffer, so the next string's snapshot
                    // contains only its own bytes.
                    snapshots[index] = buffer.readByteString(buffer.size)
                }
                // The input array is cloned, so later changes to the caller's array do not affect
                // the holder.
                return TaggedHolder(20, strings.clone() as Any, ByteStringSelection.of(snapshots) as Any)
            } catch (e: IOException) {
                // The buffer works in memory, so an IOException here is not expected and is
                // rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }

        /**
         * Returns a new map that holds only the entries whose keys are listed; the input is
         * untouched. For example, a map with keys {a, b, c} and the list [a, c, x] gives {a, c};
         * listed keys that are absent are ignored.
         */
        fun retainKeys(
            map: is1,
            retainKeys: List<String>,
        ): is1 {
            // The code removes entries from a copy, so the iteration over `map.a`'s keys never
            // sees its own map change.
            val entriesToRetain = HashMap(map.a)
            // A set gives constant-time membership checks and collapses duplicate keys in the
            // list.
            val relevantKeys = HashSet(retainKeys)
            for (key in map.a.keys) {
                if (!relevantKeys.contains(key)) {
                    entriesToRetain.remove(key)
                }
            }
            return is1(entriesToRetain)
        }

        /**
         * Opens or creates the lock file in the app files directory and blocks until it holds an
         * exclusive lock on the whole file across processes. The result is a kind 18 holder with
         * the channel in `first` and the lock in `second`, the layout that `releaseLock` expects.
         * On an ignored failure it logs and returns null.
         */
        fun tryAcquireLock(context: Context): TaggedHolder? {
            var first: FileLock? = null
            var second: FileChannel? = null

            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                second = RandomAccessFile(lockFile, "rw").channel as FileChannel
                first = null
                // FileChannel.lock blocks until no other process holds a lock on the file.
                val lockAcquired: FileLock = second.lock()
                return TaggedHolder(18, second as FileChannel, lockAcquired)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                LogInstrumentation.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }

            try {
                // This cleanup runs only after a failure; errors while releasing or closing are
                // swallowed so that the method still returns null.
                first?.release()
            } catch (_: IOException) {
            }

            try {
                // The channel is closed so that a failed attempt does not keep a file descriptor
                // open.
                second?.close()
            } catch (_: IOException) {
            }

            return null
        }
    }

    /**
     * Releases the lock before closing its channel. Only an IOException is logged and ignored; if
     * releasing throws, the channel close is skipped.
     */
    fun releaseLock() {
        try {
            (this.second as FileLock).release()
            (this.first as FileChannel).close()
        } catch (e: IOException) {
            LogInstrumentation.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Erases each type to bounds the substitutor can handle. For a class type, the code replaces
     * the arguments of the type (or of both bounds of a flexible type) using `substitutedArgs`,
     * then substitutes the result at OUT variance. A type parameter becomes the default type when
     * already visited; otherwise its upper bounds are processed recursively.
     */
    fun collectSupertypes(
        substitutor: TypeSubstitutor,
        types: List<KotlinType>,
        typeAttr: TypeAttr,
    ): Set<KotlinType> = buildSet {
        val iterator = types.iterator()
        // Only the first type of the list is expanded
        if (iterator.hasNext()) {
            val type = iterator.next()
            val declaration = type.getConstructor().getDeclarationDescriptor()
            when (declaration) {
                is ClassDescriptor -> {
                    val visited = typeAttr.visitedTypeParameters
                    val unwrapped = type.unwrap()
                    val replacementTypeWithAlias: UnwrappedType
                    if (unwrapped is FlexibleType) {
                        val lowerBound = unwrapped.lowerBound
                        // Arguments are replaced only when the constructor has parameters and a
                        // declaration; otherwise the bound is kept as it is.
                        val lowerReplacement = if (lowerBound.getConstructor().getParameters().isNotEmpty() && lowerBound.getConstructor().getDeclarationDescriptor() != null) {
                            TypeUtils.replaceArguments(
                                lowerBound, substitutedArgs(type, substitutor, visited, lowerBound.getConstructor().getParameters()),
                                null, 2
                            )
                        } else {
                            lowerBound
                        }
                        val upperBound = unwrapped.upperBound
                        val upperReplacement = if (upperBound.getConstructor().getParameters().isNotEmpty() && upperBound.getConstructor().getDeclarationDescriptor() != null) {
                            TypeUtils.replaceArguments(
                                upperBound, substitutedArgs(type, substitutor, visited, upperBound.getConstructor().getParameters()),
                                null, 2
                            )
                        } else {
                            upperBound
                        }
                        // The flexible type is rebuilt from the two separately replaced bounds.
                        replacementTypeWithAlias = FlexibleTypes.create(lowerReplacement, upperReplacement)
                    } else {
                        if (unwrapped !is SimpleType) {
                            // Unwrapped types that are neither flexible nor simple raise
                            // NoWhenBranchException.
                            throw NoWhenBranchException(0)
                        }
                        val replacement = if (unwrapped.getConstructor().getParameters().isNotEmpty() && unwrapped.getConstructor().getDeclarationDescriptor() != null) {
                            TypeUtils.replaceArguments(
                                unwrapped, substitutedArgs(type, substitutor, visited, unwrapped.getConstructor().getParameters()),
                                null, 2
                            )
                        } else {
                            unwrapped
                        }
                        replacementTypeWithAlias = replacement
                    }
                    // The enhancement of the original unwrapped type is carried over to the
                    // replacement before OUT-variance substitution.
                    val finalType = substitutor.safeSubstitute(TypeUtils.withEnhancement(replacementTypeWithAlias, unwrapped), Variance.OUT_VARIANCE)
                    add(finalType)
                }

                is TypeParameterDescriptor -> {
                    val visited = typeAttr.visitedTypeParameters
                    // Parameters already in typeAttr's visited set resolve to the default type
                    // instead of expanding their bounds again. The recursive call passes the same
                    // typeAttr unchanged.
                    if (visited != null && visited.contains(declaration)) {
                        add(getDefaultType(typeAttr))
                    } else {
                        addAll(collectSupertypes(substitutor, declaration.getUpperBounds(), typeAttr))
                    }
                }
            }
        }
    }

    /**
     * Builds one projection per parameter, looked up by the parameter's index. The type's argument
     * is kept only when the parameter has not been visited and the substitution maps the
     * argument's type. A missing argument, a visited parameter or an unmapped type each becomes a
     * star projection; for example, List<T> with T visited becomes List<*>.
     */
    private fun substitutedArgs(
        type: KotlinType,
        substitutor: TypeSubstitutor,
        visited: Set<TypeParameterDescriptor?>?,
        params: List<TypeParameterDescriptor>,
    ): ArrayList<TypeProjection> {
        val substituted = ArrayList<TypeProjection>(params.size)
        for (parameter in params) {
            val argument = type.getArguments().getOrNull(parameter.getIndex())
            val isSelfReference = visited != null && visited.contains(parameter)
            val finalArgument = argument.takeIf { !isSelfReference && substitutor.getSubstitution().get(argument?.getType() ?: return@takeIf false) != null } ?: StarProjection(parameter)
            substituted.add(finalArgument)
        }
        return substituted
    }

    fun notifyListeners(force: Boolean, status: Status) {
        // Each map is copied under its own lock and iterated outside it, so concurrent
        // registration cannot cause a ConcurrentModificationException while listeners are
        // notified.
        val pendingSnapshot = synchronized(first as Map<*, *>) {
            HashMap(first as Map<*, *>)
        }
        val pendingErrorListenersSnapshot = synchronized(second as Map<*, *>) {
            HashMap(second as Map<*, *>)
        }
        for ((listener, cb) in pendingSnapshot) {
            // With `force`, every entry is delivered; otherwise only entries whose value is true.
            // Entries are never removed from the maps here.
            if (force || (cb as Boolean)) {
                // Listeners of this map can no longer be delivered to, the cast always fails
                listener!!.javaClass
                throw ClassCastException()
            }
        }
        for ((listener, cb) in pendingErrorListenersSnapshot) {
            // Error listeners fail their completion source with a StatusException that wraps the
            // given status.
            if (force || (cb as Boolean)) {
                (listener as CompletionSource).setException(StatusException(status))
            }
        }
    }

    /**
     * Checks each filter against the old and new snapshots, then stores the new snapshot in
     * `second`.
     */
    fun updateSnapshot(snapshot: is1) {
        val filterMap = HashMap(first as HashMap<*, *>)
        for ((key, value) in filterMap) {
            if (key != null) {
                throw ClassCastException()
            }
            val keys = value as List<String>
            // Each entry's value is a key list, so the two snapshots are compared only on those
            // keys, through `retainKeys`.
            val map1 = retainKeys(snapshot, keys)
            val map2 = retainKeys(second as is1, keys)
            if (map1 != map2) {
                throw NullPointerException()
            }
        }
        // The snapshot is replaced only after every filter entry has been checked.
        second = snapshot
    }

    /**
     * Scans the whole list, so `second` ends up holding the parse of the last item whose `a`
     * equals 1. A parse failure stores null, which overwrites an earlier success; items with other
     * values leave `second` unchanged.
     */
    fun createFromList(list: ArrayList<c31>) {
        for (index in list.indices) {
            if (list[index].a == 1) {
                val item: c31 = list[index]
                var parsed: u31? = null
                try {
                    parsed = u31(item)
                } catch (ignored: q21_2) {
                }
                second = parsed
            }
        }
    }

    /**
     * Every signal is accepted.
     */
    override fun accept(event: Signal): Boolean = true

    /**
     * Delegates to the producer in `first`, passing the value in `second`.
     */
    override fun apply(): ApplyResult = (first as ApplySource).produce(second)

    /**
     * Virtual view ids are 1 to 5. This matches `getVirtualViewAt`, which returns index plus one,
     * and `populateAccessibilityNode`, which stores each rect at id minus one.
     */
    override fun getIndices(): List<Int> {
        return (1..5).toList()
    }

    override fun c(): hp0_2 = second as hp0_2

    override fun cancel() { }

    /**
     * Updates the view through `d`, then announces the same text used for the accessibility
     * description.
     */
    override fun announceRating(position: Int) {
        (first as RatingView).d(true, position)
        val resources = (second as RatingView).resources
        Announcer.announce(formatRatingDescription(resources, position))
    }

    /**
     * Maps the value with the function in `second` and rejects a null result. Any throwable from
     * the mapping or the null check is rethrown if fatal; otherwise it is sent to `onError` and
     * the value is dropped. A successful result goes to the downstream observer in `first`.
     */
    override fun e(value: Any?) {
        val mapped = try {
            val applied = (second as io.talbelia.functions.b_2).apply_2(value)
            io.talbelia.internal.functions.a_2.b(applied, "The mapper function returned a null value.")
            applied
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            onError(e)
            return
        }
        (first as l_2).e(mapped)
    }

    /**
     * The disposable is passed straight to the downstream observer.
     */
    override fun f(disposable: io.talbelia.disposables.b_2) {
        (first as l_2).f(disposable)
    }

    override fun getHostView(): View = second as RatingView

    override fun getData(): EventData {
        return this.first as ButtonTapInfo
    }

    override fun getEventType(): EventType {
        return second as EventType
    }

    /**
     * Resolves names other than ":memory:" to the app's database path. File locking is used only
     * for multi-process, lock-enabled, file-backed databases. The thread lock is held for the
     * whole open; the file lock is held only while the open action runs.
     */
    override fun openDatabase(fileName0: String): DatabaseConnection {
        var fileName = fileName0
        val driverConfig = second as DriverConfig
        if (fileName != ":memory:") {
            val context = (driverConfig.contextHolder as ContextHolder).context
            fileName = context.getDatabasePath(fileName).absolutePath
        }
        val processLock = ProcessLock(fileName, !driverConfig.singleProcess && !driverConfig.lockingDisabled && fileName != ":memory:")
        val openAction = OpenConnectionAction(7, driverConfig, this, fileName)
        val lockError =
            LockErrorHandler(
                fileName,
                0
            )
        val lock = processLock.threadLock
        lock.lock()

        try {
            val fileLock = processLock.fileLock

            try {
                fileLock?.lock()
            } catch (e: Throwable) {
                // The lock failure is reported to the handler created with the resolved file name
                // before the method exits with an exception.
                lockError.invoke(e)
                throw NullPointerException()
            }
            val connection: Any?
            try {
                connection = openAction.invoke()
            } finally {
                if (fileLock != null) {
                    val fileChannel = fileLock.channel
                    if (fileChannel != null) {
                        try {
                            // Closing the channel releases the file lock. This runs in a finally
                            // block, so the lock is freed even if opening throws, and the cleared
                            // channel is not reused.
                            fileChannel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
            return connection as DatabaseConnection
        } finally {
            // The thread lock is released last, after the file lock and any open failure.
            lock.unlock()
        }
    }

    /**
     * Returns the first index whose rect in `H` contains the point, plus one, so ids start at 1;
     * null rects are skipped. For example, a point inside H[2] gives 3, and a point outside every
     * rect gives Integer.MIN_VALUE.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val ratingView = first as RatingView
        return ratingView.H.indices.firstOrNull { index ->
            val rect = ratingView.H[index]
            rect != null && rect.contains(x.toInt(), y.toInt())
        }?.plus(1) ?: Integer.MIN_VALUE
    }

    override fun isComplete(): Boolean = true

    /**
     * Both the flag update and the context call are covered: failures in the context call become
     * up0_2, and any up0_2 is rethrown as i90_2 carrying the original cause.
     */
    @Throws(i90_2::class)
    override fun j(enabled: Boolean, context: Context, listener: o60_2) {
        try {
            val adapter = (first as wh0_2).b as zp0_2
            adapter.b(enabled)
            try {
                adapter.a.O0(ObjectWrapper(context))
            } catch (e: Throwable) {
                throw up0_2(e)
            }
        } catch (up0: up0_2) {
            throw i90_2(up0.cause)
        }
    }

    /**
     * Computes a square of side `l` for star id N at index N-1, stepping G+l per index from
     * r.left. For example, with r.left=10, G=4, l=20 and id 3: left=58 and right=78. The rect is
     * stored in `H` so that `getVirtualViewAt` can hit-test it. A 1x1 rect is used when `r` is
     * null.
     */
    override fun populateAccessibilityNode(virtualViewId: Int, info: NodeInfo) {
        val resources = (second as RatingView).resources
        info.setContentDescription(formatRatingDescription(resources, virtualViewId))
        val index = if (virtualViewId > 0) virtualViewId - 1 else virtualViewId
        val ratingView = first as RatingView
        val r = ratingView.r
        val bounds = if (r == null) {
            null
        } else {
            val left = r.left + (ratingView.G + ratingView.l) * index
            val top = r.top
            val childRect = Rect()
            childRect.top = top.toInt()
            childRect.left = left.toInt()
            childRect.bottom = (top + ratingView.l).toInt()
            childRect.right = (left + ratingView.l).toInt()
            ratingView.H[virtualViewId - 1] = childRect
            childRect
        }
        val rect = bounds ?: Rect(0, 0, 1, 1)
        info.setBoundsInParent(rect)
    }

    override fun findClass(classId: ClassId): ClassData? {
        val kotlinClassFinder = first as KotlinClassFinder
        val resolver = second as DeserializedDescriptorResolver

        // The metadata version comes from the resolver's deserialization configuration. If no
        // Kotlin class is found, the method returns null.
        val klass = ClassLookup.findKotlinClass(
            kotlinClassFinder, classId, MetadataVersions.jvmVersionOf(
                resolver.getComponents().configuration as DeserializationConfiguration
            )
        )
        ?: return null
        ReflectClassIds.classIdOf(klass.reflectedClass) == classId
        return resolver.readClassData(klass)
    }

    /**
     * Builds text such as "3 " + the plural star string + " of 5 " + a state description. The
     * state is true when the position is at most the view's rating; the singular string is used
     * only for position 1.
     */
    fun formatRatingDescription(resources: Resources, position: Int): String {
        val stringBuilder = StringBuilder().append(position).append(' ')
        val string = if (position == 1) {
            resources.getString(R.string.ib_star)
        } else {
            resources.getString(R.string.ib_stars)
        }
        val description = stringBuilder.append(string).append(" of 5 ").append(
            TextHelpers.stateDescription(
                resources,
                position <= (first as RatingView).rating
            )
        ).toString()
        return description
    }

    /**
     * Applies the commands in order to the edit buffer in `second`. On success it builds a new
     * value from the buffer's text, selection and composition and stores it in `first`, so the
     * next batch compares against it.
     */
    fun applyEdits(list: List<EditCommand>): TextInputValue {
        var currentOperation: EditCommand? = null
        try {
            for (i in list.indices) {
                currentOperation = list[i]
                currentOperation.applyTo(second as f6_2)
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            val buffer = second as f6_2
            val length = (buffer.f as GapTextBuffer).getLength()
            val composition = buffer.i().toString()
            val selection = SelectionRange.describe(TextHelpers.packRange(buffer.b, buffer.c))
            // The buffer state is captured after the failing command, together with a description
            // of every command in the batch; the original exception is kept as the cause.
            sb.append("Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=$selection):")
            sb.append('\n')
            list.joinTo(
                sb, "\n",
                transform = EditCommandDescriber(currentOperation, this)
            )
            val message = sb.toString()
            throw RuntimeException(message, e)
        }
        val text = ((second as f6_2).f as GapTextBuffer).toString()
        val annotatedText = AnnotatedText(text)
        val buffer = second as f6_2
        val selectionRange = TextHelpers.packRange(buffer.b, buffer.c)
        val initialSelection = SelectionRange(selectionRange)
        // If the previous value's selection was reversed, the new range is packed again from upper
        // then lower; otherwise the buffer's range is used as it is.
        val kept = if (SelectionRange.isReversed((first as TextInputValue).selection)) { null } else { initialSelection }
        val mapping = kept?.packedValue ?: TextHelpers.packRange(SelectionRange.upper(selectionRange), SelectionRange.lower(selectionRange))
        val composition = (second as f6_2).i()
        val result = TextInputValue(annotatedText, mapping, composition)
        first = result
        return result
    }

    /**
     * The source is removed from the pending set under the registry lock, whatever the task's
     * outcome.
     */
    override fun onComplete(task: Task<Void>) {
        val registry = first as ApiRegistry
        val source = second as CompletionSource
        synchronized(registry.lock) {
            registry.pendingSources.remove(source)
        }
    }

    override fun onError(e: Throwable) {
        (first as l_2).onError(e)
    }

    /**
     * A resource reference (a non-zero id) takes priority and is read as a boolean resource;
     * otherwise the literal attribute is used, with the default when it is absent. Attributes are
     * looked up with a null namespace.
     */
    fun getBooleanAttribute(name: String, defaultValue: Boolean): Boolean {
        val attributes = second as AttributeSet
        val attributeResourceId = attributes.getAttributeResourceValue(null, name, 0)
        return if (attributeResourceId != 0) {
            val context = first as Context
            context.resources.getBoolean(attributeResourceId)
        } else {
            attributes.getAttributeBooleanValue(null, name, defaultValue)
        }
    }

    /**
     * Uses the attribute's default type when one exists and `J` returns non-null for it. Otherwise
     * it returns the shared error type, which is created the first time it is needed.
     */
    fun getDefaultType(typeAttr: TypeAttr): UnwrappedType {
        val defaultType = typeAttr.defaultType
        if (defaultType != null) {
            val replaced = android.support.v4.media.session.b_2.J(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (first as Lazy).value as ErrorType
    }

    /**
     * Results are memoized per ErasureKey, so a repeated query reuses the stored type.
     */
    fun getTypeForTypeParameter(typeParameter: TypeParameterDescriptor, typeAttr: TypeAttr): KotlinType {
        val value = (second as MemoizedFunction).invoke(ErasureKey(typeParameter, typeAttr))
        return value as KotlinType
    }

    /**
     * The follow-up task is handed to the executor before the result is forwarded; `z` follows the
     * same order for errors.
     */
    override fun s(o: Any?) {
        val source = second as v40_2
        val result = o as p40_2
        jx_2.f.execute(e30_2(source, 3))
        (first as o8_2).s(result)
    }

    /**
     * Returns the default when the string check succeeds; any other text is parsed and throws
     * NumberFormatException if it is not an integer.
     */
    fun getIntAttribute(name: String, defaultValue: Int): Int {
        val stringAttribute = getStringAttribute(name)
        return if (com.uber.rxdogtag.p.u(stringAttribute)) {
            defaultValue
        } else {
            Integer.parseInt(stringAttribute)
        }
    }

    /**
     * A resource reference is resolved through the context; otherwise the raw attribute value is
     * returned, which may be null.
     */
    fun getStringAttribute(name: String): String? {
        val attributes = second as AttributeSet
        val attributeResourceId = attributes.getAttributeResourceValue(null, name, 0)
        return if (attributeResourceId != 0) {
            val context = first as Context
            context.getString(attributeResourceId)
        } else {
            attributes.getAttributeValue(null, name)
        }
    }

    /**
     * Logs the failure, then notifies the listener three times in order. A RemoteException from
     * any of these calls skips the rest and is logged.
     */
    override fun v(error: AdErrorInfo) {
        val code = error.code
        try {
            val adapterHolder = second as ds_2
            val adapter = adapterHolder.a
            val canonicalName = adapter.javaClass.canonicalName
            val message = error.message as String?
            val domain = error.domain as String?
            AdsLogger.info("${canonicalName}failed to loaded mediation ad: ErrorCode = $code. ErrorMessage = $message. ErrorDomain = $domain")
            val listener = first as wr_2
            listener.y3(error.toParcel())
            listener.Q5(code, message)
            listener.J(code)
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    /**
     * Dispatches on `kind`: 15 computes the subscription type, 25 returns the mapped subscription
     * flow, and any other kind returns the bookmark migration flow on the given dispatcher.
     */
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            15 -> {
                var e: Any?
                val account = (first as GetAccountUseCase).execute() as Account?
                val productCodes = account?.subscription?.productCodes
                // A missing account or subscription gives an empty code set rather than null.
                val codes = (productCodes ?: emptyList()).toSet()
                val sourceCode = account?.subscription?.sourceCode
                val entitled = (second as EntitlementRepository).getProductCodes()
                // Account codes and entitlement codes are merged, so a match in either source
                // counts.
                val set = codes + (entitled as Set<String>)
                val accountType = account?.accountType
                // The checks run in priority order: a group account, then any core code, then the
                // play code or play source, then any podcast code; otherwise null. For example,
                // codes {TE.PLAY, plus a podcast code} give B2C_PLAY.
                if (accountType == "B2B_GROUP") {
                    e = SubscriptionType.B2B_GROUP
                } else {
                    if (set.any { ProductCodes.coreCodes.contains(it) }) return SubscriptionType.B2C_CORE
                    if (!set.contains("TE.PLAY") && sourceCode != "PLAYT") {
                        e = if (set.any { ProductCodes.podcastCodes.contains(it) }) SubscriptionType.B2C_PODCAST else null
                    } else {
                        e = SubscriptionType.B2C_PLAY
                    }
                }
                return e
            }
            25 -> {
                val observeUseCase = second as com.google.firebase.messaging.q_2
                val subscriptionTypes = observeUseCase.n() as Flow<*>
                // Every emission of the observed flow is mapped again through the mapper.
                return FlowOps.mapWith(SubscriptionTypeMapper(this, null, 0), subscriptionTypes)
            }
            else -> return FlowOps.flowOnDispatcher((second as MigrateBookmarkRepository).migrationEvents, first as Dispatcher)
        }
    }

    /**
     * The subscription type is resolved before the refresh block runs on the repository's
     * dispatcher, and it may be null.
     */
    suspend fun processBatch(request: FeedRequest): Any? {
        val feedRepository = first as FeedRepository
        val refresh = request.refresh
        val getUserSubscriptionTypeUseCase = second as TaggedHolder
        val subscriptionType = getUserSubscriptionTypeUseCase.invokeSuspend() as SubscriptionType?
        return Contexts.runIn(feedRepository.dispatcher, FeedRefreshBlock(feedRepository, refresh, subscriptionType, null))
    }

    /**
     * Returns the state unchanged when it is empty or when no relations exist. Otherwise each item
     * is matched to a relation, by track id first and then by article id. It is replaced either by
     * the fetched track, keeping the item's metadata, or by its article id, and the current
     * selection follows the replacement. Order and count are preserved.
     */
    suspend fun mergeArticles(state: PlaylistState): Any? {
        if (state.items.isEmpty()) {
            return PlaylistResult(state.items, state.currentId)
        }
        val fetched = (second as DefaultAudioTrackRepository).getAllTracks() as List<AudioTrack>
        val podcastTracks = ArrayList<AudioTrack>()
        // Only podcast tracks with status 0, taken from the state and from the repository, supply
        // the ids for the relation lookup.
        for (track in state.items + fetched) {
            if (track.status == 0 && track.contentType == "podcast") {
                podcastTracks.add(track)
            }
        }
        val useCase = first as GetBatchPodcastArticleRelationUseCase
        val articleIds = ArrayList<String>(podcastTracks.size)
        for (track in podcastTracks) articleIds.add(track.id)
        val relations = useCase.repository.relationDao.findRelations(articleIds) as List<ArticleRelation>
        if (relations.isEmpty()) return PlaylistResult(state.items, state.currentId)
        // If a key appears in several relations, associateBy keeps the last relation for that key.
        val byTrackId = relations.associateBy { it.trackId }
        val byArticleId = relations.associateBy { it.articleId }
        val fetchedById = fetched.associateBy { it.id }
        val currentId = state.currentId
        val merged = ArrayList<AudioTrack>(state.items.size)
        var selectedId = currentId
        for (item in state.items) {
            var track = item
            val id = track.id
            var relation = byTrackId[id]
            if (relation == null) relation = byArticleId[id]
            val trackId = relation?.trackId
            val articleId = relation?.articleId
            if (trackId != null && fetchedById.containsKey(trackId)) {
                // The selection moves to the fetched track when the current id was either the
                // track id or the article id of the relation.
                if (currentId == trackId || currentId == articleId) selectedId = trackId
                track = AudioTrack.copyWith(fetchedById[trackId]!!, null, 0, 0L, false, null, 0, 0L, null, track.metadata, false, -1, 767)
            } else if (track.contentType == "podcast" && articleId != null) {
                if (id == currentId) selectedId = articleId
                track = AudioTrack.copyWith(track, articleId, 0, 0L, false, null, 0, 0L, null, null, false, -4, 1023)
            }
            merged.add(track)
        }
        return PlaylistResult(merged, selectedId)
    }

    /**
     * Schedules the same follow-up task as `s` before forwarding the error.
     */
    override fun z(e: Throwable) {
        val source = second as v40_2
        jx_2.f.execute(e30_2(source, 3))
        (first as o8_2).z(e)
    }
}
