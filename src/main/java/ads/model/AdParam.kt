/*
 * Describes one ad request: its size, position, screen type, targeting strings, custom params and
 * accepted ad sizes. It also derives a string cache key from these fields.
 */
package ads.model

import com.google.android.gms.ads.AdSize

data class AdParam(
    val width: Int,
    val height: Int,
    val position: String,
    val screenType: String,
    val adIdOptionalParams: String = "",
    val tegId: String = "",
    val articleUrl: String = "",
    val customParams: Map<String, String> = emptyMap(),
    val adSizes: Array<AdSize> = arrayOf(AdSize.MEDIUM_RECTANGLE)) {

    /**
     * Keeps every other field and replaces only the custom params and ad sizes.
     */
    fun copyWith(
        newParams: Map<String, String>,
        adSizes: Array<AdSize>
    ) =
        AdParam(width, height, position, screenType, adIdOptionalParams, tegId, articleUrl, newParams, adSizes)

    /**
     * Joins seven fields with underscores, for example "home", "top", 300x250, "a", "b", "c" gives
     * home_top_300_250_a_b_c. Custom params and ad sizes are left out, so params that differ only
     * there share a key.
     */
    fun buildCacheKey() = with(StringBuilder()) {
        append(screenType)
        append("_")
        append(position)
        append("_")
        append(width)
        append("_")
        append(height)
        append("_")
        append(adIdOptionalParams)
        append("_")
        append(tegId)
        append("_")
        append(articleUrl)
        toString()
    }
}
