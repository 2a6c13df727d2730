/*
 * Base for reflected types whose equality, hash and text all come from the wrapped Java type.
 * These members are final, so subclasses keep that contract.
 */
package app.reflect

import app.instabug.util.CoreUtils
import java.lang.reflect.Type
import names.FqName
import structure.AnnotatedType

abstract class ReflectTypeBase : AnnotatedType {
    abstract fun getJavaType(): Type

    /**
     * Returns the first annotation whose class maps to fqName, or null when none does.
     */
    override fun findAnnotation(fqName: FqName): ReflectAnnotation? =
        annotations.firstOrNull { ReflectClassIds.classIdOf(CoreUtils.javaClass(CoreUtils.annotationKClass(it.annotation))).asFqName() == fqName }

    final override fun equals(other: Any?): Boolean = other is ReflectTypeBase && getJavaType() ==
            other.getJavaType()

    final override fun hashCode(): Int = getJavaType().hashCode()

    final override fun toString(): String = "${javaClass.name}: ${getJavaType()}"
}
