/*
 * A singleton property reference whose get casts its receiver to ExploreState and hands back its
 * searchState.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object SearchStateAccessor : PropertyReference1Impl(ExploreState::class.java, "searchState", "getSearchState()Lcom/priraro/liskov/feature/explore/SearchState;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).searchState
    }

}
