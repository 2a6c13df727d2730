/*
 * Runs one of several suspend jobs chosen by an integer kind set at construction: preference
 * updates, table change observation, remote file size lookup, content actions, list writes, story
 * and article fetching, state synchronisation and click tracking. Each constructor fixes the kind
 * and puts its arguments into the same generic slots, and `invoke` casts those slots back to the
 * types its branch expects. Network-bound branches go through `runApiCall`, which turns every
 * failure except cancellation into a failed `Result` carrying an SDK error type.
 */
package app.flow2

import app.actions.ContentActionParams
import app.analytics.ContentClickParams
import app.analytics.info.ContentInfo2
import app.articles.ArticleLookup
import app.catalog.ContentItem
import app.content.ContentUpdateHandler
import app.content.ContentViewModel
import app.content.DetailedOutcomeEvent
import app.content.EmptyOutcomeEvent
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.events.ContentClickEvent
import app.feed.FeedScreenModel
import app.files.RemoteFileRepository
import app.mapping.InfoMappers
import app.model.article.Article
import app.outcomes.DetailedOutcome
import app.outcomes.EmptyOutcome
import app.outcomes.NegativeOutcome
import app.outcomes.PositiveOutcome
import app.persistence.StateManager
import app.persistence.SynchroniseStateCoroutine
import app.preferences.ChannelSubscriptionItem
import app.preferences.ContactSubscriptionGroupItem
import app.preferences.ContactSubscriptionItem
import app.preferences.PreferenceItem
import app.results.SuccessResult
import app.storage.DatabaseTransactions
import app.storage.ListsStore
import app.storage.ListsUpdateTask
import app.stories.StoriesRepository
import app.subscriptions.ChannelSubscriptionEditor
import app.subscriptions.ContactSubscriptionEditor
import app.subscriptions.SubscriptionScope
import app.tracking.InvalidationCollector
import app.tracking.TableChangeTracker
import app.tracking.TriggerSyncTask
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.state.PersistedState
import com.urbanairship.UALog
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.w0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import sdk.error.QueryException
import sdk.error.SdkBaseException
import sdk.error.TypedException
import sdk.error.WrappedNetworkException

