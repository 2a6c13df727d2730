/*
 * Supplies a property reference that reads the isSearchTeaserRedesignEnabled flag from an
 * ExploreState; its shared INSTANCE names the is-prefixed getter directly.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class SearchTeaserRedesignEnabledProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The flag is returned boxed as Any?, and a receiver that is not an ExploreState throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).isSearchTeaserRedesignEnabled
    }

    companion object {
        @JvmField
        val INSTANCE = SearchTeaserRedesignEnabledProperty(
            ExploreState::class.java,
            "isSearchTeaserRedesignEnabled",
            "isSearchTeaserRedesignEnabled()Z",
            0
        )
    }
}
