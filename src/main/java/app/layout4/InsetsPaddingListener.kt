/*
 * Turns window insets into padding on the container and returns the same insets. Both kinds run
 * identical steps and differ only in which activity class is read first.
 */
package app.layout4

import android.view.View
import android.view.ViewGroup
import com.urbanairship.messagecenter.ui.MessageActivity
import com.urbanairship.messagecenter.ui.MessageCenterActivity
import graphics.ColorConstants
import xp.InsetsListener
import xp.WindowInsetsCompat

class InsetsPaddingListener(
    val container: ViewGroup,
    val kind: Int,
) : InsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                // static read that loads the activity class
                MessageActivity.B
                // Insets are taken for the fixed type mask 519 from the compat implementation.
                val insets: ColorConstants = windowInsets.impl.getInsets(519)
                // Each side is padded by its own inset.
                this.container.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                // The insets are returned as received, so applying the padding doesn't consume
                // them.
                return windowInsets
            }
            else -> {
                // static read that loads the activity class
                MessageCenterActivity.C
                val insets: ColorConstants = windowInsets.impl.getInsets(519)
                this.container.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return windowInsets
            }
        }
    }
}
