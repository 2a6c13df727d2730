/*
 * Property reference that reads currentTabPosition from a VideoHomeTabState; a receiver of any
 * other type fails the cast.
 */
package app.videohome.tabs

import kotlin.jvm.internal.PropertyReference1Impl

object CurrentTabPositionProperty : PropertyReference1Impl(VideoHomeTabState::class.java, "currentTabPosition", "getCurrentTabPosition()I", 0) {
    public override fun get(receiver: Any?): Any = (receiver as VideoHomeTabState).currentTabPosition
}
