/*
 * Two private suspend extensions on FollowRepository send a follow or an unfollow for one item and
 * user through followApiService, pass the service response to converter.wrap, and turn each
 * exception the call throws into a Failure instead of letting it escape. followItem first builds a
 * FollowRequest with push notifications switched on, while unfollowItem passes the item ID and
 * user id straight to the service. Both share one catch chain in the same order: cancellation is
 * rethrown, the qz types and Retrofit HTTP errors become HttpError or ApolloFailure, socket and
 * host errors become NetworkFailure kinds, ApiErrorException is wrapped as is, and anything else
 * becomes a generic ApolloFailure.
 */
package app.flow5

import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import result.converter
import user.User

/**
 * Follows the item for a given user.
 *
 * @param itemId The ID of the item (maps to channelName in API).
 * @param user The user to follow this item for.
 * @return [LiskovResult] containing the converted response or a failure.
 */
private suspend fun FollowRepository.followItem(
                                                itemId: String,
                                                user: User,
): LiskovResult<*> =
        try {
            // The item ID goes into channel and the user's id into lid; the nested preferences
            // object always asks for push notifications to be on, so a follow sent from here never
            // opts out of them.
            val request = FollowRequest(
                channel = itemId,
                lid = user.id,
                notificationPreferences = NotificationPreferencesRequest(
                                                                        PushNotificationPreferenceRequest(pushNotifications = true),
                                                                        ),
                                            )
            // The LiskovResult from converter.wrap is returned unchanged whenever the service call
            // throws nothing.
            converter.wrap(followApiService.followItem(request))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException extends Exception, so without this rethrow the final catch
            // would turn a cancelled coroutine into a GENERIC_ERROR Failure and cancellation would
            // stop propagating.
            throw e
        } catch (e: qz.b_2) {
            // The caught exception's field a is used as the HTTP status code; ErrorInfo is left
            // empty, so no request URL is recorded on this path.
            Failure(
                exception = HttpError(
                    statusCode = e.a,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: qz.c_2) {
            // The cause is inspected so a wrapped lookup failure reports NETWORK_OFFLINE and a
            // wrapped timeout reports NETWORK_TIMEOUT; any other cause, including null, gives
            // APOLLO_ERROR.
            val apolloError = when (e.cause) {
                is java.net.UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is java.net.SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            // The chosen type travels in errorType while the original exception is kept as cause
            // for later inspection.
            Failure(
                exception = ApolloFailure(
                    errorType = apolloError,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: qz.a_2) {
            // Unlike the qz.c_2 branch, no cause is examined here, so every exception caught by
            // this clause is reported as APOLLO_ERROR.
            Failure(
                exception = ApolloFailure(
                    errorType = ErrorType.APOLLO_ERROR,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: java.net.SocketTimeoutException) {
            // Catch clauses are tried top to bottom, so a timeout reaches this branch only if none
            // of the qz types above matched it.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_TIMEOUT,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: java.net.UnknownHostException) {
            // A failed host name lookup is reported as the device being offline.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: java.net.ConnectException) {
            // A failed connection is grouped with an unknown host under NETWORK_OFFLINE, so
            // callers cannot tell the two apart from the kind alone.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: retrofit2.HttpException) {
            // Only this branch fills ErrorInfo; the URL chain is null-safe, so requestUrl is null
            // when no raw response is attached, and the status code is stored both as an Int and
            // as text, for example 404 and "404".
            Failure(
                exception = HttpError(
                    statusCode = e.code(),
                    cause = e,
                    errorInfo = ErrorInfo(
                        requestUrl = e.response()?.raw()?.request?.url?.toString(),
                        statusCode = e.code().toString(),
                    ),
                ),
            )
        } catch (e: ApiErrorException) {
            // Convert to Failure with ApiErrorException
            Failure(exception = e)
        } catch (e: Exception) {
            // Last resort for any other Exception; throwables that are not Exceptions are not
            // caught here and still propagate to the caller.
            Failure(
                exception = ApolloFailure(
                    errorType = ErrorType.GENERIC_ERROR,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        }

/**
 * Unfollows the item for a given user.
 *
 * @param itemId The ID of the item (maps to channelName in API).
 * @param user The user to unfollow this item for (userId = lid).
 * @return [LiskovResult] containing the converted response or a failure.
 */
private suspend fun FollowRepository.unfollowItem(
                                                  itemId: String,
                                                  user: User,
): LiskovResult<*> =
        try {
            // The item ID is sent as channelName and the user's id as userId; unlike a follow, no
            // request object or notification preference is built.
            converter.wrap(followApiService.unfollowItem(channelName = itemId, userId = user.id))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown for the same reason as in followItem: the final Exception catch would
            // otherwise absorb cancellation.
            throw e
        } catch (e: qz.b_2) {
            // Same mapping as in followItem: field a becomes the status code and ErrorInfo stays
            // empty.
            Failure(
                exception = HttpError(
                    statusCode = e.a,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: qz.c_2) {
            // Only the two java.net causes are told apart; a null or any other cause falls through
            // to APOLLO_ERROR.
            val apolloError = when (e.cause) {
                is java.net.UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is java.net.SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            // The original exception is kept as cause alongside the chosen error type.
            Failure(
                exception = ApolloFailure(
                    errorType = apolloError,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: qz.a_2) {
            // Reported as APOLLO_ERROR regardless of its cause.
            Failure(
                exception = ApolloFailure(
                    errorType = ErrorType.APOLLO_ERROR,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        } catch (e: java.net.SocketTimeoutException) {
            // Reached only when no earlier clause matched the timeout.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_TIMEOUT,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: java.net.UnknownHostException) {
            // An unknown host maps to NETWORK_OFFLINE, as in followItem.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: java.net.ConnectException) {
            // A connection failure shares NETWORK_OFFLINE with an unknown host.
            Failure(
                exception = NetworkFailure(
                    networkError = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                         ),
                                      )
        } catch (e: retrofit2.HttpException) {
            // requestUrl stays null when the exception has no raw response; the status code is
            // recorded both as a number and as a string.
            Failure(
                exception = HttpError(
                    statusCode = e.code(),
                    cause = e,
                    errorInfo = ErrorInfo(
                        requestUrl = e.response()?.raw()?.request?.url?.toString(),
                        statusCode = e.code().toString(),
                    ),
                ),
            )
        } catch (e: ApiErrorException) {
            // Convert to Failure with ApiErrorException
            Failure(exception = e)
        } catch (e: Exception) {
            // Catches any remaining Exception and labels it GENERIC_ERROR, keeping the original as
            // cause.
            Failure(
                exception = ApolloFailure(
                    errorType = ErrorType.GENERIC_ERROR,
                    cause = e,
                    errorInfo = ErrorInfo(),
                                          ),
                                    )
        }
