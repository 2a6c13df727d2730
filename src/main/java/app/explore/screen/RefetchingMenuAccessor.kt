/*
 * Reads refetchingMenu from an ExploreState receiver through a singleton property reference; other
 * receiver types fail the cast.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object RefetchingMenuAccessor : PropertyReference1Impl(ExploreState::class.java, "refetchingMenu", "getRefetchingMenu()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).refetchingMenu
    }

}
