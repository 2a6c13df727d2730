/*
 * Builds the view model's type name by passing the class and a fixed label string to
 * TextHelpers.getTypeName.
 */
package app.topic2

import app.util3.TextHelpers
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ViewModelClassNameLambda(
    private val viewModelClass: KClass<*>,
    private val variant: Int
) : Lambda<String>(0), () -> String {
    override fun invoke(): String = TextHelpers.getTypeName("viewModelClass.java.name", viewModelClass)
}
