/*
 * Identifies a weekly interstitial ad request by id, params and targeting strings.
 */
package ads.model

data class WeeklyInterstitialParam(
    val id: String,
    val params: Map<String, String>,
    val adIdOptionalParams: String,
    val tegId: String,
    val articleUrl: String) {

    /**
     * Folds all five fields in declaration order with multiplier 31, matching the fields
     * data-class equality compares.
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
