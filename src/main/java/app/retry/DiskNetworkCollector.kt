/*
 * Adapts one collector to two unrelated jobs, chosen by the kind tag each constructor fixes. The
 * untyped fields are cast on every emit, so they must hold the types that constructor supplied.
 * Kind 0 takes Either-wrapped store responses. Network (left) results record a fetcher name per
 * key in the shared map and complete the refresh signal. Disk (right) data is checked, given that
 * recorded origin and forwarded. Kind 1 treats each emitted number as a trigger to update compose
 * state and move the pager.
 */
package app.retry

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.base2.ComposeBase
import app.base2.EitherLeft
import app.base2.EitherRight
import app.database.dao.RequestDispatcher
import app.paywall4.PaywallEntitlement
import app.player.state.TaggedDelegate
import app.store5.StoreCacheOrigin
import app.store5.StoreError
import app.store5.StoreLoading
import app.store5.StoreNoNewData
import app.store5.StoreRequest
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import paywall.TabChangedEvent

class DiskNetworkCollector private constructor(
    private val kind: Int,
    private val upstream: Any?,
    private val cache: Any?,
    private val request: Any?,
    private val refreshSignal: Any?,
    private val loadingSignal: Any?,
    private val gate: Any?
) : FlowCollector<Any?> {

    /** Kind 0: merges network (left) and disk (right) responses into [upstream]. */
    internal constructor(
        upstream: FlowCollector<StoreReadResponse<*>>,
        cache: LinkedHashMap<String, String?>,
        request: StoreRequest,
        refreshSignal: CompletableDeferred<Unit>,
        gate: RequestDispatcher,
        loadingSignal: CompletableDeferred<Unit>
    ) : this(0, upstream, cache, request, refreshSignal, loadingSignal, gate)

    /** Kind 1: on each page index, raises both flags, reports the tab change and scrolls the pager. */
    internal constructor(
        onEvent: (TabChangedEvent) -> Unit,
        entitlement: PaywallEntitlement,
        pagerState: PagerState,
        refreshSignal: MutableState<Boolean>,
        loadingSignal: MutableState<Boolean>,
        gate: MutableIntState
    ) : this(1, onEvent, entitlement, pagerState, refreshSignal, loadingSignal, gate)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 expects ComposeBase values and any other kind expects Number, so a mismatched
            // value fails its cast.
            0 -> emitResponse(value as ComposeBase)
            else -> emitCount(value as Number)
        }
    }

    private suspend fun emitResponse(result: ComposeBase) {
        var cacheMap = cache as LinkedHashMap<String, String?>
        var req = request as StoreRequest
        var upstream = upstream as FlowCollector<Any?>
        when (result) {
            is EitherLeft<*, *> -> {
                val response = result.value as StoreReadResponse<*>
                // Every left response must have a Fetcher origin, or this cast throws before
                // anything is signalled.
                cacheMap[req.key] = (response.origin as StoreReadResponseOrigin.Fetcher).name
                val loadingWhileFetching = response is StoreLoading && req.skipCache
                val isData = response is StoreReadResponse.Data
                // The refresh signal completes on data, on error, or on loading when the request
                // skips the cache. Plain loading or no-new-data leaves it pending.
                if (isData || response is StoreError || loadingWhileFetching) {
                    (refreshSignal as CompletableDeferred<Unit>).complete(Unit)
                }

                when {
                    // Network data is never forwarded from this branch. Only the disk branch emits
                    // data, using the origin name stored above.
                    isData -> {}
                    response is StoreLoading, response is StoreNoNewData, response is StoreError -> {
                        upstream.emit(response)
                    }
                    response is StoreReadResponse.Data -> throw RuntimeException("cannot swap type for StoreResponse.Data")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is EitherRight<*, *> -> {
                val response = result.value as StoreReadResponse<*>
                if (response is StoreReadResponse.Data) {
                    // A null primary means no validator, so any non-null disk value is accepted.
                    val validator = (gate as RequestDispatcher).primary as TaggedDelegate?
                    val diskOrigin = response.origin
                    val fromFetcher = diskOrigin is StoreReadResponseOrigin.Fetcher
                    // A fetcher origin is replaced by the one last seen from the network for this key
                    val origin = if (fromFetcher) StoreReadResponseOrigin.Fetcher(cacheMap[req.key]) else diskOrigin
                    val data = response.value
                    // For example, with a validator that rejects the value and a non-fetcher
                    // origin, accepted is false. Nothing is emitted, and the loading signal still
                    // completes below. A fetcher origin is accepted even with null data.
                    val accepted = (validator == null && data != null) || fromFetcher ||
                        (data != null && (validator == null || validator.delegate(data)))

                    if (accepted) {
                        upstream.emit(StoreReadResponse.Data(data, origin))
                    }

                    // Accepted non-null data with no refresh requested returns early and leaves
                    // the loading signal incomplete.
                    if (!req.refresh && data != null && accepted) {
                        return
                    }

                    (loadingSignal as CompletableDeferred<Unit>).complete(Unit)
                } else if (response is StoreLoading) {
                    upstream.emit(response)
                    // Only a loading response whose origin is a StoreCacheOrigin completes the
                    // loading signal. Other loading responses are just forwarded.
                    val fromCache = response.origin is StoreCacheOrigin
                    if (fromCache) {
                        (loadingSignal as CompletableDeferred<Unit>).complete(Unit)
                    }
                }
            }

            else -> {}
        }
    }

    private suspend fun emitCount(count: Number) {
        count.toInt()

        (refreshSignal as MutableState<Boolean>).value = true
        (loadingSignal as MutableState<Boolean>).value = true

        // In kind 1 the fields are reused: upstream is the event callback, cache the entitlement,
        // request the pager and gate the target page index.
        @Suppress("UNCHECKED_CAST")
        (upstream as (TabChangedEvent) -> Unit)(TabChangedEvent(cache as PaywallEntitlement))
        (request as PagerState).scrollToPage((gate as MutableIntState).intValue)
    }
}
