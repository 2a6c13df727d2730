/*
 * Adapts ViewPager2 page-change events to several unrelated targets, with kind choosing how target
 * is cast and what each event does. Kind 0 drives the video carousel's selection, 1 syncs the
 * article pager and reports swipes, 2 reports the selected article page, 3 disables a
 * BridgeController, and 4 fans every event out to a list of callbacks. Events a kind does not
 * handle are ignored, except in onPageSelected, where every kind above 3 takes the list path.
 */
package app.video

import androidx.viewpager2.widget.ViewPager2
import app.articledetail.ArticleDetailItemFragment
import app.articledetail.ArticleDetailViewModel
import app.articledetail.ArticlePageSelected
import app.articledetail.SwipeDirection
import app.articledetail.SwipedArticleEvent
import app.bridge2.BridgeController
import app.coroutines11.PageChangeListener
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.article_detail.adapter.ArticleDetailPagerAdapter
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

class PageChangeDispatcher(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    // Composite mode: forwards every event to the callbacks held in the list
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 4)

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                // Only scroll state 1 marks the carousel's view model as first load, and other
                // states leave the flag as it is.
                if (state == 1) {
                    (target as VideoCarouselAdapter).viewModel.isFirstLoad = true
                }
            }
            3 -> {
                (target as BridgeController).setEnabled(false)
            }
            // The list is iterated directly, so a callback that adds or removes callbacks
            // mid-dispatch makes the iterator throw ConcurrentModificationException, which is
            // rethrown as IllegalStateException with the cause kept.
            4 -> {
                try {
                    val list = target as ArrayList<*>
                    for (cb in list) {
                        (cb as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> return
            4 -> {
                try {
                    val list = target as ArrayList<*>
                    for (cb in list) {
                        (cb as ViewPager2.OnPageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val adapter = target as VideoCarouselAdapter
                // Re-selecting the current page is skipped, and if the page's view is not laid out
                // yet, getRendererAt returns null and nothing is selected.
                if (adapter.selectedPage != position) {
                    val renderer = adapter.getRendererAt(position)
                    if (renderer != null) {
                        adapter.selectPage(position, renderer)
                    }
                }
            }
            1 -> {
                val fragment = target as ArticleDetailFragment
                val galleryViewPager = (fragment.fragmentFactory!!.quaternary as ViewPager2).adapter as ArticleDetailPagerAdapter
                galleryViewPager.selectedPosition = position
                val item = galleryViewPager.items.getOrNull(position)
                // A position with no item gives null, so isAdSelected becomes false.
                galleryViewPager.isAdSelected = item?.type == "ad-placeholder"

                // The page fragment is held weakly, and once it is collected or missing, the swipe
                // handling below is skipped.
                val ref = galleryViewPager.pageFragments.get(position) as WeakReference<*>?
                val detailFragment = ref?.get() as ArticleDetailItemFragment?

                if (detailFragment != null && detailFragment.isPageReady() && !detailFragment.isSwipeLocked) {
                    val viewModel = fragment.removeOverlayView()
                    // Direction comes from comparing with the last recorded position in
                    // unusedCounter: moving from 2 to 3 is Right, from 3 to 2 is Left, and staying
                    // on the same position sends nothing.
                    val direction = when {
                        position > viewModel.unusedCounter -> SwipeDirection.Right
                        position < viewModel.unusedCounter -> SwipeDirection.Left
                        else -> SwipeDirection.None
                    }
                    if (direction != SwipeDirection.None) {
                        viewModel.unusedCounter = position
                        // loadCount and isFirstLoad are read through the class, so every view
                        // model shares them. On the first swipe loadCount is 0 and isFirstLoad
                        // stays, while a later swipe to any page but 0 clears it.
                        if (position != 0 && ArticleDetailViewModel.loadCount >= 1) {
                            ArticleDetailViewModel.isFirstLoad = false
                        }
                        ArticleDetailViewModel.loadCount++
                        detailFragment.articleDetailViewModel.sendAction(SwipedArticleEvent(direction, position))
                    }
                }
            }
            2 -> {
                val appState = target as PageChangeListener
                appState.fragment.removeOverlayView().sendAction(ArticlePageSelected(position))
            }
            3 -> {
                (target as BridgeController).setEnabled(false)
            }
            else -> {
                try {
                    val list = target as ArrayList<*>
                    for (cb in list) {
                        (cb as ViewPager2.OnPageChangeCallback).onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
