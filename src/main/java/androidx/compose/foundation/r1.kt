/*
 * Runs one of two suspend steps on s1_2 as a resumable coroutine body: l chooses whether s1_2.I0
 * or s1_2.J0 is called, and m records how far the body has got. invoke makes a fresh instance
 * through create, which keeps the same n and l. invokeSuspend is then first called with Unit, and
 * called again with the result when a suspended call resumes.
 */
package androidx.compose.foundation

class r1(
    @JvmField val n: s1_2,
    completion: df1.a_2?,
    @JvmField val l: Int,
) : ff1.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * m is 0 before the step and 1 once the suspend call has been made; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var m: Int = 0

    override fun create(value: Any?, completion: df1.a_2): df1.a_2 =
        when (l) {
            0 -> r1(n, completion, 0)
            else -> r1(n, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as pi1.b0_2
        val completion = p2 as df1.a_2
        return when (l) {
            // A new instance on every call starts with m at 0, so a repeated invocation never sees
            // the state left by an earlier run.
            0 -> (create(scope, completion) as r1).invokeSuspend(Unit)
            else -> (create(scope, completion) as r1).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (l) {
            0 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = m
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(value)
                } else {
                    qc1.a_2.r0(value)
                    // m is set to 1 before the call, so that a resume after suspension takes the
                    // label 1 path and finishes with Unit instead of calling I0 again.
                    m = 1
                    if (s1_2.I0(n, this) === suspended) return suspended
                }
                return Unit
            }
            else -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = m
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(value)
                } else {
                    qc1.a_2.r0(value)
                    m = 1
                    // Follows the same sequence as branch 0, but calls J0 instead of I0.
                    if (s1_2.J0(n, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
