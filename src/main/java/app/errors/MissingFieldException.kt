/*
 * Apollo exception whose message names the missing field when one is given; for example, key
 * 'user' with a null field gives "Object 'user' not found".
 */
package app.errors

import com.apollographql.apollo3.exception.ApolloException as ApolloError

class MissingFieldException(key: String, field: String?) : ApolloError(
    field?.let { "Object '$key' has no field named '$it'" }
        ?: "Object '$key' not found",
    null
)
