/*
 * Apollo exception with the message "Operation error <name>" that keeps the optional payload map
 * for callers.
 */
package app.errors

import com.apollographql.apollo3.exception.ApolloException as ApolloError

class OperationException(
    operationName: String,
    val payload: Map<String, Any?>?
) : ApolloError("Operation error $operationName", null)
