/*
 * AdResult variant that carries the ArticleLambda model of a loaded ad.
 */
package ads2

 data class AdLoaded(
  val model: ArticleLambda,
): AdResult()
