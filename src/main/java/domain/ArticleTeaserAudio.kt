/*
 * Whether a teaser is listened to rather than read: it has an audio file, or it is a podcast.
 */
package domain

import app.content.feed.ArticleTeaser
import app.entitlement.ui.ContentType

/** True when the teaser carries an audio file with an address, or is a podcast. */
fun ArticleTeaser.hasAudioOrPodcast(): Boolean =
    !audio?.url.isNullOrEmpty() || contentType == ContentType.PODCAST
