/*
 * Bundles many unrelated callbacks into one class, which acts as a pointer-event converter, a
 * class-descriptor lookup, a per-thread context map, a hashing sink, list layout bounds, a
 * table-version counter, a watch-history merger and several request and rx callbacks. Each
 * constructor sets a numeric type and stores in target the one object its behaviour needs. Every
 * method reads target by casting it to the class that behaviour expects, so only the methods that
 * match the constructor used will work. Only accept and execute look at type to choose a branch;
 * all other methods ignore it.
 */
package app.core

import ai.belmetor.library.networkv2.RequestResponse
import analytics.AnalyticsEvent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import attributes.UserAttributesSource
import attributescache.CacheManager
import attributescache.UserAttributesStore
import calendar.CalendarRepository
import collection.PointerIdMap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import config.ConfigRepository
import defaults.DefaultFunction
import descriptors.ResolvedClass
import di.InstanceProvider
import dispatch.PointerChangeResult
import androidx.media3.exoplayer.offline.DownloadManager
import downloads.DownloadManagerImpl
import events.SyncEvent
import featurecodes.FeatureCode
import featurecodes.FeatureCodeSet
import featurerequest.FeatureRequestListener
import formatting.DurationFormatter
import functions.FunctionSource
import giftcard.GiftCardComponent
import giftcard.GiftCardFactory
import hashing.DigestSink
import imageloading.BitmapCallback
import imagetarget.ImageLoadTarget
import input.RawPointerEvent
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.talbelia.functions.Action
import javadescriptors.LazyPackageFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lazyjava.PackageFragmentSource
import logformat.ResponseLogFormat
import lookup.LookupSource
import mdc.ContextMapAdapter
import mdcstorage.ContextMapThreadLocal
import measurement.MeasurementComponent
import measurement.MeasurementRuntime
import modules.GiftCardModule
import monitoring.Anomaly
import monitoring.AnomalyId
import monitoring.AnomalyListener
import onboarding.OnboardingRepository
import packages.PackageManagerProvider
import pointer.PointerChange
import pointer.PreviousPointerData
import progress.ProgressCalculator
import providers.DependencyProvider
import rxadapters.CombineFunction5Adapter
import recycler.BoundsCheckCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams
import reflectjava.ReflectedJavaClass
import requests.RequestCallbacks
import sdk.UserAttributes
import sdklog.SdkLogger
import settings.FeatureAvailability
import state.CombinedState
import storage.GiftCardStorage
import sync.EventDispatcher
import threading.WorkerExecutor
import video.VideoItem
import video.VideoType
import videohistory.GetVideosPuwiloHistoryUseCase
import videohistory.HistoryRequest
import videohistory.VideoSection
import weeklypdf.ReadPositionStatement
import weeklypdf.WeeklyPdfReadPositionDaoImpl
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Objects
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Several small callbacks share this class: [type] selects the behaviour and
 * [target] holds the object that behaviour works on.
 */
