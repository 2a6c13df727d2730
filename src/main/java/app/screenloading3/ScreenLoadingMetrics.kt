package app.screenloading3

import android.content.ContentValues
import app.features3.getDatabaseManager
import app.holder.TaggedHolder
import app.logging5.FirebaseLogDelegate
import app.maintenance.TaskHolder
import app.util10.BoundedLinkedMap
import apm.network.Timestamp
import apm.network.ZeroTimestamp
import java.util.concurrent.TimeUnit
import uiloading.UiLoadingModel

/**
 * Builds screen loading metrics from the stage timestamps that each screen reports and saves them to the database.
 *
 * [screenLoadingWrappers] holds the wrappers of the most recent screens, looked up by screen name.
 *
 * [nativeScreenLoadingStagesValidator] holds the stages that must all have a positive duration before the metrics are saved.
 */
internal class ScreenLoadingMetrics(
    private val uiLoadingMetricHandlerFactory: FirebaseLogDelegate,
    screenLoadingCacheHandler: TaskHolder,
    private val nativeScreenLoadingStagesValidator: TaggedHolder
) {

    /**
     * At most MAX_SCREEN_LOADING_CACHE_SIZE (5) screens are kept here, keyed by screen name.
     */
    private val screenLoadingWrappers = BoundedLinkedMap<String, ScreenLoadingWrapper>(MAX_SCREEN_LOADING_CACHE_SIZE)

    /**
     * Builds the loading metrics of [screenLoadingWrapper] and saves them if all required stages were reported.
     *
     * @param screenLoadingWrapper the metric handler and the id of the UI trace
     */
    internal fun saveLoadingMetrics(screenLoadingWrapper: ScreenLoadingWrapper) {
        @Suppress("UNCHECKED_CAST")
        val timestamps = screenLoadingWrapper.uiLoadingMetricHandler.b as Array<Timestamp?>

        // Stages that were never reported count as zero timestamps
        val zeroTimestamp = ZeroTimestamp()
        // The nulls are replaced in the handler's own array. This matters because updateTimeMetric
        // only fills slots that hold a ZeroTimestamp, so later reports can still land in them.
        for (index in timestamps.indices) {
            if (timestamps[index] == null) {
                timestamps[index] = zeroTimestamp
            }
        }
        @Suppress("UNCHECKED_CAST")
        val stages = timestamps as Array<Timestamp>

        var metricLoadingData: UiLoadingModel? = null
        // Only an 11-stage array produces metrics. Any other size leaves metricLoadingData null,
        // and nothing is saved.
        if (stages.size == 11) {
            val model = UiLoadingModel()
            model.startTimestamp = stages[0].timestamp()
            val unit = TimeUnit.NANOSECONDS
            val lastStage = stages[10]
            // The loading ends at stage 10 if it was reported after stage 8, else at stage 8
            val loadingEnd = if (lastStage !is ZeroTimestamp && lastStage.nanoTime() > stages[8].nanoTime()) {
                stages[10].nanoTime()
            } else {
                stages[8].nanoTime()
            }
            // For example, stage 0 at 1,000,000 ns and an end at 3,500,000 ns give a durationMicro
            // of 2500.
            model.durationMicro = unit.toMicros(loadingEnd - stages[0].nanoTime())
            model.putExtra("ac_on_c_mus", unit.toMicros(stages[2].nanoTime() - stages[0].nanoTime()))
            model.putExtra("ac_on_c_mus_st", stages[0].timestamp())
            model.putExtra("ac_on_st_mus", unit.toMicros(stages[5].nanoTime() - stages[3].nanoTime()))
            model.putExtra("ac_on_st_mus_st", stages[3].timestamp())
            model.putExtra("ac_on_r_mus", unit.toMicros(stages[8].nanoTime() - stages[6].nanoTime()))
            model.putExtra("ac_on_r_mus_st", stages[6].timestamp())
            val endScreenLoading = stages[10]
            if (endScreenLoading !is ZeroTimestamp) {
                // If stage 10 is not after stage 8, esl_mus is 0 and esl_mus_st is left out.
                val eslMicros = unit.toMicros(
                    if (endScreenLoading.nanoTime() > stages[8].nanoTime()) {
                        stages[10].nanoTime() - stages[8].nanoTime()
                    } else {
                        0L
                    }
                )
                model.putExtra("esl_mus", eslMicros)
                if (eslMicros != 0L) {
                    model.putExtra("esl_mus_st", stages[8].timestamp())
                }
            }
            metricLoadingData = model
        }

        // A zero or negative duration or start drops the metrics. This happens, for example, when
        // stage 0 was never reported.
        val stagesDuration = metricLoadingData?.takeIf {
            it.durationMicro > 0L &&
                it.startTimestamp > 0L
        }

        // Saving needs a non-null validator array and non-empty extras. Every named stage must
        // also be present in extras with a value above 0.
        metricLoadingData = stagesDuration?.takeIf {
            @Suppress("UNCHECKED_CAST")
            val loadingStage = (nativeScreenLoadingStagesValidator.value as Array<String>?)
                ?.takeIf { _ -> !it.extras.isNullOrEmpty() }

            loadingStage
                ?.asSequence()
                ?.map { stageName ->
                    it.extras?.get(stageName)
                }?.all { duration ->
                    duration != null && duration > 0L
                } == true
        }

        if (metricLoadingData != null) {
            val milaTiaId = screenLoadingWrapper.milaTiaId
            val databaseManager = getDatabaseManager()
            if (databaseManager != null) {
                val database = databaseManager.openDatabase()
                val values = ContentValues()
                values.put("ui_trace_id", milaTiaId)
                values.put("duration_micro", metricLoadingData.durationMicro)
                values.put("start_timestamp", metricLoadingData.startTimestamp)
                values.put("type", metricLoadingData.type)
                try {
                    val rowId = database.insert("apm_ui_loading", values)
                    val extras = metricLoadingData.extras
                    // Stages are inserted only when the row insert did not return -1, since rowId
                    // is their parent key.
                    if (!extras.isNullOrEmpty() && rowId != -1L) {
                        TaskHolder.insertStages(database, extras, rowId)
                    }
                } finally {
                    synchronized(database) {}
                }
            }
        }
    }

    /**
     * This method receives a screenName and linked to a timeMetric, if it occurs for the first time
     *
     * @param screenName the screenName of the currentScreen
     * @param timeMetric the time of a specif metric
     * @param metricIndex the metric to update
     */
    internal fun updateTimeMetric(screenName: String, timeMetric: Timestamp, metricIndex: Int) {
        // Updates for screen names that are not cached are ignored.
        val metricHandler = screenLoadingWrappers[screenName]?.uiLoadingMetricHandler

        if (metricHandler != null) {
            @Suppress("UNCHECKED_CAST")
            val timestamps = metricHandler.b as Array<Timestamp?>
            // The first report for a stage wins. Out-of-range indices and slots that are still
            // null are ignored.
            if (metricIndex in timestamps.indices && timestamps[metricIndex] is ZeroTimestamp) {
                timestamps[metricIndex] = timeMetric
            }
        }
    }

    companion object {
        private const val MAX_SCREEN_LOADING_CACHE_SIZE = 5
    }
}
