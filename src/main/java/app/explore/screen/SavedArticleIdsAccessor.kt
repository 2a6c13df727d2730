/*
 * Singleton property reference returning savedArticleIds from an ExploreState receiver; a receiver
 * of another type fails the cast.
 */
package app.explore.screen

import explore.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

object SavedArticleIdsAccessor : PropertyReference1Impl(ExploreState::class.java, "savedArticleIds", "getSavedArticleIds()Ljava/util/Set;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).savedArticleIds
    }

}
