/*
 * Logs preload load events (start, completion, failure) with window, media type and URI. Events
 * whose eventTime.c equals eventTime.g are skipped. Start events are also limited to priority 0
 * and deduplicated through the controller's listeners set.
 */
package app.playback3

import ds.a_2
import ds.c_2
import os.a0_2
import os.v_2
import java.io.IOException

class PreloadLoadListener(
    @JvmField val controller: PlaybackController
) : c_2 {
    override fun onLoadCompleted(
        eventTime: a_2,
        loadEventInfo: v_2,
        mediaLoadData: a0_2
    ) {
        val main = eventTime.c
        val current = eventTime.g
        // Equal c and g end the callback silently; for example c = 2 and g = 2 logs nothing, while
        // c = 3 and g = 2 logs window 3.
        if (main == current) {
            return
        }

        val win = main
        val logger = ol1.d_2.a
        logger.q("PlayerPreload")
        logger.a("preload load done window=%s type=%s uri=%s", win, mediaLoadData.a, loadEventInfo.c)
    }

    override fun onLoadError(
        eventTime: a_2,
        loadEventInfo: v_2,
        mediaLoadData: a0_2,
        error: IOException,
        state: Boolean
    ) {
        val main = eventTime.c
        val current = eventTime.g
        // Errors are also skipped when the flag is true, so only errors reported with false are
        // logged, together with the IOException.
        if (main == current || state) {
            return
        }

        val win = main
        val logger = ol1.d_2.a
        logger.q("PlayerPreload")
        logger.c(error, "preload load failed window=%s type=%s uri=%s", win, mediaLoadData.a, loadEventInfo.c)
    }

    override fun onLoadStarted(
        eventTime: a_2,
        loadEventInfo: v_2,
        mediaLoadData: a0_2,
        priority: Int
    ) {
        val main = eventTime.c
        // Priority is checked first, so nonzero-priority loads never enter controller.listeners,
        // even for new windows.
        if (priority != 0) return

        val current = eventTime.g

        if (main == current) return

        val controller = this.controller
        val win = main
        val listeners = controller.listeners

        // Logs only the first load started for each preloaded window
        val added = listeners.add(win)
        // add returns false for a window already in controller.listeners. Because this class never
        // removes entries, each window value logs a start at most once while the set holds it.
        if (added) {
            val logger = ol1.d_2.a
            logger.q("PlayerPreload")
            logger.a("preload start window=%s current=%s uri=%s", win, current, loadEventInfo.c)
        }
    }
}
