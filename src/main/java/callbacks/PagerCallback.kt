package callbacks

import androidx.viewpager2.widget.ViewPager2
import app.article.ui.ArticlePageListener
import com.priraro.liskov.feature.article_detail.ArticleDetailAction
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment

/**
 * A pager's page callback whose work [kind] picks, as for the article screen's pager:
 * [PAGE_LISTENER] tells an ArticlePageListener's screen the page that came into view;
 * [ARTICLE_DETAIL] tells the article screen's view model the page the user settled on.
 */
class PagerCallback(private val target: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            PAGE_LISTENER -> (target as ArticlePageListener).onPageChangeCallback.viewModel.accept(ArticleDetailAction.PageSelected(position))
            ARTICLE_DETAIL -> (target as ArticleDetailFragment).viewModel.accept(ArticleDetailAction.PageSelected(position))
        }
    }

    companion object {
        const val PAGE_LISTENER = 1
        const val ARTICLE_DETAIL = 2
    }
}
