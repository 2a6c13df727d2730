/*
 * Resolves no Java type parameter: convert returns null for every input, and DEFAULT and FALLBACK
 * are two separate instances that behave identically.
 */
package app.convert

import app.descriptors.TypeParameterDescriptor
import app.structure.JavaTypeParameter

class NullTypeParameterResolver : TypeParameterResolver {
    override fun convert(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        return null
    }

    companion object {
        @JvmField
        val DEFAULT: NullTypeParameterResolver = NullTypeParameterResolver()

        @JvmField
        val FALLBACK: NullTypeParameterResolver = NullTypeParameterResolver()
    }
}
