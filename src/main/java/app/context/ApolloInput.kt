/*
 * An input value of a GraphQL operation, as the generated inputs and queries name it: Apollo's
 * Optional. ApolloInput(value) is a value that is sent; NoValue is one that is left out of the
 * request.
 */
package app.context

import com.apollographql.apollo.api.Optional

typealias ApolloInput<V> = Optional<V>

fun <V> ApolloInput(value: V): Optional<V> = Optional.present(value)

val NoValue: Optional<Nothing> = Optional.Absent
