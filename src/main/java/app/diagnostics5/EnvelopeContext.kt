/*
 * Holds the app, SDK, OS, session and launch identifiers attached to each envelope.
 */
package app.diagnostics5

data class EnvelopeContext(
    val appToken: String,
    val sdkVersion: String,
    val appVersion: String,
    val os: String,
    val osVersion: String,
    val rawSessionId: String,
    val launchId: String,
    val appVariant: String?,
)
