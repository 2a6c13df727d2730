/*
 * Defines a topics state action that carries a list of tag IDs.
 */
package forYou.topics



data class FlipFollowStatus(val tagIds: List<String>) : TopicsStateAction()
