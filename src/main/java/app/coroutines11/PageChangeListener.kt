/*
 * Watches pager item views being detached. When the detached holder's position equals the page
 * stored in currentPage, it clears that page, dispatches a PageShownEvent for it to the fragment's
 * view model, and registers a page-change callback on the pager.
 */
package app.coroutines11

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.articledetail.PageShownEvent
import app.compose.content.PainterPair
import app.dispatch8.BodyItemsKt
import app.video.PageChangeDispatcher
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import viewholders.ArticlePageViewHolder

class PageChangeListener(
    private val pager: ViewPager2,
    private val onPageChangeCallback: ArticleDetailFragment
) : BodyItemsKt {

    // page awaiting its detach; 0 means none
    var currentPage: Int = 0
    private val pendingRunnable = PageChangeDispatcher(this, 2)

    override fun onViewAttached(view: View) {
        //do nothing
    }

    override fun onViewDetached(view: View) {
        // Zero doubles as the empty marker, so nothing is looked up or dispatched while no page is
        // pending.
        if (currentPage == 0) return
        val pageViewCompat = PainterPair.findRecyclerView(pager)
        val currentPos = pageViewCompat?.findContainingItemView(view)?.let {
            pageViewCompat.getChildViewHolder(it)
        } as ArticlePageViewHolder?

        currentPos?.let {
            val detachedPage = it.position()
            // Detaches of other pages leave currentPage set, so a later detach can still match.
            if (detachedPage != currentPage) return
            // Clearing before the dispatch means a second detach of the same page returns early at
            // the zero check.
            currentPage = 0
            onPageChangeCallback.viewModel.dispatch(PageShownEvent(detachedPage))
            pager.registerOnPageChangeCallback(pendingRunnable)
        }
    }
}
