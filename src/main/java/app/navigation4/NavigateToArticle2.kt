/*
 * Navigation event that opens an article, identified only by its id.
 */
package app.navigation4

// The collection title and analytics type are always the podcast show page.
data class NavigateToArticle2(
    val articleId: String
) : UiEventBase() {
    /**
     * Hash mixes the id with one constant twice, multiplying by 31 at each step.
     */
    override fun hashCode(): Int = (articleId.hashCode() * 31 + 216735510) * 31 + 216735510

    override fun toString(): String =
        "NavigateToArticle(articleId=$articleId, collectionTitle=podcast_show_page, collectionTypeAnalytics=podcast_show_page)"
}
