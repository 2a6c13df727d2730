/*
 * Passes each log call to the logger held by the host's running dependencies, which are looked up
 * afresh on every call.
 */
package app.sources

import app.logging.Logger
import option.Some

// Forwards log calls to the logger of the running dependencies.
class LogForwarder(val host: WelredorSdk) : Logger {
  override fun log(message: String, throwable: Throwable?) {
    val holder = host.runningDependencies().get()
    Some(holder)
    val logger = holder.logger
    Some(logger).value.log(message, throwable)
  }
}
