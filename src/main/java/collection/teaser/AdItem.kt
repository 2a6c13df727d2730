/*
 * Written from its caller (app.article.state.TopicViewModel): the ad of a topic page's list at
 * [position], shown in the slot [slotKey].
 */
package collection.teaser

data class AdItem(val position: Int, val slotKey: String)
