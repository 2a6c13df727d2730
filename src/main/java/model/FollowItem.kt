/*
 * One item of a bulk follow request, as app.flow5.FollowRepository sends them: what is followed
 * (its id and follow type's value), whether it is followed or unfollowed, and, when given, whether
 * its push notifications are on.
 */
package model

data class FollowItem(
    val id: String,
    val type: String,
    val action: FollowAction,
    val preferences: FollowPreferences? = null,
)

/** What a bulk follow item asks for, by its value on the wire. */
enum class FollowAction(val value: String) {
    FOLLOW("follow"),
    UNFOLLOW("unfollow"),
}

/** A followed item's notification choices: its push notifications. */
data class FollowPreferences(val push: PushPreference)

/** Whether push notifications are on; null when the reader has not chosen. */
data class PushPreference(val enabled: Boolean?)
