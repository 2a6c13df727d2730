package app.ui.scroll

import app.animation.PlayerStateValue
import app.animation.animateValue
import app.feed.ui.PageLayout
import app.gestures.ScrollingScope
import app.lazylayout.CalendarMonthPreviewContent
import kotlin.jvm.internal.u0
import kotlin.math.abs

/**
 * Animates to [page] plus [pageOffsetFraction]. When the target is off screen and at least
 * three pages away, it first jumps to a page about one viewport short of the target.
 */
internal suspend fun PagerState.scrollToPage(
    scope: ScrollingScope,
    page: Int,
    pageOffsetFraction: Float,
    animationSpec: PlayerStateValue
) {
    val pageLayout = PageLayout(scope, this, 2)

    val initialOffsetFraction = snapToPage(page)
    targetPageState.intValue = initialOffsetFraction

    val isScrollingForward = page > currentPage
    // This is a count of visible pages, not an index. A last visible page of 6 with a current page
    // of 4 gives 3.
    val lastVisiblePage = pageLayout.lastVisiblePage().let { it - currentPage + 1 }
    // Going backward, any page before currentPage counts as off screen.
    val isOffscreen =
        if (isScrollingForward) page > pageLayout.lastVisiblePage()
        else page < currentPage

    // Example: current page 4, three pages visible, target 10. This jumps to page 7 and then
    // animates the last three pages.
    if (isOffscreen && abs(page - currentPage) >= 3) {
        // The coercion keeps the pivot between currentPage and the target, so the jump never moves
        // away from it.
        val pivotPage = if (isScrollingForward) {
            (page - lastVisiblePage).coerceAtLeast(currentPage)
        } else {
            (page + lastVisiblePage).coerceAtMost(currentPage)
        }

        pageLayout.scrollTo(pivotPage, 0)
    }


    // This is read after the pivot jump, so it is measured from the position scrolling now starts
    // from.
    val targetOffsetFraction = pageLayout.pageOffsetOf(page) + pageOffsetFraction


    val init = u0()
    animateValue(
        0f,
        targetOffsetFraction,
        animationSpec = animationSpec,
        block = CalendarMonthPreviewContent(2, init, pageLayout)
    )
}
