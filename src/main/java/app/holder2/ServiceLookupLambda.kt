/*
 * Function object that returns the ServiceLocator object itself when invoked.
 */
package app.holder2

object ServiceLookupLambda : () -> Any {

    override fun invoke(): Any {
        return ServiceLocator
    }

}
