/*
 * Property reference object for ScreenState.readArticleIds. It is created once as INSTANCE, with
 * the getter's JVM signature.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.jvm.internal.PropertyReference1Impl

class ReadArticleIdsRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws if the receiver is not a ScreenState, and also if it is null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ScreenState).readArticleIds
    }

    companion object {
        @JvmField
        val INSTANCE = ReadArticleIdsRef(
            ScreenState::class.java,
            "readArticleIds",
            "getReadArticleIds()Ljava/util/Set;",
            0,
        )
    }
}
