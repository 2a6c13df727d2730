/*
 * Single-argument callback for a weekly fragment: kind 0 handles an edition id in a coroutine
 * cancelled with the fragment's lifecycle, while other kinds dispatch an article to the view
 * model.
 */
package app.coroutine4

import androidx.lifecycle.lifecycleScope
import app.model.article.Article
import com.priraro.liskov.feature.weekly.WeeklyFragment
import kotlinx.coroutines.launch

class WeeklyFragmentCallback(
    private val fragment: WeeklyFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val editionId = arg as String
                fragment.lifecycleScope.launch { WeeklyFragment.handleEditionId(fragment, editionId) }
            }
            else -> {
                val teaser = arg as Article
                fragment.weeklyViewModel.dispatchAction(DaoHolderL(article = teaser))
            }
        }
    }
}
