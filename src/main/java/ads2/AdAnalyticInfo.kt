/*
 * Analytics data for one ad; withAdUrl copies it and replaces only the ad URL.
 */
package ads2

 data class AdAnalyticInfo(
  val adId: String,
  val position: String,
  val screenType: String,
  val adUrl: String,
  val analyticsParams: Map<String, String>,
) {
  fun withAdUrl(adUrl: String): AdAnalyticInfo =
      AdAnalyticInfo(adId, position, screenType, adUrl, analyticsParams)
}
