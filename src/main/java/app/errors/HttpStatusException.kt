package app.errors

import java.util.ArrayList

/**
 * Only the status code is kept as a property. The message goes up with no cause.
 */
class HttpStatusException(
    val statusCode: Int,
    message: String,
    headers: ArrayList<*>
) : ApolloError(message, null)
