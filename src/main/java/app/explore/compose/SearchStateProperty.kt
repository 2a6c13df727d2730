/*
 * Supplies a property reference that reads searchState from an ExploreState, exposed through one
 * shared INSTANCE built from the owner class, name and getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class SearchStateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Anything but an ExploreState receiver fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).searchState
    }

    companion object {
        @JvmField
        val INSTANCE = SearchStateProperty(
            ExploreState::class.java,
            "searchState",
            "getSearchState()Lcom/priraro/liskov/feature/explore/SearchState;",
            0
        )
    }
}
