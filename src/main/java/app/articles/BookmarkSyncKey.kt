/*
 * Holds a list id and its content ids; equality ignores id order.
 */
package app.articles

data class BookmarkSyncKey(val listId: String, val contentIds: Set<String>)
