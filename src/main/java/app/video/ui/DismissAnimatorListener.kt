/*
 * Dismisses the vertical video dialog when its slide-out animation ends (kind 0 of
 * AnimatorEndListener, whose other kind needs a chat layout that stands nowhere).
 */
package app.video.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.priraro.liskov.feature.video.VerticalVideoDialogFragment

class DismissAnimatorListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as VerticalVideoDialogFragment).dismiss()
        }
    }
}
