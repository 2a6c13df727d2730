/*
 * The vertical video screen's state handler (kind 12 of StateLambda, which stays out): once the
 * view model holds a non-empty playlist, the pager gets it (the first time only) and jumps to the
 * initial position, which the adapter selects once that page is attached.
 */
package app.continuelistening

import androidx.viewpager2.widget.ViewPager2
import app.video.ui.VerticalVideoPlayerFragment
import app.video.ui.VerticalVideoPlayerUiState
import app.video.ui.VideoCarouselAdapter

class ActionHandler(val captured: Any, val kind: Int) : (VerticalVideoPlayerUiState) -> Unit {

    override fun invoke(uiState: VerticalVideoPlayerUiState) {
        when (kind) {
            12 -> {
                val fragment = captured as VerticalVideoPlayerFragment
                if (uiState.videos.isNotEmpty()) {
                    val binding = fragment.binding ?: return
                    val viewPager2 = binding.secondary as ViewPager2
                    val adapter = viewPager2.adapter as VideoCarouselAdapter
                    // Fill the pager only once, on the first non-empty playlist.
                    if (adapter.itemCount == 0) {
                        adapter.asyncDiffer.submitList(uiState.videos)
                        val initPosition = uiState.initPosition
                        // pendingInitPage is stored before setCurrentItem(initPosition, false),
                        // which jumps straight to the page without smooth scrolling.
                        adapter.pendingInitPage = initPosition
                        viewPager2.setCurrentItem(initPosition, false)
                    }
                }
            }
        }
    }
}
