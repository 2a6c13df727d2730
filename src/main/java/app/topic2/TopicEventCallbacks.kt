/*
 * Handlers that TopicEvents calls: audio playback (teaser, optional single item, content list,
 * label) and topic loaded.
 */
package app.topic2

import app.content.feed.ArticleTeaser
import app.model.article.AudioContent
import topic.ui.TopicUiModel

internal data class TopicEventCallbacks(
    val playAudio: (ArticleTeaser, AudioContent?, List<AudioContent?>, String) -> Unit,
    val topicLoaded: (TopicUiModel) -> Unit,
)
