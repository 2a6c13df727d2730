/*
 * Asks for the playable items of one collection.
 */
package collectionquery

data class CollectionQuery(val collectionId: String)
