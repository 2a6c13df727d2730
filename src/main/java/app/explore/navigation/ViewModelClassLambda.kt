/*
 * Supplies a view model class's fully qualified JVM name as a no-argument String function.
 */
package app.explore.navigation

import kotlin.reflect.KClass

public class ViewModelClassLambda(public val viewModelClass: KClass<out Any>) : Function0<String> {
    public override fun invoke(): String {
        return viewModelClass.java.name
    }
}
