/*
 * Adds a calculated frame's jank frame to the frozen or slow list and adds its duration to the
 * matching total, and other frames are ignored.
 */
package screenrender

import app.rendering.CalculatedFrame
import app.rendering.FenvoVioWrapper

internal class FrameDataRecorder(val metrics: FenvoVioWrapper) {

    fun recordFrame(frameData: CalculatedFrame) {
        val aggregatedData = metrics.aggregatedData

        val jankFrame = frameData.jankFrame
        val duration = jankFrame.duration
        when {
            // Tested first, so a frame flagged both frozen and slow counts only as frozen.
            frameData.isFrozen -> {
                aggregatedData.frozenFrames.add(jankFrame)
                aggregatedData.frozenFramesTotalDuration += duration
            }

            frameData.isSlow -> {
                aggregatedData.slowFrames.add(jankFrame)
                aggregatedData.slowFramesTotalDuration += duration
            }

            else -> {}
        }
    }
}
