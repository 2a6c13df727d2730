/*
 * What a follow action of an Insider page follows: a show (its section of events) or a topic.
 */
package app.follow

enum class FollowTarget {
    SHOW,
    TOPIC,
}
