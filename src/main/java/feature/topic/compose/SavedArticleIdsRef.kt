/*
 * Property reference object for ScreenState.savedArticleIds. It is created once as INSTANCE, with
 * the getter's JVM signature.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.jvm.internal.PropertyReference1Impl

class SavedArticleIdsRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws if the receiver is not a ScreenState, and also if it is null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ScreenState).savedArticleIds
    }

    companion object {
        @JvmField
        val INSTANCE = SavedArticleIdsRef(
            ScreenState::class.java,
            "savedArticleIds",
            "getSavedArticleIds()Ljava/util/Set;",
            0,
        )
    }
}
