/*
 * Supplies one shared no-argument function object that builds a fresh EditorStateHolder on each
 * call.
 */
package glance.layout

/**
 * Constructor reference that creates a new [EditorStateHolder].
 */
class NewLayoutFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return EditorStateHolder()
    }

    companion object {
        /**
         * Arity 0 and the "<init>()V" signature describe the no-argument constructor being
         * referenced.
         */
        @JvmField
        val INSTANCE = NewLayoutFunction(0, EditorStateHolder::class.java, "<init>", "<init>()V", 0)
    }
}
