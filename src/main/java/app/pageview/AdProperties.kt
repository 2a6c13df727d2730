package app.pageview

/**
 * Captures the various properties associated with advertising.
 *
 * @param title              The title of the ad.
 * @param durationInSeconds  The duration of the ad in seconds, must not be negative.
 * @param isMuted            A boolean to identify if the video is muted or not.
 * @param campaignId         The Campaign Id.
 * @param creativeId         The Creative Id.
 */
data class AdProperties(val title: String?, val durationInSeconds: Int?, val isMuted: Boolean?, val campaignId: String?, val creativeId: String?) {

    /**
     * Runs for every constructor call, including the data-class copy(), so copies are validated
     * too.
     */
    init {
        require(durationInSeconds ?: 0 >= 0) { "Duration should not be negative" }
    }
}
