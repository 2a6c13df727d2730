package app.follow.api

/**
 * What a follow points at, with its name in the follow service's requests. The follow search
 * request has one id list per kind (topics, shows, podcasts).
 */
enum class FollowType(val value: String) {
    TOPIC("topic"),
    SHOW("show"),
    PODCAST("podcast"),
}
