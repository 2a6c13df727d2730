package articledetail

import collection.CollectionItem
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

/**
 * What the article page (com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel)
 * shows: loading, its article ([OnSelectCollectionItem], with whether it is kept for offline
 * reading in [OnLoadPrefetchArticle]), the paywall or inline web view over an article, or a weekly
 * ad page's banner.
 */
sealed class ArticleDetailItemState {
    object Loading : ArticleDetailItemState()
    object NoConnection : ArticleDetailItemState()
    object BottomSheetRevealed : ArticleDetailItemState()

    /** A weekly ad page whose ad will not show: the ads are cancelled and the page stays. */
    object CancelAds : ArticleDetailItemState()

    data class OnSelectCollectionItem(val item: CollectionItem) : ArticleDetailItemState()
    data class Paywall(val item: CollectionItem) : ArticleDetailItemState()
    data class LoadInlineWebView(val item: CollectionItem) : ArticleDetailItemState()

    /** The article with whether it is prefetched, whether the device is online and the reader's article preference. */
    data class OnLoadPrefetchArticle(
        val item: CollectionItem,
        val isPrefetched: Boolean,
        val isOnline: Boolean,
        val preference: TextScale,
    ) : ArticleDetailItemState()

    data class InsertAdBanner(val bannerAd: AdBannerBodyPart) : ArticleDetailItemState()
}
