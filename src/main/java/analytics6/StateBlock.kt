/*
 * Packs many one-argument callbacks into one function type: a kind selector picks the branch, the
 * two constructor slots hold captured values, and the invoke argument supplies the runtime input.
 * The branches fall into groups: session logging and error reporting (0–1), a batched suspend call
 * (2), building a configured WebView (3), an episode callback (4), lifecycle wiring (5), pure
 * TopicFollowState and TopicState updates (6–10), and database reads and writes where the argument
 * is a SqlConnection (11 onward). Each branch casts its slots and argument, so a mismatched type
 * throws at invoke time. Kind 0 is the callback that ActionThunk kind 1 registers, and it passes
 * an ActionThunk of kind 0 to the logger as its message.
 */
package analytics6

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ads2.SwitchedSuspendLambda
import analytics3.AnalyticsEvent
import app.content.feed.ArticleTeaser
import app.articles2.AliasErrorAction
import audio.AudioUrlEntity
import app.db.BatchProcessor
import com.welredor.android.EventProperties
import feature.podcasts.compose.ActionDispatcher
import feature.podcasts.compose.DelegatingLifecycleObserver
import concurrency.CoroutineLauncher
import dao.AnalyticsEventDao
import dao.ArticleDao
import dao.ArticleRefDao
import dao.AudioDao
import app.content3.ContentDao
import app.content3.DownloadDao
import dao.FeaturedPodcastDao
import app.content3.HomeCollectionDao
import dao.LastVisitedDao
import dao.ListenedStatusDao
import dao.MenuGroupDao
import dao.OfflineRequestDao
import dao.SectionCacheDao
import dao.SectionDao
import database.SqlConnection
import dbutil.CursorUtil
import app.compose.motion.EffectDisposer
import app.db.entity.ArticleEntity
import app.db.entity.ArticleRef
import app.db.entity.FeaturedPodcast
import app.db.entity.HomeCollection2
import app.db.entity.LastVisitedContent
import app.db.entity.ListenedStatusEntity
import app.db.entity.MenuGroupEntity
import app.helpers2.AppUtils
import app.home3.ContentTeaserMapper
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import logging.LoggerExtensions
import offline.OfflineNetworkRequest
import app.podcast.ui.EpisodeUiModel
import app.snackbar.SnackBarState
import app.holder3.TaggedHolder
import app.collection.teaser.AdCollection
import app.collection.teaser.AdCollectionGroup
import app.collection.teaser.SectionCollection
import app.topic2.SemanticsLambda
import app.topic2.Success
import app.article.state.TopicFollowState
import app.topic2.TopicState
import app.topic2.TopicViewModel
import topic.ui.TopicUiModel
import app.userdata.ContentUserDataCollection
import feature.newsletter.compose.PageWebViewClient
import feature.newsletter.compose.UrlActionLambda
import feature.newsletter.compose.WebViewActionLambda
import webpage.WebPageState
import webviews.WebViewHelpers

