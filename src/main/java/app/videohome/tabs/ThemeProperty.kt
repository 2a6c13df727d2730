/*
 * Property reference that returns the possibly null theme of a VideoHomeTabState receiver.
 */
package app.videohome.tabs

import kotlin.jvm.internal.PropertyReference1Impl

object ThemeProperty : PropertyReference1Impl(VideoHomeTabState::class.java, "theme", "getTheme()Lcom/priraro/liskov/core/designsystem/theme/ThemeModifier;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as VideoHomeTabState).theme
}
