package network

import java.io.IOException
import java.net.ConnectException

/**
 * [ConnectException] that reports the underlying I/O failure as its cause.
 */
class ConnectionFailureException(
    message: String,
    override val cause: IOException?,
) : ConnectException(message)
