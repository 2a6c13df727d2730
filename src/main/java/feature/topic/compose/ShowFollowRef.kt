/*
 * Property reference that reads showFollow from TopicFollowState. The getter signature declares a
 * primitive boolean, so get returns it boxed as Any?.
 */
package feature.topic.compose

import app.article.state.TopicFollowState
import kotlin.jvm.internal.PropertyReference1Impl

class ShowFollowRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Any receiver other than a TopicFollowState, including null, fails at this cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as TopicFollowState).showFollow
    }

    companion object {
        @JvmField
        val INSTANCE = ShowFollowRef(
            TopicFollowState::class.java,
            "showFollow",
            "getShowFollow()Z",
            0,
        )
    }
}
