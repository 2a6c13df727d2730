/*
 * Tracks frame rendering per key in an in-memory map. Start creates a wrapper with a weakly held
 * window and empty aggregated data, then registers a frame metrics listener through the
 * aggregator. Update and stop pass end times to the aggregator's appendData. Save removes the
 * wrapper and writes a summary row, then its slow and frozen frames, through the save strategy.
 * FinishAll and clearAll close every open capture, and clearAll also wipes the stored frame data
 * and resets the session counters.
 */
package app.fenvovio

import android.view.Window
import app.insets2.AppUtils
import app.rendering.AggregatedFrameData
import app.rendering.FenvoVioCacheModel
import app.rendering.FenvoVioWrapper
import screenrender.FrameDataRecorder
import java.lang.ref.WeakReference

internal class FenvoVioCollector(
    private val fenvoVioAggregator: FenvoVioAggregator,
    internal val sessionMetaDataCacheHandler: SessionMetadataDbManager,
    private val fenvoVioCacheHandler: FenvoVioCacheHandler,
    private val fenvoVioSaveStrategy: FrameDataDbTrimStrategy
) : FenvoVioHandler {
    /**
     * Open captures keyed by keyIdentifier; an entry lives from start until save, stop, finishAll
     * or clearAll removes it.
     */
    private val fenvoVioCaptureHandlers = mutableMapOf<String, FenvoVioWrapper>()

    override fun start(
        keyIdentifier: String,
        window: Window,
        screenName: String,
        milaTiaStartTime: Long,
        milaTiaStartElapsedRealtime: Long,
        milaTiaId: Long
    ) {
        // A repeated start for a key that is already open is ignored, keeping the first window,
        // start times and milaTiaId.
        if (fenvoVioCaptureHandlers[keyIdentifier] == null) {
            // The window is held through a WeakReference so an open capture does not keep it
            // reachable; aggregated data starts with no duration and empty jank lists.
            val fenvoVioWrapper = FenvoVioWrapper(
                windowReference = WeakReference(window),
                milaTiaId = milaTiaId,
                aggregatedData = AggregatedFrameData().apply {
                    this.startTimeStamp = milaTiaStartTime
                    this.startTimeInMicros = milaTiaStartElapsedRealtime
                    this.duration = null
                    this.slowFrames = mutableListOf()
                    this.frozenFrames = mutableListOf()
                    this.slowFramesTotalDuration = 0
                    this.frozenFramesTotalDuration = 0
                }
            ).apply {
                // A failure while creating or registering the listener is only logged; the wrapper
                // is still stored below, so later calls for this key still find it.
                runCatching {
                    frameDataListener = FrameDataRecorder(this)
                    // If the window has already been collected, no listener is registered.
                    windowReference.get()?.let {
                        fenvoVioAggregator.addFrameMetricsListener(it, frameDataListener)
                    }
                }.exceptionOrNull()?.let {
                    fenvoVioAggregator.logger.logError(
                        "error while starting screen rendering collection in Aggregator",
                        it
                    )
                }
            }

            fenvoVioCaptureHandlers[keyIdentifier] = fenvoVioWrapper
        }
    }

    override fun update(
        keyIdentifier: String,
        screenName: String,
        milaTiaEndTime: Long,
        milaTiaEndElapsedRealtime: Long?
    ) {
        // Unknown keys are ignored, and the entry stays in the map, so update can run several
        // times before save.
        fenvoVioCaptureHandlers[keyIdentifier]?.let {
            fenvoVioAggregator.appendData(it, milaTiaEndTime, milaTiaEndElapsedRealtime)
        }
    }

    override fun save(keyIdentifier: String) {
        fenvoVioCaptureHandlers.remove(keyIdentifier)?.also { currentWrapper ->
            val aggregatedFrameData = currentWrapper.aggregatedData
            // A duration that is still null at save time is stored as 0.
            val fenvoVioCacheModel = FenvoVioCacheModel(
                milaTiaId = currentWrapper.milaTiaId,
                startTime = aggregatedFrameData.startTimeStamp,
                duration = aggregatedFrameData.duration ?: 0L,
                slowFramesTotalDurations = aggregatedFrameData.slowFramesTotalDuration,
                frozenFramesTotalDurations = aggregatedFrameData.frozenFramesTotalDuration
            )

            val fenvoVioId = fenvoVioSaveStrategy.saveFenvoVio(
                fenvoVio = fenvoVioCacheModel
            )

            // -1 marks a failed insert
            if (fenvoVioId != -1L) {
                // The list is copied first, and the copy is what gets mapped and inserted.
                val slowFrames = aggregatedFrameData.slowFrames.toList()
                // Empty lists skip the insert, so a capture with no jank writes only its summary
                // row.
                if (slowFrames.isNotEmpty()) {
                    fenvoVioSaveStrategy.batchInsertAndTrim(
                        fenvoVioId = fenvoVioId,
                        frames = AppUtils.mapJankFrames(
                            jankFrames = slowFrames,
                            fenvoVioId = fenvoVioId
                        ),
                        areFrozenFrames = false
                    )
                }

                val frozenFrames = aggregatedFrameData.frozenFrames.toList()
                if (frozenFrames.isNotEmpty()) {
                    fenvoVioSaveStrategy.batchInsertAndTrim(
                        fenvoVioId = fenvoVioId,
                        frames = AppUtils.mapJankFrames(
                            jankFrames = frozenFrames,
                            fenvoVioId = fenvoVioId
                        ),
                        areFrozenFrames = true
                    )
                }
            }
        }
    }

    override fun stop(keyIdentifier: String, milaTiaEndTime: Long, milaTiaEndElapsedRealtime: Long?) {
        // Stop drops the entry before appending end data and persists nothing, so a later save for
        // the same key finds no entry and does nothing.
        val wrapper = fenvoVioCaptureHandlers.remove(keyIdentifier) ?: return

        fenvoVioAggregator.appendData(wrapper, milaTiaEndTime, milaTiaEndElapsedRealtime)
    }

    override fun finishAll() {
        // Example: a currentTimeMillis of 1_000 ms becomes 1_000_000 µs, and a nanoTime of
        // 5_000_000_000 ns becomes 5_000_000 µs.
        val endTimeElapsedRealtime = System.nanoTime()
        val endTimeStamp = System.currentTimeMillis()
        // Keys are copied to a list so entries can be removed from the map while iterating.
        val iterator = fenvoVioCaptureHandlers.keys.toList().iterator()
        while (iterator.hasNext()) {
            fenvoVioCaptureHandlers.remove(iterator.next())?.let {
                // both times are passed in microseconds
                kotlin.runCatching {
                    // A failing append for one capture is swallowed, so the remaining captures are
                    // still closed.
                    fenvoVioAggregator.appendData(it, endTimeStamp * 1000, endTimeElapsedRealtime / 1000)
                }
            }
        }
    }

    override fun clearAll() {
        val endTimeElapsedRealtime = System.nanoTime()
        val endTimeStamp = System.currentTimeMillis()
        // Entries are not removed during this loop; the whole map is cleared after every wrapper
        // has been appended.
        fenvoVioCaptureHandlers.forEach { (_, wrapper) ->
            fenvoVioAggregator.appendData(wrapper, endTimeStamp * 1000, endTimeElapsedRealtime / 1000)
        }
        fenvoVioCaptureHandlers.clear()
        // After stored frame data is deleted, both the slow and frozen counters in session
        // metadata are reset, each named by a total key and a dropped key.
        fenvoVioCacheHandler.deleteAll()
        sessionMetaDataCacheHandler.resetCounts("slow_frames_total_count", "slow_frames_dropped_count")
        sessionMetaDataCacheHandler.resetCounts("frozen_frames_total_count", "frozen_frames_dropped_count")
    }
}
