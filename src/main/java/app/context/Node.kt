/*
 * A named type of the GraphQL schema; object and scalar types extend it.
 */
package app.context

open class Node(val name: String)
