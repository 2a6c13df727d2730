/*
 * MainFragment's record of the player sheet's peek height animation and of the bottom bar's last
 * measured sizes, so that a layout pass can tell whether anything changed.
 */
package peek

import android.animation.ObjectAnimator

class PeekAnimationState {
    /** The running peek height animation, or null when none runs. */
    var target: ObjectAnimator? = null

    /** Set when a layout change came during an animation: it is checked again once that ends. */
    var pendingRefresh: Boolean = false

    /** The bottom inset and the bar height last recorded; null before the first record. */
    var lastInset: Int? = null
    var lastHeight: Int? = null
}
