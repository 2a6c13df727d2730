/*
 * Accepts a type whose declaration is a ColumnKt or a Response2, with no owner check; other
 * declarations give false.
 */
package app.entitlement.filter

import oh1.TypeKey
import yf1.ColumnKt
import yf1.Response2

object PaidAccessPredicate : (TypeKey) -> Boolean {
    override fun invoke(desc: TypeKey): Boolean {
        return when (desc.typeConstructor().declaration()) {
            is ColumnKt -> true
            is Response2 -> true
            else -> false
        }
    }
}
