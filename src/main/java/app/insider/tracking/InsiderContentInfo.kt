/*
 * The analytics content fields of an Insider event: its id and title, its show as the section,
 * the publish date, and the collection (hub section type) it was opened from.
 */
package app.insider.tracking

import analytics.info.ContentInfo
import app.event.Event

fun Event.toInsiderContentInfo(collectionType: String?): ContentInfo = ContentInfo(
    contentId = id,
    contentTitle = title,
    contentSection = show.name,
    contentPublishDate = datePublished,
    contentType = "insider_event",
    contentCollection = collectionType,
)
