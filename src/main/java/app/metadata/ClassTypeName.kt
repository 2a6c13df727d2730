/*
 * A KotlinType that names a class by its internal name string.
 */
package app.metadata

class ClassTypeName(val internalName: String) : KotlinType()
