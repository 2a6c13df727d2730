/*
 * Builds a suspend lambda with one of two behaviours, chosen by id. With id 0, from the
 * six-argument constructor, it compares the incoming text scale with the last processed one and
 * reloads each embed WebView whose URL differs from what the URL constructor now returns. With id
 * 1, from the five-argument constructor, it turns a (domain, polling interval) pair into a
 * stories-request flow that runs on the repository's dispatcher. invoke calls create and then
 * invokeSuspend, so each run works on a fresh copy carrying the same owner, state, extra and
 * forceRefresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.embed.webview

import androidx.compose.runtime.MutableState
import app.talmelor.StoriesRequestContinuation
import app.flow4.EmptyIdentity
import app.textscale.TextScale
import app.statesync.StateSyncRepository
import app.statesync.SyncFlow
import com.welredor.android.state.PersistedState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import welredor.log.ForwardingFlow

class EmbedUrlSyncEffect : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 or 1; create, invoke and invokeSuspend all branch on it.
     */
    val id: Int
    val owner: Any?
    val state: Any?
    val extra: Any?
    val forceRefresh: Boolean
    /**
     * For id 0 this holds the text scale given at construction; for id 1 create sets it to the
     * pair passed to invoke.
     */
    var argument: Any? = null

    constructor(
        repository: StateSyncRepository,
        persistedState: PersistedState,
        startTime: Ref.LongRef,
        forceRefresh: Boolean,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Selects the stories-flow branch.
        id = 1
        owner = repository
        state = persistedState
        extra = startTime
        this.forceRefresh = forceRefresh
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (id) {
        0 -> EmbedUrlSyncEffect(
            argument as TextScale?,
            owner as EmbedWebViewManager,
            state as MutableState<*>,
            extra as Function2<*, *, *>,
            forceRefresh,
            completion as Continuation<Any?>
        )
        else -> {
            // The copy keeps the captured repository, state and start time; only the pair argument
            // comes from the caller.
            val copy = EmbedUrlSyncEffect(
                owner as StateSyncRepository,
                state as PersistedState,
                extra as Ref.LongRef,
                forceRefresh,
                completion as Continuation<Any?>
            )
            copy.argument = value
            copy
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as EmbedUrlSyncEffect)
            .invokeSuspend(Result.success(Unit))
        else -> (create(p1 as Pair<*, *>, p2 as Continuation<*>) as EmbedUrlSyncEffect)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (id) {
        0 -> {
            val embedWebViewManager = owner as EmbedWebViewManager
            // Rethrows any failure passed in before touching the WebViews.
            result.getOrThrow()
            val lastProcessedScaleState = state as MutableState<TextScale?>
            val currentLastProcessedScale = lastProcessedScaleState.value
            val textScale = argument as TextScale?
            if (currentLastProcessedScale != textScale) {
                // The loop runs only when the scale differs from the last processed one, and it
                // walks the current value of the manager's embed map.
                val currentStates = embedWebViewManager.embedStateFlow.delegate.value as Map<*, *>
                val newUrlConstructor = extra as Function2<Any?, Any?, Any?>
                for (entry in currentStates.entries) {
                    // The map key is the base URL, and the new URL is built from it together with
                    // forceRefresh.
                    val constructedUrl = newUrlConstructor(entry.key, forceRefresh) as String
                    // Skips WebViews that already show the constructed URL, so unchanged embeds
                    // are not reloaded.
                    if ((entry.value as EmbedWebViewEntry).webView.url != constructedUrl) {
                        val baseUrl = entry.key as String
                        embedWebViewManager.loadUrl2((entry.value as EmbedWebViewEntry).webView, baseUrl, constructedUrl)
                    }
                }
                // The scale is recorded only after every entry is handled, so if a load throws,
                // the next run with the same scale tries again.
                lastProcessedScaleState.value = textScale
            }
            Unit
        }
        else -> {
            result.getOrThrow()
            val requestStoriesState = argument as Pair<*, *>
            val domain = requestStoriesState.component1() as String
            // Read through Number so that any numeric type in the pair works.
            val pollingIntervalSeconds = (requestStoriesState.component2() as Number).toInt()
            val repository = owner as StateSyncRepository
            val persistedState = state as PersistedState
            val effectStartTime = (extra as Ref.LongRef).element
            // Interval seconds are multiplied by 1000 before comparison, so this time is treated
            // as milliseconds.
            val currentTime = (repository.currentTimeFunction.invoke() as Number).toLong()
            // Once the polling interval has passed, timing restarts from now.
            val adjustedStartTime = if (pollingIntervalSeconds * 1000L + effectStartTime <= currentTime) {
                // For example, with interval 30, start 1000 and now 40000, 31000 <= 40000 gives
                // 40000; at now 20000 the start stays 1000. The Ref itself is not updated.
                currentTime
            } else {
                effectStartTime
            }
            val forceFinal = forceRefresh
            // Without forceRefresh, the literal domain "{}" produces a ForwardingFlow instead of a
            // request; with forceRefresh the request runs even for "{}".
            val flow: Flow<Any?> = if (!forceFinal && domain == "{}") {
                ForwardingFlow(EmptyIdentity, 11)
            } else {
                val storiesRequestContinuation = StoriesRequestContinuation(
                    repository,
                    persistedState,
                    domain,
                    forceFinal,
                    null,
                    5
                )
                // The continuation becomes the body of a cold flow, so it runs again on each
                // collection.
                flow(storiesRequestContinuation as suspend FlowCollector<Any?>.() -> Unit)
            }
            // flowOn moves the upstream work onto the repository's dispatcher.
            SyncFlow(flow, adjustedStartTime).flowOn(repository.coroutineDispatcher)
        }
    }

    constructor(
        textScale: TextScale?,
        manager: EmbedWebViewManager,
        lastProcessedScale: MutableState<*>,
        constructUrl: Function2<*, *, *>,
        forceRefresh: Boolean,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Selects the text-scale reload branch.
        id = 0
        argument = textScale
        owner = manager
        state = lastProcessedScale
        extra = constructUrl
        this.forceRefresh = forceRefresh
    }
}
