/*
 * Wraps a chosen Chapter as a PlayerAction with value equality: two instances are equal, and hash
 * alike, exactly when Chapter's equals says their chapters match.
 */
package app.player.state

import app.event.Chapter

internal class SelectChapter(
    val chapter: Chapter,
) : PlayerAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectChapter) {
            return false
        }
        return chapter == other.chapter
    }

    override fun hashCode(): Int {
        return chapter.hashCode()
    }

    override fun toString(): String {
        return "SelectChapter(chapter=${this.chapter})"
    }
}
