/*
 * Wraps many suspend jobs in one callable type. Each secondary constructor of HomeContentLoader
 * captures its arguments in a lambda that calls one of the private top-level functions below, and
 * invoke runs that lambda with the receiver it is given. The functions cover several jobs:
 * claiming a mutation slot by priority before running a block under a mutex, and restarting a
 * block as a lifecycle enters and leaves a state. Others read topic and home collections from the
 * database and resolve their items, queue a download removal, collect session state, show a
 * snackbar message, and run an image request and store its bitmap in the memory cache. Loaders
 * share no state; each reads only what its constructor captured.
 */
package app.coroutines

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import appstate.StateProvider
import appstatus.ReadyState
import articlemapping.toArticleEntityData
import coil.ComponentRegistry
import coil.EventListener
import coil.RealImageLoader
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.intercept.RealInterceptorChain
import coil.memory.MemoryCache
import coil.memory.RealMemoryCache
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.util.toImmutableMap
import app.home.collection.CollectionArticleItem
import app.home.collection.CollectionGameItem
import app.home.collection.CollectionPodcastEpisodeItem
import collectionqueries.HomeCollectionsQuery
import collectors.ForwardingCollector
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import app.home.model.ArticleClickSource
import common.CollectionType
import dao.TopicCollectionQuery
import app.download3.DownloadRequestInfo
import download.DownloadType
import download.RequestStatus
import androidx.media3.exoplayer.offline.DownloadManager
import app.download3.DownloadRequestEntity
import exclusive.ExclusiveMutator
import exclusive.ExclusiveMutex
import flows.CombineFlowBlock
import flows.EventFlowBlock
import gestures.GestureScope
import gestures.GestureState
import handlers.DismissHandler
import home.HomeOrderComparator
import home.HomeRepository
import homequeries.HomeItemsQuery
import messages.AppMessage
import messages.MessageAction
import ordering.OrderComparator
import pi1.q_2
import podcastmapping.toPodcastShow
import priority.PriorityMutator
import priority.PriorityMutex
import session.SessionController
import sessionstate.SessionStateCombiner
import sessionstate.SessionStateHandler
import sessionstore.SessionStore
import sessionui.SessionRenderer
import flow.g2
import snackbar.SnackbarHost
import snackbar.SnackbarLength
import streamevents.StreamEventHandler
import streamrelay.RelayCollector
import streams.StreamState
import timber.log.Timber
import topic.Topic
import topicqueries.TopicItemsQuery
import topics.TopicRepository
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Suspend block whose work is picked by the constructor that builds it. The value given to
 * [invoke] is the scope or collector the block runs in; most blocks ignore it.
 */
