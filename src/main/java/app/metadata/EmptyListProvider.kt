/*
 * A shared no-argument function whose every call returns an empty list.
 */
package app.metadata

object EmptyListProvider : Function0<Collection<Any>> {
    override fun invoke(): Collection<Any> = emptyList()
}
