/*
 * A failure (an SdkBaseException, as app.errors.toAppError makes it) placed on the screen it came
 * from (withSource), and the code text shown with the error's details (asText: "A<screen>-<code>").
 */
package app.network

import app.error.ContentType
import app.error.DisplayError
import sdk.error.SdkBaseException

fun SdkBaseException.withSource(source: ContentType): DisplayError = wrapFeatureError(source)

fun DisplayError.asText(): String = formatCode()
