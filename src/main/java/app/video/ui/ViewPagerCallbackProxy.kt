/*
 * Routes ViewPager2 page callbacks to one of several behaviours chosen by the integer kind,
 * casting the untyped target to the type that kind expects. A mismatched target throws
 * ClassCastException on the first callback that uses it. The fan-out kind forwards every event to
 * a list of callbacks. The video carousel kind drives page selection on VideoCarouselAdapter, and
 * the article detail kind works out the swipe direction and notifies the visible page.
 */
package app.video.ui

import androidx.viewpager2.widget.ViewPager2
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.google.android.gms.internal.ads.sy1
import app.article.ui.ArticlePageListener
import app.article.ui3.ImageAdapter
import app.article.ui3.NotifyPageSelectionChanged
import app.article.ui3.RowKt
import app.article.ui3.SwipeEvent
import kl0.ArticleDetailPagerAdapter
import lw.CollectionsListBuilder
import java.util.ConcurrentModificationException

/**
 * Page change callback whose behaviour is selected by [kind].
 *
 * With [MULTI_CALLBACK] it forwards every event to the list of callbacks held in [target].
 */
internal class ViewPagerCallbackProxy
constructor(
    val target: Any,
    val kind: Int,
) : CollectionsListBuilder() {

  // The list starts empty with capacity 3, so dispatch does nothing until callbacks are put into
  // target.
  constructor() : this(ArrayList<CollectionsListBuilder>(3), MULTI_CALLBACK)

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {
        // Only the fan-out kind reacts to scroll offsets; every other kind ignores them.
        when (kind) {
            MULTI_CALLBACK -> {
                // ArrayList iteration is fail-fast, so a listener that adds or removes callbacks
                // during dispatch raises ConcurrentModificationException. It is rethrown as
                // IllegalStateException with the original as its cause.
                try {
                    (target as ArrayList<CollectionsListBuilder>).forEach { listener ->
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            ARTICLE_DETAIL_VIEW -> {
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            MULTI_CALLBACK -> {
                try {
                    (target as ArrayList<CollectionsListBuilder>).forEach { listener ->
                        listener.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // Sends the new position as NotifyPageSelectionChanged through whatever
            // fragment.removeOverlay() returns.
            ARTICLES_LISTENER -> {
                val listener = target as ArticlePageListener
              listener.fragment.removeOverlay().dispatch(NotifyPageSelectionChanged(position))
            }
            VIDEO_CAROUSEL -> {
                val carousel = target as VideoCarouselAdapter
                // Re-selecting the current page is skipped. If no view is bound at the position
                // yet, findRendererAt yields null and nothing is selected here.
                if (carousel.selectedPage != position) {
                    val videoPlayerView = carousel.findRendererAt(position)
                    videoPlayerView?.let { carousel.selectPage(position, it) }
                }
            }
            // Selection and scroll-state changes both make the same g(false) call on the target.
            ADS_CALLBACK -> (target as sy1).g(false)
            ARTICLE_DETAIL_VIEW -> {
                val fragment = target as ArticleDetailFragment
                // The !! throws if routeHub is null, and the cast assumes quaternary is the pager.
                val pager = fragment.routeHub!!.quaternary as ViewPager2
                val pagerAdapter = pager.adapter as ArticleDetailPagerAdapter
                pagerAdapter.currentPosition = position

                // getOrNull turns an out-of-range position into null, which leaves isAdPlaceholder
                // false.
                val itemAtPosition = pagerAdapter.articles.getOrNull(position)
                val isAdPlaceholder = itemAtPosition?.articleId == "ad-placeholder"
                pagerAdapter.isAdPlaceholder = isAdPlaceholder

                // A missing entry, a cleared reference, a hidden page or a recycled page all skip
                // the swipe event.
                val other = pagerAdapter.pageRefs[position]?.get()
                if (other != null && other.isDisplayed && !other.isRecycled) {
                    val lastPosition = fragment.pagerState.lastPosition
                    // With lastPosition 2, position 3 gives Right and position 1 gives Left.
                    // Position 2 gives None, so no event is sent and lastPosition is not updated.
                    val swipeDirection = when {
                        position > lastPosition -> ImageAdapter.Right
                        position < lastPosition -> ImageAdapter.Left
                        else -> ImageAdapter.None
                    }

                    if (swipeDirection != ImageAdapter.None) {
                        fragment.pagerState.lastPosition = position
                        // The first swipe from page 0 finds swipeCount 0, so isFirstSwipe stays as
                        // it is and the count becomes 1. A later swipe to page 2 sees a count of 1
                        // and clears the flag.
                        if (position != 0 && RowKt.swipeCount >= 1) {
                            RowKt.isFirstSwipe = false
                        }
                        RowKt.swipeCount++
                        other.articleViewModel.dispatch(SwipeEvent(swipeDirection, position))
                    }
                }
            }
        }
    }

    private fun handlePageScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            MULTI_CALLBACK -> {
                try {
                    (target as ArrayList<CollectionsListBuilder>).forEach { listener ->
                        listener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // Only the dragging state sets isReady, and nothing here sets it back to false.
            VIDEO_CAROUSEL -> {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
          (target as VideoCarouselAdapter).viewModel.isReady = true
                }
            }
            ADS_CALLBACK -> (target as sy1).g(false)
        }
    }

    // Kind codes passed to the constructor; VideoCarouselAdapter builds its listener with 0, the
    // carousel kind.
    companion object {
        private const val ARTICLES_LISTENER: Int = 1
        private const val ARTICLE_DETAIL_VIEW: Int = 2
        private const val MULTI_CALLBACK: Int = 4
        private const val VIDEO_CAROUSEL: Int = 0
        private const val ADS_CALLBACK: Int = 3
    }
}
