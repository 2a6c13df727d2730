/*
 * Starts a collector for the fragment that, by `mode`, gathers `portraitEvents` (mode 0) or
 * `uiState` (any other mode). It collects only while the fragment's lifecycle is active and passes
 * each value to an `ArticleDetailEventHandler` created with the matching mode.
 */
package app.articledetail

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import kotlinx.coroutines.CoroutineScope

public final class ArticleDetailObserverCoroutine(public final val fragment: ArticleDetailFragment, public final val mode: Int) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0 -> {
        fragment.viewModel.portraitEvents.flowWithLifecycle(fragment.lifecycle).collect(ArticleDetailEventHandler(fragment, 0))
      }
      else -> {
        fragment.viewModel.uiState.flowWithLifecycle(fragment.lifecycle).collect(ArticleDetailEventHandler(fragment, 1))
      }
    }
  }
}
