/*
 * Builds the article screen's item list with its ads and publishes it to ArticleAdViewModel in a
 * single state assignment. start launches the work in the ViewModel's scope, which ties it to that
 * ViewModel's lifetime. Until the work runs, the state still reports loading.
 */
package app.article.ads

import ads.demo.AdViewListener
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.nativeads.PublisherAdRequest
import kotlinx.coroutines.launch

class LoadArticleAdsAction(
    private val context: Context,
    private val viewModel: ArticleAdViewModel
) {

    fun start() {
        viewModel.viewModelScope.launch {
            loadArticleAds()
        }
    }

    private fun loadArticleAds() {
        // All ad views are created with the application context rather than the passed-in one.
        val ctx = context.applicationContext

        val leaderBoard = viewModel.createBannerAd(ctx, pos = 1, width = 300, height = 250)
        val stickyAd = viewModel.createBannerAd(ctx, pos = 2, width = 320, height = 180)
        val interscrollerAd = PublisherAdRequest(
            adUnitId = "/00000000/example-app/article/technology",
            nativeTemplateId = "00000000",
            request = viewModel.buildAdRequest(pos = "1", isFirst = true),
            listener = AdViewListener(8),
            null
        )

        val allParagraphs = ArticleAdViewModel.articles
        val items = mutableListOf<ArticleListItem>()
        // Resulting order: header, paragraphs 1–3, leaderboard, 4–6, interscroller, 7–9, sticky
        // banner, 10–12; drop(9) takes whatever remains, so any extra paragraphs would land after
        // the sticky banner.
        items.add(HeaderItem)
        items.addAll(allParagraphs.take(3))
        items.add(leaderBoard)
        items.addAll(allParagraphs.drop(3).take(3))
        items.add(InterscrollerAd(nexdAdRequest = interscrollerAd))
        items.addAll(allParagraphs.drop(6).take(3))
        items.add(stickyAd)
        items.addAll(allParagraphs.drop(9))


        viewModel.state.value = ArticleAdDemoState(isLoading = false, items = items)
    }
}
