/*
 * Bundles many unrelated suspend bodies into one function value. Each constructor fixes caseId and
 * packs its arguments into the ctx slots, and invoke dispatches on caseId to one private method
 * that casts those slots back to their real types. The bodies cover three priority-mutex
 * mutations, a lifecycle-bound run, building topic and home collection lists from DAO data, a
 * snackbar, a download removal request, two image-request steps and two flow collections. The
 * slots are only read after construction, so an instance can be invoked more than once with the
 * same inputs. The receiver passed to invoke must match the case: a CoroutineScope for 0, 2 and 7,
 * an ni1.j_2 for 11, and a q91.j_2 for every id the when does not list.
 */
package androidx.compose.foundation

import android.graphics.drawable.BitmapDrawable
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import article.toArticleEntityData
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import app.model.content.CollectionType
import content.ContentType
import download.DownloadMetadata
import download.DownloadStatus
import download.DownloadType
import downloads.DownloadsViewModel
import episodes.toPodcastEpisodes
import home.HomeRepository
import items.ArticleItem
import items.EpisodeItem
import items.GameItem
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import session.SessionManager
import shows.toPodcastShow
import snackbar.AppSnackbarVisuals
import snackbar.SnackbarAction
import storage.DownloadEntity
import timber.log.Timber
import topic.TopicRepository
import topics.TopicPage
import user.SignedInUser

