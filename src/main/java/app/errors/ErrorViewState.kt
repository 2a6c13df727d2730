/*
 * The error screen's reading of a failure: no connection (an IOException among its causes) or any
 * other failure, which screens show with the no-internet or the generic message.
 */
package app.errors

import java.io.IOException

sealed class ErrorViewState {
    object NoInternet : ErrorViewState()

    object Generic : ErrorViewState()
}

fun Throwable.toErrorState(): ErrorViewState =
    if (generateSequence(this) { it.cause }.any { it is IOException }) ErrorViewState.NoInternet else ErrorViewState.Generic
