package app.model.article

/**
 * One entry of a search result list: an article, topic, podcast show, insider event or vertical
 * video, each with the snippet that matched.
 */
sealed class ListEntry
