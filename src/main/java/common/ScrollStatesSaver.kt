package common

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

/**
 * Saves the feed's map of horizontal scroll states, one a collection, by their scroll offsets,
 * and restores each offset into a new ScrollState under the same key, in the same order.
 */
val ScrollStatesSaver: Saver<MutableMap<String, ScrollState>, Any> = mapSaver(
    save = { states -> states.mapValues { it.value.value } },
    restore = { saved -> saved.mapValuesTo(LinkedHashMap()) { ScrollState(it.value as Int) } },
)
