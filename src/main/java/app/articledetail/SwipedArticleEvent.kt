/*
 * Signals a swipe as a view effect that compares equal by swipe direction and scrolled position.
 * Its toString labels it SwipedArticleViewed.
 */
package app.articledetail

class SwipedArticleEvent(val swipeDirection: SwipeDirection, val scrolledPosition: Int) : ViewEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipedArticleEvent) return false

        if (swipeDirection != other.swipeDirection) return false
        if (scrolledPosition != other.scrolledPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = swipeDirection.hashCode()
        // Int.hashCode is the value itself, so a direction hash of 7 at position 3 gives 31*7+3 =
        // 220.
        result = 31 * result + scrolledPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwipedArticleViewed(swipeDirection=$swipeDirection, scrolledPosition=$scrolledPosition)"
    }
}
