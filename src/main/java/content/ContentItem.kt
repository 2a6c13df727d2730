/*
 * An item of a collection that the player can queue: an article or a podcast episode.
 */
package content

interface ContentItem {
    val id: String
}
