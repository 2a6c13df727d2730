/*
 * A one-argument callback bound to a WeeklyFragment. Kind 0 treats the input as an article id and
 * launches a coroutine for it in the fragment's lifecycle scope. Any other kind sends the input to
 * the view model as an AudioClicked teaser.
 */
package app.weekly

import androidx.lifecycle.lifecycleScope
import app.content.feed.ArticleTeaser
import app.coroutines.CoroutineLauncher
import app.coroutines10.DispatchingSuspendLambda
import com.priraro.liskov.feature.weekly.WeeklyFragment

class WeeklyFragmentConsumer(
    val fragment: WeeklyFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val articleId = p1 as String
                // The launched work belongs to the fragment's lifecycle scope rather than a global
                // one.
                CoroutineLauncher.launch(fragment.lifecycleScope, null, null, DispatchingSuspendLambda(16, fragment, articleId, null), 3)
            }
            else -> {
                fragment.getViewModel().onEvent(AudioClicked(p1 as ArticleTeaser))
            }
        }
    }
}
