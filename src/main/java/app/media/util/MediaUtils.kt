package app.media.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.os.Handler
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import apm.ApmFactory
import apm.ApmLocator
import app.screenloading.ScreenLoadingCoordinator
import article.ArticleType
import callbacks.BackCallback
import capture.CaptureHandlers
import capture.CopyListener
import cardmapping.CardMapper
import cards.ArticleCard
import checks.Checks
import com.google.android.gms.internal.ads.v81_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.urbanairship.UALog
import common.CountdownCheck
import common.ImageStore
import common.ProviderFactory
import config.Config
import config.ConfigBuilder
import content.ContentSource
import entries.EntryPlayback
import errors.ErrorTranslator
import fallbacks.ErrorFallback
import features.FeatureError
import features.FeatureErrorCode
import flags.FlagFactory
import fontscale.ScaleConverterTable
import futures.ListenerNode
import futures.ResolvableFuture
import futures.WaiterNode
import images.ImageRequest
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.internal.operators.completable.q_2
import io.reactivex.internal.operators.flowable.a0_2
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.z_2
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import itemstate.InProgressState
import itemstate.ItemState
import itemstate.NewState
import itemstate.NoState
import itemstate.SavedState
import itemstate.SourceEntry
import app.entitlement.ui.LeadFormat
import loading.Blocked
import loading.Cancelled
import loading.Completed
import loading.Dismissed
import loading.LoadState
import loading.NativeFailure
import loading.Running
import loading.Skipped
import mappers.CompletableMapper
import mathutil.SafeMath
import media.MediaContent
import metrics.MetricFactory
import adapters.FunctionAdapter
import navigation.BackDispatcher
import network.NetworkException
import org.json.JSONObject
import owners.LifecycleHost
import playback.PlaybackStats
import preload.ImagePreloader
import progressmath.ProgressMath
import readstate.ReadStateStore
import records.DataRecord
import requests.IgnorableRequestException
import requests.RequestResult
import rxhooks.RxErrors
import rxsupport.CompletionMarker
import screens.BaseScreen
import settings.SettingsStore
import sourceinfo.SourceInfo
import sources.SourceEntryList
import sources.SourceMap
import streaming.Playlist
import textscale.LinearScaler
import textscale.ScaledDensity
import tracing.TraceRegistry
import typecheck.TypeCheckState
import typesystem.SimpleTypeSystem
import typesystem.TypePreparer
import typesystem.TypeRefiner
import wrappers.RecordWrapper
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

@Suppress(
    "LongParameterList",
    "TooManyFunctions",
    "UnnecessaryAbstractClass",
)
/**
 * The abstract members carry no behaviour here; subclasses supply it. All logic shown lives in the
 * static companion helpers, which need no instance.
 */
abstract class MediaUtils {
    abstract fun canMerge(
        slot: ResolvableFuture,
        currentPartition: ListenerNode?,
        newPartition: ListenerNode?,
    ): Boolean

    abstract fun setActive(active: Boolean)

    abstract fun setEnabledFlag(enabled: Boolean)

    /**
     * Defaults to null; subclasses override to supply a label.
     */
    open fun getLabel(): String? = null

    open fun getDescription(): String? = null

    abstract fun isEnabledNow(): Boolean

    abstract fun isSameValue(
        slot: ResolvableFuture,
        a: Any?,
        b: Any?,
    ): Boolean

    abstract fun isSameItem(
        slot: ResolvableFuture,
        a: WaiterNode,
        b: WaiterNode,
    ): Boolean

    abstract fun getPartition(slot: ResolvableFuture): ListenerNode

    abstract fun getRoot(slot: ResolvableFuture): WaiterNode

    abstract fun onThreadChanged(
        slot: WaiterNode,
        thread: Thread?,
    )

    abstract fun onSlotChanged(
        oldSlot: WaiterNode?,
        newSlot: WaiterNode?,
    )

