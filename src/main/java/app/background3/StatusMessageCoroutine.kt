/*
 * Sends a status message through the session's connected controller, choosing the command code
 * from the variant and flag, and does nothing when no controller can be obtained.
 */
package app.background3

import commands.SessionCommands

// Variant 1 sends command 39 or 40 depending on [flag]; variants 0 and 2 send 43 and 42 and pass [flag] along.
suspend fun statusMessage(manager: PlayerSessionManager, message: String?, flag: Boolean, variant: Int) {
    val controller = manager.connectController() ?: return
    if (variant == 1) {
        val code = if (flag) 39 else 40
        // A null message goes out as an empty string, so the command always carries text.
        SessionCommands.send(controller, code, message ?: "", 0L, 0.0F, null, 0L, null, false, false, null, false, 8188)
    } else {
        val code = if (variant == 0) 43 else 42
        SessionCommands.send(controller, code, message ?: "", 0L, 0.0F, null, 0L, null, flag, false, null, false, 7932)
    }
}
