/*
 * Forwards each log call to the errorReporter of the owner's current running dependencies, re-read
 * on every call and cast to AaidLogger.
 */
package analytics6

import loggers.AaidLogger
import wrappers.Wrapper

class DelegatingLogger(
    val owner: WelredorSdkImpl,
) : AaidLogger {
    override fun log(message: String, error: Throwable?) {
        val dependencies = owner.runningDependencies.get()
        Wrapper(dependencies)
        val errorReporter = (dependencies as RunningDependencies).errorReporter
        (Wrapper(errorReporter).value as AaidLogger).log(message, error)
    }
}
