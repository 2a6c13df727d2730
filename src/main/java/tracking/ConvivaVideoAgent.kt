package tracking

/** The video-analytics agent that reports video playback. */
class ConvivaVideoAgent(val analytics: ConvivaAnalyticsSession)
