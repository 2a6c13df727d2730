/*
 * Collection types and the mapping of fetched articles to queueable items.
 */
package contentmapping

import content.ContentItem
import items.ArticleItem
import playerusecase.AudioArticle

/** Podcast sections ("podcast", "podcast_show", "continue_listen_podcast", ...) hold episodes. */
fun isPodcastType(type: String?): Boolean = type?.contains("podcast") == true

/** Each article becomes an ArticleItem that has audio when its narration has a url. */
fun List<AudioArticle>.toMediaItems(sectionId: String? = null): List<ContentItem> = map { article ->
    val content = article.content
    ArticleItem(
        id = content.id,
        title = content.title,
        sectionName = sectionId,
        hasAudio = !content.audio?.url.isNullOrEmpty(),
        audio = content.audio,
        isAudioEnabled = content.isAudioEnabled == true
    )
}
