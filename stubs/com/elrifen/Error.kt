/*
 * Stand-in for the ElriFen SDK's errors (the SDK is served by no registry), as its callbacks
 * (elrifen/ElriFenCallbackHandler.kt) tell them apart: plain cases, and cases that carry the SDK's
 * message.
 */
package com.elrifen

sealed class Error {
    object AlreadyEnabled : Error()

    object NotEnabled : Error()

    object NoNetworkConnectionError : Error()

    class InteractionRetrievalError(val message: String?) : Error()

    class InternalError(val message: String?) : Error()

    class InvalidParameters(val message: String?) : Error()

    class UnsupportedAndroidAPI(val message: String?) : Error()
}
