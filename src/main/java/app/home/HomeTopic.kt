/*
 * The home feed's topics as the player names them; FOR_YOU_ALL_TOPICS is the For You feed over
 * all topics.
 */
package app.home

enum class HomeTopic {
    FOR_YOU_ALL_TOPICS,
}
