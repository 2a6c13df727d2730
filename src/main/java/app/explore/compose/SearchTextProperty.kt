/*
 * Supplies a property reference that reads searchText from an ExploreState, with a single INSTANCE
 * built from the owner class, name and getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class SearchTextProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver of any other type throws ClassCastException at the cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).searchText
    }

    companion object {
        @JvmField
        val INSTANCE = SearchTextProperty(
            ExploreState::class.java,
            "searchText",
            "getSearchText()Ljava/lang/String;",
            0
        )
    }
}
