/*
 * The priority of a log line that app.logging7.LogDispatcher hands to its Logger2 listeners, in
 * rising order: CrashlyticsLogTree forwards WARNING and above and reports the ordinal as the level.
 * Written from its callers (LogDispatcher's debug/info/warn/error, CrashlyticsLogTree, Logger2).
 */
package app.logging7

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
