/*
 * ChapterState asking to open a podcast's detail view; the string may hold an id or a slug and is
 * compared as given, so an id and a slug never match.
 */
package app.navigation2

public class OpenPodcastDetailAction(public val podcastIdOrSlug: String) : ChapterState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPodcastDetailAction) return false

        if (podcastIdOrSlug != other.podcastIdOrSlug) return false

        return true
    }

    override fun hashCode(): Int = podcastIdOrSlug.hashCode()

    override fun toString(): String = "OpenPodcastDetail(podcastIdOrSlug=$podcastIdOrSlug)"
}
