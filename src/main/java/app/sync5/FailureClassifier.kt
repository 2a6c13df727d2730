/*
 * Maps thrown errors to AudioClickLambda categories: HTTP failures by status code, everything else
 * as transient.
 */
package app.sync5

import sdk.error.HttpFailure

/**
 * Translates a thrown throwable into a [AudioClickLambda]. Anything that is
 * not an HTTP failure is treated as transient.
 */
internal object FailureClassifier {
    val idPattern = Regex("^[A-Za-z0-9_-]+$")

    fun Throwable.classify(): AudioClickLambda = when {
        // The smart cast makes this call resolve to the HttpFailure overload rather than
        // recursing.
        this is HttpFailure -> classify()
        else -> AudioClickLambda.TRANSIENT
    }

    fun HttpFailure.classify(): AudioClickLambda = when (statusCode) {
        // 408 and 429 are matched before the 4xx range, so 429 is transient while 404 is rejected.
        401, 403 -> AudioClickLambda.AUTH
        408, 429 -> AudioClickLambda.TRANSIENT
        in 400..499 -> AudioClickLambda.REJECTED
        else -> AudioClickLambda.TRANSIENT
    }
}
