/*
 * A KotlinType that names an array through its element type.
 */
package app.metadata

class ArrayTypeName(val elementType: KotlinType) : KotlinType()
