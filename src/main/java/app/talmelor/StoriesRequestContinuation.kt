/*
 * Packs several unrelated suspend jobs into one function object. The private constructor stores an
 * integer kind, up to four untyped slots and a flag, and each public constructor fills those slots
 * for one job. invoke dispatches on the kind to a private method that casts the slots back to
 * their real types. Two jobs call network APIs and turn every failure into a Result.failure
 * through the same error mapping. The others write in a database transaction, watch table changes,
 * or emit into the flow collector passed as the receiver. A constructor and its method must agree
 * on slot order, or the cast throws ClassCastException when invoked.
 */
package app.talmelor

import app.actions.ActionBlocked
import app.actions.ActionUnavailable
import app.actions.ToggledOff
import app.actions.ToggledOn
import app.contact.Scope
import app.content.BlockedEvent
import app.content.ScreenViewModel
import app.content.UnavailableEvent
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.dbcontext.queryContext
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.error.ErrorInfo
import app.error.ErrorType
import app.errors.HttpError
import app.error.NetworkErrorKind
import sdk.error.ErrorCodeException as NetworkFailure
import app.feed.FeedRepository
import app.feedquery.FeedQuery
import app.lists.replaceLists
import app.lookup.LookupRepository
import app.persistence.ChangedTablesCollector
import app.persistence.TableChangeTracker
import app.persistence.inTransaction
import app.preferenceitems.ChannelSubscriptionItem
import app.preferenceitems.ContactSubscriptionGroupItem
import app.preferenceitems.ContactSubscriptionItem
import app.preferenceitems.PreferenceItem
import app.preferences.ChannelSubscriptionChange
import app.preferences.ContactSubscriptionChange
import app.preferences.BravoVelViewModel
import app.results.UseCaseSuccess
import app.scopedsubscriptions.ScopedSubscriptionListEditor
import app.statesync.StateSyncRepository
import app.stories.StoriesRepository
import app.subscriptions.SubscriptionListEditor
import app.targets.ActionTarget
import app.usecases.ActionRequest
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.network.model.stories.GetStoriesListResponse
import com.google.android.gms.internal.ads.pl_2
import com.welredor.android.state.PersistedState
import com.urbanairship.UALog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Suspend block whose work is chosen by [kind]; each constructor sets up one kind.
 */
