/*
 * Data key pairing a list id with content ids; equality compares both.
 */
package app.article

data class BookmarkSyncKey(val listId: String, val contentIds: Set<String>)
