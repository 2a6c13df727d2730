/*
 * Finds the first ForYouCollectionType whose value equals this string, falling back to UNKNOWN.
 */
package marker

import com.priraro.liskov.core.model.foryou.ForYouCollectionType

fun String.resolveForYouCollectionType(): ForYouCollectionType {
    return ForYouCollectionType.entries.firstOrNull { it.value == this } ?: ForYouCollectionType.UNKNOWN
}