@Suppress("UNCHECKED_CAST")
class StoriesRequestContinuation private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
) : suspend (Any?) -> Any? {

    /**
     * Kind 3 stores lists in first, listId in second and items in third, which is the order
     * saveListsInTransaction reads them back.
     */
    constructor(source: pl_2, listId: Long?, lists: List<*>, items: List<*>, flag: Boolean) :
        this(3, source, lists, listId, items, flag)

    /**
     * Kind 1 puts the callback in second and the id in third, matching the casts in runAction.
     */
    constructor(
        viewModel: ScreenViewModel,
        target: ActionTarget,
        id: String,
        flag: Boolean,
        callback: suspend (Boolean) -> Unit,
    ) : this(1, viewModel, target, callback, id, flag)

    /**
     * The caller picks the kind here. This is how kinds 2, 5, 6 and the preference-item fallback
     * are built, since no dedicated constructor sets them.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) :
        this(kind, null, first, second, third, flag)

    /**
     * Stores into the same slots as the constructor above and differs only in parameter order, so
     * the two signatures do not clash on the JVM.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, kind: Int) :
        this(kind, null, first, second, third, flag)

    /**
     * Kind 0 stores useHeadCall in flag, which selects HEAD versus ranged GET in
     * fetchRemoteFileSize.
     */
    constructor(headers: Map<*, *>, useHeadCall: Boolean, repository: RemoteFileRepository, url: String) :
        this(0, null, headers, repository, url, useHeadCall)

    /**
     * Kind 4 puts tags in second and lists in third. fetchStoriesList reads them back crosswise to
     * match.
     */
    constructor(flag: Boolean, repository: StoriesRepository, lists: String, tags: String) :
        this(4, null, repository, tags, lists, flag)

    /**
     * Kind 7 keeps the flow in third, the only slot emitAllFrom reads.
     */
    constructor(flag: Boolean, feedRepository: FeedRepository, query: FeedQuery, flow: Flow<*>) :
        this(7, null, feedRepository, query, flow, flag)

    // The receiver is a coroutine scope or a flow collector, depending on the kind.
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        // Kinds 0, 1, 3, 4 and 6 ignore the receiver. Kinds 2, 5 and 7 require it to be a
        // FlowCollector.
        0 -> fetchRemoteFileSize()
        1 -> runAction()
        2 -> observeTables(receiver as FlowCollector<Any?>)
        3 -> saveListsInTransaction()
        4 -> fetchStoriesList()
        5 -> emitPersistedState(receiver as FlowCollector<Any?>)
        6 -> lookupContent()
        7 -> emitAllFrom(receiver as FlowCollector<Any?>)
        else -> updatePreferenceItem(receiver as FlowCollector<Any?>)
    }

    /**
     * Returns the remote file's total size in bytes, or -1 when the response does not reveal it.
     * Every exception except cancellation is returned as Result.failure rather than thrown.
     */
    private suspend fun fetchRemoteFileSize(): Result<Long> {
        val headers = first as Map<String, String>
        val apiService = (second as RemoteFileRepository).mobileAppApiService
        val url = third as String
        return try {
            // The custom-error header is added to both request variants, so the HEAD call and the
            // ranged GET send it alike.
            val customErrorHeaders = headers + mapOf("x-app-custom-error-code" to "true")
            val response: Response<*> = if (flag) {
                apiService.getRemoteFileInfoByUrlByHeadCall(customErrorHeaders, url)
            } else {
                // Asking only for bytes 0-1 lets the server answer 206 with the full length in
                // Content-Range without sending the file body.
                apiService.getRemoteFileInfoByUrl(customErrorHeaders + mapOf("range" to "bytes=0-1"), url)
            }
            // Stays -1 when a 200 or 206 response lacks the expected header or its value does not
            // parse.
            var size = -1L
            when (response.code()) {
                // A full 200 response carries the size directly in Content-Length, e.g. "5000"
                // becomes 5000.
                200 -> response.headers()["Content-Length"]?.toLongOrNull()?.let { size = it }
                206 -> response.headers()["Content-Range"]?.let {
                    size = it.substringAfterLast("/").toLongOrDefault(-1L)
                }
                else -> throw HttpException(response)
            }
            Result.success(size)
        } catch (cause: CancellationException) {
            // Cancellation is rethrown first so the coroutine still stops, instead of being
            // reported as a failed Result.
            throw cause
        } catch (cause: HttpStatusException) {
            wrapFailure(HttpError(cause.statusCode, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: ApolloNetworkError) {
            // The underlying cause picks a more precise type: an unresolved host means offline and
            // a socket timeout means timeout. Anything else stays a generic Apollo error.
            val errorType = when (cause.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            wrapFailure(ApolloFailure(errorType, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: ApolloError) {
            wrapFailure(ApolloFailure(ErrorType.APOLLO_ERROR, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: SocketTimeoutException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: UnknownHostException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: ConnectException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: HttpException) {
            // Covers non-2xx responses thrown above as well as Retrofit's own. The URL is null
            // when no raw response is attached.
            val statusCode = cause.code()
            val requestUrl = cause.response()?.raw()?.request?.url?.toString()
            wrapFailure(
                HttpError(
                    statusCode,
                    cause,
                    ErrorInfo(116, requestUrl, null, null, cause.code().toString(), null, null, null),
                )
            )
        } catch (cause: ApiErrorException) {
            // Exceptions already in the SDK's error type are returned unchanged rather than
            // wrapped again.
            wrapFailure(cause)
        } catch (cause: Exception) {
            // The last catch-all, so no checked or runtime Exception escapes. Errors that are not
            // Exceptions still propagate.
            wrapFailure(ApolloFailure(ErrorType.GENERIC_ERROR, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        }
    }

    /**
     * Runs the toggle action and reports only a successful outcome. A non-success result from the
     * use case produces neither a callback nor an event.
     */
    private suspend fun runAction() {
        val viewModel = owner as ScreenViewModel
        val result = viewModel.dependencies.actionUseCase.execute(
            ActionRequest(first as ActionTarget, third as String, flag)
        )
        val callback = second as suspend (Boolean) -> Unit
        if (result is UseCaseSuccess) {
            // Toggle outcomes go to the callback with the new state. Unavailable and blocked
            // outcomes become screen events instead.
            when (val outcome = result.value) {
                is ToggledOff -> callback(false)
                is ToggledOn -> callback(true)
                is ActionUnavailable -> viewModel.sendEvent(UnavailableEvent)
                is ActionBlocked -> viewModel.sendEvent(BlockedEvent(outcome.payload, outcome.enabled))
            }
        }
    }

    /**
     * Never returns normally: it suspends collecting invalidations until the collecting coroutine
     * is cancelled or fails.
     */
    private suspend fun observeTables(collector: FlowCollector<Any?>): Nothing {
        val tableIds = second as IntArray
        val tracker = first as TableChangeTracker
        // Triggers are synced only when addObserver returns true, and they run in the database's
        // query context.
        if (tracker.observedTables.addObserver(tableIds)) {
            val context = queryContext(tracker.database, false)
            withContext(context) { tracker.syncTriggers() }
        }
        // The finally removes the same tableIds that were added, even on cancellation, so every
        // registration is undone.
        try {
            tracker.invalidatedTableIds.collect(
                ChangedTablesCollector(
                    kotlin.jvm.internal.x0_2(0),
                    flag,
                    collector,
                    third as Array<String>,
                    second as IntArray,
                )
            )
        } finally {
            tracker.observedTables.removeObserver(tableIds)
        }
    }

    /**
     * Runs replaceLists inside one transaction on the database taken from the source, so the lists
     * and items are written together.
     */
    private suspend fun saveListsInTransaction() {
        val source = owner as pl_2
        val database = source.b as AppDatabase
        val lists = first as List<*>
        val listId = second as Long?
        val items = third as List<*>
        inTransaction(database) {
            replaceLists(source, listId, lists, items, flag)
        }
    }

    private suspend fun fetchStoriesList(): Result<GetStoriesListResponse> {
        // Asks for a 60-minute expiry when the flag is set and 20 minutes otherwise.
        val proposedExpiryMins = if (flag) 60 else 20
        val repository = first as StoriesRepository
        val lists = third as String
        val tags = second as String
        // Uses the same error mapping as fetchRemoteFileSize, so callers of both read failures the
        // same way.
        return try {
            Result.success(
                repository.storiesApiService.getAllStoriesByLists(
                    lists,
                    tags,
                    proposedExpiryMins,
                )
            )
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: HttpStatusException) {
            wrapFailure(HttpError(cause.statusCode, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: ApolloNetworkError) {
            val errorType = when (cause.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            wrapFailure(ApolloFailure(errorType, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: ApolloError) {
            wrapFailure(ApolloFailure(ErrorType.APOLLO_ERROR, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (cause: SocketTimeoutException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: UnknownHostException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: ConnectException) {
            wrapFailure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, cause, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (cause: HttpException) {
            val statusCode = cause.code()
            val requestUrl = cause.response()?.raw()?.request?.url?.toString()
            wrapFailure(
                HttpError(
                    statusCode,
                    cause,
                    ErrorInfo(116, requestUrl, null, null, cause.code().toString(), null, null, null),
                )
            )
        } catch (cause: ApiErrorException) {
            wrapFailure(cause)
        } catch (cause: Exception) {
            wrapFailure(ApolloFailure(ErrorType.GENERIC_ERROR, cause, ErrorInfo(121, null, null, null, null, null, null, null)))
        }
    }

    /**
     * Typed as Result<Nothing> so one helper can fill both the Result<Long> and the
     * Result<GetStoriesListResponse> branches.
     */
    private fun wrapFailure(caught: Throwable): Result<Nothing> = Result.failure(caught)

    /**
     * Runs the sync through the repository's executor and emits its result once to the collector.
     */
    private suspend fun emitPersistedState(collector: FlowCollector<Any?>) {
        val repository = first as StateSyncRepository
        val state = second as PersistedState
        val key = third as String
        val result = repository.executor.execute { repository.sync(state, key, flag) }
        collector.emit(result)
    }

    /**
     * Each id has "/content/" removed before lookup, so "/content/abc" is sent as "abc". An empty
     * list is passed through as is.
     */
    private suspend fun lookupContent() {
        val holder = first as kotlin.jvm.internal.x0_2
        val repository = second as LookupRepository
        val ids = third as List<String>
        val result = repository.lookup(ids.map { it.replace("/content/", "") }, flag)
        // The result is written into the holder, and this method returns Unit.
        holder.a = result.data
    }

    /**
     * Forwards every value of the stored flow to the collector and returns when that flow
     * completes.
     */
    private suspend fun emitAllFrom(collector: FlowCollector<Any?>) {
        collector.emitAll(third as Flow<Any?>)
    }

    /**
     * Applies the item's subscription state to either the channel or the contact, then emits one
     * change describing it. Items of any other type are only logged.
     */
    private suspend fun updatePreferenceItem(collector: FlowCollector<Any?>) {
        val viewModel = third as BravoVelViewModel
        val contact = viewModel.contact
        val scopes = second as Set<Scope>
        val item = first as PreferenceItem
        UALog.v(
            "Updating preference item: id = " + item.id + ", title = " + item.display.title +
                ", scopes = " + scopes + ", state = " + flag
        )
        if (item is ChannelSubscriptionItem) {
            val subscriptionId = item.subscriptionId
            val channel = viewModel.channel
            val editor = SubscriptionListEditor(channel, channel.clock)
            // flag is the target state: true subscribes and false unsubscribes.
            if (flag) {
                editor.subscribe(subscriptionId)
            } else {
                editor.unsubscribe(subscriptionId)
            }
            // The change is emitted only after commit returns, so the emission follows the edit.
            editor.commit()
            collector.emit(ChannelSubscriptionChange(subscriptionId, flag))
        } else if (item is ContactSubscriptionItem) {
            val subscriptionId = item.subscriptionId
            val editor = ScopedSubscriptionListEditor(contact, contact.clock)
            // Applies the same change once per scope. With an empty scope set no edits are made,
            // but commit and the change event still happen.
            for (scope in scopes) {
                if (flag) {
                    editor.subscribe(subscriptionId, scope)
                    continue
                }
                editor.unsubscribe(subscriptionId, scope)
            }
            editor.commit()
            collector.emit(ContactSubscriptionChange(subscriptionId, scopes, flag))
        } else if (item is ContactSubscriptionGroupItem) {
            // Group items take the same path as single contact items, keyed by the group's
            // subscriptionId.
            val subscriptionId = item.subscriptionId
            val editor = ScopedSubscriptionListEditor(contact, contact.clock)
            for (scope in scopes) {
                if (flag) {
                    editor.subscribe(subscriptionId, scope)
                    continue
                }
                editor.unsubscribe(subscriptionId, scope)
            }
            editor.commit()
            collector.emit(ContactSubscriptionChange(subscriptionId, scopes, flag))
        }
    }
}