    companion object {
        // Paired with cachedInstantApp: isInstantApp2 reuses the cached flag only while this holds
        // the same application context instance.
        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedInstantApp: Boolean? = null

        // Volatile so the unlocked first read in getServiceLocator sees a fully published
        // coordinator.
        @Volatile
        @JvmField
        var serviceLocator: ScreenLoadingCoordinator? = null

        const val MODE_NONE = 0

        const val MODE_LEGACY = 0

        @JvmField
        var cachedFlag: Boolean? = null

        const val MODE_FULL = 0

        @JvmStatic
        fun toDownloadItems(
            sources: SourceMap,
            store: ReadStateStore?,
        ): SourceEntryList {
            // Presized to the map size, since each source adds exactly one item.
            val items = ArrayList<SourceEntry>(sources.size)
            for ((key, src) in sources.entries) {
                val stats = getStatsFor(src, store)
                val isListened = stats.isListened
                val progress = stats.progress
                val duration = stats.duration
                val title = src.title ?: ""
                val status = src.readStatus
                val subtitle = SourceInfo.subtitle(src)
                // Only an IN_PROGRESS status (any case) goes through the progress checks; SAVED
                // and NEW map to fixed states, and anything else, including a null status, becomes
                // NoState.
                val state: ItemState =
                    if (status != null && status.equals("IN_PROGRESS", ignoreCase = true)) {
                        val fraction = ProgressMath.fraction(progress, duration)
                        val inRange =
                            if (com.bumptech.glide.c_2.C(src)) {
                                0.005f <= fraction && fraction <= 0.9f
                            } else {
                                ProgressMath.isWithinRange(fraction)
                            }
                        // Lets a listened item past 0.9 still show progress even though it fails
                        // the range test. For example, fraction 0.95 with isListened true gives
                        // InProgressState(0.95).
                        val nearlyDone = isListened && fraction > 0.9f
                        // A read but unlistened item shows no state even mid-way. For example,
                        // fraction 0.5 with isRead true and isListened false gives NoState.
                        if (stats.isRead && !isListened || !inRange && !nearlyDone) {
                            NoState
                        } else {
                            // Clamped so the state never holds a fraction outside 0..1.
                            InProgressState(fraction.coerceIn(0f, 1f))
                        }
                    } else {
                        when (status?.uppercase(Locale.ROOT)) {
                            "SAVED" -> SavedState
                            "NEW" -> NewState
                            else -> NoState
                        }
                    }
                // Prefers the lead media image, falls back to the thumbnail, and skips blank
                // strings at each step. If both are blank or null, imageUrl is null.
                val imageUrl =
                    src.leadMedia?.imageUrl?.takeUnless { it.isBlank() }
                        ?: src.thumbnailUrl?.takeUnless { it.isBlank() }
                items.add(
                    EntryPlayback.attach(
                        SourceEntry(key, title, subtitle, state, imageUrl),
                        progress,
                        duration,
                        isListened,
                    ),
                )
            }
            return c4_2.O(items)
        }

        @JvmStatic
        fun getArticleIdIfEligible(
            articleId: String,
            type: ArticleType,
            leadFormat: LeadFormat,
            featuredId: String?,
        ): String? {
            // Returns null for external types, for featured articles and for podcast lead formats.
            // Only an article matching none of these gets its own id back.
            return if (type.isExternal() || featuredId != null || leadFormat == LeadFormat.PODCAST) {
                null
            } else {
                articleId
            }
        }

        @JvmStatic
        fun <T> drainComplete(
            observer: Observer<T>,
            wip: AtomicInteger,
            errors: AtomicThrowable,
        ) {
            // Only the caller that moves wip from 0 emits the terminal event. A nonzero old value
            // means drainNext is inside onNext, and that thread will see the increment and finish
            // instead.
            if (wip.getAndIncrement() == 0) {
                val ex = ExceptionHelper.terminate(errors)
                if (ex != null) {
                    observer.onError(ex)
                } else {
                    observer.onComplete()
                }
            }
        }

        @JvmStatic
        fun <T> drainError(
            observer: Observer<T>,
            error: Throwable,
            wip: AtomicInteger,
            errors: AtomicThrowable,
        ) {
            // A false result means the errors holder was already terminated, so the observer has
            // already ended. The extra error goes to RxErrors instead of to the observer.
            if (ExceptionHelper.addThrowable(errors, error)) {
                if (wip.getAndIncrement() == 0) {
                    observer.onError(ExceptionHelper.terminate(errors))
                }
            } else {
                RxErrors.report(error)
            }
        }

        @JvmStatic
        fun <T> drainNext(
            observer: Observer<T>,
            value: T,
            wip: AtomicInteger,
            errors: AtomicThrowable,
        ) {
            // The get() check before the compareAndSet skips the atomic write when another call
            // holds wip. In that case this value is not delivered.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                observer.onNext(value)
                // A nonzero result means drainComplete or drainError ran during onNext and left
                // the terminal event for this thread to send.
                if (wip.decrementAndGet() != 0) {
                    val ex = ExceptionHelper.terminate(errors)
                    if (ex != null) {
                        observer.onError(ex)
                    } else {
                        observer.onComplete()
                    }
                }
            }
        }

