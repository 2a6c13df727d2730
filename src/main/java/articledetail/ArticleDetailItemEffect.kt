package articledetail

/** What the article page's view model asks the page to do once. */
sealed class ArticleDetailItemEffect {
    /** Open the related article [id]; [excludeIds] are the articles its own related list leaves out. */
    data class OpenRelatedArticle(val id: String, val excludeIds: List<String>) : ArticleDetailItemEffect()
    data class Navigate(val value: String) : ArticleDetailItemEffect()
    data class ShareArticle(val title: String, val url: String) : ArticleDetailItemEffect()

    /** Swipe the screen's pager on, in [direction] (DIRECTION_NEXT or DIRECTION_PREVIOUS). */
    data class CollectionSwipePage(val direction: String) : ArticleDetailItemEffect()
    /** Open the sign-in web view, on its create-account tab when [isSignUp]. */
    data class Authenticate(val isSignUp: Boolean) : ArticleDetailItemEffect()
}
