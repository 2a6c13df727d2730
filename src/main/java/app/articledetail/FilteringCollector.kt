/*
 * Forwards each emitted map to upstream after dropping the entries whose keys are not in
 * allowedKeys. Branch 0 also passes the filtered map through c4_2.Q before emitting it.
 */
package app.articledetail

import com.google.android.gms.internal.measurement.c4_2

/**
 * Forwards maps to [upstream] with only the entries whose keys are in [allowedKeys].
 */
class FilteringCollector(
    val upstream: ni1.j_2<Any?>,
    val allowedKeys: Set<String>,
    val iTypeNum: Int,
) : ni1.j_2<Any?> {
    override suspend fun emit(value: Any?) {
        when (iTypeNum) {
            0 -> {
                // Every key is cast to String, so a map with a non-String key throws
                // ClassCastException; an empty allowedKeys set forwards an empty map.
                val filtered = (value as Map<*, *>).filterKeys { allowedKeys.contains(it as String) }
                upstream.emit(c4_2.Q(filtered))
            }
            else -> {
                upstream.emit((value as Map<*, *>).filterKeys { allowedKeys.contains(it as String) })
            }
        }
    }
}
