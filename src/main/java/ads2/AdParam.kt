/*
 * Describes one ad request: its size, position, screen type, targeting strings, custom params and
 * accepted ad sizes, which default to a single medium rectangle. Copies, cache keys, equality and
 * hashing are all built from these fields, written out one by one.
 */
package ads2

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
  val adSizes: Array<AdSize> = arrayOf(AdSize.MEDIUM_RECTANGLE),
) {
  /**
   * Keeps every other field, so the copy still gives the same toCacheKey as the original.
   */
  fun withParams(customParams: Map<String, String>, adSizes: Array<AdSize>): AdParam =
      AdParam(
          width,
          height,
          position,
          screenType,
          adIdOptionalParams,
          tegId,
          articleUrl,
          customParams,
          adSizes
      )

  /**
   * Joins the fields with underscores; for example home, top, 300x250 and empty strings give
   * home_top_300_250___, and custom params and sizes are left out.
   */
  fun toCacheKey(): String =
      "${screenType}_${position}_${width}_${height}_${adIdOptionalParams}_${tegId}_$articleUrl"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdParam) return false

    if (width != other.width) return false
    if (height != other.height) return false
    if (position != other.position) return false
    if (screenType != other.screenType) return false
    if (adIdOptionalParams != other.adIdOptionalParams) return false
    if (tegId != other.tegId) return false
    if (articleUrl != other.articleUrl) return false
    if (customParams != other.customParams) return false
    // Ad sizes are compared by content.
    if (!adSizes.contentEquals(other.adSizes)) return false

    return true
  }

  /**
   * Folds the fields with 31 in declaration order and hashes adSizes by content.
   */
  override fun hashCode(): Int {
    var result = width
    result = 31 * result + height
    result = 31 * result + position.hashCode()
    result = 31 * result + screenType.hashCode()
    result = 31 * result + adIdOptionalParams.hashCode()
    result = 31 * result + tegId.hashCode()
    result = 31 * result + articleUrl.hashCode()
    result = 31 * result + customParams.hashCode()
    result = 31 * result + adSizes.contentHashCode()
    return result
  }
}
