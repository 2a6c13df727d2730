package app.follow.api

/**
 * What a follow points at. The follow search request has one id list per kind (topics, shows,
 * podcasts).
 */
enum class FollowType {
    TOPIC,
    SHOW,
    PODCAST,
}
