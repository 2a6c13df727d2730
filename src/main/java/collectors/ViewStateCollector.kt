/*
 * Acts on what the show page's view model sends while the fragment's view lives: an episode that
 * the reader plays goes to the player (queued with the show's listed episodes), an episode's
 * article opens on the navigation graph, a sponsor's link in the web view screen. [kind] numbers
 * the collector that this class stands for (the show page's is 11); [continuation] is the
 * coroutine's, null when it starts.
 */
package collectors

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.navigation4.NavigateToArticle2
import app.navigation4.OpenWebView
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ViewStateCollector(
    private val fragment: PodcastDetailFragment,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The episodes that the reader plays go to the player, queued with the show's others.
        scope.launch {
            fragment.detailViewModel.playRequests.collect { (queue, episode) ->
                fragment.playerViewModel.playContent(queue, episode, "podcast_show", "teaser")
            }
        }
        fragment.detailViewModel.eventFlow.collect { event ->
            when (event) {
                is NavigateToArticle2 -> fragment.findNavController().navigate(
                    R.id.navigationArticleDetail,
                    Bundle().apply { putParcelable("param_article_load_data", SymeZaData(event.articleId)) },
                )
                is OpenWebView -> fragment.findNavController().navigate(
                    R.id.navigationGeneralWebview,
                    Bundle().apply { putString("param_url", event.url) },
                )
                else -> Unit
            }
        }
    }
}
