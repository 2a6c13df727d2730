/*
 * Gives a disposition value with optional parameters equality and hashing based on the value and
 * parameters held by BaseView. It also provides shared, parameterless instances for the common
 * disposition types.
 */
package disposition

import app.header.BaseView

class ContentDisposition(disposition: String, params: List<*> = emptyList<Any>()) : BaseView(disposition, params) {
    override fun equals(other: Any?): Boolean {
        if (other !is ContentDisposition) return false
        return value == other.value && parameters == other.parameters
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal dispositions always produce equal hash
        // codes.
        return 31 * value.hashCode() + parameters.hashCode()
    }

    companion object {
        /**
         * These constants rely on the default empty parameter list.
         */
        val FILE = ContentDisposition("file")
        val MIXED = ContentDisposition("mixed")
        val ATTACHMENT = ContentDisposition("attachment")
        val INLINE = ContentDisposition("inline")
    }
}
