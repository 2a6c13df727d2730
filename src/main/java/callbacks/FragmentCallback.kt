/*
 * A callback of the show page's screen, run on its fragment. [kind] numbers the callback that
 * this class stands for; an episode's article opened from its row (kind 14) goes to the page's
 * view model with the article and the episode, which plays the episode (when the player's global
 * launch is on) and opens the article.
 */
package callbacks

import app.navigation4.OpenEpisodeArticle2
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment

internal class FragmentCallback(
    private val fragment: PodcastDetailFragment,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(articleId: String, episodeId: String) {
        fragment.detailViewModel.dispatchAction(OpenEpisodeArticle2(articleId, episodeId))
    }
}