class HomeContentLoader private constructor(
    private val block: suspend (Any?) -> Any?,
) : suspend (Any?) -> Any? {

    /**
     * The receiver must be a GestureScope, or the cast fails when the loader is invoked. All other
     * arguments go to handler.handle unchanged.
     */
    constructor(
        handler: GestureHandler,
        config: GestureConfig,
        state: GestureState,
        onStart: (Any?, Any?) -> Any?,
        onEnd: (Any?) -> Any?,
        onChange: (Any?, Any?) -> Any?,
    ) : this({ receiver ->
        handler.handle(config, receiver as GestureScope, state, onStart, onEnd, onChange)
    })

    /**
     * The receiver must be a CoroutineScope whose context holds a Job, because runMutation reads
     * that Job with a non-null assertion.
     */
    constructor(priority: MutatePriority, mutatorMutex: MutatorMutex, block: suspend () -> Any?) :
        this({ receiver -> runMutation(receiver as CoroutineScope, priority, mutatorMutex, block) })

    /**
     * Same contract as the MutatorMutex form, but the slot is claimed through the priority check
     * in runPriorityMutation.
     */
    constructor(priority: MutatePriority, mutatorMutex: PriorityMutex, block: suspend () -> Any?) :
        this({ receiver -> runPriorityMutation(receiver as CoroutineScope, priority, mutatorMutex, block) })

    /**
     * Same contract again, sent to runExclusiveMutation for an ExclusiveMutex.
     */
    constructor(priority: MutatePriority, mutatorMutex: ExclusiveMutex, block: suspend () -> Any?) :
        this({ receiver -> runExclusiveMutation(receiver as CoroutineScope, priority, mutatorMutex, block) })

    /**
     * The receiver is ignored; the block is always launched in the scope given here.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this({ _ -> repeatWhileInState(lifecycle, state, scope, block) })

    /**
     * When both an id and a url are given, the id wins.
     */
    constructor(repository: TopicRepository, topicId: String?, topicUrl: String?) :
        this({ _ -> loadTopic(repository, topicId, topicUrl) })

    /**
     * Invoking queues a removal for id; failures inside are logged, not thrown.
     */
    constructor(
        id: String,
        downloadManager: DownloadManager,
        requestInfo: DownloadRequestInfo?,
        type: DownloadType,
    ) : this({ _ -> requestRemoval(id, downloadManager, requestInfo, type) })

    /**
     * The loader suspends for as long as the combined session flow keeps emitting.
     */
    constructor(
        controller: SessionController,
        updates: Flow<Any?>,
        state: g2,
        pendingState: g2,
        key: String,
        renderer: SessionRenderer,
        handler: SessionStateHandler,
    ) : this({ _ -> collectSessionState(controller, updates, state, pendingState, key, renderer, handler) })

    /**
     * Only one of message or text is ever used; see showMessage.
     */
    constructor(
        message: AppMessage?,
        stateProvider: StateProvider,
        host: SnackbarHost,
        actionLabel: String,
        actionKey: String,
        onAction: () -> Unit,
        text: String,
    ) : this({ _ -> showMessage(message, stateProvider, host, actionLabel, actionKey, onAction, text) })

    constructor(repository: HomeRepository) : this({ _ -> loadHomeCollections(repository) })

    /**
     * The receiver must be the FlowCollector that relayed values go to. The other arguments are
     * handed to the RelayCollector that wraps it, and the loader suspends until upstream
     * completes.
     */
    constructor(
        upstream: Flow<Any?>,
        sinks: LinkedHashMap<Any?, Any?>,
        state: StreamState,
        signal: q_2,
        handler: StreamEventHandler,
        completion: q_2,
    ) : this({ receiver ->
        upstream.collect(
            RelayCollector(receiver as FlowCollector<Any?>, sinks, state, signal, handler, completion)
        )
    })

    /**
     * The Ref holders are read when the loader runs, not when it is built. Values assigned to
     * fetchResult, components or options in between are therefore the ones decoded.
     */
    constructor(
        interceptor: EngineInterceptor,
        fetchResult: Ref.ObjectRef<SourceResult>,
        components: Ref.ObjectRef<ComponentRegistry>,
        request: ImageRequest,
        mappedData: Any,
        options: Ref.ObjectRef<Options>,
        eventListener: EventListener,
    ) : this({ _ ->
        interceptor.decode(
            fetchResult.element,
            components.element,
            request,
            mappedData,
            options.element,
            eventListener,
        )
    })

    /**
     * cacheKey decides whether the bitmap can be written to the memory cache. chain only feeds the
     * placeholder flag of the result.
     */
    constructor(
        interceptor: EngineInterceptor,
        request: ImageRequest,
        mappedData: Any,
        options: Options,
        eventListener: EventListener,
        cacheKey: MemoryCache.Key?,
        chain: RealInterceptorChain?,
    ) : this({ _ -> executeAndCache(interceptor, request, mappedData, options, eventListener, cacheKey, chain) })

    /**
     * Each call reruns the captured block, so invoking one loader twice repeats its work.
     */
    override suspend fun invoke(receiver: Any?): Any? = block(receiver)
}

/**
 * Registers a mutator for the caller's Job and lets MutatorMutex decide whether an earlier
 * mutation is cancelled. It then runs block while holding the mutex, so two mutations never run at
 * once.
 */
private suspend fun runMutation(
    scope: CoroutineScope,
    priority: MutatePriority,
    mutatorMutex: MutatorMutex,
    block: suspend () -> Any?,
): Any? {
    // The non-null assertion throws if the scope's context has no Job.
    val mutator = MutatorMutex.Mutator(priority, scope.coroutineContext[Job]!!)
    mutatorMutex.tryMutateOrCancel(mutator)
    return mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            // The slot is cleared only if it still holds this mutator. If a newer mutation already
            // took it, the compare fails, the identity check fails too, and the loop ends without
            // touching it.
            val current = mutatorMutex.currentMutator
            while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
            }
        }
    }
}

