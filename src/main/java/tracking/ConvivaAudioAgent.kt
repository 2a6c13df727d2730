package tracking

/** The video-analytics agent that reports audio playback. */
class ConvivaAudioAgent(val analytics: ConvivaAnalyticsSession)
