/*
 * Whether the reader has listened to a piece of content to its end.
 */
package app.content.status

interface ListenedContentRepository {
    suspend fun isListened(contentId: String): Boolean
}
