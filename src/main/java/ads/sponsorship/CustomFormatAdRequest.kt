/*
 * Holds the ad unit path, custom format id, targeting map and content URL that SponsorshipAdLoader
 * turns into an ad request.
 */
package ads.sponsorship

data class CustomFormatAdRequest(
    val adUnitPath: String,
    val customFormatId: String,
    val customTargeting: Map<String, Any>,
    val contentUrl : String,
) {
    override fun toString(): String =
        "NativeCustomFormatAdRequest(adUnitPath=$adUnitPath, customFormatId=$customFormatId, " +
            "customTargeting=$customTargeting, contentUrl=$contentUrl)"
}
