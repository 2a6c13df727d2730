/*
 * A row of a section's list: a collection or an ad, at its position among the content.
 */
package app.collection.teaser

abstract class CollectionItem {
    abstract val contentPosition: Int
}
