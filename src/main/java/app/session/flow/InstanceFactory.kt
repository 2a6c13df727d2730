/*
 * A function object that returns a new, empty SessionSets on each call, for use wherever a () ->
 * SessionSets factory is expected.
 */
package app.session.flow

object InstanceFactory : () -> SessionSets {
    override fun invoke(): SessionSets {
        return SessionSets()
    }
}
