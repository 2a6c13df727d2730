/*
 * Pairs home collections with an optional SDK error, a cache-hit flag and the last update time.
 */
package app.config3

import com.priraro.liskov.core.model.HomeCollection
import sdk.error.SdkBaseException

public data class HomeCollectionResult(
    val data: List<HomeCollection>,
    val liskovException: SdkBaseException?,
    val cacheHit: Boolean?,
    val lastUpdatedTimeMs: Long?,
) {
}
