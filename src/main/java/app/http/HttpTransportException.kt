/*
 * Marks a transport-level failure as a NetworkException, keeping the message and cause it is
 * given.
 */
package app.http

import java.io.IOException

/**
 * A transport-level HTTP failure.
 */
class HttpTransportException : NetworkException {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String, cause: IOException?) : super(message, cause)
}
