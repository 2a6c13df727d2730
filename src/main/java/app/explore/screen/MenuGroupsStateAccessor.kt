/*
 * A singleton property reference whose get casts its receiver to ExploreState and returns that
 * state's menuGroupsState.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object MenuGroupsStateAccessor : PropertyReference1Impl(ExploreState::class.java, "menuGroupsState", "getMenuGroupsState()Lcom/priraro/liskov/feature/explore/MenuGroupsState;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).menuGroupsState
    }

}
