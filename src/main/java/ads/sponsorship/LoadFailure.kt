/*
 * AdLoadResult for a failed load, carrying the ad unit id and the error's code and message.
 */
package ads.sponsorship

data class LoadFailure(
    val adUnitId: String,
    val code: Int,
    val message: String,
) : AdLoadResult {
    override fun toString(): String = "Failed(adUnitId=$adUnitId, code=$code, message=$message)"
}
