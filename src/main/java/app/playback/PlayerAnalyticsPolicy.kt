/*
 * Holds fixed analytics settings: no video engagement thresholds and a 0.9 minimum completion
 * ratio. DEFAULT is a shared instance.
 */
package app.playback

class PlayerAnalyticsPolicy {
    val videoEngagementThresholdsSeconds: List<Int> = emptyList()

    val minCompletionRatio: Double = 0.9

    companion object {
        @JvmField
        val DEFAULT: PlayerAnalyticsPolicy = PlayerAnalyticsPolicy()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerAnalyticsPolicy) return false
        // The ratio is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0.
        return videoEngagementThresholdsSeconds == other.videoEngagementThresholdsSeconds && minCompletionRatio.compareTo(other.minCompletionRatio) == 0
    }

    override fun hashCode(): Int {
        // A constant false is mixed into the hash and shown in toString as
        // videoGateInteractionsUntilFirstThreshold.
        return (videoEngagementThresholdsSeconds.hashCode() * 31 + false.hashCode()) * 31 + minCompletionRatio.hashCode()
    }

    override fun toString(): String {
        return "PlayerAnalyticsPolicy(videoEngagementThresholdsSeconds=" + videoEngagementThresholdsSeconds + ", videoGateInteractionsUntilFirstThreshold=false, minCompletionRatio=" + minCompletionRatio + ")"
    }
}
