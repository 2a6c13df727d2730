/*
 * The backend environment that the app talks to, by the id that the debug menu's environment page
 * stores ("active_environment_id", 1 when never chosen) and the label it shows.
 */
package app.environment

enum class AppEnvironment(val id: Int, val label: String) {
    PRODUCTION(1, "Production"),
    STAGING(2, "Staging"),
    LOCALHOST(3, "Localhost"),
}
