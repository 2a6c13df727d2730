/*
 * Bundles many small one-argument callbacks into one Function1, where the integer switch picks the
 * behaviour and receiver and argument carry the captured values, cast back to concrete types on
 * every call. Database branches take a SqlConnection as input and run an insert, an upsert or a
 * prepared query, reading columns by index and always closing the statement. State branches take
 * an immutable screen or dialog state and return an updated copy. Other branches build a WebView,
 * wrap a lifecycle observer, forward analytics identities and events, or launch audio playback.
 * Each switch value must be paired with exactly the receiver, argument and input types its branch
 * casts to, or the call fails with a ClassCastException.
 */
package app.audio.track

import android.content.Context
import android.database.SQLException
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h_2
import app.ads.AdResponse
import app.model.article.Article
import app.article.db.ArticleDao_Impl
import app.article.db.SyncDao_Impl
import app.article.mapper.ArticleMappers
import app.article.model.ArticleRow
import app.batch.BatchRunner
import app.blocks.ArticleBlock
import app.blocks.ArticleBlockItem
import app.blocks.mapper.BlockMapper
import app.bookmarks.EpisodeBookmarkState
import app.bookmarks.sync.BookmarksRequestService
import app.launch.SuspendBlock
import app.clientinfo.ClientInfoSink
import app.collection.IdMap
import app.concurrent.CoroutineLauncher
import app.coroutines.Resumable
import app.coroutines.intrinsics.SuspendMarker
import app.util2.CursorUtil
import app.db.sqlite.SqlConnection
import app.diagnostics.Trace
import app.dialog.DialogAction
import app.dialog.DialogViewModel
import app.dialog.ErrorDialogState
import app.download.PlaylistVideosEntity
import app.download.SectionDownloadRequestEntity
import app.error.NetworkErrorKind
import app.events.ReportErrorLambda
import app.foryou.BlockListContent
import app.foryou2.ForYouState
import app.foryou2.ForYouTopicsViewModel
import app.foryou.SingleBlockContent
import app.home2.EditionMapper
import article.detail.LifecycleEffectHandle
import app.logging.Logs
import app.webview.cookies.NewsletterWebViewModel
import app.newsletter.ui.WebViewCallbacks
import app.newsletter.ui.WebViewListener
import app.option.MaybeSome
import app.paywall.PaywallCardType
import app.podcasts.Episode
import app.podcasts.ui.DelegatingLifecycleObserver
import app.room.EntityAdapter
import symeza.QueryRequest
import app.sources.AnalyticsEventSender
import app.sources.ReactionSource
import app.sources.SdkCoordinator
import app.sources.TrackerBridge
import app.analytics6.EventStore
import app.sequences.SequenceOps
import app.topic.PlayArticlesTask
import app.article.state.RowItemPredicate
import app.article.state.ScreenState
import app.article.state.Success
import app.article.state.TopicFollowState
import app.article.state.TopicViewModel
import app.topic.UpdateListenProgressAlias
import feature.topic.compose.TopicSemanticsLambda
import app.collection.teaser.AdCollection
import app.collection.teaser.AdCollectionGroup
import app.topic.model.BaseTopicModel
import app.collection.teaser.CollectionArticle
import app.collection.teaser.SectionCollection
import topic.ui.TopicUiModel
import app.ui.WebViewSupport
import app.diagnostics.util.AppHelpers
import app.web.view.ArticleWebViewClient
import app.selrotra.MiveViaEntity
import com.priraro.liskov.core.model.article.SymeZaData
import com.google.android.gms.internal.ads.au_2
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import kotlin.jvm.internal.w0

/**
 * switch fixes which branch of invoke runs, so one instance always behaves the same way on every
 * call. receiver and argument are typed only by the casts inside that branch.
 */
