/*
 * The code an error page shows under its message, "A<screen>-<error code>":
 * errorCodeOf(error).forScreen(screen).build().
 */
package errorcode

import app.error.ContentType
import app.errors.toAppError
import app.network.asText
import app.network.withSource
import sdk.error.SdkBaseException

class ErrorCodeBuilder(private val error: SdkBaseException) {
    private var screen = ContentType.INTERNAL_ERROR

    fun forScreen(screen: ContentType): ErrorCodeBuilder = apply { this.screen = screen }

    fun build(): String = error.withSource(screen).asText()
}

fun errorCodeOf(error: Throwable): ErrorCodeBuilder = ErrorCodeBuilder(error.toAppError())
