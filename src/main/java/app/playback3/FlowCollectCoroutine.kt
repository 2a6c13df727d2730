/*
 * A three-argument suspend lambda that forwards a flow and a collector to si1.u.t, with a variant
 * number kept on each instance. invoke copies the collector and value onto a fresh instance with
 * arity 3 and starts it. invokeSuspend then runs a label state machine: label 0 clears the stored
 * fields and makes the single call, label 1 resumes after it, and any other label throws. All four
 * variant branches run the same steps, so the variant only passes from the invoked instance to the
 * new one.
 */
package app.playback3

import flow.e2_2

/**
 * arity goes to the base class; instances made by invoke always use 3, whatever arity the invoked
 * instance had.
 */
class FlowCollectCoroutine(
    arity: Int,
    @JvmField val variant: Int,
    completion: df1.a_2?
) : ff1.i_2(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * collector and value are set only by invoke on the new instance and are read once, when label
     * is 0.
     */
    @JvmField
    var collector: si1.j_2? = null

    @JvmField
    var value: Any? = null

    /**
     * The receiving instance only supplies its variant; its own label, collector and value are not
     * touched.
     */
    override fun invoke(collector: Any?, value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val flowCollector = collector as si1.j_2
        val continuation = completion as df1.a_2
        // Variants 0 to 2 keep their number and any other value becomes 3; for example variant 7
        // creates an instance with variant 3.
        return when (variant) {
            0 -> {
                val coroutine = FlowCollectCoroutine(3, 0, continuation)
                coroutine.collector = flowCollector
                coroutine.value = value
                coroutine.invokeSuspend(Unit)
            }
            1 -> {
                val coroutine = FlowCollectCoroutine(3, 1, continuation)
                coroutine.collector = flowCollector
                coroutine.value = value
                coroutine.invokeSuspend(Unit)
            }
            2 -> {
                val coroutine = FlowCollectCoroutine(3, 2, continuation)
                coroutine.collector = flowCollector
                coroutine.value = value
                coroutine.invokeSuspend(Unit)
            }
            else -> {
                val coroutine = FlowCollectCoroutine(3, 3, continuation)
                coroutine.collector = flowCollector
                coroutine.value = value
                coroutine.invokeSuspend(Unit)
            }
        }
    }

    // Every variant emits all values of the given flow into the collector
    public override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                // label 1 means si1.u.t has already suspended and the coroutine is resuming, so
                // the result goes to qc1.a_2.r0 and Unit is returned without calling si1.u.t
                // again.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    // The fields are read into locals and nulled before the call, so the suspended
                    // coroutine no longer holds the collector and flow.
                    val collector = this.collector
                    // value must be an e2_2; any other type throws ClassCastException before label
                    // is changed.
                    val flow = this.value as e2_2
                    this.collector = null
                    this.value = null
                    this.label = 1
                    // When si1.u.t suspends, COROUTINE_SUSPENDED goes back to the caller and label
                    // 1 routes the later resume; otherwise the coroutine finishes with Unit at
                    // once.
                    if (si1.u.t(collector, flow, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same steps as variant 0; only the stored variant differs.
            1 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = this.collector
                    val flow = this.value as e2_2
                    this.collector = null
                    this.value = null
                    this.label = 1
                    if (si1.u.t(collector, flow, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same steps as variant 0, for variant 2.
            2 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = this.collector
                    val flow = this.value as e2_2
                    this.collector = null
                    this.value = null
                    this.label = 1
                    if (si1.u.t(collector, flow, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    val collector = this.collector
                    val flow = this.value as e2_2
                    this.collector = null
                    this.value = null
                    this.label = 1
                    if (si1.u.t(collector, flow, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
