/*
 * Creates a new NodeTree on every call and returns it typed as Any.
 */
package app.lifecycle5

internal object NodeTreeFactory : Function0<Any> {
    override fun invoke(): Any = NodeTree()
}
