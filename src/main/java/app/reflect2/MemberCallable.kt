/*
 * Base for callables that describe a reflected member, combining an argument-count check with a
 * check that a receiver belongs to the member's declaring class.
 */
package app.reflect2

import app.encoding.CallTracer
import java.lang.reflect.Member
import java.lang.reflect.Type

abstract class MemberCallable(
    override val member: Member,
    override val returnType: Type,
    val receiverClass: Class<*>?,
    types: Array<Type>
) : MemberInvoker {
    /**
     * When receiverClass is set, it becomes the first parameter type: receiverClass Foo with types
     * [Int, String] gives [Foo, Int, String]. Without it, the types are used as they are.
     */
    val parameterTypes =
        receiverClass?.let {
            listOf(it, *types)
        } ?: types.toList()

    override val parameters: List<Type>
        get() = parameterTypes

    open fun checkArguments(args: Array<out Any?>) {
        CallTracer.checkArgumentCount(this, args)
    }

    fun checkReceiver(instance: Any?) {
        // isInstance also accepts instances of subclasses of the declaring class.
        if (instance == null || !member.declaringClass.isInstance(instance)) {
            throw IllegalArgumentException(
                "An object member requires the object instance passed as the first argument."
            )
        }
    }
}
