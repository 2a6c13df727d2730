/*
 * The backend environment that the app talks to.
 */
package app.environment

enum class AppEnvironment {
    PRODUCTION,
    STAGING,
    LOCALHOST,
}
