/*
 * Loads the FAQ list for one id, returning the database copy when the cache check passes and
 * otherwise a network refresh seeded with that copy. Every outcome except coroutine cancellation
 * comes back as a Result. Each exception class is wrapped in its own failure type, with an
 * ErrorType or NetworkErrorKind and an ErrorInfo code.
 */
package app.insider4

import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.logging4.Logger2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

suspend fun InsiderFaqRepository.fetchFaqPage(
    faqId: String,
    forceRefresh: Boolean
): Result<List<Insider>> {

    // The catch clauses are tried top to bottom, so ApolloNetworkError must stay above its
    // supertype ApolloError, and Exception must stay last.
    return try {
        Logger2.d("Requested page for faq: --> $faqId")
        val localFaqs = loadFaqsFromDatabase(faqId)

        Result.success(
            if (isCacheValid(localFaqs, forceRefresh)) {
                localFaqs
            } else {
                refreshFromNetwork(localFaqs, faqId)
            }
        )
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating; the Exception clause below
        // would otherwise turn it into a failure.
        throw e
    } catch (e: HttpStatusException) {
        Result.failure(
            HttpError(
                e.statusCode,
                e,
                ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ApolloNetworkError) {
        // Only the direct cause is inspected: a SocketTimeoutException cause yields
        // NETWORK_TIMEOUT, and a cause wrapped one level deeper falls to APOLLO_ERROR.
        val errorType = when {
            e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        Result.failure(
            ApolloFailure(
                errorType,
                e,
                ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ApolloError) {
        Result.failure(
            ApolloFailure(
                ErrorType.APOLLO_ERROR,
                e,
                ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: SocketTimeoutException) {
        Result.failure(
            NetworkFailure(
                NetworkErrorKind.NETWORK_TIMEOUT,
                e,
                ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            NetworkFailure(
                NetworkErrorKind.NETWORK_OFFLINE,
                e,
                ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ConnectException) {
        // A refused connection is reported as offline, the same as an unresolved host.
        Result.failure(
            NetworkFailure(
                NetworkErrorKind.NETWORK_OFFLINE,
                e,
                ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: HttpException) {
        // The URL is null when the exception carries no response; the status code also goes in as
        // text.
        Result.failure(
            HttpError(
                e.code(),
                e,
                ErrorInfo(
                    116,
                    e.response()?.raw()?.request?.url?.toString(),
                    null,
                    null,
                    e.code().toString(),
                    null,
                    null,
                    null
                )
            )
        )
    } catch (e: ApiErrorException) {
        // Already a typed SDK error, so it is returned unchanged with its own info.
        Result.failure(e)
    } catch (e: Exception) {
        // Anything not matched above becomes GENERIC_ERROR; non-Exception throwables still
        // propagate.
        Result.failure(
            ApolloFailure(
                ErrorType.GENERIC_ERROR,
                e,
                ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    }
}
