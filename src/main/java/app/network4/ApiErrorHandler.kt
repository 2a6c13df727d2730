/*
 * Wraps coroutine flows with retry and error handling for API calls. handleSettingsEvent retries
 * I/O failures and non-client HTTP errors with growing delays. For I/O failures it first waits for
 * connectivity to return. handleBearerString runs one suspend call under that policy. handleError
 * tries to turn an HTTP failure into a RequestException parsed from the error body, logs it, and
 * reports it when asked to.
 */
package app.network4

import app.bugs.toOptional
import app.di2.RequestException
import app.errors.ErrorReporter
import app.flow.emit.FlowMarker
import app.messages.RequestErrorMessage
import app.option.EmptyValue
import app.option.MaybeSome
import app.option.ParseFailure
import app.option.ParseSuccess
import app.callbacks3.ConnectionHandler
import app.callbacks3.DispatchingCallback
import app.throwables.isNonFatal
import app.util4.isClientError
import com.google.firebase.messaging.g
import com.welredor.android.common.model.RequestError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirst
import okio.buffer
import okio.source
import retrofit2.HttpException

class ApiErrorHandler(
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val logger: FlowMarker,
    private val errorReporter: ErrorReporter,
) : PushGateway {

    /**
     * Each retry decision goes to an ErrorLoggingPredicate built from this handler, the reporting
     * flag and the message function.
     */
    override fun <T> Flow<T>.subscribe(shouldReport: Boolean, errorMessageFunc: () -> String): Flow<T> =
        retryWhen(ErrorLoggingPredicate(this@ApiErrorHandler, shouldReport, errorMessageFunc, null))

    /**
     * Only the first value is taken, so the caller gets the call's result or the failure left once
     * retries stop.
     */
    override suspend fun <T> handleBearerString(function: suspend () -> T): T =
        flow { emit(function()) }.handleSettingsEvent().first()

    override fun recordErrorSingle(errorMessageFunc: () -> String) =
        DispatchingCallback(16, this, errorMessageFunc)

    override fun <T> Flow<T>.handleSettingsEvent(): Flow<T> =
        retryWhen { cause, attempt ->
            var delayMillis = 500L
            // attempt starts at 0, so attempts 0 and 1 wait 500 ms and attempt 2 waits 1000 ms.
            // Attempt 3 stops, giving at most three retries.
            for (i in 1 until attempt.toInt()) {
                delayMillis *= 2L
            }
            val duration = max(500L, delayMillis)
            if (attempt >= 3L) {
                return@retryWhen false
            }
            if (cause !is IOException) {
                // HTTP errors other than client errors retry after the delay. Any other non-I/O
                // failure propagates at once without a delay.
                if (cause is HttpException && !cause.code().isClientError()) {
                    delay(duration)
                    return@retryWhen true
                }
                return@retryWhen false
            }
            delay(duration)
            // Without a connection, wait until one comes back before retrying
            if (networkConnectivityProvider.connectivityStates.awaitFirst() == ConnectionStatus.NOT_CONNECTED) {
                networkConnectivityProvider.connectivityStates.asFlow()
                    .first { it != ConnectionStatus.NOT_CONNECTED }
            }
            true
        }

    override fun recordErrorCompletable() = ConnectionHandler(this, 28)

    override fun createHandler(shouldReport: Boolean, errorMessageFunc: () -> String) =
        g(this, shouldReport, errorMessageFunc)

    /**
     * I/O failures are ignored here, and any non-HTTP throwable is always reported. HTTP failures
     * are always logged but reported only when shouldReport is set and the code is a client error.
     */
    fun handleError(shouldReport: Boolean, errorMessageFunc: () -> String, throwable: Throwable) {
        if (throwable !is IOException) {
            if (throwable is HttpException) {
                // Each step keeps EmptyValue when the response, error body or parsed error is
                // missing. That leaves the original HttpException as the cause.
                val response = throwable.response().toOptional()
                val errorBody = when (response) {
                    is EmptyValue -> response
                    is MaybeSome -> response.value.errorBody().toOptional()
                }
                val requestError = when (errorBody) {
                    is EmptyValue -> errorBody
                    is MaybeSome -> {
                        // A non-fatal parse failure counts as a missing error body
                        val parseResult = try {
                            ParseSuccess(
                                errorAdapter.fromJson(JsonReader.of(errorBody.value.byteStream().source().buffer()))
                            )
                        } catch (e: Throwable) {
                            // Fatal throwables are rethrown, so they escape handleError entirely.
                            if (!isNonFatal(e)) {
                                throw e
                            }
                            ParseFailure(e)
                        }
                        when (parseResult) {
                            is ParseSuccess -> MaybeSome(parseResult.value)
                            is ParseFailure -> EmptyValue
                        }
                    }
                }
                val presentError = when (requestError) {
                    is EmptyValue -> requestError
                    is MaybeSome -> requestError.value.toOptional()
                }
                val requestException = when (presentError) {
                    is EmptyValue -> presentError
                    is MaybeSome -> MaybeSome(RequestException(throwable.code(), presentError.value))
                }
                val cause: Throwable = when (requestException) {
                    is EmptyValue -> throwable
                    is MaybeSome -> requestException.value
                }

                // A parsed error is logged with a RequestErrorMessage built from it. Otherwise the
                // caller's message function supplies the log text.
                if (cause is RequestException) {
                    logger.debug(throwable, RequestErrorMessage(cause, 6))
                } else {
                    logger.debug(throwable, errorMessageFunc)
                }
                // The report carries the RequestException when the body parsed, and otherwise the
                // HttpException.
                if (shouldReport && throwable.code().isClientError()) {
                    errorReporter.report(errorMessageFunc(), cause)
                }
                return
            }
            errorReporter.report(errorMessageFunc(), throwable)
        }
    }
}
