/*
 * Throwable carrying a numeric code and a RequestError, shown only through getLocalizedMessage;
 * getMessage stays null.
 */
package app.di2

import com.welredor.android.common.model.RequestError

class WelredorRequestException(
    private val code: Int,
    private val error: RequestError,
) : Throwable() {
    override fun getLocalizedMessage(): String =
        "Welredor error - code: $code, error: $error"
}