/**
 * Claims the currentMutator slot by priority before taking the lock. A running mutation that loses
 * the slot is cancelled, so it releases the mutex this call then waits on.
 */
private suspend fun runPriorityMutation(
    scope: CoroutineScope,
    priority: MutatePriority,
    mutatorMutex: PriorityMutex,
    block: suspend () -> Any?,
): Any? {
    val mutator = PriorityMutator(priority, scope.coroutineContext[Job]!!)
    val current = mutatorMutex.currentMutator
    // Take over from the running mutation unless it outranks this one.
    claim@ while (true) {
        val previous = current.get()
        // Only a strictly higher running priority rejects the caller. A request with the same
        // priority as the running one still takes over and cancels it.
        if (previous != null && mutator.priority < previous.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        do {
            // If another caller changes the slot between the read and this compare, the inner loop
            // stops. The outer loop then re-reads the slot and re-checks priority against the new
            // owner.
            if (current.compareAndSet(previous, mutator)) {
                previous?.job?.cancel()
                break@claim
            }
        } while (current.get() === previous)
    }
    return mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            // Runs even when block throws or is cancelled. It leaves the slot alone when a later
            // mutation already owns it.
            while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
            }
        }
    }
}

/**
 * Uses the same claiming scheme as runPriorityMutation, applied to an ExclusiveMutex and its
 * ExclusiveMutator.
 */
private suspend fun runExclusiveMutation(
    scope: CoroutineScope,
    priority: MutatePriority,
    mutatorMutex: ExclusiveMutex,
    block: suspend () -> Any?,
): Any? {
    val mutator = ExclusiveMutator(priority, scope.coroutineContext[Job]!!)
    val current = mutatorMutex.currentMutator
    // Take over from the running mutation unless it outranks this one.
    claim@ while (true) {
        val previous = current.get()
        if (previous != null && mutator.priority < previous.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        do {
            if (current.compareAndSet(previous, mutator)) {
                previous?.job?.cancel()
                break@claim
            }
        } while (current.get() === previous)
    }
    return mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            // Released even when block throws or is cancelled, and untouched if a later mutation
            // already owns the slot.
            while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
            }
        }
    }
}

/**
 * Runs [block] each time [lifecycle] reaches [state] and cancels it when the lifecycle drops
 * below it again, until the lifecycle is destroyed.
 */
