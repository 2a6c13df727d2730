/*
 * Adapts one untyped target object to many callback interfaces and suspend helpers. A constructor
 * or registerBreadcrumbReceiver sets the target, and each method casts it to the one type that
 * method needs and delegates to it, so a call whose target is of another type fails with a cast
 * exception. The int constructor supplies the map that addInitializer fills and build turns into
 * an InitializerFactory. A ClassLoader target serves both consumerClass and
 * addWindowLayoutListener.
 */
package app.viewmodel

import analyticsevents.AnalyticsEventListener
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import articlerequests.ArticleRequest
import app.articles2.ArticleRepository
import bodies.BodyInterceptor
import bodies.BodyProcessor
import bodies.BodyRequest
import app.articles.BookmarkRepository
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbWriteTask
import breadcrumbsource.BreadcrumbRegistry
import cache.CacheSegment
import cache.CacheStore
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.google.android.gms.internal.ads.xd1_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import contentloading.ContentLoader
import contentrequests.ContentRequest
import eventcalls.EventCall
import eventdispatch.DispatchTask
import eventdispatch.EventCallback
import eventdispatch.EventSource
import eventdispatch.EventValue
import eventrequests.EventRequest
import events.EventRepository
import formatting.DurationFormatter
import gifting.StoryGiftingRepository
import hooks.AdapterHook
import iteration.SequenceIterator
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import layoutconsumers.LayoutConsumer
import mapping.ValueMapper
import measurement.ErrorReporter
import measurement.MeasurementLogger
import menuhosts.MenuProviderHolder
import menus.MenuCallback
import menus.MenuModel
import naming.canonicalNameOf
import nodes.SortedNode
import offline.OfflineFileLocator
import onboarding.OnboardingRepository
import onboardingstate.InsiderUpgradeOnboardingState
import org.json.JSONException
import org.json.JSONObject
import playback.ShowCallback
import playerui.PlayerScreen
import producers.EventChannelScope
import progress.ProgressMath
import queue.QueueRepository
import queueupdates.QueueUpdate
import realtime.DatabaseFailure
import realtime.DatabaseFailureException
import realtime.ValueCallback
import reflection.ClassRef
import scheduling.TaskScheduler
import settings.SettingsRepository
import snapshots.DataNode
import transform.EntryFunction
import transformedmaps.TransformedEntry
import transformedmaps.TransformedMap
import videohistory.GetVideosHistoryUseCase
import videopages.VideoHistoryQuery
import videopages.VideoPage
import videos.VideoItem
import videos.VideoKind
import windowlayout.ConsumerInvocationHandler
import windowlayout.ConsumerSubscription

class ServiceAdapter : MenuCallback, EventCallback, BodyInterceptor, EntryFunction, AdapterHook, ShowCallback, ErrorReporter, BreadcrumbRegistry, ValueCallback, AnalyticsEventListener {
    /**
     * Mutable and shared by every method, so replacing it in registerBreadcrumbReceiver changes
     * what every later call casts.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(eventRepository: EventRepository) {
        target = eventRepository
    }

    constructor(bookmarkRepository: BookmarkRepository) {
        target = bookmarkRepository
    }

    constructor(onboardingRepository: OnboardingRepository) {
        target = onboardingRepository
    }

    constructor(articleRepository: ArticleRepository) {
        target = articleRepository
    }

    constructor(settingsRepository: SettingsRepository) {
        target = settingsRepository
    }

    constructor(repository: QueueRepository) {
        target = repository
    }

    constructor(storyGiftingRepository: StoryGiftingRepository) {
        target = storyGiftingRepository
    }

    constructor(getVideosHistoryUseCase: GetVideosHistoryUseCase) {
        target = getVideosHistoryUseCase
    }

    constructor(offlineFileLocator: OfflineFileLocator) {
        target = offlineFileLocator
    }

    constructor(loader: ClassLoader) {
        target = loader
    }

    // Kind 10 starts with an empty list, every other kind with an empty map.
    constructor(kind: Int) {
        target = when (kind) {
            10 -> CopyOnWriteArrayList<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Leaves target null; of the shown methods, only recordAnalyticsBreadcrumb accepts that,
     * returning early, while the others fail their casts.
     */
    constructor()

