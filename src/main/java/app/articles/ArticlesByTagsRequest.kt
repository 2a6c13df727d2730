package app.articles

/** Asks for the latest articles of the topics (tags) whose ids are [tagIds]. */
data class ArticlesByTagsRequest(val tagIds: List<String>)