private suspend fun repeatWhileInState(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle sends no further events, so returning here keeps the call from
    // suspending forever.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Suspends until ON_DESTROY or until the caller is cancelled. Either way, the finally
        // block cancels the running job and detaches the observer.
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = Lifecycle.Event.upTo(state)
            val cancelEvent = Lifecycle.Event.downFrom(state)
            // The mutex makes a relaunched block wait until the previous, cancelled one has
            // finished, so two copies never run together.
            val mutex = Mutex()
            val eventObserver = LifecycleEventObserver { _, event ->
                if (event == startEvent) {
                    launchedJob = scope.launch {
                        // coroutineScope keeps the lock held until every child the block starts
                        // has completed.
                        mutex.withLock { coroutineScope { block() } }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    continuation.resume(Unit)
                }
            }
            observer = eventObserver
            // Adding the observer replays the events up to the current state. A lifecycle already
            // at or above state therefore launches block at once.
            lifecycle.addObserver(eventObserver)
        }
    } finally {
        launchedJob?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * Loads a topic by [topicId], or by [topicUrl] when there is no id, together with its
 * collections and their articles and games.
 */
private suspend fun loadTopic(repository: TopicRepository, topicId: String?, topicUrl: String?): Topic? {
    val topicDao = repository.topicCollectionDao
    // With neither an id nor a url the result is null, and a lookup that finds nothing also
    // returns null.
    val topic = if (topicId == null) {
        if (topicUrl == null) return null
        performSuspending(topicDao.db, true, true, TopicCollectionQuery(topicUrl, topicDao, 2))
    } else {
        performSuspending(topicDao.db, true, true, TopicCollectionQuery(topicId, topicDao, 1))
    } ?: return null

    val collectionIds = topic.collections.map { it.id }
    val builder = StringBuilder()
    // For three collections the statement ends in IN (?,?,?). collectionIds is passed alongside
    // for those placeholders.
    builder.append("SELECT * FROM topic_collection_items WHERE topic_collection_items.topic_collection_id IN (")
    appendPlaceholders(builder, collectionIds.size)
    val sql = builder.append(")").toString()
    val items = performSuspending(topicDao.db, true, false, TopicItemsQuery(25, sql, collectionIds, topicDao))

    // Items are grouped once, so each collection picks its own rows by id below.
    val itemsByCollection = items.groupBy { it.collectionId }
    // Every non-game item is treated as an article. Articles and games are each fetched in one
    // batch and indexed by id, and a batch is skipped when it has no ids.
    val articleIds = items.filter { it.type != ArticleClickSource.GAME }.map { it.itemId }
    val articles = if (articleIds.isEmpty()) {
        emptyMap()
    } else {
        repository.articleDao.getArticles(articleIds).associateBy { it.id }
    }
    val gameIds = items.filter { it.type == ArticleClickSource.GAME }.map { it.itemId }
    val games = if (gameIds.isEmpty()) {
        emptyMap()
    } else {
        repository.gameDao.getGames(gameIds).associateBy { it.id }
    }

    val collections = ArrayList<HomeCollection>()
    for (entity in topic.collections) {
        // A collection whose JSON parses to null is dropped together with its items.
        val collection = repository.collectionParser.parse(entity.json) as HomeCollection?
        val collectionItems = itemsByCollection[entity.id].orEmpty()
            .sortedWith(OrderComparator(25))
            .mapNotNull { item ->
                when (item.type) {
                    // An item whose article or game is missing from the batch results becomes null
                    // and is dropped by mapNotNull. The surviving items keep the order set by the
                    // comparator.
                    ArticleClickSource.GAME -> games[item.itemId]?.let { CollectionGameItem(it, item.layout, item.label) }
                    else -> articles[item.itemId]
                        ?.toArticleEntityData(repository.contentSettings)
                        ?.let { CollectionArticleItem(it.article, item.layout, item.type) }
                }
            }
        if (collection != null) {
            collection.items = collectionItems
            collections.add(collection)
        }
    }
    val sortedCollections = collections.sortedWith(OrderComparator(24))

    val info = topic.topic
    // relatedTopics stays null when no JSON is stored.
    val relatedTopics = info.relatedTopicsJson?.let { repository.relatedTopicsParser.parse(it) as List<*> }
    // brand falls back to ContentBrand.ECONOMIST when the stored value is null.
    return Topic(
        id = info.id,
        url = info.url,
        title = info.title,
        description = info.description,
        brand = info.brand ?: ContentBrand.ECONOMIST,
        imageUrl = info.imageUrl,
        isFollowable = info.isFollowable,
        collections = sortedCollections,
        relatedTopics = relatedTopics,
        flyTitleDisplay = FlyTitleDisplay.fromValue(topic.topic.flyTitleDisplay),
    )
}

/**
 * Queues removal of a stored download by writing a TO_REMOVE request and starting request
 * processing. It then records a delete event unless the request is silent.
 */
private suspend fun requestRemoval(
    id: String,
    downloadManager: DownloadManager,
    requestInfo: DownloadRequestInfo?,
    type: DownloadType,
) {
    val tracker = downloadManager.tracker
    try {
        // Every "/content/" segment is removed, so "/content/abc" becomes "abc"; an id without it
        // is used as is.
        val contentId = id.replace("/content/", "")
        val downloadDao = downloadManager.database.downloadDao()
        // Nothing is queued or tracked when no download is stored for this id and type.
        val download = downloadDao.getDownload(contentId, type) ?: return
        val request = download.request
        // The new request keeps the stored type and requestedAt. Display fields come from
        // requestInfo; when it is null, text fields are null and image sizes are -1.
        val removal = DownloadRequestEntity(
            contentId,
            request.type,
            RequestStatus.TO_REMOVE,
            null,
            requestInfo?.title,
            requestInfo?.subtitle,
            requestInfo?.imageUrl,
            requestInfo?.imageWidth ?: -1,
            requestInfo?.imageHeight ?: -1,
            requestInfo?.section,
            requestInfo?.flyTitle,
            request.requestedAt,
            null,
            false,
        )
        downloadDao.insert(removal)
        // Processing starts only after the insert, so it sees the TO_REMOVE row.
        downloadManager.processRequests()
        // A silent request still removes the download but skips tracking.
        if (requestInfo != null && requestInfo.silent) return
        // Articles go to trackArticle and every other type to trackContent, both with the same
        // event name.
        when (download.request.type) {
            DownloadType.ARTICLE -> tracker.trackArticle(download, "download_delete")
            else -> tracker.trackContent(download, "download_delete")
        }
    } catch (e: Exception) {
        // Any exception from the lookup, insert, processing or tracking is logged here and not
        // rethrown.
        Timber.e(e, "Failed to add remove request")
    }
}

private suspend fun collectSessionState(
    controller: SessionController,
    updates: Flow<Any?>,
    state: g2,
    pendingState: g2,
    key: String,
    renderer: SessionRenderer,
    handler: SessionStateHandler,
) {
    // The cast fails if the controller's store is not a SessionStore.
    val events = (controller.store as SessionStore).events
    val eventFlow = flow(EventFlowBlock(events, 23))
    val combiner = SessionStateCombiner(state, pendingState, controller, key)
    // Store events are combined with updates through combiner, which holds both g2 values, the
    // controller and key.
    val combined = flow(CombineFlowBlock(8, eventFlow, updates, combiner))
    val downstream = ForwardingCollector(28, handler, state)
    // Each combined value goes to the outer collector, which is given the renderer and the inner
    // collector built with handler and state.
    combined.collect(ForwardingCollector(29, downstream, renderer))
}

/** Shows [message] if given; otherwise builds one from [text] when the app state allows it. */
private suspend fun showMessage(
    message: AppMessage?,
    stateProvider: StateProvider,
    host: SnackbarHost,
    actionLabel: String,
    actionKey: String,
    onAction: () -> Unit,
    text: String,
) {
    if (message != null) {
        // A prepared message is shown without checking the app state.
        host.show(message)
        return
    }
    // When the state is not ready, nothing is shown and text is discarded.
    if (stateProvider.getState().value is ReadyState) {
        val action = MessageAction(actionLabel, actionKey, onAction)
        // The built message is short and carries the action and a DismissHandler bound to the same
        // host.
        val newMessage = AppMessage(text, SnackbarLength.Short, true, action, DismissHandler(host, 1))
        host.show(newMessage)
    }
}

/**
 * Builds the home collections from the stored collections and their items, resolving each
 * item to its article, game or podcast episode.
 */
private suspend fun loadHomeCollections(repository: HomeRepository): List<HomeCollection> {
    val itemDao = repository.itemDao
    // All stored home items are read once and grouped by collection below.
    val items = performSuspending(itemDao.db, true, false, HomeItemsQuery(itemDao, 18))

    val itemsByCollection = items.groupBy { it.collectionId }
    val articleIds = items
        .filter { it.type != ArticleClickSource.GAME && it.type != ArticleClickSource.TWIB_PODCAST_EPISODE }
        .map { it.itemId }
    val articles = if (articleIds.isEmpty()) {
        emptyMap()
    } else {
        repository.articleDao.getArticles(articleIds).associateBy { it.id }
    }
    val gameIds = items.filter { it.type == ArticleClickSource.GAME }.map { it.itemId }
    val games = if (gameIds.isEmpty()) {
        emptyMap()
    } else {
        repository.gameDao.getGames(gameIds).associateBy { it.id }
    }

    // Episode items are resolved only when both HOME_PLAY_ENABLED and HOME_TWIB_PODCAST_ENABLED
    // are on. Otherwise their ids stay empty and those items drop out below.
    val episodeIds = if (repository.featureFlags.isEnabled(RemoteConfigKey.HOME_PLAY_ENABLED) &&
        repository.featureFlags.isEnabled(RemoteConfigKey.HOME_TWIB_PODCAST_ENABLED)
    ) {
        items.filter { it.type == ArticleClickSource.TWIB_PODCAST_EPISODE }.map { it.itemId }
    } else {
        emptyList()
    }
    val episodes = if (episodeIds.isNotEmpty()) {
        // Null episodes from the source are discarded before indexing.
        repository.episodeSource.getEpisodes(episodeIds).filterNotNull().associateBy { it.id }
    } else {
        emptyMap()
    }
    // Show ids are deduplicated, so a show shared by several episodes is read once. Shows that are
    // not found are left out.
    val showIds = episodes.values.mapNotNull { it.showId }.distinct()
    val shows = showIds
        .mapNotNull { showId -> repository.showDao.getShow(showId)?.toPodcastShow() }
        .associateBy { it.id }

    val collectionDao = repository.collectionDao
    val collectionEntities = performSuspending(collectionDao.db, true, false, HomeCollectionsQuery(20))
    val collections = ArrayList<HomeCollection>()
    for (entity in collectionEntities) {
        var collection = repository.collectionParser.parse(entity.json) as HomeCollection?
        if (collection != null && collection.type == CollectionType.SPECIAL_COLLECTION) {
            // A special collection is shown as a takeover. copy returns a new object, and the
            // items below are set on that copy.
            collection = collection.copy(type = CollectionType.TAKEOVER_COLLECTION)
        }
        val collectionItems = itemsByCollection[entity.id].orEmpty()
            .sortedWith(HomeOrderComparator(1))
            .mapNotNull { item ->
                when (item.type) {
                    ArticleClickSource.GAME -> games[item.itemId]?.let { CollectionGameItem(it, item.layout, item.label) }
                    ArticleClickSource.TWIB_PODCAST_EPISODE -> {
                        val episode = episodes[item.itemId]
                        // An episode is kept only when both it and its show were found. For
                        // example, an episode whose showId has no stored show is dropped.
                        val show = episode?.showId?.let { shows[it] }
                        if (episode != null && show != null) {
                            CollectionPodcastEpisodeItem(show, episode, item.label)
                        } else {
                            null
                        }
                    }
                    // entries of the type with ordinal 5 are skipped
                    else -> if (item.type.ordinal == 5) {
                        null
                    } else {
                        articles[item.itemId]
                            ?.toArticleEntityData(repository.contentSettings)
                            ?.let { CollectionArticleItem(it.article, item.layout, item.type) }
                    }
                }
            }
        if (collection != null) {
            collection.items = collectionItems
            collections.add(collection)
        }
    }
    // Collections are sorted only after all their items are attached.
    return collections.sortedWith(HomeOrderComparator(0))
}

/** Loads the image, writes it to the memory cache when allowed and wraps it in a [SuccessResult]. */
private suspend fun executeAndCache(
    interceptor: EngineInterceptor,
    request: ImageRequest,
    mappedData: Any,
    options: Options,
    eventListener: EventListener,
    cacheKey: MemoryCache.Key?,
    chain: RealInterceptorChain?,
): SuccessResult {
    // The image is loaded first; nothing below runs if execute throws.
    val result = interceptor.execute(request, mappedData, options, eventListener)

    val systemCallbacks = interceptor.systemCallbacks
    // systemCallbacks is shared, so its check and update run under its lock. While
    // imageLoader.get() returns a loader, the callbacks are registered with the application only
    // when application is still unset; once it returns null they are shut down instead.
    synchronized(systemCallbacks) {
        val imageLoader = systemCallbacks.imageLoader.get()
        if (imageLoader != null) {
            if (systemCallbacks.application == null) {
                val application = imageLoader.context
                systemCallbacks.application = application
                application.registerComponentCallbacks(systemCallbacks)
            }
        } else {
            systemCallbacks.shutdown()
        }
    }

    var isCached = false
    // The write needs all four of these: a policy that allows writes, a memory cache on the
    // loader, a cache key, and a BitmapDrawable. Any other drawable is returned without caching.
    if (request.memoryCachePolicy.writeEnabled) {
        val imageLoader = interceptor.memoryCacheService.imageLoader as RealImageLoader
        val memoryCache = imageLoader.memoryCacheLazy.value as RealMemoryCache?
        if (memoryCache != null && cacheKey != null) {
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                // The extras record whether the bitmap was sampled and, when present, its disk
                // cache key.
                val extras = LinkedHashMap<String, Any>()
                extras["coil#is_sampled"] = result.isSampled
                val diskCacheKey = result.diskCacheKey
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                // The entry is stored under a new key with the same string and the extras passed
                // through toImmutableMap.
                val keyExtras = cacheKey.extras.toImmutableMap()
                memoryCache.strongMemoryCache.set(
                    MemoryCache.Key(cacheKey.key, keyExtras),
                    bitmap,
                    extras.toImmutableMap(),
                )
                isCached = true
            }
        }
    }

    // The memory cache key is reported only when the bitmap was actually stored, and the
    // placeholder flag is false when there is no chain.
    return SuccessResult(
        result.drawable,
        request,
        result.dataSource,
        if (isCached) cacheKey else null,
        result.diskCacheKey,
        result.isSampled,
        chain != null && chain.isPlaceholderCached,
    )
}
