/*
 * Loads continue-playing items and collects them into this handler, exposing items as a read-only
 * StateFlow and one-off ContinueListeningEvent values as a SharedFlow. observeContinuePlayingItems
 * suspends for as long as the item flow runs and gives every emitted list to an EventCollector
 * bound to this handler. getAudioEpisodes reads the volatile continuePlayingItems snapshot, so it
 * can be called from any thread while collection goes on.
 */
package app.coroutines14

import app.api.ApiServiceKt
import app.client2.TypedHolder
import app.content.feed.PodcastEpisode
import app.dispatch17.TaskDispatcher
import app.events3.EventCollector
import app.feedback.DiagnosticsStore
import app.logging4.SubscriberRegistry
import app.podcast.AudioEpisodeItem
import app.podcast.IncludeVideoParam
import app.resources3.CloseableCoroutineScope
import automation.limits.GetContentAccessResolverUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import welredor.log.ForwardingFlow
import reflect.FenceIds

class ContinuePlayingHandler(
    private val getContinuePlayingListUseCase: DiagnosticsStore,
    private val resolveAudioPaywallTypeUseCase: TypedHolder,
    private val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    private val isUnifiedAccessResolverEnabledUseCase: TaskDispatcher,
    private val contentAccessResolver: ApiServiceKt,
) {
    var scope: CloseableCoroutineScope? = null
    var job: Job? = null

    /**
     * Only this class writes the mutable flow; observers get the read-only view below.
     */
    private val _items = MutableStateFlow<List<Any?>>(emptyList())
    val items: StateFlow<List<Any?>> = _items.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit waits
     * for every current collector.
     */
    private val _events = MutableSharedFlow<ContinueListeningEvent>()
    val events: SharedFlow<ContinueListeningEvent> = _events.asSharedFlow()

    // Last received items, shared across threads.
    @Volatile
    var continuePlayingItems: List<Any?> = emptyList()

    suspend fun observeContinuePlayingItems(includeVideo: Boolean) {
        // Falls back to an empty list when the items cannot be loaded.
        val itemsFlow: Flow<List<Any?>> = try {
            getContinuePlayingListUseCase.execute(IncludeVideoParam(includeVideo))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            SubscriberRegistry.instance.error(e, "Failed to observe continue playing items")
            ForwardingFlow(emptyList<Any?>(), 11)
        }
        // Collection suspends until the flow completes or the calling coroutine is cancelled.
        itemsFlow.collect(EventCollector(this, 23))
    }

    /**
     * Keeps only AudioEpisodeItem entries and drops any whose content converts to null, so the
     * result can be empty; a new list is built on each call.
     */
    fun getAudioEpisodes(): ArrayList<PodcastEpisode> =
        continuePlayingItems.filterIsInstance<AudioEpisodeItem>()
            .mapNotNullTo(ArrayList()) { FenceIds.toPodcastEpisode(it.content) }
}
