/*
 * Forwards alias-provider failures to the error reporter, tagging the message with the provider
 * name.
 */
package app.identify

import app.errors.AaidLogger
import app.identity2.Marker2

class AliasProviderErrorHandler(
    val aliasStorage: AliasStorage,
    val errorReporter: AaidLogger
) : Marker2 {
    fun reportError(tag: String, throwable: Throwable) {
        errorReporter.report("Error in alias provider '$tag", throwable)
    }
}
