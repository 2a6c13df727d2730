/*
 * Function object that returns a new empty HashMap, typed as Any, each time it is invoked.
 */
package app.session5

object MapFactory : () -> Any {
    override fun invoke(): Any {
        return HashMap<Any?, Any?>()
    }
}
