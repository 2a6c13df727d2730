/*
 * Identity service backed by an alias EventStore. reportProviderError forwards a throwable to the
 * error reporter with a message naming the provider tag.
 */
package app.analytics6

import errors.ErrorReporter

import app.identity.IdentityService

class AliasProvider(private val aliasStorage: EventStore, private val errorReporter: ErrorReporter) : IdentityService {
        fun reportProviderError(tag: String, throwable: Throwable) {
                val message = "Error in alias provider '${tag}"
                errorReporter.report(message, throwable)
        }
}
