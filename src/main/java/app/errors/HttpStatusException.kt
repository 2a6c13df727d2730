/*
 * Apollo exception that exposes the HTTP status code alongside its message and is created with no
 * cause.
 */
package app.errors

import com.apollographql.apollo3.exception.ApolloException as ApolloError
import java.util.ArrayList

class HttpStatusException(
    val statusCode: Int,
    message: String,
    headers: ArrayList<*>
) : ApolloError(message, null)
