/*
 * Ignores p1 and returns the captured PageWindow with pageIndex set; kind 0 also sets NORMAL
 * priority.
 */
package app.pdfviewer

class StateUpdateLambda(val owner: PageWindow, val pageIndex: Int, val kind: Int) : Function1<ViewState, Any> {
    override fun invoke(p1: ViewState): Any = when (kind) {
        0 -> owner.copy(pageIndex = pageIndex, priority = PagePriority.NORMAL)
        else -> owner.copy(pageIndex = pageIndex)
    }
}
