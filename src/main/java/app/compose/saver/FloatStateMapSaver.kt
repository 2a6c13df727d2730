package app.compose.saver

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf

/**
 * Saves a map of carousels' scroll states by key as each one's scroll position, and restores
 * each as a scroll state at that position.
 */
val floatStateMapSaver: Saver<SnapshotStateMap<String, ScrollState>, Any> = Saver(
    save = { map -> HashMap(map.mapValues { it.value.value }) },
    restore = { saved ->
        @Suppress("UNCHECKED_CAST")
        val positions = saved as Map<String, Int>
        mutableStateMapOf<String, ScrollState>().apply { positions.forEach { (key, position) -> put(key, ScrollState(position)) } }
    },
)
