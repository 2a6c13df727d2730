/*
 * Topic summary with an id and a title; url and the untyped collectionInfo can be null.
 */
package app.model.article

data class TopicTeaser(val id: String, val title: String, val url: String?, val collectionInfo: Any? = null)
