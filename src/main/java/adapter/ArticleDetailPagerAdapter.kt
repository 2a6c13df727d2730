package adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.os.bundleOf
import app.articledetail.ArticleDetailItemFragment
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment

/**
 * The article screen's pages: one ArticleDetailItemFragment for each article of the screen's list,
 * which the parent fragment's view model holds. The other values are how the screen was opened; each
 * page gets them with its own article and position.
 */
class ArticleDetailPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val initialPosition: Int,
    private val articleCount: Int,
    val sectionIndex: Int,
    val editionId: String?,
    val sectionId: String?,
    val contentSource: String?,
    val articleId: String,
    val issueDate: String?,
    val issueIndex: Int,
    val collectionId: String,
    val referrer: String?,
    val sourceScreen: String?,
    val trackingId: String?,
    val isTablet: Boolean,
    val collectionType: String,
    val pageContext: String?,
    val deepLink: String?,
    val campaign: String?,
    val highlightIndex: Int,
    val isPreview: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var parent: ArticleDetailFragment? = null

    /** Pages kept beside the one shown: one each side, two on a tablet's wider screen. */
    val offscreenPageLimit: Int get() = if (isTablet) 2 else 1

    /** Added to a page's position to make its item id (and its fragment's tag, "f" + id). */
    val itemIdOffset: Long = 0L

    fun setParentFragment(fragment: ArticleDetailFragment) {
        parent = fragment
    }

    override fun getItemCount(): Int = articleCount

    override fun getItemId(position: Int): Long = position + itemIdOffset

    override fun containsItem(itemId: Long): Boolean = itemId - itemIdOffset in 0 until articleCount

    /** The page of [position]: its article (by id, or by address when it has none) and where it stands. */
    override fun createFragment(position: Int): ArticleDetailItemFragment {
        val articles = checkNotNull(parent) { "setParentFragment comes before the pages" }.viewModel
        val article = articles.articleAt(position)
        return ArticleDetailItemFragment().apply {
            arguments = bundleOf(
                "param_article_id" to article.articleId.ifEmpty { article.articleUrl },
                "param_article_screen_position" to position,
                "param_collection_id" to collectionId,
                "param_collection_type" to collectionType,
                // The collection's place the screen was opened at (its parent's and the article's), which the page tracks
                // and its ad request carries (the article's as its child position).
                "param_article_collection_parent_position" to sectionIndex,
                "param_article_collection_child_position" to issueIndex,
                "param_article_child_position" to issueIndex.toString(),
                "param_is_demo" to isPreview,
                "param_is-article_flow_from_home" to articles.isFromHome,
                "param_is_this_first_article_displayed" to (position == initialPosition),
                // A weekly edition's ad placeholder page (ad-placeholder) asks for its ad with the article before it.
                "ad_article_type" to pageContext,
                "param_article_prev_id" to articles.articles.getOrNull(position - 1)?.articleId,
            )
        }
    }
}
