/*
 * Event to open an article by id, with both collection labels fixed to the same value.
 */
package app.coroutines14

data class OpenArticle(
    val articleId: String
) : ContinueListeningEvent {
    /**
     * Properties in the class body are left out of the generated equals, so two events with the
     * same articleId are equal.
     */
    val collectionTitle: String = "continue_listening"
    val collectionTypeAnalytics: String = "continue_listening"

    // The fixed values still take part in hashCode and toString.
    override fun hashCode(): Int =
        (articleId.hashCode() * 31 + collectionTitle.hashCode()) * 31 + collectionTypeAnalytics.hashCode()

    override fun toString(): String =
        "OpenArticle(articleId=$articleId, collectionTitle=$collectionTitle, collectionTypeAnalytics=$collectionTypeAnalytics)"
}
