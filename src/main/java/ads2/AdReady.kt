/*
 * AdState variant that carries the ArticleLambda model of a ready ad.
 */
package ads2

 data class AdReady(
  val adModel: ArticleLambda,
): AdState()
