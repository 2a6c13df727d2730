/*
 * True only when the type's declaration is a Response2 whose owner is a ColumnKt; everything else
 * is false.
 */
package app.entitlement.filter

import oh1.TypeKey
import yf1.ColumnKt
import yf1.Response2

object ActiveSubscriptionPredicate : (TypeKey) -> Boolean {
    override fun invoke(desc: TypeKey): Boolean {
        // A declaration that is not a Response2 returns false before the owner is checked.
        val instance = desc.typeConstructor().declaration() as? Response2 ?: return false
        return instance.owner() is ColumnKt
    }
}
