/*
 * Parameters for one weekly interstitial ad: an id, targeting strings and custom params.
 */
package ads2

 data class WeeklyInterstitialParam(
  val id: String,
  val adIdOptionalParams: String,
  val tegId: String,
  val articleUrl: String,
  val params: Map<String, String>,
) {
  // Params follow the id in the textual form and the hash.
  override fun toString(): String =
      "WeeklyInterstitialParam(id=$id, params=$params, adIdOptionalParams=$adIdOptionalParams, " +
          "tegId=$tegId, articleUrl=$articleUrl)"

  /**
   * Folds all five constructor fields with 31, the same fields the generated equals compares.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + params.hashCode()
    result = 31 * result + adIdOptionalParams.hashCode()
    result = 31 * result + tegId.hashCode()
    result = 31 * result + articleUrl.hashCode()
    return result
  }
}