class StateBlock(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    // @formatter:off
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Logs a debug message, emits true on the consumer, and then sets the tracker's user
        // properties. The properties may be null and are handed to the tracker directly.
        0 -> {
            val identity = first as CrashSession
            val properties = second as EventProperties?
            val viewId = identity.viewId
            val consumer = identity.consumer
            // The message is passed as an ActionThunk, so its text is produced by invoking that
            // thunk rather than here.
            LoggerExtensions.logWelredorDebug(
                consumer.logger,
                ActionThunk(0, viewId, "User", properties),
            )
            AppUtils.emitTrue(consumer)
            identity.tracker.setUserProperties(properties)
            Unit
        }
        1 -> {
            val pipeline = first as PipelineCoordinator
            val event = second as String
            // The invoke argument must be the Throwable; the event name comes from the captured
            // slot.
            val throwable = p1 as Throwable
            pipeline.errorReporter.report(event, throwable)
            Unit
        }
        2 -> {
            val store = first as TaggedHolder
            // Runs the captured list through BatchProcessor with a SwitchedSuspendLambda of kind
            // 10 that captures the holder and the same list. The invoke argument is the
            // continuation, so this branch is the body of a suspend call.
            val result = BatchProcessor.processListBatches(
                list = second as List<Any?>,
                block = SwitchedSuspendLambda(
                    kindIndex = 10,
                    first = store,
                    second = second,
                    third = null,
                ),
                cont = p1 as Continuation<Unit>,
            )
            // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend. Any finished result
            // is replaced by Unit.
            if (result !== COROUTINE_SUSPENDED) Unit else result
        }
        3 -> {
            val resolved = first as WebPageState
            val webView = second as MutableState<Any?>
            // Creates a WebView for the context passed to invoke, publishes it into the captured
            // MutableState and returns it.
            val context = p1 as Context
            WebView(context).apply {
                // -1 for both width and height is MATCH_PARENT, so the view fills its parent.
                layoutParams = ViewGroup.LayoutParams(
                    /* w = */ -1,
                    /* h = */ -1,
                )
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    val baseUserAgent = userAgentString
                    // Appends the app token to the platform user agent, separated by a space. When
                    // the platform value is null or blank, the token alone becomes the user agent.
                    val userAgent = if (baseUserAgent.isNullOrBlank()) {
                        "Liskov/4.114.0(4841951) (android)"
                    } else {
                        "$baseUserAgent Liskov/4.114.0(4841951) (android)"
                    }
                    userAgentString = userAgent
                }
                webChromeClient = WebChromeClient()
                // The wrapped client is built from four lambdas that all capture the same
                // WebPageState and differ only in their class and kind index.
                WebViewHelpers.setWrappedWebViewClient(
                    this,
                    PageWebViewClient(
                        UrlActionLambda(
                            callback = resolved,
                            kindIndex = 0,
                        ),
                        UrlActionLambda(
                            callback = resolved,
                            kindIndex = 1,
                        ),
                        WebViewActionLambda(
                            callback = resolved,
                            kindIndex = 1,
                        ),
                        WebViewActionLambda(
                            callback = resolved,
                            kindIndex = 2,
                        ),
                    ),
                )
            }.also { webView.value = it }
        }
        4 -> {
            val callback = first as Function2<Any?, Any?, Any?>
            val episode = second as EpisodeUiModel
            val id = p1 as String
            // The episode id comes from the captured model and the second value from the invoke
            // argument. This is like ActionThunk kind 2, but it has no null checks.
            callback(episode.episodeId, id)
            Unit
        }
        5 -> {
            val owner = first as LifecycleOwner
            val observer = second as androidx.lifecycle.h_2
            val lifecycle = owner.lifecycle
            // Wraps the observer and passes the wrapper to the owner's lifecycle. It then returns
            // an EffectDisposer of kind 2 built from the lifecycle, the wrapper, the observer and
            // the owner.
            val delegatingLifecycleObserver = DelegatingLifecycleObserver(observer)
            lifecycle.a(delegatingLifecycleObserver)
            // isActive is cleared only after the wrapper has been handed to the lifecycle.
            delegatingLifecycleObserver.isActive = false
            EffectDisposer(
                lifecycle,
                delegatingLifecycleObserver,
                observer,
                owner,
                2,
            )
        }
        6 -> {
            val slug = second as TopicUiModel
            val prev = p1 as TopicFollowState
            // Follow stays visible only if it already was and the topic slug is not "games" in any
            // letter case. For example, true with slug "Games" becomes false, true with "sports"
            // stays true, and false stays false. The topic is replaced in every case.
            prev.copy(
                showFollow = when {
                    prev.showFollow -> !slug.topicSlug.equals("games", true)
                    else -> false
                },
                topic = slug,
            )
        }
        7 -> {
            val collections = first as Set<Any?>
            val state = second as String
            val item = p1 as TopicFollowState
            // isFollowing becomes true exactly when the captured key is a member of the captured
            // set; every other field is kept.
            item.copy(isFollowing = state in collections)
        }
        8 -> {
            val owner = first as TopicViewModel
            val basePresentationState = second as ContentUserDataCollection
            // Rebuilds the collections only when the native state is a Success with non-null data;
            // any other TopicState is returned unchanged.
            val p = p1 as TopicState
            (p.nativeTopicState as? Success)
                ?.data
                ?.let { state ->
                    val finalCollections = state.collections
                        .map { item ->
                            when (item) {
                                is SectionCollection -> {
                                    // A section collection gets a new teaser, computed from its
                                    // existing teaser and a ContentTeaserMapper of kind 3 over the
                                    // user data collection.
                                    item.copy(
                                        collectionTeaser = com.uber.rxdogtag.p.E(
                                            item.collectionTeaser,
                                            ContentTeaserMapper(basePresentationState, 3),
                                        ),
                                    )
                                }
                                is AdCollection -> {
                                    // An ad slot is filled from the view model's ad cache, keyed
                                    // by the slot position, only when it has no ad response yet
                                    // and the cache holds one. For example, position 4 with no
                                    // response and a cached entry at 4 gets that entry. Otherwise
                                    // the item is kept as it is.
                                    if (item.value.adResponse == null) {
                                        val adResponse = owner.adCache[item.value.position]
                                        if (adResponse == null) {
                                            item
                                        } else {
                                            val value: AdCollectionGroup = item.value
                                            val adCollection: AdCollection =
                                                item.copy(
                                                    value = AdCollectionGroup.withAdResponse(
                                                        group = value,
                                                        adResponse = adResponse,
                                                    ),
                                                )
                                            adCollection
                                        }
                                    } else {
                                        item
                                    }
                                }
                            }
                        }.let { finalCollections ->
                            state.copy(
                                collections = finalCollections,
                            )
                        }
                    // Wraps the rebuilt data in a new Success, so the copied state carries the
                    // updated collections.
                    p.copy(
                        nativeTopicState = Success(data = finalCollections),
                    )
                }
                ?: p
        }
        9 -> {
            val owner = first as TopicViewModel
            val article = second as ArticleTeaser
            // Does nothing unless the state is a Success with data, and returns Unit in every
            // case. The first list is derived from the section collections through
            // ActionDispatcher steps of kinds 14 to 16 and a SemanticsLambda over the state.
            val p2 = p1 as TopicState

            (p2.nativeTopicState as? Success)?.data?.let { state ->
                val excludedIds = state
                    .collections
                    .asSequence()
                    .filterIsInstance<SectionCollection>()
                    .flatMap(ActionDispatcher(kindIndex = 14))
                    .map(ActionDispatcher(kindIndex = 15))
                    .filter(ActionDispatcher(kindIndex = 16))
                    .map(SemanticsLambda(state, 0))
                    .toList()
                // Keeps only the view model's entries whose article teaser has a non-empty audio
                // URL. Each kept entry gets the topic name as its collection name where collection
                // info exists; entries without collection info keep null.
                val excluded = owner
                    .excludedIds
                    .map { it.articleTeaser }
                    .filter { !it.audio?.url.isNullOrEmpty() }
                    .map { entry ->
                        entry.copy(
                            collectionInfo = entry.collectionInfo?.copy(collectionName = state.name),
                        )
                    }
                // The clicked article and both lists go to an AliasErrorAction of kind 22, which
                // is launched in the view model's scope.
                CoroutineLauncher.launch(
                    owner.scope,
                    null,
                    null,
                    AliasErrorAction(
                        owner,
                        article,
                        excludedIds,
                        excluded,
                        null,
                        22
                    ),
                    3,
                )
            }
            Unit
        }
        10 -> {
            val resolved = first as Ref.ObjectRef<*>
            val snackbarState = second as SnackBarState
            val state = p1 as TopicState
            // Stores the reference's element as a new Success, stops the refresh indicator and
            // sets the given snackbar. The element must be a non-null TopicUiModel, or the cast
            // throws.
            state.copy(
                nativeTopicState = Success(resolved.element as TopicUiModel),
                isRefreshing = false,
                snackbarState = snackbarState,
            )
        }
        11 -> {
            val id = first as String
            val adapter = second as ArticleDao
            val db = p1 as SqlConnection

            // Returns the first matching row mapped to an ArticleEntity, or null when no row has
            // the id. The statement is closed in finally, even when binding or reading throws.
            val stmt = db.prepare("SELECT * FROM articles WHERE id = ?")
            try {
                stmt.bindText(index = 1, value = id)
                // Column positions are looked up by name once, before stepping, so the reads below
                // do not depend on column order.
                val _columnIndexOfId = CursorUtil.columnIndexOf(stmt, "id")
                val _columnIndexOfSectionId = CursorUtil.columnIndexOf(stmt, "sectionId")
                val _columnIndexOfPublishDate = CursorUtil.columnIndexOf(stmt, "publishDate")
                val _columnIndexOfUrl = CursorUtil.columnIndexOf(stmt, "url")
                val _columnIndexOfJson = CursorUtil.columnIndexOf(stmt, "json")
                val _columnIndexOfCachedAt = CursorUtil.columnIndexOf(stmt, "cachedAt")
                val _result: ArticleEntity?
                if (stmt.step()) {
                    // id, json and cachedAt are read without a null check. sectionId, publishDate
                    // and url are read only when their column is not NULL and are left null
                    // otherwise.
                    val _tmpId: String
                    _tmpId = stmt.getText(_columnIndexOfId)
                    val _tmpSectionId: String?
                    if (stmt.isNull(_columnIndexOfSectionId)) {
                        _tmpSectionId = null
                    } else {
                        _tmpSectionId = stmt.getText(_columnIndexOfSectionId)
                    }
                    val _tmpPublishDate: Long?
                    if (stmt.isNull(_columnIndexOfPublishDate)) {
                        _tmpPublishDate = null
                    } else {
                        _tmpPublishDate = stmt.getLong(_columnIndexOfPublishDate)
                    }
                    // The nullable epoch value goes through the DAO's date converter, which
                    // receives null when the column is NULL.
                    val _tmp: Date? = adapter.dateConverter().toDate(_tmpPublishDate)
                    val _tmpUrl: String?
                    if (stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpJson: String
                    _tmpJson = stmt.getText(_columnIndexOfJson)
                    val _tmpCachedAt: Long
                    _tmpCachedAt = stmt.getLong(_columnIndexOfCachedAt)
                    _result = ArticleEntity(
                        id = _tmpId,
                        sectionId = _tmpSectionId,
                        publishDate = _tmp,
                        url = _tmpUrl,
                        json = _tmpJson,
                        cachedAt = _tmpCachedAt,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                stmt.close()
            }
        }
        // This kind and every later kind run one DAO write against the connection passed to invoke
        // and return Unit. The captured DAO decides which of its adapters performs the write.
        12 -> {
            val adapter = first as ArticleDao
            val argument = second as ArrayList<Any?>
            val db = p1 as SqlConnection
            // Deletes through handleAll on the delete adapter. The list must be an ArrayList, or
            // the cast throws.
            adapter.deleteAdapter.handleAll(
                db,
                argument,
            )
            Unit
        }
        13 -> {
            val adapter = first as ArticleDao
            val record = second as ArticleEntity
            val db = p1 as SqlConnection
            // Single-row insert into the article table; kind 12 is the matching bulk delete on the
            // same DAO.
            adapter.insertAdapter.insert(
                db,
                record,
            )
            Unit
        }
        14 -> {
            val adapter = first as ArticleRefDao
            val record = second as ArticleRef
            val db = p1 as SqlConnection
            adapter.cache.insert(
                db,
                record,
            )
            Unit
        }
        15 -> {
            val adapter = first as AudioDao
            val record = second as AudioUrlEntity
            val db = p1 as SqlConnection
            adapter.audioUrlCache.insert(
                db,
                record,
            )
            Unit
        }
        16 -> {
            val adapter = first as AudioDao
            val history = second as List<Any?>
            val db = p1 as SqlConnection
            // Bulk insert through the history adapter, unlike kind 15, which writes a single audio
            // URL record through a different adapter.
            adapter.historyCache.insertAll(
                db,
                history,
            )
            Unit
        }
        17 -> {
            val adapter = first as ContentDao
            val argument = second as List<Any?>
            val db = p1 as SqlConnection
            adapter.cache.insertAll(
                db,
                argument,
            )
            Unit
        }
        18 -> {
            val adapter = first as FeaturedPodcastDao
            val subscription = second as FeaturedPodcast
            val db = p1 as SqlConnection
            adapter.cache.insert(
                db,
                subscription,
            )
            Unit
        }
        19 -> {
            val adapter = first as AnalyticsEventDao
            val group = second as List<Any?>
            val db = p1 as SqlConnection
            // Kinds 19 and 20 share this adapter: 19 inserts a list of events and 20 inserts one
            // event.
            adapter.cache.insertAll(
                db,
                group,
            )
            Unit
        }
        20 -> {
            val adapter = first as AnalyticsEventDao
            val entry = second as AnalyticsEvent
            val db = p1 as SqlConnection
            adapter.cache.insert(
                db,
                entry,
            )
            Unit
        }
        21 -> {
            val adapter = first as SectionDao
            val argument = second as ArrayList<Any?>
            val db = p1 as SqlConnection
            adapter.adapter.insertAll(
                db,
                argument,
            )
            Unit
        }
        22 -> {
            val adapter = first as HomeCollectionDao
            val record = second as HomeCollection2
            val db = p1 as SqlConnection
            adapter.adapter.insert(
                db,
                record,
            )
            Unit
        }
        23 -> {
            val adapter = first as DownloadDao
            val argument = second as ArrayList<Any?>
            val db = p1 as SqlConnection
            // Download writes go through the DAO's queryCallback adapter with a bulk insert.
            adapter.queryCallback.insertAll(
                db,
                argument,
            )
            Unit
        }
        24 -> {
            val adapter = first as LastVisitedDao
            val source = second as LastVisitedContent
            val db = p1 as SqlConnection
            adapter.pool.insert(
                db,
                source,
            )
            Unit
        }
        25 -> {
            val adapter = first as ListenedStatusDao
            val record = second as ListenedStatusEntity
            val db = p1 as SqlConnection
            adapter.adapter.insert(
                db,
                record,
            )
            Unit
        }
        26 -> {
            val adapter = first as MenuGroupDao
            val snapshot = second as MenuGroupEntity
            val db = p1 as SqlConnection
            adapter.adapter.insert(
                db,
                snapshot,
            )
            Unit
        }
        27 -> {
            val adapter = first as MenuGroupDao
            val argument = second as ArrayList<Any?>
            val db = p1 as SqlConnection
            // Bulk counterpart of kind 26, on the same MenuGroupDao adapter.
            adapter.adapter.insertAll(
                db,
                argument,
            )
            Unit
        }
        28 -> {
            val adapter = first as OfflineRequestDao
            val entry = second as OfflineNetworkRequest
            val db = p1 as SqlConnection
            // The offline request is written with handle rather than insert.
            adapter.cache.handle(
                db,
                entry,
            )
            Unit
        }
        else -> {
            // Any kind above 28 or below 0 ends here, running handleAll on the section cache with
            // the captured ArrayList.
            val adapter = first as SectionCacheDao
            val argument = second as ArrayList<Any?>
            val db = p1 as SqlConnection
            adapter.sectionCache.handleAll(
                db,
                argument,
            )
            Unit
        }
    }
    // @formatter:on
}
