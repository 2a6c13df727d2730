/*
 * Carries an external state string with a flag saying whether to evaluate it.
 */
package app.engine2

data class ExternalStateData(val externalState: String, val evaluate: Boolean)
