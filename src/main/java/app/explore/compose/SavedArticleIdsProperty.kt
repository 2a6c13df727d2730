/*
 * Supplies a property reference that reads savedArticleIds from an ExploreState, with a single
 * INSTANCE holding the owner class, name and getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class SavedArticleIdsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Returns the state's set directly, and a receiver that is not an ExploreState throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).savedArticleIds
    }

    companion object {
        @JvmField
        val INSTANCE = SavedArticleIdsProperty(
            ExploreState::class.java,
            "savedArticleIds",
            "getSavedArticleIds()Ljava/util/Set;",
            0
        )
    }
}
