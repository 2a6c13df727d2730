/*
 * A failure's type as the error pages tell them apart: a request that found no connection (an
 * IOException: no host, refused, timed out) is NoInternetError; any other failure has no type of
 * its own (the generic message).
 */
package network

import common.NoInternetError
import java.io.IOException

fun Throwable.toErrorType(): NoInternetError? = if (this is IOException) NoInternetError else null
