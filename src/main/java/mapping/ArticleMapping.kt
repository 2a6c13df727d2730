/*
 * An edition's article teaser as an article of a section of that edition, ready to be queued: its
 * section, its edition and its narration's length as the lists show it.
 */
package mapping

import app.content.feed.ArticleTeaser
import app.content.feed.EditionTeaserInfo
import app.media3.formatDuration
import app.model.content.CollectionType

/**
 * The teaser as an article of the section [sectionTitle] ([sectionId]) of the edition [editionId]
 * published on [editionDate]; its playback duration is its narration's length ("7:05").
 */
fun ArticleTeaser.toArticle(
    sectionId: String,
    sectionTitle: String,
    collectionType: CollectionType,
    editionId: String,
    editionDate: String,
    isMiveVia: Boolean,
): ArticleTeaser = copy(
    sectionTitle = sectionTitle,
    editionInfo = EditionTeaserInfo(editionId, editionDate),
    playbackDuration = audio?.let { formatDuration(it.duration) }.orEmpty(),
)
