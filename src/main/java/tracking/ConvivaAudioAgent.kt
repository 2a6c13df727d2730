package tracking

/** The video-analytics agent that reports audio playback. */
class ConvivaAudioAgent(val analytics: ConvivaAnalyticsSession) {
    /**
     * The reader's consent changed: the session starts with it (a started session stays as it is),
     * as the privacy consent page starts it once the consent is known.
     */
    fun updateConsent() = analytics.initialize()
}