        @JvmStatic
        suspend fun prefetchImages(
            store: ImageStore,
            list: ArrayList<ContentSource>,
        ) {
            for (src in com.bumptech.glide.d_2.j(list)) {
                // A source without renditions is skipped entirely. Each rendition with a missing
                // url or width falls back to an empty string or 0 before preloading.
                val renditions =
                    src.imageRenditions?.map { rep ->
                        ImageRequest(
                            rep.url ?: "",
                            rep.width ?: 0,
                            12,
                            false,
                            false,
                        )
                    } ?: continue
                ImagePreloader.preload(store, src.imageReference?.id, renditions)
            }
        }

        @JvmStatic
        fun getItemsAfter(
            sources: SourceMap,
            tappedKey: String,
            store: ReadStateStore?,
        ): List<ArticleCard> {
            val keys = sources.keys.toList()
            // A tapped key not in the map yields an empty list.
            val startIndex = keys.indexOf(tappedKey)
            if (startIndex < 0) return emptyList()
            // drop(startIndex) keeps the tapped item itself as the first entry, followed by the
            // later keys in map iteration order. Missing sources and null cards are dropped
            // silently.
            return keys.drop(startIndex).mapNotNull { key ->
                val src = sources[key] ?: return@mapNotNull null
                val stats = getStatsFor(src, store)
                val card = CardMapper.toCard(src, stats.progress, stats.duration)
                card?.let { base ->
                    ArticleCard.withDetails(
                        base,
                        base.details.copy(isRead = stats.isRead),
                    )
                }
            }
        }

        @JvmStatic
        @Suppress("ReturnCount")
        fun readExpGolomb(
            reader: v81_2,
            baseBits: Int,
            maxBlockBits: Int,
            maxDepth: Int,
        ): Int {
            // Keeps every width at 31 or below so each 1 shl stays positive in an Int. The
            // checkedAdd call then confirms that the largest possible sum cannot overflow.
            Checks.checkArgument(max(max(baseBits, maxBlockBits), maxDepth) <= 31)
            // An all-ones field is the escape value. For example, baseBits 5 gives 31 and
            // maxBlockBits 8 gives 255.
            val initialValue = (1 shl baseBits) - 1
            val maxBlockValue = (1 shl maxBlockBits) - 1
            SafeMath.checkedAdd(SafeMath.checkedAdd(initialValue, maxBlockValue), 1 shl maxDepth)

            // Each stage returns -1 when reader.b() is smaller than that stage's width, so a short
            // read never yields a partial value.
            if (reader.b() < baseBits) {
                return -1
            }

            val firstValue = reader.g(baseBits)
            if (firstValue == initialValue) {
                if (reader.b() < maxBlockBits) return -1
                val secondValue = reader.g(maxBlockBits)
                // With widths 5, 8 and 16: first value 31 and second value 10 give 41. First 31
                // and second 255 add the third field, giving 286 plus that field. A first value
                // below 31, say 7, is returned alone.
                val result = firstValue + secondValue

                if (secondValue == maxBlockValue) {
                    if (reader.b() < maxDepth) return -1
                    return result + reader.g(maxDepth)
                }
                return result
            }
            return firstValue
        }

