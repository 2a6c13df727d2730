/*
 * Function object that returns the Java class name of the given KClass when invoked.
 */
package explore

import kotlin.reflect.KClass

class ViewModelNameLambda(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String = viewModelClass.java.name
}