class ActionHandler : Action, RequestCallbacks, AnalyticsEvent, AnomalyListener,
    io.talbelia.b_2<Any>, InstanceProvider, ContextMapAdapter, BoundsCheckCallback, BitmapCallback,
    ModelLoaderFactory<Int, Uri>, FunctionSource, Function<Any, Any>, Consumer<Any?>,
    OnApplyWindowInsetsListener, DigestSink {
    /**
     * Read only by accept and execute; every other method assumes the right constructor was used
     * and looks at target alone.
     */
    val type: Int
    /**
     * Shared by every behaviour and cast to a different class in each method; a method called on a
     * handler built for another type fails at that cast with ClassCastException.
     */
    var target: Any? = null

    /**
     * The marker argument is never read and only keeps this signature apart from the others;
     * target stays null, so only methods that never read target can be used.
     */
    constructor(type: Int, marker: Char) {
        this.type = type
    }

    /**
     * Stores the component's runtime, which isPlayStoreVersionSupported casts target back to.
     */
    constructor(systemObject: MeasurementComponent) {
        type = 5
        target = systemObject.runtime
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The Byte marker is never read and only keeps this constructor apart from the (target, type)
     * one; any type not listed gets a fresh SHA-256 digest for update and hexDigest.
     */
    constructor(marker: Byte, type: Int) {
        this.type = type
        target = when (type) {
            11 -> {
                ThreadLocal<Any>()
                // Type 11 holds the thread-local map read and written by setContextMap,
                // getCopyOfContextMap and clear.
                ContextMapThreadLocal()
            }
            17 -> DefaultFunction.instance
            // Starts empty and is filled later by addAll.
            21 -> HashSet<FeatureCode>()
            // Remembers the last data of each pointer id between calls to convertPointerEvents.
            26 -> PointerIdMap()
            else -> MessageDigest.getInstance("SHA-256")
        }
    }

    constructor(onboardingRepository: OnboardingRepository) {
        type = 18
        target = onboardingRepository
    }

    /**
     * Type 28 selects the else branch of execute, which casts target to DownloadManagerImpl, so
     * another DownloadManager implementation fails there.
     */
    constructor(downloadManager: DownloadManager) {
        type = 28
        target = downloadManager
    }

    /**
     * Type 22 selects the database branch of execute.
     */
    constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDaoImpl) {
        type = 22
        target = weeklyPdfReadPositionDao
    }

    constructor(calendarRepository: CalendarRepository) {
        type = 2
        target = calendarRepository
    }

    constructor(configRepository: ConfigRepository) {
        type = 9
        target = configRepository
    }

    constructor(getVideosBrirarixHistoryUseCase: GetVideosPuwiloHistoryUseCase) {
        type = 4
        target = getVideosBrirarixHistoryUseCase
    }

    /**
     * Holds the view only weakly, so this handler does not keep the WebView alive.
     */
    constructor(view: WebView) {
        type = 29
        target = WeakReference(view)
    }

    constructor(packageFragmentProvider: PackageFragmentSource) {
        type = 24
        target = packageFragmentProvider
    }

    constructor(codeSet: FeatureCodeSet) {
        type = 21
        // Copies the codes, so later addAll calls do not change codeSet.
        target = HashSet(codeSet.codes)
    }

    constructor(
        editionId: String?, readDepthPercent: Int, timeOnArticleSeconds: Int,
        articleTegId: String, isCompleted: Boolean
    ) {
        type = 14
        // getProperties returns this map unchanged; a null editionId stays in the map as a null
        // value rather than being dropped.
        target = mapOf(
            "event_name" to "epaper_article_reading_progress",
            "event_type" to "pdf",
            "content_edition_id" to editionId,
            "content_teg_id" to articleTegId,
            "read_depth_percent" to readDepthPercent,
            "is_completed" to isCompleted,
            "time_on_article_seconds" to timeOnArticleSeconds
        )
    }

    constructor(size: Int) {
        type = 13
        // One counter per table index, all starting at 0, for increment and collect.
        target = MutableStateFlow(IntArray(size))
    }

    /**
     * Builds one PointerChange per pointer, taking its previous values from the stored map, and
     * then updates that map. For example, pointer 0 goes down at uptime 100 and is stored; at the
     * next event, uptime 116, its change reports previous uptime 100 and previous down true; when
     * it goes up it is removed, so a later press starts fresh.
     */
    fun convertPointerEvents(
        motionEvent: RawPointerEvent,
        view: AndroidComposeView
    ): PointerChangeResult {
        val positionCalculator = target as PointerIdMap
        // The output map is sized for the number of pointers in this event.
        val pointers = PointerIdMap(motionEvent.pointers.size)

        for (msgData in motionEvent.pointers) {
            val isTouchDevice = positionCalculator.get(msgData.id) as PreviousPointerData?

            val globalPosition: Long
            val previousPosition: Offset
            val isInBounds: Boolean
            // A pointer not seen before reports its current uptime and position as the previous
            // ones and false as previous down.
            if (isTouchDevice == null) {
                globalPosition = msgData.uptime
                previousPosition = msgData.position
                isInBounds = false
            } else {
                globalPosition = isTouchDevice.uptime
                isInBounds = isTouchDevice.down
                // The previous position is kept in screen coordinates and is mapped into view
                // coordinates with the view's mapping at this event.
                previousPosition = view.screenToLocal(isTouchDevice.positionOnScreen)
            }
            val id = msgData.id
            val inversePointerMap = PointerChange(
                id,
                msgData.uptime,
                msgData.position,
                msgData.down,
                msgData.pressure,
                globalPosition,
                previousPosition,
                isInBounds,
                msgData.type,
                msgData.issuesEnterExit,
                msgData.historical,
                msgData.scrollDelta,
                msgData.originalPosition,
                msgData.buttons
            )
            // If an id appears twice in one event, the later pointer replaces the earlier one in
            // the result.
            pointers.put(id, inversePointerMap)
            // Only pointers that are still down are remembered for the next event.
            if (msgData.down) {
                positionCalculator.put(
                    msgData.id, PreviousPointerData(msgData.uptime, msgData.positionOnScreen, msgData.down)
                )
            } else {
                positionCalculator.remove(msgData.id)
            }
        }
        return PointerChangeResult(pointers, motionEvent)
    }

    /**
     * Resolves nested classes by recursing outward. For A.B.C, C's declaring class B is resolved
     * first, which in turn resolves A from its package fragment; C is then found in B's
     * inner-class scope. Returns null if any step finds nothing.
     */
    fun findClassDescriptor(javaClass: ReflectedJavaClass): ResolvedClass? {
        val fqName = javaClass.fqName()
        val declaringClass = javaClass.jClass.declaringClass
        val outerClass =
            if (declaringClass != null) ReflectedJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outerClassDesc = findClassDescriptor(outerClass)
            val companionClassDesc = outerClassDesc?.innerClassesScope()
            val classifier = companionClassDesc?.findClassifier(javaClass.name(), LookupSource.FROM_JAVA_LOADER)
            if (classifier is ResolvedClass) {
                return classifier
            }
        } else {
            // Top-level classes are looked up in the package of their fully qualified name.
            val range = (target as PackageFragmentSource).getPackageFragments(fqName.parent())
            // Only the first fragment of the package is searched.
            val fragment = range.firstOrNull() as LazyPackageFragment?
            if (fragment != null) {
                return fragment.context.packageScope.findClassifierByJavaClass(javaClass.name(), javaClass)
            }
        }
        return null
    }

    override fun onDisconnected() {
        (target as FeatureRequestListener).onDisconnected()
    }

    /**
     * Returns false, after logging a warning, when the package manager is missing or reading the
     * package info throws; otherwise compares the version code with a fixed minimum.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val thisRef = target as MeasurementRuntime
        val versionCode: Int
        try {
            val packageManager = PackageManagerProvider.get(thisRef.context)
            if (packageManager == null) {
                val logger = thisRef.logger
                // Runs before each use of the logger.
                MeasurementRuntime.checkInitialized(logger)
                logger.warningLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = thisRef.logger
            MeasurementRuntime.checkInitialized(logger)
            logger.warningLog.log(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        val MIN_VERSION_CODE = 80837300
        // Versions at or above the minimum return true; a lower one returns false.
        return versionCode >= MIN_VERSION_CODE
    }

    /**
     * Logs the response code and body, then reports true only for code 200 with a non-null body,
     * so a 204, or a 200 with no body, reports false.
     */
    override fun onSucceeded(response: Any?) {
        val requestResponse = response as RequestResponse
        val thisRef = target as FeatureRequestListener

        SdkLogger.verbose(
            "BELMETOR-FR",
            ResponseLogFormat.appendResponseCode(
                requestResponse, StringBuilder("sendFeatureRequest request Succeeded, Response code: "),
                "BELMETOR-FR", "Sending feature request Response body: "
            ).append(requestResponse.responseBody).toString()
        )

        if (requestResponse.responseCode == 200 && requestResponse.responseBody != null) {
            thisRef.onSucceeded(true)
        } else {
            thisRef.onSucceeded(false)
        }
    }

    override fun get(): Any {
        val module = target as GiftCardModule
        // Builds a new component from the module's fields on every call; nothing is cached here.
        return GiftCardComponent(
            module.clientComponent as DependencyProvider,
            module.subscribeOnScheduler as DependencyProvider,
            module.mainThreadScheduler as DependencyProvider,
            module.okHttpClient as DependencyProvider,
            module.processGiftCardUseCase as GiftCardFactory,
            module.sendAuthStatusUseCaseFactory as GiftCardFactory,
            module.giftCardStorage as GiftCardStorage
        )
    }

    override fun accept(parameter: Any?) {
        when (type) {
            // Type 0 accepts only null; any other value throws ClassCastException before anything
            // is logged or scheduled.
            0 -> {
                if (parameter != null) {
                    throw ClassCastException()
                }
                SdkLogger.debug("BELMETOR-Core", "NDK crashing session found. Sync old sessions")
                // The sync is started on the worker executor, not on the calling thread.
                WorkerExecutor.execute(RunnableAction(this, 1))
            }
            else -> (target as io.reactivex.s<Any?>).onNext(parameter)
        }
    }

    /**
     * Takes exactly five values and passes them to the combiner in array order; any other size
     * throws IllegalArgumentException, and the combiner's result must be a CombinedState.
     */
    override fun apply(value: Any): Any {
        val data = value as Array<Any>
        if (data.size != 5) {
            throw IllegalArgumentException("Array of size 5 expected but got ${data.size}")
        }
        val combiner = (target as CombineFunction5Adapter).combiner

        return combiner.invoke(data[0], data[1], data[2], data[3], data[4]) as CombinedState
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // A child starts above its top by its decoration inset and top margin: top 120, inset 8,
        // margin 4 gives 108.
        return view.top - layoutParams.decorInsets.top - layoutParams.topMargin
    }

    override fun update(offset: Int, length: Int, buffer: ByteArray) {
        (target as MessageDigest).update(buffer, offset, length)
    }

    override fun clear() {
        val threadLocal = target as ContextMapThreadLocal
        val map = threadLocal.get()
        // Nothing is removed when this thread has no map.
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    override fun onAnomaly(anomaly: Anomaly) {
    }

    override fun getParentStart(): Int {
        return (target as ListLayoutManager).paddingTop
    }

    override fun onRecorded(id: AnomalyId, value: Long) {
    }

    override fun getCopyOfContextMap(): Map<String, String>? {
        val map = (target as ContextMapThreadLocal).get()
        if (map != null) {
            // Returns a copy, so callers cannot change the map stored for this thread.
            return HashMap(map)
        }
        return null
    }

    override fun getProperties(): Map<String, Any?>? {
        return target as Map<String, Any?>?
    }

    override fun provideFunction(): Function0<*> {
        return target as DefaultFunction
    }

    override val viewType: String
        get() = "crash"

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            val imageView = (target as ImageLoadTarget).imageView
            imageView?.setImageBitmap(bitmap)
        }
    }

    override fun setContextMap(map: Map<String, String>?) {
        // Stores a copy so later changes to the caller's map do not leak in; a null map stores
        // null instead of removing the entry.
        val copy = if (map != null) HashMap(map) else null
        (target as ContextMapThreadLocal).set(copy)
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as ListLayoutManager
        // Parent end is height less bottom padding: height 800 and padding 16 give 784.
        return layoutManager.height - layoutManager.paddingBottom
    }

    override fun getChildAt(index: Int): View? {
        return (target as ListLayoutManager).getChildAt(index)
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val toolbarLayout = target as CollapsingToolbarLayout
        // Insets are kept only while the layout fits system windows; otherwise null is stored.
        val newInsets = if (toolbarLayout.fitsSystemWindows) insets else null
        // Layout is requested only when the stored insets really change, which avoids a new pass
        // for identical insets.
        if (!Objects.equals(toolbarLayout.lastInsets, newInsets)) {
            toolbarLayout.lastInsets = newInsets
            toolbarLayout.requestLayout()
        }
        // System window insets are always consumed, whatever was stored.
        return insets.consumeSystemWindowInsets()
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // A child ends below its bottom by its decoration inset and bottom margin: bottom 300,
        // inset 8, margin 4 gives 312.
        return view.bottom + layoutParams.decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun eventName(): String {
        // Matches the event_name stored by the reading-progress constructor.
        return "epaper_article_reading_progress"
    }

    override fun teardown() {}

    override fun r(emitter: io.talbelia.internal.operators.observable.a_2<Any>) {
        val source = target as UserAttributesSource
        val reference = source.contextReference as WeakReference<*>?
        if (reference != null && reference.get() != null) {
            // Copies every stored attribute into UserAttributes before the caches are cleared.
            val attributes = UserAttributesStore.getAll()
            if (attributes != null) {
                for (entry in attributes.entries) {
                    UserAttributes.setUserAttribute(entry.key as String?, entry.value as String?)
                }
            }
            val memoryCache = CacheManager.getInstance().getCache("user_attributes_memory_cache")
            if (memoryCache != null) {
                CacheManager.getInstance().invalidate(memoryCache.id)
            }
            val diskCache = CacheManager.getInstance().getCache("user_attributes_disk_cache")
            if (diskCache != null) {
                // The disk cache is invalidated first and then saved, so the cleared state is what
                // gets written.
                CacheManager.getInstance().invalidate(diskCache.id)
                CacheManager.getInstance().saveToDisk(diskCache)
            }
            // Emits the source itself, then calls a on the emitter.
            emitter.d(source)
            emitter.a()
        } else {
            // Without a live context there is nothing to emit, so the stream only ends.
            emitter.a()
        }
    }

    override fun run() {
        // Nothing is dispatched while the feature is unavailable.
        if (!FeatureAvailability.getInstance().isEnabled()) {
            return
        }
        // The whole stored array is dispatched in a single call.
        EventDispatcher.getInstance().dispatch(target as Array<SyncEvent>)
    }

    /** Hex form of the first 12 bytes of the digest. */
    fun hexDigest(): String {
        // digest() ends and resets the MessageDigest, so every byte fed through update is
        // consumed; 12 bytes give 24 hex characters, and Locale.ROOT keeps the formatting the same
        // in every locale.
        val result = (target as MessageDigest).digest().take(12).joinToString("") { "%02x".format(java.util.Locale.ROOT, it) }
        return result
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Int, Uri> {
        // multiFactory is not used; the loader reads resource ids through the stored Resources.
        return ResourceLoader(target as Resources, UnitModelLoader.getInstance<Uri>())
    }

    fun addAll(codes: List<Int>) {
        for (i in 0 until codes.size) {
            // Each int is wrapped as a FeatureCode and added to the set, so set rules decide what
            // happens to repeats.
            val code = FeatureCode(codes[i])
            (target as HashSet<FeatureCode>).add(code)
        }
    }

    fun toCodeSet(): FeatureCodeSet {
        return FeatureCodeSet(target as HashSet<FeatureCode>)
    }

    /**
     * A StateFlow never completes, so this call only ends by cancellation or by the collector
     * throwing, which is why it returns Nothing.
     */
    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(collector)
    }

    /** Bumps the version of every table whose index is in [tableIds]. */
    fun increment(tableIds: Set<Int>) {
        // An empty set leaves the flow unchanged, so collectors see no new value.
        if (!tableIds.isEmpty()) {
            val versions = target as MutableStateFlow<IntArray>
            // Builds a new array instead of changing the old one, so the StateFlow sees a
            // different value: sizes [0,2,5] with tableIds {1} become [0,3,5], and indices outside
            // the array are ignored.
            versions.update { current ->
                IntArray(current.size) { index ->
                    if (tableIds.contains(index)) current[index] + 1 else current[index]
                }
            }
        }
    }

    /** Attaches watch progress from the viewing history to the on-demand videos of [section]. */
    suspend fun applyWatchHistory(section: VideoSection): List<VideoItem> {
        val useCase = target as GetVideosPuwiloHistoryUseCase
        // Without history the section's videos are returned unchanged.
        val historyEntries = useCase.execute(HistoryRequest(section.sectionId)) ?: return section.videos
        // If two entries share a videoId, the later one is used.
        val entriesById = historyEntries.associateBy { it.videoId }
        return section.videos.map { video ->
            var item = video
            // Only on-demand videos whose media id has a history entry are changed; all others
            // pass through as they are.
            if (item.type == VideoType.VOD) {
                val mediaId = item.media?.id
                val entry = if (mediaId != null) entriesById[mediaId] else null
                if (entry != null) {
                    val position = entry.position
                    val duration = entry.duration
                    var resumePosition = 0L
                    val (progress, remainingLabel, isCompleted) =
                        if (position != null && duration != null && duration > 0L) {
                            Triple(
                                ProgressCalculator.percentage(position, duration),
                                DurationFormatter.format(ProgressCalculator.remaining(position, duration)),
                                entry.completed
                            )
                        } else {
                            Triple(0.0f, null, false)
                        }
                    // The resume position is taken from the entry whenever a position is present,
                    // even when the progress could not be computed.
                    if (position != null) {
                        resumePosition = position
                    }
                    item = item.copy(
                        progress = item.progress.copy(progress, resumePosition, remainingLabel, isCompleted!!, true)
                    )
                }
            }
            item
        }
    }

    suspend fun execute() {
        when (type) {
            // Branch for handlers built with the read-position DAO.
            22 -> {
                val dao = target as WeeklyPdfReadPositionDaoImpl
                // Hands the statement to the database helper and suspends until it is done.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    k4_2.G(continuation, dao.db, false, true, ReadPositionStatement(8))
                }
            }
            else -> {
                // Any other type, in practice 28, posts message 3 to the download manager's
                // handler.
                val downloadManager = target as DownloadManagerImpl
                val message = Message.obtain()
                // The target must be set before sendToTarget, which delivers the message to that
                // handler.
                message.target = downloadManager.handler
                message.what = 3
                message.sendToTarget()
            }
        }
    }
}
