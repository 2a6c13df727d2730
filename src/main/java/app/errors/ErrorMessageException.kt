/*
 * Apollo exception with a message; one constructor takes an optional cause, the other a message
 * and an integer code.
 */
package app.errors

import com.apollographql.apollo3.exception.ApolloException as ApolloError

class ErrorMessageException : ApolloError {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String, code: Int) : super(message, null)
}
