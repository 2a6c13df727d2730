/*
 * Supplies a property reference that reads the refetchingMenu flag from an ExploreState, with a
 * single INSTANCE holding the owner class, name and getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class RefetchingMenuProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not an ExploreState fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).refetchingMenu
    }

    companion object {
        @JvmField
        val INSTANCE = RefetchingMenuProperty(
            ExploreState::class.java,
            "refetchingMenu",
            "getRefetchingMenu()Z",
            0
        )
    }
}
