/*
 * Follows the player's bottom sheet: while it is dragged the players and the bottom bar follow the
 * offset; once it settles the full player matches it, and only the visible layer (the tabs'
 * content or the full player) is read by accessibility services.
 */
package app.main

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment

class PlayerSheetCallback(private val fragment: MainFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.applySlideOffset(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.syncPlayerWithSheetState()
        val contentView =
            (fragment.childFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as? NavHostFragment)?.view
        val playerView = fragment.playerFragment?.view
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                contentView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                playerView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                contentView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                playerView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }
}
