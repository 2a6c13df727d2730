/*
 * Sends failures from coroutine flows and RxJava Singles to logging and error reporting, and adds
 * retry rules. collectMessages runs a suspend call through the flow retry policy from
 * RetryBackoff2. createFlow, retryFlow and tokenFlow all pass errors to reportError. messages()
 * re-subscribes a Single after an IOException once the network reports CONNECTED. reportError
 * drops IOExceptions, logs HttpExceptions with any parsed error body, and sends other errors to
 * errorReporter.
 */
package app.callbacks5

import app.welredor.data.WelredorRequestException
import app.storage3.ContextHelper
import arrow.core.Try
import arrow.core.getOrElse
import com.welredor.android.common.model.RequestError
import com.squareup.moshi.JsonAdapter
import io.reactivex.Single
import io.reactivex.SingleTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import okio.buffer
import okio.source
import options.ResultMapper
import welredor.log.Logger2
import welredor.log.WelredorLogger
import reporting.AaidLogger
import retrofit2.HttpException
import java.io.IOException

class ErrorHandler(
    private val networkConnectivityProvider: NetworkStateMonitor,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val logger: Logger2,
    private val errorReporter: AaidLogger,
) : MessagingFacade {

    /**
     * Wrapping the call in a single-emission flow lets the retry policy re-run the whole function;
     * first() returns its one value or rethrows the final failure.
     */
    override suspend fun <T> collectMessages(function: suspend () -> T): T = flow { emit(function()) }.buffer().first()

    override fun <T> Flow<T>.buffer(): Flow<T> {
        val retryPolicy = RetryBackoff2(networkConnectivityProvider)
        // retryWhen supplies the attempt counter (0 for the first retry) that RetryBackoff2 uses
        // for its backoff and its attempt limit.
        return retryWhen { cause, attempt -> retryPolicy(this, cause, attempt) }
    }

    override fun <T> createFlow(errorMessageFunc: () -> String): SingleTransformer<T, T> = SingleTransformer<T, T> { upstream ->
        upstream.doOnError { reportError(true, errorMessageFunc, it) }
    }

    override fun <T> Flow<T>.retryFlow(retryable: Boolean, errorMessageFunc: () -> String): Flow<T> {
        return retryWhen { cause, _ ->
            reportError(retryable, errorMessageFunc, cause)
            // Returning false means the error is reported once and then rethrown, never retried.
            false
        }
    }

    override fun <T> messages(): SingleTransformer<T, T> = SingleTransformer<T, T> { upstream ->
        upstream.retryWhen { errors ->
            errors.flatMapSingle { error ->
                if (error is IOException) {
                    // Every IOException waits for the next CONNECTED state, with no attempt limit;
                    // if the state stream completes first, firstOrError fails and that error ends
                    // the retries.
                    networkConnectivityProvider.networkState
                        .filter { it == AdTracker.CONNECTED }
                        .firstOrError()
                } else {
                    // Any other error propagates and stops re-subscription.
                    Single.error(error)
                }
            }
        }
    }

    /**
     * Returns a callback, for example for an error consumer, that only reports and does not
     * rethrow.
     */
    override fun tokenFlow(
        retryable: Boolean,
        errorMessageFunc: () -> String,
    ): (Throwable) -> Unit = { error -> reportError(retryable, errorMessageFunc, error) }

    @Suppress("StringLiteralDuplication")
    fun reportError(
        retryable: Boolean,
        errorMessageFunc: () -> String,
        error: Throwable,
    ) {
        // IOExceptions are neither logged nor reported here.
        when (error) {
            is IOException -> Unit
            is HttpException -> {
                // Parse the error body into a RequestError; fall back to the original exception.
                val cause = ResultMapper.toIdentity(error.response())
                    .flatMap { response -> ResultMapper.toIdentity(response.errorBody()) }
                    .flatMap { body ->
                        Try { errorAdapter.fromJson(body.byteStream().source().buffer()) }.toOption()
                    }
                    .flatMap { requestError -> ResultMapper.toIdentity(requestError) }
                    .map { requestError -> WelredorRequestException(error.code(), requestError) }
                    .getOrElse { error }
                // logger must be a WelredorLogger, or the cast throws ClassCastException. The
                // parsed body is logged when available; otherwise errorMessageFunc supplies the
                // message.
                if (cause is WelredorRequestException) {
                    (logger as WelredorLogger).log(
                        logLevel = 3,
                        tag = "Welredor-Internal",
                        throwable = error,
                        message = { cause.toString() },
                    )
                } else {
                    (logger as WelredorLogger).log(
                        logLevel = 3,
                        tag = "Welredor-Internal",
                        throwable = error,
                        message = errorMessageFunc,
                    )
                }

                // Only reported when the caller marked the work retryable and ContextHelper
                // accepts the status code; the parsed WelredorRequestException is sent when the
                // body was decoded.
                if (retryable && ContextHelper.isRetryableStatus(error.code())) {
                    errorReporter.logError(errorMessageFunc(), cause)
                }
            }
            else -> {
                // All other throwables are reported whatever the retryable flag says.
                errorReporter.logError(errorMessageFunc(), error)
            }
        }
    }
}
