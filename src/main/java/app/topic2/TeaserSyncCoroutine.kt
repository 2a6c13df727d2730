/*
 * Runs one background job of the topic view model, picked by variant. The jobs sync TTS audio for
 * the topic's articles, feed the topic state flow and the topic update stream into a continuation,
 * queue teaser article ids, and observe user data for the teasers' tag and audio ids.
 */
package app.topic2

import channels.ChannelFactory
import channels.EventChannel
import java.util.concurrent.CancellationException
import app.logging.Logger
import app.teaser.TeaserList
import tag.TagParam
import audio.playback.history.MultiIdsParam

// Each variant runs one of the topic view model's background jobs.
internal suspend fun TopicViewModel.runTeaserSync(
    variant: Int
) {
    when (variant) {
        // Only a Success state leads to loading articles for its topic id. Cancellation is
        // rethrown so the coroutine can still be cancelled, while other exceptions are only
        // logged.
        0 -> { try { val state = fetchTopicState().nativeTopicState; if (state is NativeTopicState.Success) { val stories = topicUseCases.getTopicAndTagArticleUseCase.execute(TagParam(state.state.topicId)); topicUseCases.checkTtsAudioUpdatesUseCase.E(TeaserList(stories)) } } catch (e: CancellationException) { throw e } catch (e: Exception) { Logger.Shared.e(e) } }
        // Uses the same continuation class as variant 3, but with index 0 instead of 1.
        1 -> EventChannel.collect(topicStateFlow.asFlow(), UpdateSyncFlagsContinuation(this, 0))
        // Only the article ids of the collected teasers are passed on.
        2 -> { val teasers = collectTeaserItems(); val stories = teasers.map { it.articleTeaser.id }; sortingQueue.enqueue(stories, BookmarkPreviews(this, 0)) }
        3 -> topicUseCases.topicUpdates.observe().collect(UpdateSyncFlagsContinuation(this, 1))
        else -> ChannelFactory.collect(topicUseCases.observeContentUserDataCollectionUseCase.invoke(MultiIdsParam(teaserTagIds.toList(), teaserAudioIds.toList())), AiIconPreviewProvider(this, null, 1))
    }
}
