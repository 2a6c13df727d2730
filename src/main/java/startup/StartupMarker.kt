package startup

/** Points on the startup timeline that StartupTracker records. */
enum class StartupMarker {
    PROCESS_START,
}
