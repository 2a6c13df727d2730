/*
 * Reads one value from the fragment's argument bundle each time it is invoked: kind 0 gives the
 * message_title string, and any other kind gives the show_nav_icon boolean. Both give null when
 * the bundle is absent.
 */
package app.layout4

import android.os.BaseBundle
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment

class ArgumentReader(
    val fragment: MessageCenterMessageFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val baseBundle: BaseBundle? = this.fragment.g_2
                return baseBundle?.getString("message_title")
            }
            else -> {
                val baseBundle: BaseBundle? = this.fragment.g_2
                return baseBundle?.getBoolean("show_nav_icon")
            }
        }
    }
}
