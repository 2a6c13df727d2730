/*
 * Returns the given type as is, just as KotlinTypeIdentity does.
 */
package zg1

import oh1.KotlinType

internal object KotlinTypeSelf : (KotlinType) -> KotlinType {
    override fun invoke(type: KotlinType): KotlinType = type
}
