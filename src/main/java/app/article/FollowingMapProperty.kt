/*
 * Property reference that reads isFollowing from ArticleTopicFollowState, which is imported here
 * as ArticleDetailFollowState. Its signature gives the getter a java.util.Map return type.
 */
package app.article

import app.articledetail.ArticleTopicFollowState as ArticleDetailFollowState
import kotlin.jvm.internal.PropertyReference1Impl

class FollowingMapProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver is cast unchecked, so any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ArticleDetailFollowState).isFollowing
    }

    companion object {
        @JvmField
        val INSTANCE = FollowingMapProperty(
            ArticleDetailFollowState::class.java,
            "isFollowing",
            "isFollowing()Ljava/util/Map;",
            0,
        )
    }
}
