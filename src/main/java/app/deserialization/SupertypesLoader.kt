/*
 * Deferred lookup on a required non-null owner: type 0 finds the builtins class, and every other
 * type asks the owner's resolver for supertypes.
 */
package app.deserialization

import app.names.BuiltinNames
import app.names.ClassIds

class SupertypesLoader(val owner: DeserializedClassOwner?, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> return owner!!.findClassByName(ClassIds.BUILTINS, BuiltinNames.FQ_NAME)
            else -> return owner!!.typeResolver!!.getSupertypes(owner.classDescriptor!!)
        }
    }
}
