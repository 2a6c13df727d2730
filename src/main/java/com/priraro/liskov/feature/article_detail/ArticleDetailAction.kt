package com.priraro.liskov.feature.article_detail

/**
 * What the article screen's action bar, back button and pager send to its view model through
 * ArticleDetailViewModel.accept.
 */
sealed class ArticleDetailAction {
    object BackClicked : ArticleDetailAction()
    object FontSizeClicked : ArticleDetailAction()
    object FontSizeDecreaseClicked : ArticleDetailAction()
    object BookmarkClicked : ArticleDetailAction()
    object ListenClicked : ArticleDetailAction()
    object ShareIconClicked : ArticleDetailAction()
    object ShareMenuDismiss : ArticleDetailAction()
    object ShareRequestConsumed : ArticleDetailAction()
    object GiftTooltipDismissed : ArticleDetailAction()
    object AiSummaryClicked : ArticleDetailAction()

    /** The pager settled on the page at [position]. */
    data class PageSelected(val position: Int) : ArticleDetailAction()
}
