/*
 * Parameter that carries the follow type whose followed state is queried.
 */
package app.follow.notifications

import app.follow.api.FollowType

data class TypeParam(
    val type: FollowType,
)
