/*
 * Serves as a predicate over feed items; a null userMetadata or no qualifying entry gives false.
 */
package app.podcast2

import podcast.PodcastFeedItem
import app.common2.AppUtils

// True when the show's user metadata holds a listen/watch entry that belongs to the show itself.
object HasOwnProgressFilter : Function1<PodcastFeedItem, Boolean> {
    override fun invoke(show: PodcastFeedItem): Boolean {
        // A missing or blank show id always yields false before any entry is checked.
        val audioId = show.id?.takeIf { it.isNotBlank() } ?: return false
        return show.userMetadata?.entries
            ?.any { entry ->
                val kindMatches =
                    entry.kind?.equals("listen", ignoreCase = true) == true ||
                        entry.kind?.equals("watch", ignoreCase = true) == true
                // An entry with no id counts for any show, while one whose id differs, such as "b"
                // on show "a", does not.
                kindMatches &&
                    entry.excluded != true &&
                    AppUtils.mediaSource(entry) != null &&
                    (entry.id.isNullOrBlank() || entry.id == audioId)
            }
            ?: false
    }
}
