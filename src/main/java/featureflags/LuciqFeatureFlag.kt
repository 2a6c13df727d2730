package featureflags

/**
 * Whether the bug reporter is started. Its SDK is not part of this build (the start-up runs
 * against a stand-in), so it is off.
 */
object LuciqFeatureFlag {
    fun isEnabled(): Boolean = false
}
