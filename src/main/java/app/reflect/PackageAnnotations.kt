/*
 * Represents a package that carries no annotations: lookups return null and the list is empty.
 * Equality and hash go by the fully qualified name alone.
 */
package app.reflect

import names.FqName
import structure.AnnotatedPackage

class PackageAnnotations(val fqName: FqName) : ReflectElement(), AnnotatedPackage {

    override fun findAnnotation(fqName: FqName): ReflectAnnotation? = null

    override val annotations: Collection<ReflectAnnotation>
        get() = emptyList()

    override fun equals(other: Any?): Boolean = other is PackageAnnotations && fqName == other.fqName
    override fun hashCode(): Int = fqName.hashCode()
    override fun toString(): String = PackageAnnotations::class.java.name + ": " + fqName
}
