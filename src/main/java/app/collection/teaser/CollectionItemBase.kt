/*
 * A row inside a collection: one sub-group of articles or an ad, at its position among the content.
 */
package app.collection.teaser

abstract class CollectionItemBase {
    abstract val contentPosition: Int
}
