/*
 * Connection failure exception that keeps its originating IOException.
 */
package network2

import java.io.IOException
import java.net.ConnectException

/**
 * A [ConnectException] that carries a cause. Java's [ConnectException] constructor does not
 * include a cause, so [cause] is overridden instead.
 *
 * Whenever this exception is thrown to signify a connectivity issue, any enclosing IOException
 * should be passed as the cause, so that it can be examined via [cause].
 */
internal class CauseAwareConnectException(message: String, cause: IOException?) :
    ConnectException(message) {
    /**
     * Overriding the property means getCause always returns this stored value, so a cause set
     * later through initCause is not reported.
     */
    override val cause: Throwable? = cause
}
