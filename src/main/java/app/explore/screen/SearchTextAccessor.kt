/*
 * Reads searchText off an ExploreState receiver through a singleton property reference; other
 * receiver types fail the cast.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object SearchTextAccessor : PropertyReference1Impl(ExploreState::class.java, "searchText", "getSearchText()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).searchText
    }

}
