/*
 * Supplies a fixed message, through one shared zero-argument instance, saying the add contact
 * channel dialog result was null.
 */
package app.ui.preferences

import kotlin.jvm.internal.Lambda

class ContactDialogNullLambda(
    arity: Int
) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = "Add contact channel dialog result was null!"
    companion object {
        @JvmField
        val INSTANCE: ContactDialogNullLambda = ContactDialogNullLambda(0)
    }
}
