/*
 * Debug state variant that carries an optional retry delay; null means no delay was given.
 */
package app.network

import kotlin.time.Duration

data class Retry(
    val retryAfter: Duration?
) : AirshipDebugState()
