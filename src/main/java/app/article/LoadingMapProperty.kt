/*
 * Property reference that reads isLoading from the topic follow state. The getter keeps its is
 * prefix and returns a java.util.Map.
 */
package app.article

import app.articledetail.ArticleTopicFollowState as ArticleDetailFollowState
import kotlin.jvm.internal.PropertyReference1Impl

class LoadingMapProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // A receiver of any other type throws ClassCastException at this cast.
        return (receiver as ArticleDetailFollowState).isLoading
    }

    companion object {
        @JvmField
        val INSTANCE = LoadingMapProperty(
            ArticleDetailFollowState::class.java,
            "isLoading",
            "isLoading()Ljava/util/Map;",
            0,
        )
    }
}
