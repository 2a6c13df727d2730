/*
 * Property reference to showFollow on the topic follow state. The name has no is prefix, so its
 * Boolean getter is getShowFollow, with return type Z.
 */
package app.article

import app.articledetail.ArticleTopicFollowState as ArticleDetailFollowState
import kotlin.jvm.internal.PropertyReference1Impl

class ShowFollowProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // Any receiver of a different type throws ClassCastException.
        return (receiver as ArticleDetailFollowState).showFollow
    }

    companion object {
        @JvmField
        val INSTANCE = ShowFollowProperty(
            ArticleDetailFollowState::class.java,
            "showFollow",
            "getShowFollow()Z",
            0,
        )
    }
}
