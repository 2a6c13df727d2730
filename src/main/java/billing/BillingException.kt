/*
 * Turns Play Billing results into the SDK's base exception type, translating the library's
 * response code into the app's ErrorCode and carrying the debug message along.
 */
package billing

import sdk.error.SdkBaseException as ApiErrorException
import app.error.ErrorCode
import app.error.ErrorInfo
import app.error.ErrorType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

class BillingException : ApiErrorException {

    /**
     * Maps the response code to an ErrorCode. A null result and any code not listed here, OK
     * included, become ErrorCode.ERROR. The debug message becomes the message, with null cause and
     * info.
     */
    constructor(billingResult: BillingResult?) : super(
        when (billingResult?.responseCode) {
            // A null billingResult gives a null responseCode, which matches no listed branch and
            // so reaches ERROR.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> ErrorCode.FEATURE_NOT_SUPPORTED

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> ErrorCode.SERVICE_DISCONNECTED

            // The library's USER_CANCELED is mapped to the app's double-L USER_CANCELLED.
            BillingClient.BillingResponseCode.USER_CANCELED -> ErrorCode.USER_CANCELLED

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> ErrorCode.SERVICE_UNAVAILABLE

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> ErrorCode.BILLING_UNAVAILABLE

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> ErrorCode.ITEM_UNAVAILABLE

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> ErrorCode.DEVELOPER_ERROR

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorCode.ITEM_ALREADY_OWNED

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> ErrorCode.ITEM_NOT_OWNED

            BillingClient.BillingResponseCode.NETWORK_ERROR -> ErrorCode.NETWORK_ERROR

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> ErrorCode.SERVICE_TIMEOUT

            else -> ErrorCode.ERROR
        },
        billingResult?.debugMessage,
        null,
        null
    )

    /**
     * Builds the exception from an ErrorType chosen by the caller, bypassing the response-code
     * mapping entirely.
     */
    constructor(
        type: ErrorType,
        message: String?,
        cause: Throwable?,
        info: ErrorInfo?,
        flags: Int
    ) : super(type, message, cause, info)
}
