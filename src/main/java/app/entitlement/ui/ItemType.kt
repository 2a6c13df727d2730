/*
 * The kind of an item in a collection teaser.
 */
package app.entitlement.ui

enum class ItemType {
    ARTICLE,
    LEAD,
    RELATED_ARTICLE_ITEM,
    GAME,
    SHORT,
    EXTERNAL_LINK,
    TWIB_PODCAST_EPISODE,
}
