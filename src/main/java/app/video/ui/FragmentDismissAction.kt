/*
 * Closes the vertical video dialog that hosts a player fragment, with a slide-up animation for
 * code 0 or at once for any other code. Both paths do nothing when the fragment's parent is not a
 * VerticalVideoDialogFragment.
 */
package app.video.ui

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.priraro.liskov.feature.video.VerticalVideoDialogFragment

class FragmentDismissAction(val fragment: VerticalVideoPlayerFragment, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                (fragment.parentFragment as? VerticalVideoDialogFragment)?.let { dialogFragment ->
                    dialogFragment.view?.let { view ->

                        val height = view.height

                        // Slides the dialog up out of the screen before dismissing it
                        val animator = ValueAnimator.ofFloat(0f, height * -1f)

                        // Example: for a 1920-pixel-tall view, translationY goes from 0 to -1920
                        // over 500 ms, slowing toward the end.
                        animator.apply {
                            interpolator = DecelerateInterpolator()
                            duration = 500L
                            addUpdateListener {
                                view.translationY = it.animatedValue as Float
                            }
                            // The listener is given the dialog fragment with code 0; a dialog
                            // without a view skips the animation and is dismissed directly by the
                            // elvis branch.
                            addListener(
                                DismissAnimatorListener(dialogFragment, 0)
                            )
                            start()
                        }

                    } ?: dialogFragment.dismiss()
                }
            }
            else -> {
                (fragment.parentFragment as? VerticalVideoDialogFragment)?.dismiss()
            }
        }
    }
}
