/*
 * Callable reference to EditBuffer.contentEquals that compares a buffer's text with a character
 * sequence.
 */
package selection

import editing.EditBuffer
import kotlin.jvm.internal.FunctionReferenceImpl

class ContentEqualsFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<EditBuffer, CharSequence, Boolean> {

    companion object {
        /**
         * Shared instance carrying arity 2, the owner class, the name and the JVM signature of
         * contentEquals(CharSequence) returning boolean, which together form the identity the
         * reference reports.
         */
        val CONTENT_EQUALS_REFERENCE = ContentEqualsFunction(
            2,
            EditBuffer::class.java,
            "contentEquals",
            "contentEquals(Ljava/lang/CharSequence;)Z",
            0,
        )
    }

    override fun invoke(buffer: EditBuffer, sequence: CharSequence): Boolean {
        return buffer.text.contentEquals(sequence)
    }
}
