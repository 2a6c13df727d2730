package app.anr

import java.io.File

/**
 * Carries a session's ANR details; the screenshots directory and description may be null.
 */
data class AnrMetadata(
    val sessionId: String,
    val description: String?,
    val reproScreenshotsDir: File?, // A directory containing screenshots that was path of steps for an anr repro
    val isBackground: Boolean
)