        @JvmStatic
        fun readJsonFile(file: File): JSONObject? {
            val result =
                runCatching {
                    // Read and parse failures are captured by runCatching instead of being thrown
                    // from this call.
                    JSONObject(file.readText(Charsets.UTF_8))
                }
            return c4_2.o(result, null, "Error while reading text file.", true) as JSONObject?
        }

        @JvmStatic
        fun renameInSameDir(
            file: File,
            newName: String,
        ) {
            // A file with no parent directory is left alone. The Boolean from renameTo is not
            // passed back to the caller.
            file.parentFile?.let {
                file.renameTo(File(it.absolutePath + File.separator + newName))
            }
        }

        @JvmStatic
        fun mergeCompletables(vararg sources: Completable): z_2 {
            // Starts at the number of sources and is handed to CountdownCheck, which is applied to
            // each merged element.
            val latch = AtomicInteger(sources.size)
            val singles = ArrayList<Any>(sources.size)
            for (source in sources) {
                val single = q_2(source, null, CompletionMarker, 0)
                // Each Completable becomes a single wrapped with CompletionMarker and
                // ErrorFallback. These are chained into one Flowable and then mapped back to a
                // Completable at the end.
                singles.add(io.reactivex.internal.operators.single.f_2(single, ErrorFallback(23), 2))
            }
            val flowable = io.reactivex.internal.operators.flowable.o_2(singles, 1)
            val merged = a0_2(flowable, Flowable.BUFFER_SIZE)
            val counted: Flowable<Any?> = r_2(merged, FunctionAdapter(CountdownCheck(latch, 12), 7), 4)
            return counted.flatMapCompletable(FunctionAdapter(CompletableMapper(28), 8)) as z_2
        }

        @JvmStatic
        fun setAccessibilityImportant(
            screen: BaseScreen,
            include: Boolean,
        ) {
            // A screen with no root view is left unchanged. NO_HIDE_DESCENDANTS hides the whole
            // subtree from accessibility services, not just the root.
            screen.rootView?.importantForAccessibility =
                if (include) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
        }

        @JvmStatic
        fun skipRateChangeFlags(reader: v81_2) {
            reader.o(3)
            reader.o(8)
            // Both flags are read before either conditional call, and each flag alone decides
            // whether its reader.o call runs.
            val useChangeConfig = reader.f()
            val useChangeBytecode = reader.f()
            if (useChangeConfig) reader.o(5)
            if (useChangeBytecode) reader.o(6)
        }

        @JvmStatic
        fun readSpectralParams(reader: v81_2) {
            // The mode comes from a two-bit value, so 0 to 3 are possible. Mode 0 makes a single
            // fixed call and returns, and mode 3 reads the count and then returns without a loop.
            val mode = reader.g(2)
            if (mode == 0) {
                reader.o(6)
                return
            }

            // A -1 from readExpGolomb makes count zero, so mode 1 calls reader.o(0) and mode 2
            // skips its loop.
            val count = readExpGolomb(reader, 5, 8, 16) + 1
            if (mode == 1) {
                // Mode 1 makes one call of seven times the count. For example, a count of 4 gives
                // reader.o(28).
                reader.o(count * 7)
                return
            }

            if (mode == 2) {
                val strictMemory = reader.f()
                // The flag picks the multiplier and field widths: 1 with 7 and 8 bits when set, 5
                // with 5 and 6 bits when clear.
                val multiplier = if (strictMemory) 1 else 5
                val shortBits = if (strictMemory) 7 else 5
                val longBits = if (strictMemory) 8 else 6

                var index = 0
                while (index < count) {
                    val isRequest = reader.f()
                    val dexVersion: Int

                    if (isRequest) {
                        reader.o(7)
                        // Request entries force dexVersion to 0, so they never take the extra
                        // index step below.
                        dexVersion = 0
                    } else {
                        val mime = reader.g(2)
                        if (mime == 3 && reader.g(shortBits) * multiplier != 0) {
                            reader.n()
                        }

                        // Scaled by the multiplier. For example, with the flag clear, a field
                        // value of 36 gives 36 × 5 = 180. That value skips the conditional
                        // reader.n() and the extra step below.
                        dexVersion = reader.g(longBits) * multiplier
                        if (dexVersion != 0 && dexVersion != 180) {
                            reader.n()
                        }

                        reader.n()
                    }

                    // A set flag here also consumes the next entry
                    if (dexVersion != 0 &&
                        dexVersion != 180 &&
                        reader.f()
                    ) {
                        index++
                    }
                    index++
                }
            }
        }