class SwitchLambda(val switch: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes switch 28, the For You block mapping. The view model parameter is not stored, so the
     * instance keeps only the block list and the bookmark state.
     */
    constructor(owner: ForYouTopicsViewModel, items: List<*>, bookmarkState: EpisodeBookmarkState) : this(28, items, bookmarkState)

    /**
     * Returns Unit for side-effect branches, and otherwise a row, a list, a view or a new state. A
     * switch value with no matching case falls through to the last branch instead of failing.
     */
    override fun invoke(input: Any?): Any? {
        when (this.switch) {
            // Loads relations for the receiver using the captured connection and the IdMap given
            // as input.
            0 -> {
                (this.receiver as AnchorState).loadRelations(this.argument as SqlConnection, input as IdMap)
                return Unit
            }
            1 -> {
                // Reads one weekly edition by id. Column indexes are resolved by name once before
                // stepping, and getColumnIndexOrThrow fails the call if the result lacks any of
                // the eight columns.
                val id = this.receiver as String
                val dao = this.argument as MiveViaDao_Impl
                val connection = input as SqlConnection
                val statement = connection.prepare("SELECT * FROM weekly_editions WHERE id = ?")
                return try {
                    statement.bindText(1, id)
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val tegIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "tegId")
                    val parentIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "parentId")
                    val datePublishedIndex = CursorUtil.getColumnIndexOrThrow(statement, "datePublished")
                    val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(statement, "dateModified")
                    val coverImagesIndex = CursorUtil.getColumnIndexOrThrow(statement, "coverImages")
                    val lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "lastUpdatedAt")
                    val regionIndex = CursorUtil.getColumnIndexOrThrow(statement, "region")
                    // Only the first row is read, since the id filter selects at most one edition.
                    // An empty result yields null.
                    if (statement.step()) {
                        val editionId = statement.getText(idIndex)
                        val tegId = statement.getText(tegIdIndex)
                        // parentId, dateModified and region are nullable columns, so isNull is
                        // checked before reading text. The remaining columns are read directly.
                        val parentId = if (statement.isNull(parentIdIndex)) null else statement.getText(parentIdIndex)
                        val datePublished = statement.getText(datePublishedIndex)
                        val dateModified = if (statement.isNull(dateModifiedIndex)) null else statement.getText(dateModifiedIndex)
                        val coverImagesJson = statement.getText(coverImagesIndex)
                        // Cover images are stored as text and decoded through the dao's converters
                        // before the entity is built.
                        val coverImages = dao.converters().toCoverImages(coverImagesJson)
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val region = if (statement.isNull(regionIndex)) null else statement.getText(regionIndex)
                        MiveViaEntity(editionId, tegId, parentId, datePublished, dateModified, coverImages, lastUpdatedAt, region)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // conversion throws.
                    statement.close()
                }
            }
            2 -> {
                // Upserts a single edition. An insert that fails with SQLException is retried as
                // an update of the same entity, so an existing id is overwritten instead of
                // raising the error.
                val dao = this.receiver as MiveViaDao_Impl
                val edition = this.argument as MiveViaEntity
                val connection = input as SqlConnection
                val adapter = dao.upsertAdapter
                try {
                    (adapter.b as EntityAdapter).insert(connection, edition)
                } catch (e: SQLException) {
                    au_2.d(e)
                    (adapter.c as EntityAdapter).update(connection, edition)
                }
                return Unit
            }
            // Upserts every edition in the captured iterable through the same upsert adapter.
            3 -> {
                (this.receiver as MiveViaDao_Impl).upsertAdapter.q(input as SqlConnection, this.argument as Iterable<*>)
                return Unit
            }
            4 -> {
                // Runs a caller-supplied query whose SQL and parameter binder both come from the
                // QueryRequest. Parameters are bound before any column is looked up, and every row
                // must carry all eight edition columns.
                val query = this.receiver as QueryRequest
                val dao = this.argument as MiveViaDao_Impl
                val connection = input as SqlConnection
                val statement = connection.prepare(query.sql)
                query.binder.invoke(statement)
                return try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val tegIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "tegId")
                    val parentIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "parentId")
                    val datePublishedIndex = CursorUtil.getColumnIndexOrThrow(statement, "datePublished")
                    val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(statement, "dateModified")
                    val coverImagesIndex = CursorUtil.getColumnIndexOrThrow(statement, "coverImages")
                    val lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "lastUpdatedAt")
                    val regionIndex = CursorUtil.getColumnIndexOrThrow(statement, "region")
                    // Rows are collected in query order. No matching rows gives an empty list, not
                    // null as in switch 1.
                    val editions = ArrayList<MiveViaEntity>()
                    while (statement.step()) {
                        val editionId = statement.getText(idIndex)
                        val tegId = statement.getText(tegIdIndex)
                        val parentId = if (statement.isNull(parentIdIndex)) null else statement.getText(parentIdIndex)
                        val datePublished = statement.getText(datePublishedIndex)
                        val dateModified = if (statement.isNull(dateModifiedIndex)) null else statement.getText(dateModifiedIndex)
                        val coverImagesJson = statement.getText(coverImagesIndex)
                        val coverImages = dao.converters().toCoverImages(coverImagesJson)
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val region = if (statement.isNull(regionIndex)) null else statement.getText(regionIndex)
                        editions.add(MiveViaEntity(editionId, tegId, parentId, datePublished, dateModified, coverImages, lastUpdatedAt, region))
                    }
                    editions
                } finally {
                    statement.close()
                }
            }
            // Switches 5 to 9 are plain inserts through each DAO's insert adapter, with the
            // connection as input and the entity or entities as the captured argument.
            5 -> {
                (this.receiver as ArticleEntityDao_Impl).insertAdapter.insertAll(input as SqlConnection, this.argument as ArrayList<*>)
                return Unit
            }
            6 -> {
                (this.receiver as ArticleTagDao_Impl).insertAdapter.insertAll(input as SqlConnection, this.argument as Iterable<*>)
                return Unit
            }
            7 -> {
                (this.receiver as DownloadRequestDao_Impl).insertAdapter.insertAll(input as SqlConnection, this.argument as Iterable<*>)
                return Unit
            }
            8 -> {
                (this.receiver as PlaylistVideosDao_Impl).insertAdapter.insert(input as SqlConnection, this.argument as PlaylistVideosEntity)
                return Unit
            }
            9 -> {
                (this.receiver as SectionDownloadRequestDao_Impl).insertAdapter.insert(input as SqlConnection, this.argument as SectionDownloadRequestEntity)
                return Unit
            }
            10 -> {
                // Factory for the newsletter WebView. It builds and configures the view, stores it
                // in the captured state and returns that same instance.
                val viewModel = this.receiver as NewsletterWebViewModel
                val state = this.argument as MutableState<Any?>
                val context = input as Context
                val view = WebView(context)
                // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val settings = view.settings
                // JavaScript and DOM storage are both switched on so the loaded page can run its
                // scripts and keep local storage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                val userAgentString = settings.userAgentString
                // The app tag is appended to the platform's default user agent after a space. A
                // null or blank default is replaced by the tag alone.
                settings.userAgentString = if (userAgentString != null && !userAgentString.isBlank()) {
                    userAgentString + " Liskov/4.116.0(4854321) (android)"
                } else {
                    "Liskov/4.116.0(4854321) (android)"
                }
                view.webChromeClient = WebChromeClient()
                // The client gets two WebViewCallbacks and two WebViewListeners, all bound to the
                // same view model and told apart only by their second argument.
                WebViewSupport.setWebViewClient(
                    view,
                    ArticleWebViewClient(WebViewCallbacks(viewModel, 0), WebViewCallbacks(viewModel, 1), WebViewListener(viewModel, 1), WebViewListener(viewModel, 2))
                )
                // The state is set before returning, so it holds the same view the caller
                // receives.
                state.value = view
                return view
            }
            11 -> {
                // Calls the captured two-argument callback with the episode's id and the text
                // given as input.
                val callback = this.receiver as (Any?, String) -> Any?
                val episode = this.argument as Episode
                callback(episode.id, input as String)
                return Unit
            }
            12 -> {
                // Wraps the captured observer in a DelegatingLifecycleObserver and passes it to
                // the owner's lifecycle. The returned handle keeps the lifecycle, both observers
                // and the owner together for later use.
                val owner = this.receiver as LifecycleOwner
                val observer = this.argument as h_2
                val lifecycle = owner.lifecycle
                val delegatingObserver = DelegatingLifecycleObserver(observer)
                lifecycle.a(delegatingObserver)
                // resumeAllowed is set to false only after the wrapper has been passed to
                // lifecycle.a, not before.
                delegatingObserver.resumeAllowed = false
                return LifecycleEffectHandle(lifecycle, delegatingObserver, observer, owner)
            }
            13 -> {
                // Only the argument and the input are used here. The follow button stays visible
                // only if the state already shows it and the negated slug check against "games"
                // holds; otherwise it is hidden.
                val topic = this.argument as TopicUiModel
                val state = input as TopicFollowState
                val showFollow = if (state.showFollow) {
                    !kotlin.text.u.o(topic.slug, "games", true)
                } else {
                    false
                }
                return state.copy(showFollow = showFollow, topic = topic)
            }
            14 -> {
                // isFollowed becomes true exactly when the captured set contains this topic id.
                // All other fields of the state are kept.
                val followedIds = this.receiver as Set<*>
                val topicId = this.argument as String
                return (input as TopicFollowState).copy(isFollowed = followedIds.contains(topicId))
            }
            15 -> {
                // Refreshes a loaded topic's items with the current bookmark state and ad
                // responses. If the topic is not a Success, or its value is null, the input state
                // is returned unchanged.
                val viewModel = this.receiver as TopicViewModel
                val bookmarkState = this.argument as EpisodeBookmarkState
                var screenState = input as ScreenState
                val success = screenState.topic as? Success
                if (success != null) {
                    val topic = success.value
                    if (topic != null) {
                        // Section collections get their articles remapped with EditionMapper using
                        // the bookmark state. Ad collections are handled below, and any other item
                        // type throws.
                        val items = (topic.items as Iterable<BaseTopicModel>).map { item ->
                            when (item) {
                                is SectionCollection -> item.copy(articles = AppHelpers.mapItems(item.articles, EditionMapper(bookmarkState, 3)))
                                is AdCollection -> {
                                    var updated: BaseTopicModel = item
                                    val slot = item.slot
                                    // Fill in an ad slot that has no response yet from the loaded responses
                                    if (slot.response == null) {
                                        // Responses are looked up by the slot's ad unit id. A
                                        // missing response leaves the item as it was, and a slot
                                        // that already has a response is never replaced.
                                        val adResponse = viewModel.adResponses[slot.adUnitId] as AdResponse?
                                        if (adResponse != null) {
                                            updated = item.copy(slot = AdCollectionGroup.withResponse(slot, adResponse))
                                        }
                                    }
                                    updated
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        // Only the topic's items are swapped. Every other ScreenState field and
                        // topic field carries over.
                        screenState = screenState.copy(topic = Success(topic.copy(items = items)))
                    }
                }
                return screenState
            }
            16 -> {
                // Starts playback of the chosen article with a queue built from the topic and the
                // view model's collection articles. It does nothing unless the state holds a
                // loaded, non-null topic.
                val viewModel = this.receiver as TopicViewModel
                val article = this.argument as Article
                val success = (input as ScreenState).topic as? Success
                if (success != null) {
                    val topic = success.value
                    if (topic != null) {
                        // Row items matching RowItemPredicate are flattened, then mapped, filtered
                        // and mapped again through the UpdateListenProgressAlias steps and
                        // TopicSemanticsLambda. The sequence is evaluated lazily, only when toList
                        // runs.
                        val topicArticles = SequenceOps.toList(
                            SequenceOps.map(
                                SequenceOps.filter(
                                    SequenceOps.map(
                                        SequenceOps.flatMap(
                                            SequenceOps.filter((topic.items as Iterable<*>).asSequence(), RowItemPredicate.INSTANCE),
                                            UpdateListenProgressAlias(2)
                                        ),
                                        UpdateListenProgressAlias(3)
                                    ),
                                    UpdateListenProgressAlias(4)
                                ),
                                TopicSemanticsLambda(topic, 2)
                            )
                        )
                        val audioEnabled = viewModel.audioEnabled
                        // Collection articles come from the view model, not from the topic's own
                        // items.
                        val collectionArticles = (viewModel.collectionArticles as Iterable<CollectionArticle>).map { it.article as Article }
                        // Only articles that have audio can go into the play queue
                        val withAudio = collectionArticles.filter { !it.audio?.url.isNullOrEmpty() }
                        // Each kept article's teaser gets the topic title, and articles without a
                        // teaser keep null. For example, three collection articles with one
                        // lacking an audio url leave two entries here.
                        val withTeaser = withAudio.map { item ->
                            val teaser = item.collectionTeaser
                            item.copy(collectionTeaser = if (teaser != null) teaser.copy(topicTitle = topic.title) else null)
                        }
                        // The chosen article and every queued one are converted with the same
                        // audioEnabled flag. Topic articles come first in the queue, followed by
                        // the collection ones.
                        val selected = ArticleMappers.forAudio(article, audioEnabled)
                        val queue = (topicArticles + withTeaser).map { ArticleMappers.forAudio(it as Article, audioEnabled) }
                        // Playback is launched in the view model's scope, so this branch returns
                        // Unit at once without waiting for it.
                        CoroutineLauncher.launch(viewModel.scope, null, null, PlayArticlesTask(viewModel, selected, queue, null, 1), 3)
                        return Unit
                    }
                }
                return Unit
            }
            17 -> {
                // Produces a loaded state: the value in ref.a, cast to TopicUiModel, is wrapped in
                // Success even when null. loading-more is cleared, client info is replaced and
                // isRefreshing passes through unchanged.
                val ref = this.receiver as w0
                val clientInfo = this.argument as ClientInfoSink
                val screenState = input as ScreenState
                val loaded = Success(ref.a as TopicUiModel?)
                return screenState.copy(
                    isRefreshing = screenState.isRefreshing,
                    topic = loaded,
                    isLoadingMore = false,
                    clientInfo = clientInfo
                )
            }
            18 -> {
                // Adds every alias to the coordinator's alias store, wrapping each identity in
                // MaybeSome and passing tag, priority and expiry through. An empty list adds
                // nothing but still records the trace entry first.
                val source = this.receiver as ReactionSource
                val aliases = this.argument as List<Alias>
                val coordinator = input as SdkCoordinator
                Trace.enter(source)
                for (alias in aliases) {
                    (coordinator.aliasStore.value as EventStore).addAlias(
                        MaybeSome(alias.identity),
                        alias.tag,
                        alias.priority,
                        alias.expiry
                    )
                }
                return Unit
            }
            19 -> {
                // Records a trace entry for the bridge, then hands the captured user id to the
                // coordinator's identity handler.
                val bridge = this.receiver as TrackerBridge
                val userId = this.argument as String
                val coordinator = input as SdkCoordinator
                Trace.enter(bridge)
                coordinator.identityHandler.identify(userId)
                return Unit
            }
            20 -> {
                // Passes a ReportErrorLambda built from the tracker and properties to Logs.debug,
                // records a trace entry, then forwards the properties to the delegate's track. The
                // input is ignored.
                val sender = this.receiver as AnalyticsEventSender
                val properties = this.argument as EventProperties
                val tracker = sender.tracker
                val descriptor = sender.descriptor
                Logs.debug(descriptor.logger, ReportErrorLambda(8, tracker, "User", properties))
                Trace.enter(descriptor)
                sender.delegate.track(properties)
                return Unit
            }
            // Reports the throwable given as input to the coordinator's error reporter, together
            // with the captured message.
            21 -> {
                (this.receiver as SdkCoordinator).errorReporter.report(this.argument as String, input as Throwable)
                return Unit
            }
            // Switches 22, 23 and 25 insert article or sync rows through their DAOs' insert
            // adapters, one row or a whole iterable.
            22 -> {
                (this.receiver as ArticleDao_Impl).insertAdapter.insert(input as SqlConnection, this.argument as ArticleRow)
                return Unit
            }
            23 -> {
                (this.receiver as ArticleDao_Impl).insertAdapter.insertAll(input as SqlConnection, this.argument as Iterable<*>)
                return Unit
            }
            24 -> {
                // Follows the same query pattern as switch 4, for article rows. symeZaData is
                // nullable and decoded through the converters only when present, so a NULL column
                // yields a row with null load data.
                val query = this.receiver as QueryRequest
                val dao = this.argument as ArticleDao_Impl
                val connection = input as SqlConnection
                val statement = connection.prepare(query.sql)
                query.binder.invoke(statement)
                return try {
                    val articleIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "article_id")
                    val symeZaDataIndex = CursorUtil.getColumnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = CursorUtil.getColumnIndexOrThrow(statement, "syncStatus")
                    val rows = ArrayList<ArticleRow>()
                    while (statement.step()) {
                        val articleId = statement.getText(articleIdIndex)
                        val loadDataJson = if (statement.isNull(symeZaDataIndex)) null else statement.getText(symeZaDataIndex)
                        val loadData: SymeZaData? = if (loadDataJson == null) null else dao.converters().toSymeZaData(loadDataJson)
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        rows.add(ArticleRow(articleId, loadData, lastUpdatedAt, syncStatus))
                    }
                    rows
                } finally {
                    statement.close()
                }
            }
            25 -> {
                (this.receiver as SyncDao_Impl).insertAdapter.insertAll(input as SqlConnection, this.argument as Iterable<*>)
                return Unit
            }
            26 -> {
                // Sends the captured items in batches through BatchRunner, using a SuspendBlock
                // bound to the service. The input is the caller's continuation.
                val service = this.receiver as BookmarksRequestService
                val items = this.argument as List<*>
                val continuation = input as Resumable
                val block = SuspendBlock(service, items, null, 10)
                val result = BatchRunner.INSTANCE.runInBatches(items, block, continuation)
                // If the runner suspends, COROUTINE_SUSPENDED is returned as is so the caller
                // suspends too. Any completed result is reported as Unit.
                return if (result !== SuspendMarker.COROUTINE_SUSPENDED) Unit else result
            }
            27 -> {
                // Recomputes whether an error dialog offers retry. States that are not
                // ErrorDialogState are returned unchanged.
                val action = this.receiver as DialogAction
                val viewModel = this.argument as DialogViewModel
                var state = action.state
                if (state is ErrorDialogState) {
                    // Retry is offered only when the error is not an offline error
                    val showRetry = viewModel.retryEnabled && state.displayError.kind.code != NetworkErrorKind.NETWORK_OFFLINE.code
                    // Rebuilt with every field copied except the retry flag. For example,
                    // retryEnabled true with an offline kind gives false and with any other kind
                    // gives true. retryEnabled false always gives false.
                    state = ErrorDialogState(
                        state.displayError,
                        state.dismissOnClickOutside,
                        state.iconResId,
                        state.title,
                        state.message,
                        state.onDismissRequest,
                        state.alertDialogButton,
                        showRetry,
                        state.errorCode,
                        state.trackingInfo
                    )
                }
                return state
            }
            28 -> {
                // A list holding exactly one ArticleBlock becomes SingleBlockContent, mapped
                // without bookmark state. Any other list, including an empty one, becomes
                // BlockListContent mapped with the bookmark state.
                val blocks = this.receiver as List<ArticleBlockItem>
                val bookmarkState = this.argument as EpisodeBookmarkState?
                val state = input as ForYouState
                val content = if (blocks.size == 1 && blocks[0] is ArticleBlock) {
                    SingleBlockContent(blocks.map { BlockMapper.toUiModel(it, null) })
                } else {
                    BlockListContent(blocks.map { BlockMapper.toUiModel(it, bookmarkState) })
                }
                return state.copy(content = content)
            }
            else -> {
                // Handles every remaining switch value as a paywall restore action. The flag is
                // cleared before the callback runs, so repeated calls do nothing until something
                // sets it true again.
                val onAction = this.receiver as (PaywallCardType, String) -> Any?
                val enabled = this.argument as MutableState<Boolean>
                val paywallType = input as PaywallCardType
                if (enabled.value) {
                    enabled.value = false
                    onAction(paywallType, "restore")
                }
                return Unit
            }
        }
    }
}
