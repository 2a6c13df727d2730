/*
 * Property reference that reads tabData from a VideoHomeTabState; any other receiver fails the
 * cast.
 */
package app.videohome.tabs

import kotlin.jvm.internal.PropertyReference1Impl

object TabDataProperty : PropertyReference1Impl(VideoHomeTabState::class.java, "tabData", "getTabData()Ljava/util/List;", 0) {
    public override fun get(receiver: Any?): Any = (receiver as VideoHomeTabState).tabData
}