        @JvmStatic
        fun toFeatureError(
            state: LoadState,
            featureErrorCode: FeatureErrorCode,
        ): FeatureError? {
            // Only a Blocked state whose reason is a NativeFailure produces a FeatureError; every
            // other state returns null.
            val nativeError = (state as? Blocked)?.reason as? NativeFailure
            return nativeError?.let {
                ErrorTranslator.from(it.details).toFeatureError(featureErrorCode)
            }
        }

        @JvmStatic
        fun wrapRecord(record: DataRecord): RecordWrapper = RecordWrapper(record)

        @JvmStatic
        fun averageSegmentDuration(playlist: Playlist): Int {
            val segments = playlist.segments
            // The empty case returns 0 before any division and without adding the playlist offset.
            if (segments.isEmpty()) return 0

            val totalDuration = segments.fold(0) { acc, segment -> acc + segment.duration }
            // Integer division truncates before the offset is added. For example, durations 4, 5
            // and 7 total 16, and 16 / 3 = 5 plus the offset.
            return (totalDuration / segments.size) + playlist.offset
        }

        @JvmStatic
        fun buildConfig(changeOptions: ConfigBuilder.() -> Unit): Config {
            val builder =
                ConfigBuilder().apply(changeOptions).apply {
                    // Set after the caller's lambda runs, so the lambda cannot leave the builder
                    // unfrozen.
                    frozen = true
                }
            return Config(builder)
        }

        @JvmStatic
        fun createBlurFilter(radiusSp: Float): BlurMaskFilter = BlurMaskFilter(radiusSp, BlurMaskFilter.Blur.NORMAL)

        @JvmStatic
        fun createTextScaleConfig(context: Context): ScaledDensity {
            val fontScale = context.resources.configuration.fontScale
            return ScaledDensity(
                context.resources.displayMetrics.density,
                fontScale,
                ScaleConverterTable.lookup(fontScale) ?: LinearScaler(fontScale),
            )
        }

        @JvmStatic
        fun hideViews(
            activity: Activity,
            viewIds: IntArray?,
        ): HashMap<View, Int> =
            HashMap<View, Int>()
                .apply {
                    // A null id array yields an empty map, and ids with no matching view are
                    // skipped. The returned map holds each view's visibility from before the call,
                    // so the caller can restore it.
                    viewIds?.forEach { viewId ->
                        activity.findViewById<View?>(
                            viewId,
                        )?.let { view ->
                            this[view] = view.visibility
                            // If the same id appears twice, the second pass records GONE as the
                            // saved visibility and overwrites the first entry.
                            view.visibility = View.GONE
                        }
                    }
                }

        @JvmStatic
        fun captureWindow(
            activity: Activity,
            window: Window?,
            bitmap: Bitmap,
            callback: CopyListener,
        ) {
            // The callback is invoked on every path. The copy result arrives through PixelCopy,
            // and every rejected case reports ERROR_SOURCE_INVALID at once.
            if (!activity.isFinishing && !activity.isDestroyed && window != null) {
                val view = window.peekDecorView()
                // PixelCopy needs a decor view that is attached and has a window token; without
                // these the request is not made.
                if (view != null && view.isAttachedToWindow && view.windowToken != null) {
                    PixelCopy.request(
                        window,
                        bitmap,
                        callback,
                        CaptureHandlers.handler.value as Handler,
                    )
                    return
                }
                callback.onPixelCopyFinished(PixelCopy.ERROR_SOURCE_INVALID)
                return
            }
            callback.onPixelCopyFinished(PixelCopy.ERROR_SOURCE_INVALID)
        }