// Several coroutine bodies in one class; [stateKind] selects which one runs on the captured values.
class FetchCoroutine private constructor(
    private val stateKind: Int,
    private val holder: Any?,
    private val primary: Any?,
    private val enabled: Boolean,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val position: Int
) {

    /**
     * Kind 5: the item set goes into `secondary` and the second list into `tertiary`;
     * `updateLists` reads them back in that crossed order, so the task still receives the
     * arguments as given here.
     */
    constructor(listsStore: ListsStore, firstItems: List<*>, secondItems: List<*>, itemSet: Set<*>, enabled: Boolean) :
        this(5, listsStore, firstItems, enabled, itemSet, secondItems, 0)

    constructor(viewModel: ContentViewModel, first: String, second: String, third: String, enabled: Boolean) :
        this(4, viewModel, first, enabled, second, third, 0)

    /**
     * Kind 3: the suspend callback is kept in `tertiary` and is called only for negative or
     * positive outcomes.
     */
    constructor(
        viewModel: ContentViewModel,
        item: ContentItem,
        id: String,
        enabled: Boolean,
        callback: suspend (Boolean) -> Any?
    ) : this(3, viewModel, item, enabled, id, callback, 0)

    /**
     * This overload and the ones below differ only in parameter order and all leave `holder` null,
     * so they suit kinds whose branch does not read `holder`; the caller picks the kind
     * explicitly.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, enabled: Boolean, stateKind: Int) :
        this(stateKind, null, primary, enabled, secondary, tertiary, 0)

    constructor(primary: Any?, secondary: Any?, enabled: Boolean, tertiary: Any?, stateKind: Int) :
        this(stateKind, null, primary, enabled, secondary, tertiary, 0)

    /**
     * Kind 2: `headOnly` becomes `enabled`, which chooses between a HEAD request and a ranged GET.
     */
    constructor(headers: Map<String, String>, headOnly: Boolean, repository: RemoteFileRepository, url: String) :
        this(2, null, headers, headOnly, repository, url, 0)

    /**
     * Kind 8 is the only kind that sets `position`; every other constructor passes 0.
     */
    constructor(
        screen: FeedScreenModel,
        position: Int,
        contentId: String,
        article: Article,
        contentInfo: ContentInfo2,
        enabled: Boolean
    ) : this(8, screen, contentId, enabled, article, contentInfo, position)

    constructor(enabled: Boolean, primary: Any?, secondary: Any?, tertiary: Any?, stateKind: Int) :
        this(stateKind, null, primary, enabled, secondary, tertiary, 0)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(receiver: Any?): Any? = when (stateKind) {
        0 -> updatePreference(receiver as FlowCollector<Any?>)
        1 -> observeTables(receiver as FlowCollector<Any?>)
        2 -> fetchRemoteFileSize()
        3 -> runContentAction()
        4 -> collectContentUpdates()
        5 -> updateLists()
        6 -> fetchStories()
        7 -> synchroniseState(receiver as FlowCollector<Any?>)
        8 -> trackContentClick()
        9 -> emitSource(receiver as FlowCollector<Any?>)
        else -> loadArticles()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun updatePreference(collector: FlowCollector<Any?>) {
        val model = tertiary as BravoVelModel
        val contact = model.contact
        val scopes = secondary as Set<SubscriptionScope>
        val item = primary as PreferenceItem
        UALog.v(
            "Updating preference item: id = " + item.id + ", title = " + item.display.title +
                ", scopes = " + scopes + ", state = " + enabled
        )
        // Items that are none of these three types do nothing and emit nothing.
        when (item) {
            is ChannelSubscriptionItem -> {
                val subscriptionId = item.subscriptionId
                val channel = model.channel
                // Channel subscriptions ignore `scopes`; only the contact branches below use them.
                val editor = ChannelSubscriptionEditor(channel, channel.clock)
                if (enabled) {
                    editor.subscribe(subscriptionId)
                } else {
                    editor.unsubscribe(subscriptionId)
                }
                editor.apply()
                collector.emit(ChannelSubscriptionChange(subscriptionId, enabled))
            }
            is ContactSubscriptionItem -> {
                val subscriptionId = item.subscriptionId
                val editor = ContactSubscriptionEditor(contact, contact.clock)
                // Each scope gets its own subscribe or unsubscribe call. With an empty scope set
                // no edit is made, but `apply` still runs and the change is still emitted.
                for (scope in scopes) {
                    if (enabled) {
                        editor.subscribe(subscriptionId, scope)
                        continue
                    }
                    editor.unsubscribe(subscriptionId, scope)
                }
                editor.apply()
                collector.emit(ContactSubscriptionChange(subscriptionId, scopes, enabled))
            }
            is ContactSubscriptionGroupItem -> {
                val subscriptionId = item.subscriptionId
                val editor = ContactSubscriptionEditor(contact, contact.clock)
                for (scope in scopes) {
                    if (enabled) {
                        editor.subscribe(subscriptionId, scope)
                        continue
                    }
                    editor.unsubscribe(subscriptionId, scope)
                }
                editor.apply()
                collector.emit(ContactSubscriptionChange(subscriptionId, scopes, enabled))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun observeTables(collector: FlowCollector<Any?>): Nothing {
        val tableIds = secondary as IntArray
        val tracker = primary as TableChangeTracker
        // The sync task runs only when `addObserver` returns true, and it runs on the context
        // obtained from the tracker's database.
        if (tracker.tableStates.addObserver(tableIds)) {
            val context = k4_2.v(tracker.database, false) as CoroutineContext
            withContext(context, TriggerSyncTask(tracker, null, 11))
        }
        // Collecting never completes; the observer is released when it fails or is cancelled.
        try {
            // This value is created per collection and handed to the collector, so it is not
            // shared between separate observers.
            val invalidated = w0(0)
            tracker.invalidations.collect(
                InvalidationCollector(invalidated, enabled, collector, tertiary as Array<String>, tableIds)
            )
        } finally {
            // Removal sits in `finally` so the observer count stays balanced even when collection
            // ends by cancellation.
            tracker.tableStates.removeObserver(tableIds)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchRemoteFileSize(): Result<Long> {
        val headers = primary as Map<String, String>
        val apiService = (secondary as RemoteFileRepository).apiService
        val url = tertiary as String
        return runApiCall {
            // The extra header is added to every request, on top of the caller's headers.
            val allHeaders = headers + mapOf("x-app-custom-error-code" to "true")
            val response = if (enabled) {
                apiService.getRemoteFileInfoByUrlByHeadCall(allHeaders, url)
            } else {
                // Asking for only bytes 0-1 makes a server that supports ranges answer 206 with
                // the full length in Content-Range, so no body beyond two bytes is downloaded.
                apiService.getRemoteFileInfoByUrl(allHeaders + mapOf("range" to "bytes=0-1"), url)
            }
            var size = -1L
            // Any status other than 200 or 206 throws, and `runApiCall` turns it into an
            // `HttpFailure` carrying the request URL and the code as text.
            when (response.code()) {
                200 -> {
                    response.headers()["Content-Length"]?.toLongOrNull()?.let { size = it }
                }
                206 -> {
                    // The total size follows the slash, e.g. "bytes 0-1/1234".
                    response.headers()["Content-Range"]?.let { size = it.substringAfterLast("/").toLongOrDefault(-1L) }
                }
                else -> throw HttpException(response)
            }
            size
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runContentAction() {
        val viewModel = holder as ContentViewModel
        val result = viewModel.dependencies.contentActionUseCase.execute(
            ContentActionParams(primary as ContentItem, secondary as String, enabled)
        )
        // The callback receives false for a negative outcome and true for a positive one; a
        // non-success result triggers no callback and no event.
        val callback = tertiary as suspend (Boolean) -> Any?
        if (result is SuccessResult) {
            when (val outcome = result.outcome) {
                is NegativeOutcome -> callback(false)
                is PositiveOutcome -> callback(true)
                is EmptyOutcome -> viewModel.onEvent(EmptyOutcomeEvent)
                is DetailedOutcome -> viewModel.onEvent(DetailedOutcomeEvent(outcome.detail, outcome.enabled))
            }
        }
    }

    private suspend fun collectContentUpdates() {
        val viewModel = holder as ContentViewModel
        // Flow of content state obtained from the view model's dependencies.
        val updates = k4_2.D(viewModel.dependencies.contentState)
        // `collectLatest` cancels the handler still running for an earlier value when a new one
        // arrives. The call suspends for as long as the flow is active.
        updates.collectLatest(
            ContentUpdateHandler(null, viewModel, primary as String, secondary as String, tertiary as String, enabled)
        )
    }

    private suspend fun updateLists() {
        val store = holder as ListsStore
        // The list update task runs inside a database transaction on the store's database.
        DatabaseTransactions.inTransaction(
            store.database,
            ListsUpdateTask(store, null, primary as List<*>, tertiary as List<*>, secondary as Set<*>, enabled)
        )
    }

    private suspend fun fetchStories(): Any? {
        // The page size depends only on `enabled`: 60 when true, 20 otherwise.
        val limit = if (enabled) 60 else 20
        val repository = primary as StoriesRepository
        val lists = secondary as String
        val filter = tertiary as String
        // The call is inlined into `runApiCall`, so a network failure comes back as a failed
        // `Result` rather than an exception.
        return runApiCall { repository.apiService.getAllStoriesByLists(lists, filter, limit) }
    }

    private suspend fun synchroniseState(collector: FlowCollector<Any?>) {
        val manager = primary as StateManager
        // The synchronise task runs through the manager's request runner, and its single result is
        // emitted once.
        val result = manager.requestRunner.run(
            SynchroniseStateCoroutine(manager, secondary as PersistedState, tertiary as String, enabled, null)
        )
        collector.emit(result)
    }

    private fun trackContentClick() {
        val contentInfo = tertiary as ContentInfo2
        val screen = holder as FeedScreenModel
        val tracker = screen.dependencies.contentTracker
        val contentId = primary as String
        // `position` comes from the kind 8 constructor and is used only here.
        val navigationInfo = screen.navigationInfo(position, contentId)
        // Podcast info is kept only when `enabled` is false and unexpected-reads info only when it
        // is true, so at most one of them is non-null. Both also need an entry for this content id
        // in the current state.
        val podcastInfo = screen.stateHolder().state.value.podcastItems[contentId]
            ?.let { InfoMappers.toPodcastRecommenderInfo(it) }
            ?.takeIf { !enabled }
        val unexpectedReadsInfo = screen.stateHolder().state.value.unexpectedReadsItems[contentId]
            ?.let { InfoMappers.toUnexpectedReadsInfo(it) }
            ?.takeIf { enabled }
        // Recommender info is null when the article has no recommender.
        val recommenderInfo = (secondary as Article).recommender
            ?.let { InfoMappers.toContentRecommenderInfo(it, contentInfo) }
        val params = ContentClickParams(contentId, contentInfo, navigationInfo, podcastInfo, unexpectedReadsInfo, recommenderInfo)
        val event = ContentClickEvent(contentId, contentInfo, navigationInfo, podcastInfo, unexpectedReadsInfo, recommenderInfo)
        // The event is dispatched synchronously. The method does not suspend.
        tracker.dispatcher.track(event, null)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitSource(collector: FlowCollector<Any?>) {
        // Forwards every value of the stored flow and returns only when that flow completes.
        collector.emitAll(tertiary as Flow<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadArticles() {
        val result = primary as w0
        val lookup = secondary as ArticleLookup
        val ids = tertiary as List<String>
        // Every occurrence of "/content/" is stripped from each id, e.g. "/content/abc" becomes
        // "abc"; ids without it pass through unchanged.
        val loaded = lookup.fetchByIds(ids.map { it.replace("/content/", "") }, enabled)
        // The result is written into field `a` of the object passed as `primary` rather than
        // returned.
        result.a = loaded.articles
    }

    // Wraps an API call in a Result, mapping each failure to the matching SDK error.
    private inline fun <T> runApiCall(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: ErrorCodeException) {
            Result.failure(HttpFailure(e.code, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: WrappedNetworkException) {
            // The category is chosen from the wrapped cause: an unknown host is treated as
            // offline, a socket timeout as a timeout, and anything else as an Apollo error.
            val category = when {
                e.cause is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                e.cause is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(TypedException(category, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: QueryException) {
            Result.failure(
                TypedException(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is taken from the raw response's request and is null when there is no
            // response.
            val url = e.response()?.raw()?.request?.url?.toString()
            val codeText = e.code().toString()
            Result.failure(HttpFailure(code, e, ErrorInfo(116, url, null, null, codeText, null, null, null)))
        } catch (e: SdkBaseException) {
            // SDK exceptions are passed through unchanged and are not wrapped again.
            Result.failure(e)
        } catch (e: Exception) {
            // This is the catch-all for any other exception, so `runApiCall` only lets
            // cancellation and non-`Exception` throwables escape.
            Result.failure(
                TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        }
}
