/*
 * Wraps a Throwable as an unchecked exception that also carries an AdTracker value.
 */
package app.callback.error

class CallbackException(
    val callbackName: AdTracker,
    override val cause: Throwable,
) : RuntimeException(cause)
