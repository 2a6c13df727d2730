/*
 * Follows the player bottom sheet on a MainFragment. While the offset changes, b passes it to both
 * the fragment and the player fragment. When c gets the new state 4 or 3, it pins the player's
 * offset to 0 or 1 and calls the player view model. It then swaps accessibility importance so that
 * screen readers reach either the content and queue or the player, never both.
 */
package app.main

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import iz0.b_2

class MainBottomSheetCallback(private val fragment: MainFragment) : b_2() {
    override fun b(bottomSheet: View, slideOffset: Float) {
        fragment.updateSlideOffset(slideOffset)
        fragment.playerFragment?.setSlideOffset(slideOffset)
    }

    /**
     * States other than 4 and 3 are ignored, so intermediate states change nothing here.
     */
    override fun c(bottomSheet: View, newState: Int) {
        when (newState) {
            // collapsed
            4 -> {
                fragment.playerFragment?.setSlideOffset(0f)
                // On collapse, the playback tracker starts. Expanding calls hideCompactAudioPlayer
                // instead.
                fragment.getPlayerViewModel().startPlaybackTracker()

                // The cast fails if the lookup returns anything other than a NavHostFragment, null
                // included.
                val defaultNavHostFragment = fragment.childFragmentManager.E(R.id.navHostFragmentContainer) as NavHostFragment

                defaultNavHostFragment.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES

                fragment.queueFragment?.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES

                // The collapsed player hides its descendants from accessibility, so screen readers
                // stay on the content and the queue.
                fragment.playerFragment?.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            // expanded
            3 -> {
                fragment.playerFragment?.setSlideOffset(1f)
                fragment.getPlayerViewModel().hideCompactAudioPlayer()

                val defaultNavHostFragment = fragment.childFragmentManager.E(R.id.navHostFragmentContainer) as NavHostFragment

                // The order is reversed on expand: the content and queue are hidden and only the
                // player stays reachable.
                defaultNavHostFragment.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

                fragment.playerFragment?.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES

                fragment.queueFragment?.P?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }
}
