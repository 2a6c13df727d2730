/*
 * Parameter that carries a follow type, which defaults to FollowType.TOPIC when omitted.
 */
package app.follow.notifications

import app.follow.api.FollowType

data class TopicParam(
    val type: FollowType = FollowType.TOPIC,
)
