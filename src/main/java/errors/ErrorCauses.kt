package errors

import com.priraro.lamarr.core.error.TegError

/**
 * The innermost cause of [throwable]: the error that started the chain.
 */
fun rootCause(throwable: Throwable): Throwable {
    var cause = throwable
    while (cause.cause != null && cause.cause !== cause) {
        cause = cause.cause!!
    }
    return cause
}

/**
 * Whether [throwable] means the device could not reach the server (host not found, connection
 * refused, timed out).
 */
fun isConnectivityError(throwable: Throwable): Boolean = TegError.isNetworkError(throwable)
