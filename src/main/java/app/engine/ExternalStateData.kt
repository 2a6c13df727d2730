/*
 * Carries an external state string together with an evaluate flag.
 */
package app.engine

 data class ExternalStateData(
    val externalState: String,
    val evaluate: Boolean
)
