/*
 * Supplies a property reference that reads menuGroupsState from an ExploreState, exposed as one
 * shared INSTANCE built from the owner class, the name and the getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class MenuGroupsStateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).menuGroupsState
    }

    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, so every caller shares this single
         * reference object.
         */
        @JvmField
        val INSTANCE = MenuGroupsStateProperty(
            ExploreState::class.java,
            "menuGroupsState",
            "getMenuGroupsState()Lcom/priraro/liskov/feature/explore/MenuGroupsState;",
            0
        )
    }
}
