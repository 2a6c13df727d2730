/*
 * Topic record holding just an id and a title.
 */
package marker

data class ForYouTopic(val id: String, val title: String)
