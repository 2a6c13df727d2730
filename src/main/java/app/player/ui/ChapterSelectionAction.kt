/*
 * Routes chapter UI events to PlayerCommands by index: 0 closes the chapters, 1 selects the passed
 * Chapter as "compact", and any other index selects it as "full".
 */
package app.player.ui

import app.event.Chapter

class ChapterSelectionAction(
    val controller: PlayerCommands,
    val index: Int,
) : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                controller.closeChapters()
            }
            1 -> {
                // p1 must be a Chapter for every index except 0.
                controller.selectChapter(p1 as Chapter, "compact")
            }
            else  -> {
                controller.selectChapter(p1 as Chapter, "full")
            }
        }
        return Unit
    }
}