        @JvmStatic
        fun insertPair(
            array: Array<Any?>,
            index: Int,
            pair1: Any?,
            pair2: Any?,
        ): Array<Any?> {
            // index must lie in 0..array.size. For example, [a, b, c] with index 1 becomes [a, p1,
            // p2, b, c].
            val newArray = arrayOfNulls<Any>(array.size + 2)

            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index + 2, index, array.size)

            newArray[index] = pair1
            newArray[index + 1] = pair2

            return newArray
        }

        @JvmStatic
        fun removePair(
            array: Array<Any?>,
            index: Int,
        ): Array<Any?> {
            // index must leave two elements to remove. For example, [a, b, c, d] with index 1
            // becomes [a, d]; an array shorter than 2 fails on the size.
            val newArray = arrayOfNulls<Any>(array.size - 2)

            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index, index + 2, array.size)

            return newArray
        }

        @JvmStatic
        @Suppress("FunctionMaxLength")
        fun addBackPressCallback(
            dispatcher: BackDispatcher,
            owner: LifecycleHost?,
            onBackPressed: Function1<Any, Unit>,
        ) {
            val callback = BackCallback(onBackPressed, 1)
            // An owner selects the owner-scoped registration, and without one the callback is
            // added directly.
            if (owner != null) {
                dispatcher.addCallback(owner, callback)
            } else {
                dispatcher.addCallback(callback)
            }
        }

        @JvmStatic
        fun createServiceLocator(): ScreenLoadingCoordinator {
            val configurationProvider = ApmLocator.getApmConfigurationProvider()
            // The executor is requested under the name "ui-traces-executor".
            val screenLoadingSingleThreadExecutor = ApmLocator.getSingleThreadExecutor("ui-traces-executor")
            val traceRegistry = TraceRegistry.getInstance()
            return ScreenLoadingCoordinator(
                configurationProvider,
                screenLoadingSingleThreadExecutor,
                traceRegistry,
                TraceRegistry(11),
                ProviderFactory(10),
                SettingsStore.current(),
                MetricFactory(17),
                ApmLocator.getUiLoadingMetricCacheHandler(),
                ApmLocator.getApmLogger(),
                ApmFactory(2),
                FlagFactory(10),
            )
        }

        @JvmStatic
        fun createTypeContext(
            i: Int,
            useMemoization: Boolean,
        ): TypeCheckState = TypeCheckState(useMemoization, true, SimpleTypeSystem, TypePreparer, TypeRefiner)

        @JvmStatic
        fun getServiceLocator(): ScreenLoadingCoordinator {
            // Double-checked locking: the unlocked volatile read avoids locking once the
            // coordinator exists. The locked recheck stops two threads from both creating one.
            val existing = serviceLocator
            if (existing != null) return existing
            // The lock is ApmLocator's class object, so other code synchronizing on that class
            // contends with this call.
            synchronized(ApmLocator::class.java) {
                var created = serviceLocator
                if (created == null) {
                    created = createServiceLocator()
                    serviceLocator = created
                }
                return created
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: h_2): String =
            StringBuilder(bytes.size()).apply {
                for (i in 0 until bytes.size()) {
                    val b1 = bytes.e(i)
                    when (b1.toInt()) {
                        34 -> append("\\\"")
                        39 -> append("\\'")
                        92 -> append("\\\\")
                        7 -> append("\\a")
                        8 -> append("\\b")
                        12 -> append("\\f")
                        10 -> append("\\n")
                        13 -> append("\\r")
                        9 -> append("\\t")
                        11 -> append("\\v")
                        else ->
                            when {
                                // Bytes in the printable ASCII range are copied as-is. For
                                // example, 0x41 appends 'A'.
                                b1 >= 0x20 && b1 <= 0x7E -> append(b1.toInt().toChar())
                                else -> {
                                    append('\\')
                                    // Other bytes become a backslash and three octal digits taken
                                    // from the signed int value. For example, 0x01 gives \001 and
                                    // -1 gives \377, because the masks keep only the low eight
                                    // bits.
                                    append((48 + ((b1.toInt() ushr 6) and 3)).toChar())
                                    append((48 + ((b1.toInt() ushr 3) and 7)).toChar())
                                    append((48 + (b1.toInt() and 7)).toChar())
                                }
                            }
                    }
                }
            }.toString()

        @JvmStatic
        fun extractBits(
            value: Int,
            shift: Int,
        ): Int = (value shr shift) and 0x1F

        @JvmStatic
        fun isTerminalState(state: LoadState): Boolean =
            when (state) {
                is Completed -> true
                is Cancelled -> true
                is Skipped -> true
                is Dismissed -> true
                is Running -> false
                is Blocked -> false
            }

        @Synchronized
        @JvmStatic
        fun isInstantApp2(context: Context): Boolean {
            // Synchronized on the companion, so checking and replacing the two cached fields
            // happens as one step.
            val applicationContext = context.applicationContext
            val existingContext = this.appContext
            val existingValue = this.cachedInstantApp

            // The cached flag is reused only for the identical application context object; a
            // different context forces a fresh lookup.
            if (existingContext != null && existingValue != null && existingContext === applicationContext) {
                return existingValue
            }

            // Clearing the flag first means a thrown isInstantApp leaves a null value behind, and
            // the next call queries again instead of reusing the old answer.
            this.cachedInstantApp = null

            val newValue = applicationContext.packageManager.isInstantApp
            this.cachedInstantApp = newValue
            this.appContext = applicationContext

            return newValue
        }

        @JvmStatic
        fun isPodcastContent(content: MediaContent): Boolean =
            content.contentType == 2 || content.leadFormat == "podcast"

        @JvmStatic
        fun isVideoContent(content: MediaContent): Boolean =
            content.contentType == 5 || content.contentCategoryType == "VOD"

        @JvmStatic
        fun getStatsFor(
            source: ContentSource,
            store: ReadStateStore?,
        ): PlaybackStats {
            if (store == null) {
                // Without a store, every source reports zero progress and duration and is neither
                // read nor listened.
                return PlaybackStats(0L, 0L, false, false)
            }
            val records = store.records
            val alternateId = SourceInfo.alternateId(source)
            val sourceId = source.id
            // The lookup tries the source id first and uses the alternate id only when no record
            // exists under the source id.
            val realPmr =
                records[sourceId] ?: if (alternateId != null) records[alternateId] else null
            val progress =
                realPmr?.let { read ->
                    when {
                        // Video records use videoPosition when it is present; all other records,
                        // and video records without it, use position.
                        read.mediaType == "video" && read.videoPosition != null -> read.videoPosition
                        else -> read.position
                    }
                } ?: 0L
            val duration = realPmr?.duration ?: 0L
            // isRead can also come from the store's own check when no record marks the item
            // completed or read. isListened below uses the record alone.
            val isRead =
                realPmr != null && realPmr.completed ||
                    realPmr != null && realPmr.read ||
                    store.isRead(sourceId ?: "", alternateId)
            val isListened =
                realPmr != null && realPmr.completed ||
                    realPmr != null && realPmr.read
            return PlaybackStats(progress, duration, isRead, isListened)
        }

        @JvmStatic
        fun logError(
            result: RequestResult,
            message: () -> String,
        ) {
            val e = result.exception
            // The level depends on the exception: network failures log at ERROR, ignorable ones at
            // DEBUG, and other exceptions at WARN. An error with no exception logs at ERROR, and a
            // success logs at DEBUG.
            when {
                e != null -> {
                    when (e) {
                        is NetworkException -> UALog.log(Log.ERROR, e, message)
                        is IgnorableRequestException -> UALog.log(Log.DEBUG, e, message)
                        else -> UALog.log(Log.WARN, e, message)
                    }
                }
                result.hasError() -> UALog.log(Log.ERROR, null, message)
                else -> UALog.log(Log.DEBUG, null, message)
            }
        }
    }
}