// Suspend blocks of several call sites in one class; caseId selects the block and the meaning of ctx1..ctx7.
@Suppress("UNCHECKED_CAST")
class q2_2 private constructor(
    private val caseId: Int,
    private var ctx1: Any?,
    private var ctx2: Any?,
    private var ctx3: Any?,
    private var ctx4: Any?,
    private var ctx5: Any?,
    private var ctx6: Any?,
    private var ctx7: Any?
) : suspend (Any?) -> Any? {

    /**
     * Case 0 layout: the mutex goes in ctx5, the priority in ctx6 and the block in ctx7, and ctx1
     * to ctx4 stay null.
     */
    constructor(priority: MutatePriority, mutatorMutex: s2, block: suspend () -> Any?) :
        this(0, null, null, null, null, mutatorMutex, priority, block)

    /**
     * Case 1 layout: lifecycle in ctx4, target state in ctx5, launch scope in ctx6 and the block
     * in ctx7.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) : this(1, null, null, null, lifecycle, state, scope, block)

    /**
     * Case 2 uses the same slot layout as case 0 with a different mutex type.
     */
    constructor(priority: MutatePriority, mutatorMutex: dm.k2_2, block: suspend () -> Any?) :
        this(2, null, null, null, null, mutatorMutex, priority, block)

    /**
     * Case 3 layout: topicId in ctx5, repository in ctx6 and slug in ctx7. buildTopicPage looks at
     * the slug only when topicId is null.
     */
    constructor(repository: TopicRepository, topicId: String?, slug: String?) :
        this(3, null, null, null, null, topicId, repository, slug)

    /**
     * No other constructor can produce caseId 4 or 5, so cases 4 and 5 are reached only through
     * this one. Both of them read ctx5 as String?, and caseId comes last here while the primary
     * constructor takes it first.
     */
    constructor(
        ctx1: Any?,
        ctx2: Any?,
        ctx3: Any?,
        ctx4: Any?,
        ctx5: String?,
        ctx6: Any?,
        ctx7: Any?,
        caseId: Int
    ) : this(caseId, ctx1, ctx2, ctx3, ctx4, ctx5, ctx6, ctx7)

    /**
     * Case 6 needs only the repository, which goes in ctx7.
     */
    constructor(repository: HomeRepository) :
        this(6, null, null, null, null, null, null, repository)

    constructor(priority: MutatePriority, mutatorMutex: lm.l0, block: suspend () -> Any?) :
        this(7, null, null, null, null, mutatorMutex, priority, block)

    /**
     * The parameter order differs from the slot order: contentId goes to ctx4, viewModel to ctx5,
     * type to ctx6 and metadata to ctx7.
     */
    constructor(
        contentId: String,
        viewModel: DownloadsViewModel,
        metadata: DownloadMetadata?,
        type: DownloadType
    ) : this(8, null, null, null, contentId, viewModel, type, metadata)

    /**
     * The three x0_2 holders are stored by reference. executeImageRequest reads their field a only
     * when it runs, so a value assigned to them after construction is the one that gets used.
     */
    constructor(
        interceptor: tx.f_2,
        fetcherRef: kotlin.jvm.internal.x0_2,
        componentsRef: kotlin.jvm.internal.x0_2,
        request: yx.h_2,
        data: Any?,
        optionsRef: kotlin.jvm.internal.x0_2,
        eventListener: nx.c_2
    ) : this(9, interceptor, data, fetcherRef, componentsRef, request, optionsRef, eventListener)

    constructor(
        interceptor: tx.f_2,
        request: yx.h_2,
        mappedData: Any?,
        options: yx.l_2,
        eventListener: nx.c_2,
        cacheKey: wx.b_2?,
        chain: ju.i_2?
    ) : this(10, interceptor, mappedData, request, options, eventListener, cacheKey, chain)

    /**
     * Case 11 leaves ctx2 null; the source goes in ctx1 and the remaining five values are handed
     * to the downstream collector.
     */
    constructor(
        source: ni1.i_2,
        map: LinkedHashMap<Any?, Any?>,
        store: tk1.m,
        firstSignal: ki1.q_2,
        settings: da1.g,
        secondSignal: ki1.q_2
    ) : this(11, source, null, map, store, firstSignal, settings, secondSignal)

    /**
     * Case 12 also leaves ctx2 null, and runWithReceiver never reads it.
     */
    constructor(
        owner: v91.d1_2,
        node: v91.l1,
        options: q91.l_2,
        block: Function2<Any?, Any?, Any?>,
        callback: Function1<Any?, Any?>,
        action: Function2<Any?, Any?, Any?>
    ) : this(12, owner, null, node, options, block, callback, action)

    /**
     * A receiver of the wrong type throws ClassCastException at the cast. Cases that ignore the
     * receiver accept anything, null included.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> mutateWithMutatorMutex(receiver as CoroutineScope)
            1 -> runWhileInState()
            2 -> mutateWithPriorityMutex(receiver as CoroutineScope)
            3 -> buildTopicPage()
            4 -> collectCombinedState()
            5 -> showSnackbar()
            6 -> buildHomeCollections()
            7 -> mutateWithLocalPriorityMutex(receiver as CoroutineScope)
            8 -> requestDownloadRemoval()
            9 -> executeImageRequest()
            10 -> finishImageRequest()
            11 -> collectUpstream(receiver as ni1.j_2)
            else -> runWithReceiver(receiver as q91.j_2)
        }
    }

    /**
     * Builds a mutator record from the priority and the caller's Job and registers it through
     * s2.a. It then runs the block while holding mutatorMutex.b, so blocks on the same mutex never
     * run at the same time.
     */
    private suspend fun mutateWithMutatorMutex(scope: CoroutineScope): Any? {
        val priority = ctx6 as MutatePriority
        val mutatorMutex = ctx5 as s2
        // The !! requires the scope's context to contain a Job; without one this throws before
        // anything is registered.
        val mutator = p2_2(priority, scope.coroutineContext[Job]!!)
        s2.a(mutatorMutex, mutator)
        return mutatorMutex.b.withLock {
            try {
                (ctx7 as suspend () -> Any?).invoke()
            } finally {
                // The compare-and-set clears the slot only if it still holds this mutator, so a
                // newer mutator that replaced it is left in place.
                mutatorMutex.a.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Suspends until the observer resumes the continuation or the caller is cancelled. The finally
     * block runs in both cases: it cancels any job the observer launched and unregisters the
     * observer.
     */
    private suspend fun runWhileInState(): Any? {
        val lifecycle = ctx4 as Lifecycle
        // A destroyed lifecycle never moves again, so the method returns at once and registers
        // nothing.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return Unit
        }
        // These holders are shared with the observer. That lets the finally block reach the
        // launched job and the observer even when the coroutine is cancelled while suspended.
        val launchedJob = kotlin.jvm.internal.x0_2(0)
        val observer = kotlin.jvm.internal.x0_2(0)
        try {
            val state = ctx5 as Lifecycle.State
            val scope = ctx6 as CoroutineScope
            suspendCancellableCoroutine<Unit> { continuation ->
                val startWorkEvent = Lifecycle.Event.upTo(state)
                val cancelWorkEvent = Lifecycle.Event.downFrom(state)
                // A fresh mutex is created for each run and is shared only with this observer.
                val mutex = Mutex()
                val eventObserver = androidx.lifecycle.t0_2(
                    startWorkEvent,
                    launchedJob,
                    scope,
                    cancelWorkEvent,
                    continuation,
                    mutex,
                    ctx7 as Function2<Any?, Any?, Any?>
                )
                // The holder is filled before addObserver because addObserver can deliver catch-up
                // events to the observer synchronously.
                observer.a = eventObserver
                lifecycle.addObserver(eventObserver)
            }
        } finally {
            (launchedJob.a as Job?)?.cancel(null)
            (observer.a as LifecycleObserver?)?.let { lifecycle.removeObserver(it) }
        }
        return Unit
    }

    /**
     * Claims the mutex slot with a compare-and-set loop. If the current record's a is higher than
     * the new one's, the call fails with CancellationException and never takes the lock. For
     * example, a current a of 2 against a new a of 1 throws, while equal values let the newcomer
     * replace the current one.
     */
    private suspend fun mutateWithPriorityMutex(scope: CoroutineScope): Any? {
        val priority = ctx6 as MutatePriority
        val mutatorMutex = ctx5 as dm.k2_2
        val mutator = dm.j2(priority, scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.a
        // The loop retries whenever another caller changed the slot between get and compareAndSet.
        while (true) {
            val previous = currentMutator.get() as dm.j2?
            if (previous != null && mutator.a < previous.a) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(previous, mutator)) {
                // Cancels the displaced record's b only after the swap has succeeded, so no slot
                // is left empty in between.
                previous?.b?.cancel(null)
                break
            }
        }
        // This waits for the displaced block to release the lock before running the new block.
        return mutatorMutex.b.withLock {
            try {
                (ctx7 as suspend () -> Any?).invoke()
            } finally {
                // Clears the slot only if no later caller has claimed it in the meantime.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Returns null when neither key is given or no topic matches. Otherwise it loads the items of
     * every collection in one query, fetches games and articles in batches and builds each
     * collection's items in position order. Items whose content is not found are dropped.
     */
    private suspend fun buildTopicPage(): Any? {
        val repository = ctx6 as TopicRepository
        val topicId = ctx5 as String?
        val topic = if (topicId == null) {
            val slug = ctx7 as String? ?: return null
            repository.topicDao.getTopicBySlug(slug)
        } else {
            repository.topicDao.getTopicById(topicId)
        } ?: return null

        val items = repository.topicDao.getCollectionItems(topic.collections.map { it.id })
        val itemsByCollection = items.groupBy { it.collectionId }
        val articleIds = items.filter { it.type != ContentType.GAME }.map { it.contentId }
        // Empty ID lists skip the DAO call entirely.
        val articles = if (articleIds.isEmpty()) {
            emptyMap()
        } else {
            repository.articleDao.getArticles(articleIds).associateBy { it.id }
        }
        val gameIds = items.filter { it.type == ContentType.GAME }.map { it.contentId }
        val games = if (gameIds.isEmpty()) {
            emptyMap()
        } else {
            repository.gameRepository.getGames(gameIds).associateBy { it.id }
        }

        val collections = ArrayList<HomeCollection>()
        for (entity in topic.collections) {
            // The mapper can return null. Such a collection is left out of the result, even though
            // its items were already fetched.
            val collection = repository.homeCollectionMapper.map(entity.data)
            // Items are sorted by position before mapping, so the order survives the nulls that
            // mapNotNull removes.
            val homeItems = (itemsByCollection[entity.id] ?: emptyList())
                .sortedBy { it.position }
                .mapNotNull { item ->
                    when (item.type) {
                        // GameItem receives the item position and ArticleItem the content type;
                        // any type other than GAME goes through the article path.
                        ContentType.GAME -> games[item.contentId]?.let { GameItem(it, item.layout, item.position) }
                        else -> articles[item.contentId]
                            ?.toArticleEntityData(repository.articleSettings)
                            ?.let { ArticleItem(it.toArticle(), item.layout, item.type) }
                    }
                }
            if (collection != null) {
                collection.items = homeItems
                collections.add(collection)
            }
        }
        // sortedBy is stable, so collections with equal positions keep the order of
        // topic.collections.
        val sortedCollections = collections.sortedBy { it.position }
        val details = topic.topic
        // Tags are converted only when they are stored; otherwise the page gets null tags.
        val tags = details.tags?.let { repository.listConverter.toList(it) }
        // brand falls back to a fixed ContentBrand value when the stored one is null.
        return TopicPage(
            id = details.id,
            slug = details.slug,
            title = details.title,
            description = details.description,
            brand = details.brand ?: ContentBrand.ECONOMIST,
            imageUrl = details.imageUrl,
            isFollowable = details.isFollowable,
            collections = sortedCollections,
            tags = tags,
            flyTitleDisplay = FlyTitleDisplay.from(details.flyTitleDisplay)
        )
    }

    /**
     * Builds an upstream from field b of source.a_3 and combines it with the flow in ctx2. The
     * combining block uses state, ctx4, source and ctx5. The combined flow is then collected into
     * a chain of wrappers built from ctx7, state and ctx6, and Unit is returned once that call
     * completes.
     */
    private suspend fun collectCombinedState(): Any? {
        val state = ctx3 as ni1.i2_2
        val source = ctx1 as rf.a_2
        val updates = ni1.v_2.q(a61.c_2((source.a_3 as c91.u).b, 2))
        val combined = ni1.v_2.q(
            dt0.r0_2(updates, ctx2 as ni1.i_2, g91.p(state, ctx4 as ni1.i2_2, source, ctx5 as String?, null), 6)
        )
        val collector = a61.e_2(19, ctx7 as g91.s_2, state)
        // The callee takes its continuation as a plain argument.
        suspendCoroutineUninterceptedOrReturn<Any?> { combined.a(a61.e_2(20, collector, ctx6 as f91.b2), it) }
        return Unit
    }

    /**
     * Explicit visuals in ctx1 always win. Without them, a snackbar is built from ctx4 to ctx7
     * only for a signed-in user, and in every other case nothing is shown. showSnackbar suspends
     * until the snackbar is dismissed or its action is performed.
     */
    private suspend fun showSnackbar(): Any? {
        val hostState = ctx3 as SnackbarHostState
        val visuals = ctx1 as AppSnackbarVisuals?
        if (visuals != null) {
            hostState.showSnackbar(visuals)
            return Unit
        }
        // Any user state other than SignedInUser ends the method without showing anything.
        if ((ctx2 as SessionManager).currentState().user is SignedInUser) {
            val action = SnackbarAction(ctx4 as String?, ctx5 as String?, ctx6 as () -> Unit)
            // The dismiss lambda reads currentSnackbarData when it is called, so it closes
            // whichever snackbar is showing at that moment.
            val fallback = AppSnackbarVisuals(
                ctx7 as String?,
                SnackbarDuration.Short,
                true,
                action,
                { hostState.currentSnackbarData?.dismiss() }
            )
            hostState.showSnackbar(fallback)
        }
        return Unit
    }

    /**
     * Works like buildTopicPage, but over every stored home item. It adds podcast episodes, which
     * are only included when both remote-config flags are on and the episode's show is found.
     */
    private suspend fun buildHomeCollections(): Any? {
        val repository = ctx7 as HomeRepository
        val items = repository.homeCollectionItemDao.getAll()
        val itemsByCollection = items.groupBy { it.collectionId }
        // Article IDs exclude both games and podcast episodes, so neither kind is ever looked up
        // as an article.
        val articleIds = items
            .filter { it.type != ContentType.GAME && it.type != ContentType.TWIB_PODCAST_EPISODE }
            .map { it.contentId }
        val articles = if (articleIds.isEmpty()) {
            emptyMap()
        } else {
            repository.articleDao.getArticles(articleIds).associateBy { it.id }
        }
        val gameIds = items.filter { it.type == ContentType.GAME }.map { it.contentId }
        val games = if (gameIds.isEmpty()) {
            emptyMap()
        } else {
            repository.gameRepository.getGames(gameIds).associateBy { it.id }
        }
        // If either flag is off, the episode map stays empty and every episode item is dropped
        // later.
        val episodeIds = if (repository.remoteConfig.isEnabled(RemoteConfigKey.HOME_PLAY_ENABLED) &&
            repository.remoteConfig.isEnabled(RemoteConfigKey.HOME_TWIB_PODCAST_ENABLED)
        ) {
            items.filter { it.type == ContentType.TWIB_PODCAST_EPISODE }.map { it.contentId }
        } else {
            emptyList()
        }
        val episodes = if (episodeIds.isNotEmpty()) {
            repository.podcastEpisodeDao.getEpisodes(episodeIds).toPodcastEpisodes().associateBy { it.id }
        } else {
            emptyMap()
        }
        // Each distinct showId is fetched once, and shows that are not found are left out of the
        // map.
        val shows = episodes.values
            .mapNotNull { it.showId }
            .distinct()
            .mapNotNull { repository.podcastShowDao.getShow(it)?.toPodcastShow() }
            .associateBy { it.id }

        val collections = ArrayList<HomeCollection>()
        for (entity in repository.homeCollectionDao.getAll()) {
            var collection = repository.homeCollectionMapper.map(entity.data)
            // copy returns a new object, which is why collection is reassigned. Every other type
            // is kept as it is.
            if (collection != null && collection.type == CollectionType.SPECIAL_COLLECTION) {
                collection = collection.copy(type = CollectionType.TAKEOVER_COLLECTION)
            }
            val homeItems = (itemsByCollection[entity.id] ?: emptyList())
                .sortedBy { it.position }
                .mapNotNull { item ->
                    // Ordinal 3 is a game, 4 a podcast episode, 5 a type without a home item.
                    when (item.type.ordinal) {
                        3 -> games[item.contentId]?.let { GameItem(it, item.layout, item.position) }
                        4 -> {
                            val episode = episodes[item.contentId]
                            val show = episode?.showId?.let { shows[it] }
                            // An episode without a showId, or whose show was not found, produces
                            // no item.
                            if (episode != null && show != null) EpisodeItem(show, episode, item.position) else null
                        }
                        5 -> null
                        else -> articles[item.contentId]
                            ?.toArticleEntityData(repository.articleSettings)
                            ?.let { ArticleItem(it.toArticle(), item.layout, item.type) }
                    }
                }
            if (collection != null) {
                collection.items = homeItems
                collections.add(collection)
            }
        }
        return collections.sortedBy { it.position }
    }

    /**
     * Same claim-then-lock scheme as mutateWithPriorityMutex, applied to the lm record and mutex
     * types.
     */
    private suspend fun mutateWithLocalPriorityMutex(scope: CoroutineScope): Any? {
        val priority = ctx6 as MutatePriority
        val mutatorMutex = ctx5 as lm.l0
        val mutator = lm.k0_2(priority, scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.a
        while (true) {
            val previous = currentMutator.get() as lm.k0_2?
            if (previous != null && mutator.a < previous.a) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(previous, mutator)) {
                previous?.b?.cancel(null)
                break
            }
        }
        return mutatorMutex.b.withLock {
            try {
                (ctx7 as suspend () -> Any?).invoke()
            } finally {
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Marks an existing download as TO_REMOVE, refreshes the list and then tracks a delete event
     * unless the metadata is silent. Any Exception thrown along the way is logged and the method
     * returns Unit.
     */
    private suspend fun requestDownloadRemoval(): Any? {
        val metadata = ctx7 as DownloadMetadata?
        val viewModel = ctx5 as DownloadsViewModel
        val analytics = viewModel.analytics
        try {
            // Every occurrence of "/content/" is removed, so "/content/abc" becomes "abc".
            val downloadId = (ctx4 as String).replace("/content/", "")
            val repository = viewModel.downloadsComponent.downloadRepository()
            // If the download is not found, nothing is written, refreshed or tracked.
            val download = repository.getDownload(downloadId, ctx6 as DownloadType) ?: return Unit
            val entity = download.entity
            // The existing row's type and parentId are kept. Without metadata, the text fields
            // become null and position and count become -1.
            repository.update(
                DownloadEntity(
                    downloadId,
                    entity.type,
                    DownloadStatus.TO_REMOVE,
                    null,
                    metadata?.title,
                    metadata?.subtitle,
                    metadata?.imageUrl,
                    metadata?.position ?: -1,
                    metadata?.count ?: -1,
                    metadata?.section,
                    metadata?.publishedAt,
                    entity.parentId,
                    null,
                    false
                )
            )
            // The refresh also runs for silent removals; only the analytics step is skipped for
            // them.
            viewModel.refreshDownloads()
            if (metadata != null && metadata.isSilent) {
                return Unit
            }
            // Article downloads use their own tracker, and both trackers receive the same
            // "download_delete" name.
            when (download.entity.type) {
                DownloadType.ARTICLE -> analytics.trackArticleDownloadEvent(download, "download_delete")
                else -> analytics.trackDownloadEvent(download, "download_delete")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to add remove request")
        }
        return Unit
    }

    /**
     * Reads the fetcher, components and options from their holders at call time and passes them,
     * with the data in ctx2, to tx.f_2.b. Whatever that call produces is returned unchanged.
     */
    private suspend fun executeImageRequest(): Any? {
        val interceptor = ctx1 as tx.f_2
        val fetcher = (ctx3 as kotlin.jvm.internal.x0_2).a as sx.m
        val components = (ctx4 as kotlin.jvm.internal.x0_2).a as nx.b_2
        val request = ctx5 as yx.h_2
        val options = (ctx6 as kotlin.jvm.internal.x0_2).a as yx.l_2
        val eventListener = ctx7 as nx.c_2
        // The callee takes its continuation as a plain argument.
        return suspendCoroutineUninterceptedOrReturn<Any?> {
            tx.f_2.b(interceptor, fetcher, components, request, ctx2, options, eventListener, it)
        }
    }

    /**
     * Runs tx.f_2.c and then, under a lock on interceptor.b, either registers component callbacks
     * or calls b() on that object. It may also write the result bitmap into the memory cache
     * before building the response.
     */
    private suspend fun finishImageRequest(): Any? {
        val interceptor = ctx1 as tx.f_2
        val request = ctx3 as yx.h_2
        val result = suspendCoroutineUninterceptedOrReturn<Any?> {
            tx.f_2.c(interceptor, request, ctx2, ctx4 as yx.l_2, ctx5 as nx.c_2, it)
        } as tx.a_2

        val callbacks = interceptor.b
        synchronized(callbacks) {
            val imageLoader = callbacks.a.get() as nx.j_2?
            if (imageLoader != null) {
                // The null check makes the registration happen at most once for each callbacks
                // object.
                if (callbacks.b == null) {
                    val context = imageLoader.a_3
                    callbacks.b = context
                    context.registerComponentCallbacks(callbacks)
                }
            } else {
                callbacks.b()
            }
        }

        val cacheKey = ctx6 as wx.b_2?
        var isCached = false
        // The memory cache is written only when the request's p_2.b flag is set and both a cache
        // and a key exist.
        if (request.p_2.b) {
            val memoryCache = (interceptor.e.b as nx.j_2).c.value as wx.d_2?
            if (memoryCache != null && cacheKey != null) {
                // Only BitmapDrawable results are stored. For any other drawable isCached stays
                // false, and the response then carries no memory cache key.
                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    val extras = LinkedHashMap<String, Any>()
                    // The extras record the sampled flag and also the disk cache key whenever one
                    // is present.
                    extras["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    memoryCache.a.e(wx.b_2(cacheKey.a, q0.e_2.k0(cacheKey.b)), bitmap, q0.e_2.k0(extras))
                    isCached = true
                }
            }
        }
        // The last response argument is true only when a chain is present and its b is set.
        val chain = ctx7 as ju.i_2?
        return yx.n_2(
            result.a,
            request,
            result.c,
            if (isCached) cacheKey else null,
            result.d,
            result.b,
            chain != null && chain.b
        )
    }

    /**
     * Wraps the given collector with the five values held in ctx3 to ctx7 and collects source into
     * that wrapper.
     */
    private suspend fun collectUpstream(collector: ni1.j_2): Any? {
        val source = ctx1 as ni1.i_2
        val downstream = uk1.e_2(
            collector,
            ctx3 as LinkedHashMap<Any?, Any?>,
            ctx4 as tk1.m,
            ctx5 as ki1.q_2,
            ctx6 as da1.g,
            ctx7 as ki1.q_2
        )
        // The callee takes its continuation as a plain argument.
        suspendCoroutineUninterceptedOrReturn<Any?> { source.a(downstream, it) }
        return Unit
    }

    /**
     * Forwards every slot except ctx2 to v91.d1_2.c, with the receiver placed third, and returns
     * that call's result.
     */
    private suspend fun runWithReceiver(receiver: q91.j_2): Any? {
        // The callee takes its continuation as a plain argument.
        return suspendCoroutineUninterceptedOrReturn<Any?> {
            v91.d1_2.c(
                ctx1 as v91.d1_2,
                ctx3 as v91.l1,
                receiver,
                ctx4 as q91.l_2,
                ctx5 as Function2<Any?, Any?, Any?>,
                ctx6 as Function1<Any?, Any?>,
                ctx7 as Function2<Any?, Any?, Any?>,
                it
            )
        }
    }
}
