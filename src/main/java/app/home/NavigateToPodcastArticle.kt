/*
 * Holds an article id, while the collection title and analytics type are always the same constant.
 */
package app.home

data class NavigateToPodcastArticle(
    val articleId: String,
) : HomeEffect() {
    val collectionTitle: String = "continue_listening"

    val collectionTypeAnalytics: String = "continue_listening"

    /**
     * The constants are added to hashCode and toString by hand, because the generated members
     * cover only articleId.
     */
    override fun hashCode(): Int =
        (articleId.hashCode() * 31 + collectionTitle.hashCode()) * 31 + collectionTypeAnalytics.hashCode()

    override fun toString(): String =
        "NavigateToPodcastArticle(articleId=$articleId, collectionTitle=$collectionTitle, collectionTypeAnalytics=$collectionTypeAnalytics)"
}
