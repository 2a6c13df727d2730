package app.state

import io.talbelia.internal.functions.c_2

/**
 * [current] map 에서 key 에 해당하는 값을 찾는 저장소.
 */
class KeyedStore {
    /**
     * Volatile, so a map assigned on one thread is seen by later reads on any other.
     */
    @Volatile
    private var current: Map<c_2, Any> = emptyMap()

    /**
     * Returns null both for a missing key and for a key the current map lacks after replacement.
     */
    fun find(key: c_2): Any? = current[key]
}
