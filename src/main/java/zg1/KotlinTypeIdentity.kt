/*
 * A type transform that returns the same instance it receives.
 */
package zg1

import oh1.KotlinType

/**
 * Identity type transform.
 */
internal object KotlinTypeIdentity : (KotlinType) -> KotlinType {
    override fun invoke(type: KotlinType): KotlinType = type
}
