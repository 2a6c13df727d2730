/*
 * Tracks frame rendering per caller key: starting a capture stores a wrapper with a weak window
 * reference and running frame totals, registered with the aggregator's frame tracker, in a map
 * until it is stopped, ended or cleared. Update and end calls pass the wrapper to the aggregator
 * with new end times. stopCapture instead turns the wrapper's data into a row and saves its slow
 * and frozen frames under the new row id. stopAll and clearAll flush every open wrapper with the
 * current time, and clearAll also empties the table and the session frame counters.
 */
package screen.rendering

import aggregation.FrameDataAggregator
import android.view.Window
import cache.FenvoVioCacheHandler
import cache.FenvoVioCacheSaveStrategy
import com.uber.rxdogtag.p
import listener.FrameDataListener
import mapping.FrameCacheMapper
import model.FenvoVioData
import model.FenvoVioRecord
import model.FenvoVioWrapper
import session.SessionMetaDataCache
import java.lang.ref.WeakReference

internal class FenvoVioCollector(
    private val aggregator: FrameDataAggregator,
    private val sessionMetaDataCache: SessionMetaDataCache,
    private val cacheHandler: FenvoVioCacheHandler,
    private val saveStrategy: FenvoVioCacheSaveStrategy
) : FenvoVioCaptureHandler {

    /**
     * Open captures by caller key; an entry lives from startCapture until stopCapture, endCapture,
     * stopAll or clearAll removes it.
     */
    private val captureHandlers =
        mutableMapOf<String, FenvoVioWrapper>()

    override fun startCapture(
        keyIdentifier: String,
        window: Window,
        screenName: String,
        startTime: Long,
        startFrameTime: Long,
        endFrameTime: Long
    ) {
        // A second start for a key that is already open is ignored, so the first window and start
        // times stay in effect.
        if (captureHandlers[keyIdentifier] == null) {
            val data = FenvoVioData(startTime, startFrameTime, null, ArrayList(), ArrayList(), 0L, 0L)
            // Only a weak reference is kept so an open capture does not keep the window alive; if
            // the window is already collected, registration is skipped.
            val windowWeakReference = WeakReference(window)
            val captureHandler = FenvoVioWrapper(windowWeakReference, endFrameTime, data)
            val logger = aggregator.logger
            // Failures in creating or registering the listener are logged, not thrown, and the
            // wrapper is stored anyway, so later stop or end calls still find it.
            runCatching {
                captureHandler.frameDataListener = FrameDataListener(captureHandler)
                windowWeakReference.get()?.let {
                    aggregator.frameTracker.register(it, captureHandler.frameDataListener)
                }
            }.exceptionOrNull()?.let { error ->
                p.d(logger, "error while starting screen rendering collection in Aggregator", error)
            }
            captureHandlers[keyIdentifier] = captureHandler
        }
    }

    override fun stopCapture(keyIdentifier: String) {
        // Removing first means a stop for an unknown or already closed key does nothing; a missing
        // end time is written as 0.
        captureHandlers.remove(keyIdentifier)?.let { wrapper ->
            val data = wrapper.data
            val record = FenvoVioRecord(
                startTime = wrapper.startTime,
                endTimeMono = data.startTime,
                endTime = data.endTime ?: 0L,
                slowFrames = data.slowFramesTotal,
                frozenFrames = data.frozenFramesTotal
            )
            val recordCacheHandler = saveStrategy.cacheHandler
            // The insert returns the new row id; any exception is reported and mapped to -1, which
            // skips the frame saves below.
            val id = try {
                val values = FenvoVioCacheHandler.toContentValues(record)
                recordCacheHandler.database().insert("apm_screen_rendering", values)
            } catch (e: Exception) {
                recordCacheHandler.reportError(e, "Failed to insert screen rendering metric")
                -1L
            } finally {
                // empty lock acts as a barrier with other users of the database
                synchronized(recordCacheHandler.database()) {}
            }
            if (id != -1L) {
                // toList takes a snapshot of each frame list before mapping; a list is saved only
                // when it is non-empty, and the flag is false for slow and true for frozen frames.
                val slowFrames = data.slowFrames.toList()
                if (slowFrames.isNotEmpty()) {
                    saveStrategy.saveFrames(id, FrameCacheMapper.toCacheModels(slowFrames, id), false)
                }
                val frozenFrames = data.frozenFrames.toList()
                if (frozenFrames.isNotEmpty()) {
                    saveStrategy.saveFrames(id, FrameCacheMapper.toCacheModels(frozenFrames, id), true)
                }
            }
        }
    }

    override fun stopAll() {
        // Both clocks are read once so every flushed capture gets the same end time, e.g. 1_500 ms
        // becomes 1_500_000 µs and 5_000_000_000 ns becomes 5_000_000 µs.
        val frame = System.nanoTime()
        val timestamp = System.currentTimeMillis()

        // The keys are copied because entries are removed while looping; runCatching swallows each
        // update failure so the remaining wrappers are still flushed.
        with(captureHandlers.keys.toList()) {
            forEach { rendering ->
                captureHandlers.remove(rendering)?.let { wrapper ->
                    runCatching {
                        // both timestamps converted to microseconds
                        aggregator.updateRendering(wrapper, timestamp * 1000, frame / 1000)
                    }
                }
            }
        }
    }

    override fun updateCapture(
        keyIdentifier: String,
        screenName: String,
        endTime: Long,
        endFrameTime: Long?
    ) {
        // An unknown key is ignored, and the capture stays open after the update.
        captureHandlers[keyIdentifier]?.let { wrapper ->
            aggregator.updateRendering(wrapper, endTime, endFrameTime)
        }
    }

    override fun endCapture(
        keyIdentifier: String,
        endTime: Long,
        endFrameTime: Long?
    ) {
        // Unlike stopCapture, this only hands the final times to the aggregator and writes no row
        // here.
        val wrapper = captureHandlers.remove(keyIdentifier) ?: return
        aggregator.updateRendering(wrapper, endTime, endFrameTime)
    }

    override fun clearAll() {
        val currentTimeInNanos = System.nanoTime()
        val currentTimeMillis = System.currentTimeMillis()
        // Every open capture is flushed before the map is cleared; here an exception from
        // updateRendering is not caught, so the map, table and counters are left as they were.
        captureHandlers.forEach { (_, wrapper) ->
            // both timestamps converted to microseconds
            aggregator.updateRendering(wrapper, currentTimeMillis * 1000, currentTimeInNanos / 1000)
        }
        captureHandlers.clear()
        val database = cacheHandler.databaseManager.openDatabase()
        try {
            // Deletes every stored rendering row; a failure is reported and the counters below are
            // still reset.
            database.execSQL("DELETE FROM apm_screen_rendering")
        } catch (e: Exception) {
            cacheHandler.reportError(e, "screen rendering table: remove all screen rendering objects")
        } finally {
            // empty lock acts as a barrier with other users of the database
            synchronized(database) {}
        }
        // Resets the session's slow and frozen frame counters to match the emptied table.
        sessionMetaDataCache.clearCounters("slow_frames_total_count", "slow_frames_dropped_count")
        sessionMetaDataCache.clearCounters("frozen_frames_total_count", "frozen_frames_dropped_count")
    }
}
