package app.cleanup

import anr.CoreHelper
import events.EventSender
import java.io.File

// Mode 0 deletes the file at the given path; any other mode reports the given id.
class CleanupTask(private val target: String, private val mode: Int) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable.
     */
    override fun run() {
        when (mode) {
            // Returns false instead of throwing when the file is missing or can't be deleted; the
            // result is dropped.
            0 -> File(target).delete()
            else -> EventSender.send(CoreHelper.getInstance().sessionsCount, target)
        }
    }
}
