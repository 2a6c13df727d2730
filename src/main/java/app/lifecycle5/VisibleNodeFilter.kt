/*
 * Accepts only visible nodes whose activatedAt is positive, meaning they were activated at least
 * once.
 */
package app.lifecycle5

object VisibleNodeFilter : Function1<ScreenNode, Boolean> {
    override fun invoke(p1: ScreenNode): Boolean {
        return p1.isVisible
                && p1.activatedAt > 0
    }
}
