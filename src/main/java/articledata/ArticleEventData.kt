package articledata

/**
 * What an article event says about the article: its ids, texts, section and topic, the media it
 * leads with and where it was shown (the list and the position in it; empty when not known).
 */
data class ArticleEventData(
    val articleId: String,
    val headline: String,
    val url: String?,
    val section: String,
    val rubric: String,
    val byline: String,
    val topicId: String,
    val topicName: String,
    val leadType: String,
    val listName: String,
    val listPosition: String,
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "article_id" to articleId,
        "headline" to headline,
        "url" to url,
        "section" to section,
        "rubric" to rubric,
        "byline" to byline,
        "topic_id" to topicId,
        "topic_name" to topicName,
        "lead_type" to leadType,
        "list_name" to listName,
        "list_position" to listPosition,
    )
}
