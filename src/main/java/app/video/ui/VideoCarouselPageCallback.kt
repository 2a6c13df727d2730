/*
 * The video carousel's page change callback (the carousel kind of ViewPagerCallbackProxy, whose
 * other kinds need another version of the article screen and stay out): a newly selected page is
 * selected on the adapter once its view is bound, and a drag marks the view model ready.
 */
package app.video.ui

import androidx.viewpager2.widget.ViewPager2

internal class VideoCarouselPageCallback(val carousel: VideoCarouselAdapter) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Re-selecting the current page is skipped. If no view is bound at the position yet,
        // findRendererAt yields null and nothing is selected here.
        if (carousel.selectedPage != position) {
            val videoPlayerView = carousel.findRendererAt(position)
            videoPlayerView?.let { carousel.selectPage(position, it) }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only the dragging state sets isReady, and nothing here sets it back to false.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            carousel.viewModel.isReady = true
        }
    }
}
