package mode

/** How the process runs: as the app, or under instrumentation tests (which skip New Relic). */
enum class ApplicationMode {
    DEFAULT,
    INSTRUMENTED,
}
