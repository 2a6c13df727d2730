/*
 * Base of the type names that app.metadata reads: ClassTypeName (by internal name) and
 * ArrayTypeName (by element type). Written from those two subclasses, which add all the data.
 */
package app.metadata

abstract class KotlinType
