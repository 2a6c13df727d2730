package app.core9

import app.ads.callback.AdSessionCallback
import app.ads.config.AdConfig
import app.ads.flow.collectConfig
import selection.AdSession

/**
 * Coroutine work run on [session] for [config]. [variation] picks the job:
 * 3 collects the config with a session callback, 2 applies it to the session,
 * every other value lets the session process it.
 */
suspend fun fetchSuspendLambda(variation: Int, config: AdConfig, session: AdSession) {
    when (variation) {
        3 -> {
            // Only variation 3 collects; the callback wraps the same session the other branches
            // act on.
            collectConfig(config, null, AdSessionCallback(session, 1), 7)
        }
        2 -> {
            session.applyConfig(config)
        }
        else -> {
            // This branch covers every other value, including 0 and negatives.
            session.processConfig(config)
        }
    }
}
