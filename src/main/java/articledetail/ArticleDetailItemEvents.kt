package articledetail

/** What the article page's reader does, handed to its view model. */
sealed class ArticleDetailItemEvents {
    data class OnRelatedArticleClick(val id: String) : ArticleDetailItemEvents()
    data class OnNavigate(val value: String) : ArticleDetailItemEvents()
    data class HandleUrl(val url: String) : ArticleDetailItemEvents()
    object OnShareClick : ArticleDetailItemEvents()
    data class HandleDeeplink(val id: String) : ArticleDetailItemEvents()
    object HandleRefresh : ArticleDetailItemEvents()
    object RevealBottomSheet : ArticleDetailItemEvents()

    /** The pager settled on [position], moving forward (to a later page) or back. */
    data class OnPageSelected(val position: Int, val isForward: Boolean) : ArticleDetailItemEvents()
}
