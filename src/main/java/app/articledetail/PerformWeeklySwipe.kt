/*
 * An article event that asks for a weekly swipe in the given direction.
 */
package app.articledetail

import app.articledetail.SwipeDirection

data class PerformWeeklySwipe(
    val direction: SwipeDirection
) : ArticleEvent() {

}
