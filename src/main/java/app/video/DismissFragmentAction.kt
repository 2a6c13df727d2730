/*
 * Dismisses the dialog that hosts the video player fragment, either at once or after sliding its
 * view off the top of the screen. The constructor's index picks the path: 0 animates when the
 * dialog has a view, and any other value dismisses straight away. If the player's parent is not a
 * VerticalVideoDialogFragment, neither path does anything.
 */
package app.video

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.priraro.liskov.feature.video.VerticalVideoDialogFragment

class DismissFragmentAction(
    private val playerFragment: VerticalVideoPlayerFragment,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        if (index == 0) {
            var parent: Fragment? = playerFragment.parentFragment
            parent = parent as? VerticalVideoDialogFragment
            if (parent != null) {
                val rootView = parent.getView()
                if (rootView != null) {
                    // Animates from 0 to minus the view's height, so a 1200 px tall view ends at
                    // -1200, just above its starting place.
                    val localVariable = ValueAnimator.ofFloat(0.0f, -1.0f * rootView.height)
                    localVariable.setInterpolator(DecelerateInterpolator())
                    localVariable.setDuration(500L)
                    // Slides the dialog's view upwards as the animation runs
                    localVariable.addUpdateListener { animation ->
                        rootView.translationY = animation.animatedValue as Float
                    }
                    // Runs DialogAnimatorListener with the dialog and index 0 after the slide is
                    // set up.
                    localVariable.addListener(DialogAnimatorListener(parent, 0))
                    localVariable.start()
                } else {
                    // With no view there is nothing to slide, so the dialog is dismissed without
                    // animation.
                    parent.dismiss()
                }
            }
        } else {
            var parent: Fragment? = playerFragment.parentFragment
            parent = parent as? VerticalVideoDialogFragment
            if (parent != null) {
                parent.dismiss()
            }
        }
    }
}
