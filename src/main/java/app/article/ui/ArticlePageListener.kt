/*
 * Waits for a chosen ViewPager2 page to actually attach, then announces it. When a child view
 * whose holder reports pendingPosition comes onto the window, the position is cleared. A
 * PageSelected action then goes to the fragment's view model, and a page change
 * callback is registered on the pager.
 */
package app.article.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import callbacks.PagerCallback
import com.priraro.liskov.feature.article_detail.ArticleDetailAction
import pagers.findRecyclerView

class ArticlePageListener(
    val pager: ViewPager2,
    val onPageChangeCallback: ArticleDetailFragment,
) : RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Zero means nothing is pending, so a page at position 0 can never be waited for.
     */
    var pendingPosition = 0
    val pendingScrollRunnable = PagerCallback(this, PagerCallback.PAGE_LISTENER)

    override fun onChildViewDetachedFromWindow(view: View) {}

    override fun onChildViewAttachedToWindow(view: View) {
        if (pendingPosition == 0) return
        val recyclerView: RecyclerView? = findRecyclerView(pager)
        // Maps the attached view to its item view, since the view may sit nested inside a page.
        // The method returns early if the pager's RecyclerView, the item view or its holder is
        // missing.
        val childView = recyclerView?.findContainingItemView(view)
        val holder = childView?.let { recyclerView?.getChildViewHolder(it) }
        val position = holder?.bindingAdapterPosition ?: return
        if (position == pendingPosition) {
            // Cleared before posting so that later attaches of the same page don't fire the event
            // again.
            pendingPosition = 0
            onPageChangeCallback.viewModel.accept(ArticleDetailAction.PageSelected(position))
            pager.registerOnPageChangeCallback(pendingScrollRunnable)
        }
    }

}