    override fun logErrorEvent(origin: String?, params: Bundle?, eventName: String?) {
        val logger = target as MeasurementLogger
        // Only an empty or null origin gets through; the event is then logged with the fixed
        // origin "auto", the name "_err" and the current time.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(eventName: String, eventBundle: Bundle): String {
            // Every bundle key is copied into a nested object, so name "open" with a=1 gives
            // {"name":"open","parameters":{"a":1}}; org.json rejects NaN or infinite doubles with
            // JSONException.
            val eventJson = JSONObject()
            val parameters = JSONObject()
            for (key in eventBundle.keySet()) {
                parameters.put(key, eventBundle.get(key))
            }
            eventJson.put("name", eventName)
            eventJson.put("parameters", parameters)

            return JSONObjectInstrumentation.toString(eventJson)
        }
    }

    override fun apply(t: Any?): Any {
        // Each entry is wrapped together with the target map, so the result is tied to that map
        // rather than being a detached copy.
        val entry = t as Map.Entry<*, *>
        val map = target as TransformedMap
        return TransformedEntry(entry, map)
    }

    override fun dispatchRequest(call: EventCall, proceed: EventSource?, next: EventValue?, chain: EventValue) {
        (target as TaskScheduler).schedule(DispatchTask(this, call, chain))
    }

    override fun onCompleted(call: EventCall) {
    }

    override fun recordAnalyticsBreadcrumb(eventName: String, eventBundle: Bundle) {
        // A nullable cast, so an absent handler makes the breadcrumb a silent no-op instead of a
        // failure.
        val breadcrumbHandler = target as BreadcrumbHandler?

        if (breadcrumbHandler == null) {
            return
        }

        try {
            val breadcrumb = "\$A\$:" + buildEventJson(eventName, eventBundle)
            val core = breadcrumbHandler.core
            // Time is relative to the handler core's start, for example a start of 1000 and a
            // current time of 1500 give 500 ms.
            val elapsed = System.currentTimeMillis() - core.startTime
            core.workers.common.submit(BreadcrumbWriteTask(core, elapsed, breadcrumb, 0))
        } catch (e: JSONException) {
            LogInstrumentation.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    override fun registerBreadcrumbReceiver(breadcrumbReceiver: BreadcrumbHandler?) {
        target = breadcrumbReceiver
        // Logs only when the tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun collectVideoEvents(snapshot: DataNode) {
        // Children are converted one at a time, and any whose value maps to null are skipped. The
        // whole list is offered to the channel once, so a snapshot without children offers an
        // empty list.
        val iterator = (snapshot.indexedNode as SortedNode).iterator()
        val children = xd1_2(snapshot, iterator)
        val events = ArrayList<Any>()
        val childIterator = SequenceIterator(children, 4)
        while (childIterator.hasNext()) {
            val child = childIterator.next() as DataNode
            val event = ValueMapper.convert(VideoLiveEvent::class.java, (child.indexedNode as SortedNode).node.getValue())
            if (event != null) {
                events.add(event)
            }
        }
        (target as EventChannelScope).channel.offer(events)
    }

    override fun onDatabaseError(error: DatabaseFailure) {
        val producer = target as EventChannelScope
        val exception = DatabaseFailureException("Firebase Database error: " + error.message)
        // Closing with this exception ends the channel, so its collectors see the failure carrying
        // the database message.
        producer.closeWithError(exception)
    }

    override fun onMenuItemClick(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun onNavigationUpdated(options: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.v
        // The menu providers are prepared only when no presenter exists or its overflow is not
        // showing, but the callback below runs in either case.
        if (presenter == null || !presenter.isOverflowShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (holder in toolbar.I.c as CopyOnWriteArrayList<MenuProviderHolder>) {
                holder.owner.prepareMenu()
            }
        }
        val callback = toolbar.t0
        callback?.e(options)
    }

    override fun onShown() {
        (target as PlayerScreen).onControllerShown()
    }

    fun addInitializer(clazz: ClassRef, initializer: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val initializers = target as LinkedHashMap<ClassRef, ClassInitializer>
        // A duplicate class throws IllegalArgumentException and keeps the first initializer.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: " + canonicalNameOf(clazz) + "."
        }
        // The LinkedHashMap keeps insertion order, which build passes on to the factory.
        initializers[clazz] = ClassInitializer(clazz, initializer)
    }

    fun build(): InitializerFactory {
        @Suppress("UNCHECKED_CAST")
        val initializers = (target as LinkedHashMap<ClassRef, ClassInitializer>).values
        // Needs the map from the int constructor with a kind other than 10; the array is built at
        // call time, so initializers added later are not in this factory.
        return InitializerFactory(*initializers.toTypedArray())
    }

    override fun interceptBody(body: Any?, onBodyReady: Function2<*, *, *>): Any {
        val stream = body as InputStream
        // The body must be an InputStream, and the processor's result is cast back to one.
        return (target as BodyProcessor).process(BodyRequest(stream, onBodyReady)) as InputStream
    }

    fun addWindowLayoutListener(
        obj: Any,
        clazz: ClassRef,
        activity: Activity,
        consumer: LayoutConsumer
    ): ConsumerSubscription {
        val handler = ConsumerInvocationHandler(clazz, consumer)
        // The proxy implements the consumer interface loaded through the target ClassLoader, and
        // the handler routes its calls to consumer. The add and remove methods are found by name
        // on obj's runtime class, so a missing method throws NoSuchMethodException. The returned
        // subscription holds what is needed to remove the listener.
        val listener = Proxy.newProxyInstance(target as ClassLoader, arrayOf(consumerClass()), handler)
        obj.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass()).invoke(obj, activity, listener)
        val removeMethod = obj.javaClass.getMethod("removeWindowLayoutInfoListener", consumerClass())
        return ConsumerSubscription(removeMethod, obj, listener)
    }

    // Reads a live entry from its segment without loading a missing value.
    fun getCached(key: Any): Any? {
        val cache = target as CacheStore
        val hash = CacheStore.hash(key)
        // The high hash bits pick the segment: with shift 28 and mask 3, hash 0x70000000 gives 7
        // after the shift and 3 after the mask.
        val segment = cache.segments[cache.segmentMask and (hash ushr cache.segmentShift)] as CacheSegment
        return try {
            // Even this early return still runs postReadCleanup in finally.
            if (segment.count == 0) {
                return null
            }
            // One ticker reading serves both the liveness check and the access time, so the two
            // stay consistent.
            val now = ((segment.store.ticker as Function0<*>).invoke() as Number).toLong()
            val entry = segment.getLiveEntry(now, key, hash) ?: return null
            // A missing, non-live or empty entry yields null; nothing is loaded.
            val value = entry.valueHolder()?.get() ?: return null
            if (segment.store.recordsAccess()) {
                entry.setAccessTime(now)
            }
            // The read is queued for the segment's recency tracking.
            segment.recencyQueue.add(entry)
            value
        } finally {
            segment.postReadCleanup()
        }
    }

    suspend fun applyVodProgress(content: VideoPage): List<VideoItem> {
        // Without any history the page's items are returned unchanged.
        val history = (target as GetVideosHistoryUseCase).execute(VideoHistoryQuery(content.id)) ?: return content.items
        // For duplicate videoIds the last history entry wins.
        val historyById = history.associateBy { it.videoId }
        return content.items.map { video ->
            var item = video
            // Only VOD items whose source id has a history entry change; the rest, and the list
            // order, stay as they are.
            if (item.kind == VideoKind.VOD) {
                val videoId = item.source?.id
                val entry = if (videoId != null) historyById[videoId] else null
                if (entry != null) {
                    val position = entry.position
                    val duration = entry.duration
                    // Progress is derived only when both values exist and duration is positive,
                    // which avoids dividing by zero. Otherwise the item gets zero progress, no
                    // remaining text and no completion, and a null position is stored as 0.
                    val (progress, remaining, completed) = if (position != null && duration != null && duration > 0L) {
                        Triple(
                            ProgressMath.fraction(position, duration),
                            DurationFormatter.format(ProgressMath.remaining(position, duration)),
                            entry.completed
                        )
                    } else {
                        Triple(0.0f, null, false)
                    }
                    item = item.copy(
                        watchProgress = item.watchProgress.copy(progress, position ?: 0L, remaining, completed as Boolean, true)
                    )
                }
            }
            item
        }
    }

    fun saveOnboardingState(state: InsiderUpgradeOnboardingState) {
        val repository = target as OnboardingRepository
        val preferences = repository.preferences
        // The stored value is the enum ordinal, so reordering the enum constants changes what
        // saved values mean.
        preferences.putInt(state.ordinal, "InsiderUpgradeOnboardingState")
        if (state == InsiderUpgradeOnboardingState.COMPLETE) {
            // Reaching COMPLETE resets both flags to false.
            preferences.putBoolean("NotificationConsentBeenAsked", false)
            preferences.putBoolean("NewsletterPageRequired", false)
        }
    }

    suspend fun loadArticle(request: ArticleRequest): Serializable {
        return (target as BookmarkRepository).loadArticle(request.articleId, request.loadData)
    }

    suspend fun fetchItem(request: ContentRequest): Result<Any?> {
        return (target as ContentLoader).load(request.key, false)
    }

    suspend fun fetchEvent(event: EventRequest) {
        (target as EventRepository).trackEvent(event.name, event.category, event.label)
    }

    suspend fun removeDuplicateItems(guide: QueueUpdate) {
        val repository = target as QueueRepository
        val currentItem = repository.getCurrentItem()
        val items = if (currentItem != null) {
            // The current item is left out by id, so the saved list does not repeat it; with no
            // current item every guide item is saved.
            guide.items.filter { it.id != currentItem.id }
        } else {
            guide.items
        }
        repository.saveItems(items)
    }

    suspend fun fetchGiftingInfo(articleId: String): Serializable {
        return (target as StoryGiftingRepository).createGiftLink(articleId)
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        // The class is loaded afresh on each call through the target loader, and
        // ClassNotFoundException propagates if that loader cannot find it.
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }
}
