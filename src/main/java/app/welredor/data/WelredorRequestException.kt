/*
 * A Throwable that carries an integer code and a RequestError, both shown in its localized
 * message.
 */
package app.welredor.data

import com.welredor.android.common.model.RequestError

class WelredorRequestException(
    val code: Int,
    val error: RequestError,
) : Throwable() {
    override fun getLocalizedMessage(): String {
        return "Welredor error - code: $code, error: $error"
    }
}
