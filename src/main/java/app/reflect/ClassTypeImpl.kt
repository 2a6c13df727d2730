/*
 * Wraps a plain Class as a reflected type with no annotations, compared by that class.
 */
package app.reflect

import java.lang.reflect.Type
import structure.AnnotatedType

class ClassTypeImpl(val reflectType: Class<*>) : ReflectTypeBase(), AnnotatedType {
    override fun getJavaType(): Type = reflectType

    override val annotations: Collection<ReflectAnnotation> = emptyList()
}
