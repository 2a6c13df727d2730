package failuremapping

import app.error.ErrorCategory
import app.error.NetworkErrorKind
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException
import sdk.error.TypedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A thrown error as the app's failure: no connection (the host unknown or unreachable) is
 * offline, a timeout is a timeout, the server's HTTP error and any other GraphQL failure keep
 * their category; an SdkBaseException is itself.
 */
fun failureOf(error: Throwable): SdkBaseException {
    if (error is SdkBaseException) return error
    val cause = if (error is ApolloNetworkException) error.cause ?: error else error
    return when (cause) {
        is UnknownHostException, is ConnectException -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, cause)
        is SocketTimeoutException -> ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, cause)
        is ApolloHttpException -> TypedException(ErrorCategory.HTTP_ERROR, cause)
        is ApolloNetworkException -> TypedException(ErrorCategory.NETWORK_ERROR, cause)
        else -> TypedException(ErrorCategory.APOLLO_ERROR, cause)
    }
}

/** Whether [failure] is a failure to reach the network at all. */
fun isOfflineFailure(failure: SdkBaseException): Boolean =
    failure.getErrorCode() == ErrorCategory.NETWORK_OFFLINE.code() ||
        failure.getErrorCode() == ErrorCategory.NO_NETWORK_CONNECTION.code()
