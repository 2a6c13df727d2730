/*
 * A GraphQL object type of the schema: its name, its fields, the interfaces it implements and the
 * types it may stand for. The generated schema code names the lists in several ways, so each has
 * its own parameter; any list left out is empty.
 */
package app.context

class ObjectType(
    name: String,
    val fields: List<Any?> = emptyList(),
    val interfaces: List<Any?> = emptyList(),
    val possibleTypes: List<Any?> = emptyList(),
    val unions: List<Any?> = emptyList(),
    val implementedInterfaces: List<Any?> = emptyList(),
    val unionTypes: List<Any?> = emptyList(),
) : Node(name)
