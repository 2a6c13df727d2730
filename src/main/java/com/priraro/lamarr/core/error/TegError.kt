/*
 * Wraps an exception with a message, and sorts throwables into network failures and everything
 * else.
 */
package com.priraro.lamarr.core.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

data class TegError(override val message: String, override val cause: Exception) : Exception(message, cause) {

    companion object {
        /**
         * True only for socket timeouts, unresolved hosts and failed connections, or their
         * subclasses; the cause is not inspected, so a TegError wrapping one of these returns
         * false.
         */
        fun isNetworkError(e: Throwable) =
            e is SocketTimeoutException ||
                    e is UnknownHostException ||
                    e is ConnectException
    }

}
