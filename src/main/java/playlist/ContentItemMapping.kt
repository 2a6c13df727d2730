/*
 * An article as the player queues it: its narration audio, with audio on.
 */
package playlist

import app.content.feed.ArticleTeaser
import content.ContentItem
import items.ArticleItem

/**
 * The article as a queue item of the [source] collection; [status], [position] and [queueStatus]
 * are the player's track statuses and place, which the item does not keep (the playlist numbers
 * its tracks itself).
 */
fun ArticleTeaser.toLiskovContentItem(source: String, status: Int, position: Int, queueStatus: Int): ContentItem = ArticleItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    sectionName = sectionTitle,
    hasAudio = audio != null,
    audio = audio,
    isAudioEnabled = audio != null,
)
