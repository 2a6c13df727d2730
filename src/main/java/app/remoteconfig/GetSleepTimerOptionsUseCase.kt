/*
 * Turns the config source's audio sleep timer items into menu options, and offers a suspending
 * execute that collects the config state flow. Each getSleepTimerOptions call reads the items
 * afresh.
 */
package app.remoteconfig

import app.logging.Logger3
import app.remoteconfig2.RemoteConfigSource
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import playback.SleepTimerOption
import playback.Timed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

// Both values of variant construct the use case the same way.
class GetSleepTimerOptionsUseCase(val configRepository: RemoteConfigSource, variant: Int) {

    /**
     * Returns only when the state flow completes; every state is discarded, and catch ends
     * collection quietly on an upstream error.
     */
    suspend fun execute() {
        configRepository.getStateFlow().map { state ->
            state
        }
            .catch { }
            .collect { _ ->
            }
    }

    /**
     * Returns the sleep timer options: [OffSleepTimerOption] first, then one entry per
     * remote config item of type `"seconds"` or `"end_of_track"`; items of other types are skipped.
     */
    fun getSleepTimerOptions(): kotlin.collections.List<SleepTimerOption> {
        val items = configRepository.getAudioSleepTimerOptions()

        return buildList {
            add(OffSleepTimerOption)
            items.forEach { item ->
                when (item.type) {
                    "end_of_track" -> add(EndOfTrackSleepTimerOption)
                    "seconds" -> {
                        // A seconds item with no value is logged and dropped, so items [seconds
                        // 60, seconds null] give Off, Timed(60, label).
                        val value = item.value
                        if (value != null) {
                            add(Timed(value, item.text))
                        } else {
                            Logger3.instance.warn("Sleep timer config item has type 'timed' but null value — skipping.")
                        }
                    }
                    // Unknown type — skip
                }
            }
        }
    }
}
